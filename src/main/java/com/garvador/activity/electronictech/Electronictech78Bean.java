/*
 * Holds the page response as Electronictech78 reads it: datalist.url gives the schematic and
 * submit page URLs, datalist.modelData.EngineMain gives the engine parameters, and
 * datalist.devices_sub lists the items the user can drop into the scene.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.ModelData;

import java.util.List;

public class Electronictech78Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public UrlBean url;
        public ModelDataBean modelData;
        public int totalnum;
        public List<DeviceSubBean> devices_sub;

        public static class UrlBean {

            public String yuanlitu;
            public String tijiao;
        }

        public static class ModelDataBean {

            public LearningGuideMainBean LearningGuideMain;
            public ModelData EngineMain;

            public static class LearningGuideMainBean {

                public String classid;
                public String HostType;
            }

        }
    }
}
