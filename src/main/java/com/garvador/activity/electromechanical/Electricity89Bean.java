/*
 * Holds the server response for the Electricity89 page. It and its nested classes implement
 * Serializable, so the whole object can go into fragment argument Bundles.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.io.Serializable;
import java.util.List;

public class Electricity89Bean implements Serializable{

    public DatalistBean datalist;

    public static class DatalistBean implements Serializable{
        public String majorID;
        public String userid;
        public String username;
        public String userType;
        public String CourseType;
        public String jiexianwrl;
        public String btn_typeBool1;
        public String btn_typeBool2;
        public String btn_typeBool3;
        /**
         * The two sections each carry their own modelData. assembly also holds zhuangpei and
         * sys_info lists, and jiexian holds timushuoming, apparatus and cablelib.
         */
        public AssemblyBean assembly;
        public JiexianBean jiexian;

        public static class AssemblyBean implements Serializable{
            public ModelData modelData;
            public List<ZhuangpeiBean> zhuangpei;
            public List<SysInfo> sys_info;


        }

        public static class JiexianBean implements Serializable{
            public String timushuoming;
            public ModelData modelData;
            public List<Apparatus> apparatus;
            public List<SKBean> cablelib;


        }
    }
}
