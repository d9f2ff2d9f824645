/*
 * Public fields for one page response: datalist holds model parameters, two flag strings, a tab
 * link and report, help and xiangmupf strings.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;

public class ElectricityP40T119Bean {

    public DataList datalist;

    public class DataList {

        public String  typeBool2;
        public ModelData modelData;
        public String typeBool1;
        public String tab;
        public Url url;

        public class Url{
            public String report;
            public String help;
            public String xiangmupf;
        }
    }
}
