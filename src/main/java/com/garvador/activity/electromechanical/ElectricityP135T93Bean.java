package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.ZhuangpeiBean;

import java.io.Serializable;
import java.util.List;

/**
 * Passed into fragments through a Bundle, so it and every nested type it holds need to be
 * Serializable. DatalistBean and AssemblyBean implement Serializable as well.
 */
public class ElectricityP135T93Bean implements Serializable {


    public DatalistBean datalist;

    public static class DatalistBean implements Serializable {

        public AssemblyBean assembly;
        public JiexianBean jiexian;

        public String userType;
        public String userid;
        public String username;
    }

    /**
     * The assembly tab reads timushuoming, modelData and zhuangpei from this class.
     */
    public static class AssemblyBean implements Serializable {

        public String timushuoming;
        public ModelData modelData;
        public List<ZhuangpeiBean> zhuangpei;


    }

    public static class JiexianBean implements Serializable {

        public String timushuoming;
        public ModelData modelData;
        public List<SKBean> cablelib;
        public List<Apparatus> apparatus;


    }
}
