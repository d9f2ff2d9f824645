/*
 * Response shape for the page: a parts link and model parameters under datalist.
 */
package com.garvador.activity.computer;

import com.garvador.bean.ModelData;

public class NetOfThingsBean {
    public DataList datalist;

    public class DataList {
        public String yuanqijian;
        public ModelData modelData;
    }

}
