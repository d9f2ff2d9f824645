/*
 * Holds the Electricity113 response; Electricity113 reads only datalist.modelData from it.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;

public class Electricity113Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public boolean shiyanbaogao;
        public ModelData modelData;
    }
}
