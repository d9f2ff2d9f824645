/*
 * Holds the page's server response as public fields, the type the page's HTTP callback receives;
 * the page reads the description, model, tool list and step list from datalist.
 */
package com.garvador.activity.caruseandrepair;

import com.garvador.bean.Model;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;

import java.util.List;

@SuppressWarnings("all")
public class CarUseAndRepair85Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        /**
         * URL-encoded HTML, decoded as UTF-8 and shown in a popup by the first button.
         */
        public String miaoshu;
        public PictureBean picture;
        public int assemble_info;
        public String assemble_instance_id;
        public FaultPointBean fault_point;
        /**
         * The page's callback fires only when its modelData is non-null.
         */
        public Model model;
        public List<ToolObject> toollist;
        public List<StepInfo> assemble_info_list;

        public static class PictureBean {
            public String xishimiduji;
            public String kongxinbolibang;
            public String biaozhunqiti;
            public String wanyongbiao;
            public String pic1;
            public String pic2;
            public String pic3;
            public String pic4;
        }

        public static class FaultPointBean {

            public String fault_points_id;
        }

    }
}
