/*
 * Response for the cooking-practice page. datalist carries the cooking steps, the per-step
 * questions, the ModelData for the 3D scene and descriptive ids and names. ChineseFood80 reads
 * stepinfo, pasta and modelData from it.
 */
package com.garvador.activity.chinesefood;

import com.garvador.bean.ModelData;
import com.garvador.bean.Pasta;
import com.garvador.bean.StepInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 内容概述：数据
 */

public class ChineseFoodBean implements Serializable{


    public DataObject datalist;

    public static class DataObject{
        /**
         * Row i of stepinfo and row i of pasta belong to the same list row in ChineseFood80.
         */
        public List<StepInfo> stepinfo;
        public List<Pasta> pasta;
        public String userid;
        public String usertype;
        public String assemble_instance_id;
        public String class_id;
        public String CourseId;
        public String assemble_model;
        public String assemble_model_type;
        public String model_library_type;
        public String comment;
        public String contents_id;
        /**
         * Passed to the page callback and then used to initialize the native control.
         */
        public ModelData modelData;
        public String wrlname;
        public String wrlpic;

    }
}
