/*
 * Holds the response fetched by ElectricityP155T206. Only datalist.modelData is read there, and
 * showModel uses it.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.AllGuzhangBean;
import com.garvador.bean.ModelData;

import java.util.List;

public class ElectricityP155T206Bean {


    public DatalistBean datalist;

    public static class DatalistBean {

        public Object img_suffix;
        public boolean yuanlitu;
        public ModelData modelData;
        public List<AllGuzhangBean> all_guzhang;

    }
}
