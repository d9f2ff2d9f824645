/*
 * Three-string record pairing a model id with a model file name and path.
 */
package com.garvador.bean;

public class DlbResult {
    public String modelid;
    public String wrlname;
    public String wrlpath;
}
