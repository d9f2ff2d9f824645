/*
 * Holds the page data that CarUseAndRepair100 reads under datalist: steps, fault point, tool and
 * report URLs, help, an image and the model data.
 */
package com.garvador.activity.caruseandrepair;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;

import java.util.List;

public class CarUseAndRepair100Bean{

    public DatalistBean datalist;

    public static class DatalistBean {


        public PictureBean picture;

        public ModelData modelData;

        /**
         * Binds the JSON key "0", which cannot be a Java field name, to value0.
         */
        @SerializedName("0")
        public String value0;

        public UrlBean url;

        public ImagesBean images;

        public ApiUrlBean api_urls;

        public String help;

        public String assemble_model;

        public String fault_point;

        /**
         * CarUseAndRepair100 overwrites each entry's name and hot object with the engine's step
         * rows.
         */
        public List<StepInfo> stepinfo;
        public static class ImagesBean {
            public String other_sd;
        }

        public static class ApiUrlBean {
            public String select_tool;
        }

        public static class PictureBean {
            public String pic1;
            public String pic2;
            public String pic3;
            public String wanyongbiao;
        }

        public static class UrlBean {
            public String shixunbaogao;
        }
    }
}
