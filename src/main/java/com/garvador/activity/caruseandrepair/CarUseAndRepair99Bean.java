/*
 * Holds the page's server response as OkHttpUtils parses it, with everything under one datalist
 * object: model data, steps, tool lists, image paths and nested URL groups. CarUseAndRepair99
 * reads modelData, assemble_info, api_urls, images, url, help and fault_opr_1 to fault_opr_3; it
 * does not read the other fields.
 */
package com.garvador.activity.caruseandrepair;

import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;

import java.util.List;

public class CarUseAndRepair99Bean {


    public DatalistBean datalist;

    public static class DatalistBean {

        public String fault_opr_6;
        public String fault_opr_7;
        public String no_tool_pic;

        public ModelData modelData;
        public List<StepInfo> assemble_info;//整备信息
        public List<ToolObject> assemble_tools;//工具
        public List<ToolObject> HandPic;
        public ImagesBean images;
        public List<ToolObject> template_tools;
        public UrlBean url;

        public String help;
        public String fault_opr_3;
        public String fault_opr_4;
        public String fault_opr_1;
        public String fault_opr_2;
        public String fault_opr_5;

        public ApiUrlBean api_urls;
        public String other_sd_pic;


        /**
         * select_tool is the address the tool box requests its tool data from.
         */
        public static class ApiUrlBean {
            public String select_tool;
        }

        public static class ImagesBean {
            public String other_sd;
        }

        /**
         * pdf is the manual to download and report is the address shown with the operation record.
         */
        public static class UrlBean {
            public String pdf;
            public String buzhou;
            public String report;
        }
    }
}
