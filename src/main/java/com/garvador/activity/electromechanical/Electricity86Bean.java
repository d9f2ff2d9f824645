/*
 * Holds the server response that OkHttpUtils maps for the Electricity86 page. That page reads only
 * qijian and model.modelData.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;

import java.util.List;

public class Electricity86Bean {

    public Object sysid;
    public UrlBean url;
    public ModelBean model;
    public List<String> dianlutu;
    public List<QiJianBean> qijian;


    public static class UrlBean {
        public String mianbandizhibiao;
    }

    public static class ModelBean {
        public ModelData modelData;
    }


}
