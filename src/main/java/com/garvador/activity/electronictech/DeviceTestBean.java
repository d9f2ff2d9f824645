/*
 * Response shape for the device-test page: datalist carries the URL-encoded description, an
 * assemble_model string, model data, steps and tools.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;

import java.util.List;

public class DeviceTestBean {

    public DatalistBean datalist;
    public static class DatalistBean{
        public String miaoshu;
        public String assemble_model;
        public ModelData modelData;
        public List<StepInfo> stepinfo;
        public List<ToolObject> toollist;
    }
}
