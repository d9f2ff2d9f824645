/*
 * Holds the reply parsed for NCTechnologyP91T82Page, with the model data and three page addresses
 * nested under datalist instead of at the top level.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

public class NCTechnologyP91T82Bean{
    /**
     * url对象数据
     *
     */
    public Datalist datalist;
    public static class Datalist{
        public Url url;
        public ModelData modelData;

        public class Url{
            public String theSrc;
            public String theoryshow;
            public String cadManage;
        }
    }

}
