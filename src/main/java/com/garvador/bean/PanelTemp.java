/*
 * Serializable pair of strings, filename and realfilename, with no behavior.
 */
package com.garvador.bean;

import java.io.Serializable;

public  class PanelTemp implements Serializable {
    public String filename;
    public String realfilename;
}
