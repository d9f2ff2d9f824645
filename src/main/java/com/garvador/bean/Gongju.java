package com.garvador.bean;

/**
 * Tool record; useintro holds a comma separated list of ids, as in the example, and callers must
 * split it.
 */
public class Gongju {

    /**
     * wrlpath : /base/text/CAD_Part/daojuku/jiao/daojuku03041121.wrl
     * modelData : null
     * gongjuname : 成型健
     * typeid : 1
     * gongju_original_cnname : 200
     * productintro : 
     * useintro : CAD14114041,CAD14121128,CAD15090941,CAD15090917
     * id : 10
     * picpath : /upload/picture/20150305/30f51fe30a1e4660b0fe9b6b8434de1a-1.jpg
     */

    public ModelData modelData;
    public String wrlpath;
    public String gongjuname;
    public String typeid;
    /**
     * Object, since the value in the example is numeric rather than text.
     */
    public Object gongju_original_cnname;
    public String productintro;
    public String useintro;
    public String id;
    public String picpath;
}
