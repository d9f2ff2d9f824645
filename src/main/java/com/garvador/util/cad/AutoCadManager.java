package com.garvador.util.cad;

import android.content.Context;

import com.garvador.jni.JavInstallDownLoad;
import com.garvador.util.Contants;
import com.garvador.util.FileUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

/**
 * Saves and loads the shape records of a CAD project, one record a line, in a file named after the
 * project in the app's folder (GarvaDor on the external storage).
 */
public class AutoCadManager {

    private Context mContext;

    private JavInstallDownLoad jInstallDownLoad;

    public boolean isFirstInit = true;

    private String mConfigPath;

    private StringBuilder mConfigs = new StringBuilder();

    public AutoCadManager(Context context) {
        this.mContext = context;
    }

    public void initCadLib(String cadProjectName) {
        mConfigPath = Contants.INSTALL_PATH + "/GarvaDor/" + cadProjectName;
        isFirstInit = false;
    }

    public void addConfig(String info) {
        mConfigs.append(info).append("\n");
    }

    /**
     * Writes the collected records over the project's file and starts a new collection, since
     * each save adds the whole drawing again.
     */
    public void writeConfig() {
        try {
            FileUtils.writeFile(mConfigPath, mConfigs.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mConfigs.setLength(0);
    }

    /**
     * One map a record: "name" is the tag before "@", "number" the digit after it, and every
     * "key:value" part keeps its key (keyPoint[1] to keyPoint[5], m_fLogicR, PenStyle). Without a
     * saved file the list is empty.
     */
    public Vector<HashMap<String, String>> readConfig() {
        Vector<HashMap<String, String>> configs = new Vector<HashMap<String, String>>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(mConfigPath), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    HashMap<String, String> config = new HashMap<String, String>();
                    for (String item : line.split(";")) {
                        int at = item.indexOf("@");
                        int colon = item.indexOf(":");
                        if (at >= 0) {
                            config.put("name", item.substring(0, at));
                            config.put("number", item.substring(at + 1));
                        } else if (colon > 0) {
                            config.put(item.substring(0, colon), item.substring(colon + 1));
                        }
                    }
                    configs.add(config);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configs;
    }

}
