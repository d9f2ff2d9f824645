/*
 * Component record of fifteen String fields covering ids, names, model and picture paths,
 * explanatory texts, place, paixu and major id.
 */
package com.garvador.bean;

public class Selfapparatus {

    public String id;
    public String zid;
    public String jiedianname;
    public String name;
    public String wrlpath;
    public String  ch_name;
    public String explain;
    public String sysid;
    public String info;
    public String qijianexplain;
    public String place;
    public String major_id;

    public String paixu;

    public String picpath;//模型图片

    public String qijianname;
}
