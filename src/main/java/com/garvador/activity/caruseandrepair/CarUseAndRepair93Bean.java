/*
 * Carries the course data that getDataFromServer receives, with everything nested under datalist.
 * The page reads the step list, tool box URL, default tool image, operation-record address, help
 * address and model from it. Every class here implements Serializable.
 */
package com.garvador.activity.caruseandrepair;

import com.garvador.bean.Model;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;

import java.io.Serializable;
import java.util.List;

/**
 * 整车使用与维护VR课程（拆卸方式的课程）
 */
public class CarUseAndRepair93Bean implements Serializable {


    public DatalistBean datalist;

    public static class DatalistBean implements Serializable {

        public int assemble_info;
        public boolean assemble_right_step;
        public boolean assemble_node_name;

        public String assemble_instance_id;
        public String swfName;
        public List<ToolObject> templateTools;
        /**
         * Server steps, matched by index with the controller's steps when a step image is dropped.
         */
        public List<StepInfo> assemble_info_list;
        public UrlBean url;
        public ImagesBean images;
        /**
         * Its select_tool URL feeds the tool box request.
         */
        public ApiUrlBean api_urls;
        public boolean ONFlag;
        //零件库的url
        public String ling_jian_ku_btn;
        //操作记录的url
        public String operate_report_btn;
        //步骤的url
        public String step_btn;
        //帮助的url
        public String help;

        public static class UrlBean implements Serializable {

            public String shixunbaogao;
        }

        public static class ImagesBean implements Serializable {

            public String other_sd;

        }

        public static class ApiUrlBean implements Serializable {

            public String select_tool;

        }

        /**
         * Its modelData is passed to the page callback when it is not null.
         */
        public Model model;

    }
}
