/*
 * Response holder for ElectricityP59T84: the model settings, plus the yuanqijian string that the
 * page shows through WMHelper.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;

public class ElectricityP59T84Bean {

    public DatalistBean datalist;

    public static class DatalistBean {
        public ModelData modelData;
        public String yuanqijian;
    }
}
