/*
 * Serializable component record combining names, pictures and model paths for the item and its
 * z-prefixed variants, descriptive texts, and a nested ModelData.
 */
package com.garvador.bean;

import java.io.Serializable;

public class QiJianBean implements Serializable {

    /**
     * zqijianname : 交流电压表
     * id :
     * name : 交流电压表
     * picpath : /upload/picture/20150305/123456789.jpg
     * zpicpath : /upload/picture/20150305/30f51fe30a1e4660b0fe9b6b8434de1a.jpg
     * ch_name :
     * zid : 20
     * jiedianname : 无
     * paixu :
     * place :
     * wrlpath : http:////upload/file_ftp/3/anHui.wrl
     */

    public String zqijianname;
    public String id;
    public String name;
    public String picpath;
    public String picname;
    public String zpicpath;
    public String zwrlpath;
    public String ch_name;
    public String zid;
    public String jiedianname;
    public String paixu;
    public String place;
    public String wrlpath;
    /**
     * Typed Object unlike the String fields around it, so its runtime type must be checked before
     * use.
     */
    public Object nodename;
    public String qijianname;
    public String qijianexplain;
    public String sysid;
    public String tool_explain;
    public String explain_1;
    public String filestr;
    /**
     * major_id : 1
     * info : 测电压
     */
    public String major_id;
    public String info;
    public String explain;

    /**
     * ModelData is Serializable, so this nested object is written together with the bean.
     */
    public ModelData modelData;
}
