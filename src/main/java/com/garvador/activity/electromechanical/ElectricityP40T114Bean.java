/*
 * Holds the parsed component-assembly response: a component list, an apparatus list, tools, and an
 * object whose param carries the ModelData used to start the engine.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;

import java.util.List;

public class ElectricityP40T114Bean {

    public List<Tools> tools;
    public List<QiJianBean> yuanqijian;
    public List<Apparatus> apparatus;

    public ObjectModel object;

    public class ObjectModel {
        public ModelData param;
        public String classid;
    }

    public class Tools {

        public String explain;
        public String qijianexplain;
        public String qijianname;
        public String tool_id;
        public String tool_name;
        public String tool_pic;
        public String zid;

    }

}
