/*
 * Holds the page data parsed from the server response: the model data handed to the drawing view,
 * and a BuweiBean whose layoutFile BuildingCAD.showUI requests. TijiaoBean and its ParamBean are
 * only held here.
 */
package com.garvador.activity.buildingcad;

import com.garvador.bean.ModelData;

public class BuildingCADBean {

    public ModelData modelData;
    public BuweiBean buwei;
    public TijiaoBean tijiao;

    public static class BuweiBean {

        public String id;
        public String contents_id;
        public String system;
        public String topicArray;
        public String layoutFile;
        public String picArray;
        public Object userid;
    }

    public static class TijiaoBean {

        public String url;
        public ParamBean param;

        public static class ParamBean {

            public String str;
            public String mod;
            public String contents_id;
            public String userid;
            public int usertype;
        }
    }
}
