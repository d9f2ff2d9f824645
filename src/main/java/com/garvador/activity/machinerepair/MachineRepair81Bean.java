/*
 * Data holder filled from the server JSON; MachineRepair81 reads datalist's modelData, tool list,
 * iftool switch and picpath image URL.
 */
package com.garvador.activity.machinerepair;

import com.garvador.bean.ModelData;
import com.garvador.bean.ToolObject;

import java.util.List;

public class MachineRepair81Bean {

    public DatalistBean datalist;

    public String autoread_str;
    public String random_scale;
    public String scaleread_str;

    public static class DatalistBean {
        public ModelData modelData;

        public List<ToolObject> tool;

        public String iftool;
        public String picpath;
    }
}
