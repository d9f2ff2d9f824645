/*
 * Holds an NC77 page response under datalist as public fields with no logic: model data, url
 * addresses, several typed lists, a Sendoft object, and plain strings and ints.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.GongjianzuobiaoBean;
import com.garvador.bean.Jiagonggongjian;
import com.garvador.bean.ModelData;
import com.garvador.bean.PanelTemp;
import com.garvador.bean.Pianzhi;
import com.garvador.bean.Sendoft;

import java.util.List;

public class NC77Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public UrlBean url;
        public int SysId;
        public int Typeint;
        public String SystemType;
        public String theory_content;
        public ModelData modelData;
        public List<PanelTemp> paneltemp;
        public int bedtype;
        public String wrlpath;
        public List<GongjianzuobiaoBean> Gongjianzuobiao;
        public List<Pianzhi> pianzhi;
        public List<Jiagonggongjian> jiagonggongjian;
        /**
         * List<?> accepts elements of any type, so code reading it must cast each element.
         */
        public List<?> jiagonggongjianResult;
        public Sendoft sendoft;
        public String theFile;
        public int userid;
        public String username;

        public static class UrlBean {

            public String GongJianSheZhi;
            public String jiagonglist;
            public String ShowDaoju;

        }
    }
}
