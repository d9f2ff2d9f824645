/*
 * Holds two compile-time constants: a debug switch, set on, and a log tag.
 */
package com.garvador.app;

public class AppConfig {

	public static final boolean IS_DEBUG = true;

	public static final String TAG = "zxc";
}
