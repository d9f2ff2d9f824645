/*
 * Public-field holder for an NC93 response: model data, user and system identifiers, a Pianzhi
 * list, a Sendoft, and a nested CeliangBean that carries its own ModelData.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;
import com.garvador.bean.Pianzhi;
import com.garvador.bean.Sendoft;

import java.util.List;

public class NC93Bean {



    public ModelData object;
    public String majorid;
    public String userid;
    public int bedtype;
    public String systemtype;
    public String sysid;
    public String duidao;
    public String wrlpath;
    public String url;
    public String contents_id;
    public String username;
    public String usertype;
    public int typeint;
    public List<Pianzhi> pianzhiArray;
    public Sendoft sendoft;
    public CeliangBean celiang;

    public static class CeliangBean {
        public ModelData modelData;
    }
}
