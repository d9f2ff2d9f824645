/*
 * Data holder for the Bioengineering page response. Bioengineering reads the help URL
 * showHelpShow, model.modelData, the single model_list entry and the stepinfo list from datalist.
 */
package com.garvador.activity.carengine;

import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;

import java.util.List;

public class BioengineeringBean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public String showHelpShow;
        public String theory_content;
        public boolean shiyanbaogao;
        public ModelBean model;
        public ModelListBean model_list;
        public List<StepInfo> stepinfo;

        public static class ModelBean {
            public ModelData modelData;
        }

        public static class ModelListBean {
            public String wrlname;
            public String wrlpath;
        }
    }
}
