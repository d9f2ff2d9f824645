/*
 * Public fields for one page response: model wraps the model parameters, qijian fills the
 * draggable list and tableform.url is the link the button opens; the nested classes hold the
 * response's nested objects.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;

import java.util.List;

public class ElectricityP40T123Bean {

    public Model model;
    public List<String> dianlutu;
    public List<QiJianBean> qijian;
    public String sysid;
    public TableForm tableform;
    public Url url;

    public class TableForm {

        public String contents_id;
        public String usertype;
        public String userid;
        public String modelid;
        public String type;
        public String ifmanage;
        public String url;

    }

    public class Url {

        public String mianbandizhibiao;
    }

    public class Model {

        public ModelData modelData;
    }
}
