/*
 * Holds the server response for MachineRepair89, which reads datalist.modelData and the
 * random_scale string of numbers.
 */
package com.garvador.activity.machinerepair;

import com.garvador.bean.ModelData;

public class MachineRepair89Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public ModelData modelData;
        public String scaleread_str;
        public String random_scale;
        public String autoread_str;
    }
}
