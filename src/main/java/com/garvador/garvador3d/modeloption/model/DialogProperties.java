/*
 * Mutable picker settings, defaulting to single-mode file selection rooted at the default
 * directory, with null extensions.
 */
package com.garvador.garvador3d.modeloption.model;

import java.io.File;

public class DialogProperties {

    public int selection_mode = DialogConfigs.SINGLE_MODE;
    public File root = new File(DialogConfigs.DEFAULT_DIR);
    public File error_dir = new File(DialogConfigs.DEFAULT_DIR);
    public String[] extensions = null;
    public int selection_type = DialogConfigs.FILE_SELECT;
}
