package com.garvador.bean;

/**
 * 实物相关的bean
 * Entity String 列表类
 */

public class ModelList {
    /**
     * modelid is an int here, while other model beans keep it as a string.
     */
    public int modelid;
    public String wrlpath;
    public String wrlname;
}
