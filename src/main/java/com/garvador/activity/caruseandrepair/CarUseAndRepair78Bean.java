/*
 * Public-field holder for a page response wrapped in datalist. It carries a step list, a URL
 * group, a model, an instance id, two integer fields and a group of picture strings.
 */
package com.garvador.activity.caruseandrepair;

import com.garvador.bean.Model;
import com.garvador.bean.StepInfo;

import java.util.List;

public class CarUseAndRepair78Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public UrlBean url;

        /**
         * Uses the same StepInfo type as CarUseAndRepair100Bean.stepinfo, but the field is named
         * assemble_info_list.
         */
        public List<StepInfo> assemble_info_list;

        public int assemble_info;

        public String assemble_instance_id;

        public Model model;
        public int if_special;

        public PictureBean picture;

        public static class UrlBean {
            public String caozuotishi;
        }

        public static class PictureBean {
            public String biaozhunqiti;
            public String fault_opr_1;
            public String fault_opr_2;
            public String fault_opr_3;
            public String fault_opr_4;
            public String fault_opr_5;
            public String fault_opr_6;
            public String fault_opr_7;
            public String kongxinbolibang;
            public String pic1;
            public String pic2;
            public String pic3;
            public String pic4;
            public String pic5;
            public String wanyongbiao;
            public String xishimiduji;
        }
    }
}
