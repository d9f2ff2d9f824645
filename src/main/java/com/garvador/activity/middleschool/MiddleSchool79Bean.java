/*
 * Gson target for the page JSON. datalist holds the model data, two popup URLs, the system list
 * and the component list, each field named after its JSON key.
 */
package com.garvador.activity.middleschool;

import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SysInfo;

import java.util.List;

public class MiddleSchool79Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public ModelData modelData;
        public UrlBean url;
        public List<SysInfo> sys_info;
        public List<QiJianBean> qijian;

        public static class UrlBean {

            public String ExpPurpose;
            public String ExpGuide;
        }
    }
}
