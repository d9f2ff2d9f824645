/*
 * Holds data fields under a datalist that is created along with its owner, so datalist is never
 * null on a new NC49Bean. The beans only carry values; every field is public except modelData in
 * CeliangBean, which is package-private.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;
import com.garvador.bean.PanelTemp;
import com.garvador.bean.Sendoft;

import java.util.List;

public class NC49Bean {

    public DatalistBean datalist = new DatalistBean();

    public static class DatalistBean {

        public String paneltemptest;
        // 实验报告文件名
        public String shiyanbaogao;
        // 实时随动命令
        public Sendoft sendoft;
        // model信息
        public ModelData modelData;
        // 用户的登录名
        public String username;
        public List<PanelTemp> paneltemp;
        public String duidao;
        public CeliangBean celiang;
        public Url url;


        /**
         * Url is an inner, non-static class, so each instance needs an enclosing DatalistBean.
         */
        public class Url {
            public String url;
            //显示理论知识
            public String theoryShow;
            public String showHelp;
        }
    }

    public static class CeliangBean {

        ModelData modelData;

    }
}
