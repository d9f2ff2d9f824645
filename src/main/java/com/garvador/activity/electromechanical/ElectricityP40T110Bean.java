/*
 * Gson target for the model-assembly JSON parsed by ElectricityP40T100. That page reads only
 * object.param, as its model data. The remaining fields mirror the response's keys as plain
 * strings or nested lists.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;

import java.util.List;

public class ElectricityP40T110Bean {
    public String assemble_instance_id;

    public ObjectModle object;
    public String yuanlitu_re;

    public Zihui_wrllib zihui_wrllib;

    public List<Guzhang_list> guzhang_list;


    /**
     * Wraps the model parameters under the "object" key; a response without it leaves the page's
     * modelData unchanged.
     */
    public class ObjectModle {
        public String classid;

        public ModelData param;
    }

    public class Zihui_wrllib {
        public String addtime;
        public String modelid;
        public String info;
        public String sysid;
        public String comment;
        public String userid;
        public String usertype;
        public String ifplc;
        public String course_id;
        public String assemble_instance_id;
        public String jiexianWrl;
        public String yuanlutuWrl;
        public String CourseId;
        public String whole_generation_id;
        public String dianluban_id;
        public String assemble_connection;
        public String assemble_connection_info;
        public String new_calculate;
        public String relative_modelid;
        public String schematic_category;
        public String zhuangpeiWrl;
        public String wrlname;
    }

    /**
     * One entry of guzhang_list, holding an id, a name, a description and an order number as
     * strings.
     */
    public class Guzhang_list {
        public String id;
        public String Name;
        public String description;
        public String ordernum;
    }
}
