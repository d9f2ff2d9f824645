/*
 * Carries the response NC24 receives in getDataFromServer. Its datalist holds the model data, the
 * panel inputs, the workpiece and coordinate lists, and the addresses the page buttons open.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.GongjianzuobiaoBean;
import com.garvador.bean.Jiagonggongjian;
import com.garvador.bean.Model;
import com.garvador.bean.ModelData;
import com.garvador.bean.PanelTemp;
import com.garvador.bean.Pianzhi;
import com.garvador.bean.Sendoft;

import java.util.List;

public class NC24Bean {
    public DatalistBean datalist;
    public String template_name;

    public static class DatalistBean {
        public boolean shiyanbaogao;
        public int Typeint;
        /**
         * SysId and bedtype are strings here, unlike the ints in NC30Bean, and NC24 puts them into
         * saved workpiece names as they are.
         */
        public String SysId;
        public String bedtype;
        /**
         * NC24 uses this model data only when wrllib is null.
         */
        public ModelData modelData;
        public Sendoft sendoft;
        public String SystemType;
        public String username;
        public UrlBean url;
        public List<Jiagonggongjian> jiagonggongjian;
        public List<Pianzhi> pianzhi;
        /**
         * When present, NC24 takes modelData from this object instead of the top-level field.
         */
        public Model wrllib;
        public List<PanelTemp> paneltemp;

        //机床上数控零件的坐标
        public List<GongjianzuobiaoBean> gongjianzuobiao;
        //刀具库
        public String daojuku;
        //工件设置
        public String gongjianshezhi;
        //程序列表
        public String chengxulist;
        //测量
        public String celiang;

        /**
         * NC24 reads showHelp as the guide popup address; a non-null url also makes the guide and
         * report buttons visible.
         */
        public static class UrlBean {
            public String theoryShow;
            public String showHelp;
            public String contents_id;
        }
    }

}
