/*
 * Response shape for the household page: datalist carries the model parameters, the tool and unit
 * lists, and a url holder with a single string field.
 */
package com.garvador.activity.household;

import com.garvador.bean.ModelData;
import com.garvador.bean.ToolObject;
import com.garvador.bean.UnitBean;

import java.util.List;

public class HouseHoldBean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public ModelData modelData;

        public List<ToolObject> toollist;
        public List<UnitBean> unit;


        public UrlBean url;

        public static class UrlBean {
            public String xianshiliuchengtu;
        }
    }
}
