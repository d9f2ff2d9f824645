/*
 * Holds the parsed fetch response, nesting the model data and the tool list under datalist.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Gongju;
import com.garvador.bean.ModelData;

import java.util.List;

public class ElectricityP40T99Bean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public ModelData modeldata;
        public List<Gongju> gongjubeijian;
    }
}
