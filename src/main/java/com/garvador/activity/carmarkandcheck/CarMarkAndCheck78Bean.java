/*
 * Response type passed to CarMarkAndCheck78's fetch callback. Of datalist, the page reads only the
 * step list, model, tool URL, help link and report link.
 */
package com.garvador.activity.carmarkandcheck;

import com.garvador.bean.Model;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;

import java.util.List;

public class CarMarkAndCheck78Bean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public boolean assemble_node_name;
        public boolean assemble_right_step;
        public String assemble_instance_id;
        public String help_btn;
        public boolean ONFlag;
        public String operate_report_btn;
        public String toolsListInfo;
        public int assemble_info;
        /* 模型数据 */
        public Model model;
        /* stepinfo */
        public List<StepInfo> assemble_info_list;
        public List<ToolObject> templateTools;
    }

}
