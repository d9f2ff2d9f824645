/*
 * Nested Serializable structure for one assembly module: the top object holds a single DataObject,
 * which groups a model description, picture and resource-path strings, and the list of assembly
 * step items. There is no logic here. Readers walk datalist down to the nested objects, and any
 * level may be null if it was never set.
 */
package com.garvador.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top level object that wraps a single datalist; Serializable, and the nested classes declared
 * here implement Serializable as well.
 */
public class CarPerformanceBean implements Serializable {
    public DataObject datalist;

    public static class DataObject implements Serializable {

        public String assemble_instance_id;//模块id

        /**
         * Being a primitive int, assemble_info defaults to 0 rather than null when unset, unlike
         * the String ids around it.
         */
        public int assemble_info;//模块组数

        public Model model;//模型

        public PictureList picture;//图片

        public UrList url;//资源路径

        /**
         * Each item carries group, step, part and node identifiers plus the per-step check flag,
         * tool dynamics and score, all as Strings.
         */
        public List<AssembleInfoItem> assemble_info_list;//模块内容

        public static class UrList implements Serializable {

            public String caozuotishi;//操作提示
        }

        public static class PictureList implements Serializable {

            public String pic1;

            public String pic2;

            public String pic3;

            public String pic4;

            public String biaozhunqiti;//标准气体

            public String wanyongbiao;

            public String kongxinbolibang;//空心玻璃棒

            public String xishimiduji;

        }

        public static class AssembleInfoItem implements Serializable {



            public String assemble_group_id;

            public String assemble_instance_id;

            public String assemble_part_id;

            public String assemble_node_name;

            public String assemble_step_name;

            public String assemble_step_id;

            public String assemble_name;
//是否检查过，默认该值为0，答题过程中由未检查被更新为已检查，0为未检查，1位已检查
            public String assemble_ifcheck;

            public String assemble_part_pic;

            public String assemble_tool_dynamics;

            public String assemble_step_score;
        }

        public static class Model implements Serializable {
            public String assemble_model;

            public String usertype;

            public String bstrNodeInfo;

            public String bstrAdapterInfo;

            public String userid;

            public String comment ;

            public String assemble_model_type;

            public String model_library_type;//模型组件风格

            public String assemble_instance_id;//模型id

            public String class_id;

            public String wrlname;//模型文件名

          /**
           * ModelData is Serializable too, so serializing the outer bean also writes this nested
           * model object.
           */
          public ModelData modelData;//模型对象数据

        }
    }



}
