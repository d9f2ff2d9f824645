/*
 * Holds the response that NC51 reads: object.param supplies the model data, and username,
 * SystemType, sendoft, dianlutu and url.mianbandizhibiao supply the rest.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;
import com.garvador.bean.Sendoft;

import java.util.List;

public class NC51Bean {

    public ObjectBean object;
    public Sendoft sendoft;
    public String username;
    public String GuzhangName;
    public String GuzhangValue;
    public UrlBean url;
    public int Typeint;
    public int bedtype;
    /**
     * Compared as text against "2", "8", "4" and "9" to choose a panel.
     */
    public String SystemType;
    public List<String> dianlutu;
    public String GuzhangType;

    public static class ObjectBean {

        public ModelData param;
        public String classid;
    }

    public static class UrlBean {

        public String mianbandizhibiao;
    }
}
