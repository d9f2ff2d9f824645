/*
 * Response shape for CarRepair79: datalist carries the model settings, assembly steps, tool list
 * and a URL group whose OpenPDF value the repair-book button opens.
 */
package com.garvador.activity.carrepair;

import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;

import java.util.List;

public class CarRepair79Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public ModelData modelData;
        public List<StepInfo> assemble_info;
        public List<ToolObject> assemble_tools;
        public UrlBean url;
        public String tool_image;

        public static class UrlBean {

            public String ToolBox;
            public String OpenPDF;
        }
    }
}
