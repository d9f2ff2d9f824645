/*
 * Holds the page response as parsed by OkHttpUtils. ElectricityP123T99 unpacks model.modelData,
 * sys_info and sk from datalist, and reads url.timushuoming for the explanation popup.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SysInfo;

import java.util.List;

public class ElectricityP123T99Bean {


    public DatalistBean datalist;

    public static class DatalistBean {

        public ModelBean model;
        public UrlBean url;
        public int isTablet;
        public String user_agent;
        public List<QiJianBean> sk;
        public List<SysInfo> sys_info;
        public List<String> plc_list;

        public static class ModelBean {

            public ModelData modelData;


        }

        public static class UrlBean {

            public String timushuoming;


        }


    }
}
