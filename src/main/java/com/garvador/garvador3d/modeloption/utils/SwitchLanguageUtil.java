/*
 * Switches the app's language between English and Chinese at runtime by setting the default Locale
 * and rewriting the resource configuration of the Activity's base context. The stored Context must
 * be an Activity, because shiftLanguage casts it each time it runs.
 */
package com.garvador.garvador3d.modeloption.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class SwitchLanguageUtil {

    private Context mContext;
    /**
     * 简体中文
     */
    public static final  String LANGUAGE_CHINESE = "2";
    /**
     * 英文
     */
    public static final  String LANGUAGE_ENGLISH = "1";

    public SwitchLanguageUtil(Context context){
        this.mContext = context;
    }

    /**
     * Only "1" selects English; any other value, including "2" or null, selects Chinese, and
     * calling equals on the constant keeps a null argument from throwing.
     */
    public void shiftLanguage(String sta){
        if(LANGUAGE_ENGLISH.equals(sta)){
            Locale.setDefault(Locale.ENGLISH);
            Configuration config = ((Activity) mContext).getBaseContext().getResources().getConfiguration();
            config.locale = Locale.ENGLISH;
            ((Activity) mContext).getBaseContext().getResources().updateConfiguration(config, ((Activity) mContext).getBaseContext().getResources().getDisplayMetrics());
        }else{
            Locale.setDefault(Locale.CHINESE);
            Configuration config = ((Activity) mContext).getBaseContext().getResources().getConfiguration();
            config.locale = Locale.CHINESE;
            ((Activity) mContext).getBaseContext().getResources().updateConfiguration(config, ((Activity) mContext).getBaseContext().getResources().getDisplayMetrics());
        }
    }

}
