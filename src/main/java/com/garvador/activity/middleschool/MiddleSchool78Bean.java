/*
 * Gson target for the page JSON. A top-level datalist holds model data, popup URLs, picture names,
 * step info, a tool list and string metadata. The fields are public and named after the JSON keys,
 * so Gson fills them by reflection. Keys missing from the JSON leave fields null, or false for
 * fault_point. The page reads only modelData and url.
 */
package com.garvador.activity.middleschool;

import com.garvador.bean.ModelData;
import com.garvador.bean.ToolObject;

import java.io.Serializable;
import java.util.List;

public class MiddleSchool78Bean implements Serializable{

    private static final long serialVersionUID = -5432446283478700376L;

    public DataObject datalist;


    public static class DataObject {

        public ModelData modelData;
        /**
         * The page reads shiyanmudi, shiyanzhidao, shiyanbaogao and wodecaozuojilu from this
         * object.
         */
        public UrlList url;
        public Picture picture;
        public StepInfo stepinfo;
        public String wrlname;
        public String class_id;
        public String contents_id;
        public String assemble_instance_id;
        public String assemble_model_type;
        public String assemble_model;
        public String model_library_type;
        public String userid;
        public String usertype;
        public String comment;
        /**
         * A primitive, so it is false when the key is absent.
         */
        public boolean fault_point;
        public String theory;
        public List<ToolObject> toollist;


        public static class Picture {

            public String wanyongbiao;
            public String pic1;
            public String pic2;
            public String pic3;
        }

        public static class StepInfo {

            public String default1;
        }

        public static class UrlList {

            public String shiyanmudi;
            public String shiyanzhidao;
            public String shiyanbaogao;
            public String bangzhu;
            public String shejifangan;
            public String wodecaozuojilu;
        }
    }
}
