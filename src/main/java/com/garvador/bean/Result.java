/*
 * Same three fields as DlbResult: model id, model file name and path.
 */
package com.garvador.bean;

public class Result {
    public String modelid;
    public String wrlname;
    public String wrlpath;
}
