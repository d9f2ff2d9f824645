/*
 * Gson target for the P169T106 reply, where ModelData sits one level down under "datalist".
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;

/**
 * 电气模型
 *       modelId : 169, taskId : 106
 */

public class ElectricityP169T106Bean {

    /**
     * datalist :
     */

    public DatalistBean datalist;

    /**
     * Maps the "datalist" object; its modelData is the only value the page uses.
     */
    public static class DatalistBean {

        /**
         * modelData :
         */

        public ModelData modelData;



    }
}
