/*
 * Serializable tree for one assembly instance: the top bean wraps a DataObject holding model paths
 * and ids, a Picture and a UrlList, template URLs, the tool list, the step list and a nested
 * ModelData. It only carries data. Readers descend from datalist, and any nested object or list
 * stays null when unset.
 */
package com.garvador.bean;

import java.io.Serializable;
import java.util.List;

public class ModelAssembleJsonBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds while the class shape
     * stays compatible; changing it makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = -5432446283478700376L;

    /**
     * datalist : {"wrlname":"/base/text/CAD_Part/2019-biyezhuangpei/biaodingyibiao-xuanzebowenqu-sk4161/tree.wrl",
     * "usertype":"2","userid":"0","pasta":[],
     * "url":{"bangzhu":"http:///Upload/boardInfor/default/dfzwbundlePage.html",
     * "databack":"http:///Upload/boardInfor/dfzw/dfzw-databack.html","wenjian":"/base/text/CAD_Part/units/wenjian.wrl"},
     * "assemble_model_type":"0.1.1","class_id":"0",
     * "template_url":["","","D:/gk/module/Assemble/Sk4161PadAssemble/main.html"],
     * "toollist":[{"tool_name_cn":"","tool_body_id":"522","tool_dynamics":"","tool_name":"播放","tool_id":"69"}],
     * "assemble_instance_id":"1","comment":"/base/text/CAD_Part/2019-biyezhuangpei/biaodingyibiao-xuanzebowenqu-sk4161/tree.wrl",
     * //Toolname是otherName    Toolnamecn是name   toolid是tobjectid  name和toolmodel不知道
     * "
     * stepinfo":[{"status":"1","step_status":"1","assemble_model":"arm","return":"1","step":"0.1.2","assemble_tool_dynamics":"","group_step":"0.1:0.1.1:0.1.2"},
     * {"status":"1","step_status":"1","assemble_model":"arm","assemble_ifcheck":"0","assemble_group_id":"0.2","assemble_step_id":"0.2.1","result":"1","msg":"操作正确"},
     * {"status":"1","step_status":"1","assemble_model":"arm","assemble_ifcheck":"0","assemble_group_id":"0.3","assemble_step_id":"0.3.1","result":"1","msg":"操作正确"}],
     * "model_library_type":"1","userType":"2","userId":"0","assemble_model":"sk4161"}
     */

    public DataObject datalist;

    /**
     * This class and its nested classes implement Serializable, so a filled datalist can be
     * serialized together with the outer class.
     */
    public static class DataObject implements Serializable {
        /**
         * wrlname : /base/text/CAD_Part/2019-biyezhuangpei/biaodingyibiao-xuanzebowenqu-sk4161/tree.wrl
         * usertype : 2
         * userid : 0
         * pasta : []
         * url : {"bangzhu":"http:///Upload/boardInfor/default/dfzwbundlePage.html","databack":
         * "http:///Upload/boardInfor/dfzw/dfzw-databack.html","wenjian":"/base/text/CAD_Part/units/wenjian.wrl"}
         * assemble_model_type : 0.1.1
         * class_id : 0
         * template_url : ["","","D:/gk/module/Assemble/Sk4161PadAssemble/main.html"]
         * toollist : [{"tool_name_cn":"","tool_body_id":"522","tool_dynamics":"","tool_name":"播放",
         * "tool_id":"69"}]
         * assemble_instance_id : 1
         * comment : /base/text/CAD_Part/2019-biyezhuangpei/biaodingyibiao-xuanzebowenqu-sk4161/tree.wrl
         * //Toolname是otherName    Toolnamecn是name   toolid是tobjectid  name和toolmodel不知道
         * stepinfo : [{"status":"1","step_status":"1","assemble_model":"arm","return":"1","step"
         * :"0.1.2","assemble_tool_dynamics":"","group_step":"0.1:0.1.1:0.1.2"},{"status":"1","step_status":"1",
         * "assemble_model":"arm","assemble_ifcheck":"0","assemble_group_id":"0.2","assemble_step_id":"0.2.1",
         * "result":"1","msg":"操作正确"},{"status":"1","step_status":"1","assemble_model":"arm",
         * "assemble_ifcheck":"0","assemble_group_id":"0.3","assemble_step_id":"0.3.1","result":"1","msg":"操作正确"}]
         * model_library_type : 1
         * userType : 2
         * userId : 0
         * assemble_model : sk4161
         */

        public String wrlname;
        /**
         * These fields are lowercase; the sample also carries userType and userId keys, and this
         * class has no field with those spellings.
         */
        public String usertype;
        public String userid;
        public Picture picture;
        public UrlList url;
        /**
         * Kept as a dotted text value such as 0.1.1 in the sample, not parsed into numbers.
         */
        public String assemble_model_type;
        public String class_id;
        public String assemble_instance_id;
        /**
         * In the sample, comment holds the same model path as wrlname.
         */
        public String comment;
        public String model_library_type;
        public String assemble_model;
        /**
         * contents_id has no key in the sample above.
         */
        public String contents_id;


        /**
         * Position matters here: in the sample, two empty entries come before the page path in the
         * third slot.
         */
        public List<String> template_url;
        /**
         * Each tool entry in the sample pairs a tool id and body id with names and dynamics.
         */
        public List<ToolObject> toollist;
        /**
         * StepInfo holds the assemble_* step fields plus hotObject and a step score, all Strings.
         */
        public List<StepInfo> stepinfo;

        /**
         * ModelData is Serializable, so this nested object is written along with the rest of the
         * bean.
         */
        public ModelData  modelData;

       public String miaoshu;//操作说明

        public String theory;//原理说明

        /**
         * A primitive boolean, so it defaults to false when never set.
         */
        public boolean fault_point;//是否标记过故障点

       /**
        * Picture is Serializable.
        */
       public static class Picture implements Serializable {
          public String wanyongbiao;
           public String pic1;
           public String pic2;
           public String pic3;
       }
        /**
         * UrlList is Serializable.
         */
        public static class UrlList implements Serializable {
            /**
             * bangzhu : http:///Upload/boardInfor/default/dfzwbundlePage.html
             */

            public String bangzhu;
            /**
             * Like bangzhu, this is a plain String and stays null unless assigned.
             */
            public String shixunbaogao;
        }
    }
}
