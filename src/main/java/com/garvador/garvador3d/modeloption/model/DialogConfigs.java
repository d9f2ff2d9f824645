/*
 * Constants for a file picker: single or multi selection mode, file, directory or both selection
 * type, and the default storage paths.
 */
package com.garvador.garvador3d.modeloption.model;

public abstract class DialogConfigs {

    public static final int SINGLE_MODE = 0;
    public static final int MULTI_MODE = 1;
    public static final int DIR_SELECT = 1;
    public static final int FILE_SELECT = 0;
    public static final int FILE_AND_DIR_SELECT = 2;
    public static final String DEFAULT_DIR = "/sdcard";
    public static final String STORAGE_DIR = "sdcard";
    public static final String DIRECTORY_SEPERATOR = "/";
}
