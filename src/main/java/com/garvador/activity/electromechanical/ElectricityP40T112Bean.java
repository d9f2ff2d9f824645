/*
 * Data holder for a datalist response. It carries model parameters nested under model, an array of
 * plcstr strings, QiJianBean entries, two url strings and system info entries.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SysInfo;

import java.util.List;

public class ElectricityP40T112Bean {

    public Datalist datalist;

    public static class Datalist {
        public ObjectModel model;
        public String[] plcstr;
        public List<QiJianBean> sk;
        public Url url;
        public List<SysInfo> sys_info;

        public class ObjectModel {
            public ModelData modelData;
        }

        public class Url {
            public String celiangbiaoge;
            public String timushuoming;
        }
    }
}
