/*
 * Holds shared constants, including a model folder path built once under external storage when the
 * class loads.
 */
package com.garvador.padpanel.utils;

import android.os.Environment;

public class Contants {

    public static final String COURSE_DIR_PROGRAM = "shukongV4_morgan_program";

    public static String MODEL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GarvaDor/Model/";
}
