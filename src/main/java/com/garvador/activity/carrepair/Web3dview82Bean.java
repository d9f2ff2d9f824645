/*
 * Holds the parsed page response: datalist carries the model data, tool list and step list that
 * Web3dview82 copies into its fields on success.
 */
package com.garvador.activity.carrepair;

import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;

import java.util.List;

public class Web3dview82Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public ModelBean model;
        public int assemble_info;
        public List<ToolObject> toollist;
        public List<StepInfo> assemble_info_list;

        public static class ModelBean {
         public ModelData modelData;
        }
    }
}
