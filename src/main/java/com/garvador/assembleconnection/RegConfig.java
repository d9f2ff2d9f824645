/*
 * Reads and writes string settings in one private SharedPreferences file named by CONFIG_NAME,
 * using the context from the base class.
 */
package com.garvador.assembleconnection;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvador.jniuibase.JniUIParamsBase;

/**
 * 存储系统配置文件
 */
public class RegConfig extends JniUIParamsBase {
	private static final String CONFIG_NAME = "garvador";
	
	public static String getConfig(String strName) {
		SharedPreferences setting = getConfig();
		// A missing key comes back as an empty string, not null.
		return setting.getString(strName, "");
	}
	
	public static boolean setConfig(String strName, String strValue) {
		SharedPreferences setting = getConfig();
		SharedPreferences.Editor editor = setting.edit();
		editor.putString(strName, strValue);
		// apply() writes asynchronously, so returning true does not confirm that the value has
		// reached storage.
		editor.apply();
		return true;
	}

	private static SharedPreferences getConfig() {
		return getmContext().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
	}
}
