/*
 * Response shape read by ElectricityP135T94. datalist holds the zhuangpei, sk and apparatus lists
 * shown in its pages, model supplies modelData, and url.timushuoming is the page that btn7 opens.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.Model;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class ElectricityP135T94Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public String yuanlitu_Type;
        public UrlBean url;
        public Model model;
        public List<SysInfo> sys_info;
        public List<ZhuangpeiBean> zhuangpei;
        public List<SKBean> sk;
        public List<Apparatus> apparatus;

    }


    public static class UrlBean {

        public String timushuoming;
    }

}
