/*
 * Holds the parsed HTTP response for the NC38 page. NC38 reads datalist.model.modelData,
 * datalist.username, datalist.SystemType and datalist.sendoft from it. The other fields carry
 * response values that the shown code does not read.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;
import com.garvador.bean.Pianzhi;
import com.garvador.bean.Sendoft;

import java.util.List;

public class NC38Bean {

    public DatalistBean datalist;


    public static class DatalistBean {

        public int bedtype;
        public String wrllibId;
        public ModelBean model;
        public String username;
        public String IsSelectSys;
        public int Typeint;
        public String SysId;
        public String SystemType;
        public List<?> gongjianzuobiao;
        public Sendoft sendoft;
        public List<Pianzhi> pianzhi;

        public static class ModelBean {

            public String index_ids;
            public String comment;
            public String addtime;
            public String modelid;
            public Object class_id;
            public String picname;
            public String userid;
            public String wrlname;
            public String wrlpath;
            public ModelData modelData;
        }

    }
}
