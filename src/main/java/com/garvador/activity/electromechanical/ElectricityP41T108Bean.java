/*
 * Holds the server response for the wiring exercise page, filled by OkHttpUtils from the response
 * body. ElectricityP41T108 reads zhuangpei, cableView, apparatus, object, chuangjian, url,
 * contents_id, statue and yuanlitu_Type. Fields typed Object or List<?> are kept without the page
 * looking at their shape.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.ArrCableBean;
import com.garvador.bean.CableSubView;
import com.garvador.bean.CableView;
import com.garvador.bean.ModelData;
import com.garvador.bean.ZhuangpeiArray;

import java.util.List;

public class ElectricityP41T108Bean {
    public String contents_id;
    public String owner_id;
    public String template_id;
    public String url_id;
    public String userid;
    public String bstrFileList;
    public String jiexianWrl;
    public String yuanlituWrl;
    /**
     * read() compares this with "1" to choose jniLoadUserConnection over LoadConnectionHave.
     */
    public String yuanlitu_Type;
    public Object sysid;
    public Object usertype;
    public Object IsAssemblySuccess;
    public Object cables;
    public int totalnum;
    public List<?> sk_cablelib;
    public List<SysInfoBean> sys_info;
    public String statue;
    public List<CableSubView> cableSubView;
    public List<CableView> cableView;
    public List<Apparatus> apparatus;
    public Object answer;
    public ModelData object;
    public ChuangjianBean chuangjian;
    public UrlBean url;
    public List<ArrCableBean> ArrCable;
    public List<ZhuangpeiArray> zhuangpei;

    public static class SysInfoBean {
        public String sys_info_id;
        public String sys_info_name;
    }

    /**
     * post_url is where read() posts, and data supplies most of that post's parameters.
     */
    public static class ChuangjianBean {
        public String post_url;
        public DataBean data;

        /**
         * Each field is sent as a post parameter of the same name.
         */
        public static class DataBean {
            public String operatetype;
            public String template_id;
            public String url_id;
            public String usertype;
            public String userid;
        }
    }
    /**
     * timushuoming is the page URL that the btn7 popup opens.
     */
    public static class UrlBean{//题目说明
        public String timushuoming;
    }
}
