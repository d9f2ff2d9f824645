/*
 * Nests one url string and a ModelData under datalist; both fields start null.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.ModelData;

/**
 * 介绍： 拾取类JavaBean
 */
public class Web3dviewPickingBean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public String url;
        public ModelData modelData;
    }
}
