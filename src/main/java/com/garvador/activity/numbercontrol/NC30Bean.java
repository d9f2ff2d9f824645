/*
 * Carries the response NC30 fetches. NC30 reads datalist's model.modelData, username, SystemType
 * and sendoft; here, unlike NC24Bean, SysId and bedtype are ints.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.GongjianzuobiaoBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.Pianzhi;
import com.garvador.bean.Sendoft;

import java.util.List;

public class NC30Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public Object wrllibId;
        public int Typeint;
        public int SysId;
        public int bedtype;
        public ModelBean model;
        public String wrlpath;
        public Sendoft sendoft;
        public String SystemType;
        public String username;
        public List<GongjianzuobiaoBean> gongjianzuobiao;
        public List<Pianzhi> pianzhi;

        /**
         * Wraps the ModelData that NC30 passes to its page callback, its panel data and its
         * engine.
         */
        public static class ModelBean {
            public ModelData modelData;
        }
    }
}
