package com.garvador.bean;

/**
 * Shares its fields with the nested PanelTemp in Project1P48Bean, but the two classes are not
 * interchangeable.
 */
public  class PanelTemp {
    public String filename;
    public String realfilename;
}
