/*
 * Response type for the repair page's fetch callback. CarRepair107 reads modelData,
 * api_urls.select_tool, images.other_sd and the url links for the PDF, tips and report; it does
 * not read the other lists or other_sd_pic.
 */
package com.garvador.activity.carrepair;

import com.garvador.bean.ModelData;
import com.garvador.bean.ToolObject;

import java.util.List;

public class CarRepair107Bean {

    public DatalistBean datalist;

    public static class DatalistBean {
        public String other_sd_pic;
        public ModelData modelData;
        public UrlBean url;
        public ImagesBean images;
        public List<ToolObject> assemble_tools;
        public ApiUrlBean api_urls;
        public List<ToolObject> template_tools;
        public List<?> assemble_info;
        public List<?> measurer_list;

        public static class UrlBean {
            public String OpenPDF;
            public String remarks;
            public String shixunbaogao;
        }

        public static class ImagesBean {
            public String other_sd;
        }

        public static class ApiUrlBean {
            public String select_tool;
        }
    }
}
