/*
 * Holds the page's server response: system list, assembly rows, cable library, apparatus list,
 * model parameters and the task-description URL. ElectricityP121T87 copies these into its own
 * fields when the fetch succeeds.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class ElectricityP121T87Bean {

    public List<SysInfo> sys_info;
    public List<ZhuangpeiBean> zhuangpei;
    /**
     * Its timushuoming field is the page the btn7 branch loads into a web view popup.
     */
    public UrlBean url;
    public List<SKBean> cablelib;
    public List<Apparatus> apparatus;
    public ModelData modelData;

    public static class UrlBean {

        public String timushuoming;
    }


    /**
     * Nested request shape, pairing a string with a DataBean of identifier and status fields.
     */
    public static class PostBean {
        public String chuangjian;
        public DataBean data;
    }

    public static class DataBean {

        public String userid;
        public String template_id;
        public String url_id;
        public String statue;
        public String operatetype;
        public String contents_id;
    }

    public List<SKBean> ArrCable;
    public List<SKBean> cableView;
    public List<String> pub;
    public List<CableSubLibBean> cableSubView;
}
