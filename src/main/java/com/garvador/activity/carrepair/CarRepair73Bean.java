/*
 * Response shape for CarRepair73: datalist carries the ModelData that its success callback reads.
 */
package com.garvador.activity.carrepair;

import com.garvador.bean.ModelData;

public class CarRepair73Bean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public ModelData modelData;
    }
}
