/*
 * Gson target for a response holding a model class id with its model parameters and an
 * instructions URL.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;

public class ElectricityP81T108Bean {

    public ObjectModle object;
    public Url url;

    public class ObjectModle {

        public String classid;
        public ModelData param;

    }

    public class Url {

        public String shixunshuoming;


    }
}
