/*
 * Serializable data holder for an electricity page. datalist groups the page URLs, system info,
 * the wiring item list, the plc_list strings and a model.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Model;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SysInfo;

import java.io.Serializable;
import java.util.List;

public class Electricy implements Serializable{

    public DataObject datalist;

    public  static class DataObject{
        public Url url;
        public List<SysInfo> sys_info;
        public List<QiJianBean> sk;//电力接线的数据
        public List<String> plc_list;
        public Model model;

    }

    public static class Url {
        public String celiangbiaoge;
        public String timushuoming;
    }



}
