/*
 * Holds the page description that getDataFromServer parses from the response; NC38b reads model,
 * qianfenbiao, systemtype, username and sendoft from it.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;
import com.garvador.bean.Sendoft;

public class NC38bBean {
    public int bedtype;
    public String contents_id;
    public ModelData model;
    public String qianfenbiao;
    public String sysid;
    public String systemtype;
    public String template_id;
    public int typeint;
    public String url_id;
    public String userid;
    public String username;
    public String usertype;
    public String wrllibId;
    public String wrlname;
    public Sendoft sendoft;
}
