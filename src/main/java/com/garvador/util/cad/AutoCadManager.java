package com.garvador.util.cad;

import android.content.Context;

import com.garvador.jni.JavInstallDownLoad;

import java.util.HashMap;
import java.util.Vector;

/**
 * Every method is empty. readConfig always returns null and isFirstInit is never changed here.
 */
public class AutoCadManager {

    private Context mContext;

    private JavInstallDownLoad jInstallDownLoad;

    public boolean isFirstInit = true;

    public AutoCadManager(Context context) {
        this.mContext = context;
    }

    public void initCadLib(String cadProjectName) {
    }

    public void addConfig(String info) {
    }

    public void writeConfig() {

    }

    public Vector<HashMap<String, String>> readConfig() {

        return null;
    }

}
