/*
 * Gson target for the response that Electricity90 parses. The datalist object holds the model
 * data, cable libraries, apparatus lists and a url block. Electricity90 reads only apparatus,
 * selfapparatus and modelData; the other fields are filled when the JSON has them and are
 * otherwise null.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.Material;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SKBean;

import java.util.List;

public class Electricity90Bean {

    /**
     * datalist is null if the response has no datalist key, and Electricity90 then fails inside
     * its catch block.
     */
    public DatalistBean datalist;

    public static class DatalistBean {

        public ModelData modelData;
        public String theFile;
        public List<SKBean> prv_cablelib;
        public List<Apparatus> apparatus;
        public List<Material> amaterial;
        public List<CableSubLibBean> cableSubLib;
        public List<SKBean> ArrCable;
        public List<SKBean> pub_cablelib;
        public List<String> plcstr;
        public List<QiJianBean> selfapparatus;
        public UrlBean url;

        /**
         * The url block maps a single OperateBox string.
         */
        public static class UrlBean {
            public String OperateBox;


        }

    }
}
