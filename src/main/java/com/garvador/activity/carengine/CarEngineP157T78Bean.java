/*
 * Data holder for the P157T78 page response: datalist carries modelData, help URLs under url, and
 * the ModelList entries whose wrlname values fill the spinner.
 */
package com.garvador.activity.carengine;

import com.garvador.bean.ModelData;
import com.garvador.bean.ModelList;

import java.util.List;

public class CarEngineP157T78Bean {
    public DatalistBean datalist;
    public static class DatalistBean {
        public UrlBean url;
        public ModelData modelData;
        public List<ModelList> model_list;

        public static class UrlBean {
            public String contents_id;
            public String showHelp;
            public String theoryShow;
        }
    }
}
