/*
 * Response shape for Mould81. Mould81 reads datalist.modelData for the 3D view and the two URLs
 * for its popups.
 */
package com.garvador.activity.mould;

import com.garvador.bean.ModelData;

import java.util.List;

public class Mould81Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public DrawHoleMainBean DrawHoleMain;
        public ModelData modelData;
        /**
         * chengxuliebiao opens the draggable program-list window, and daojuku opens the
         * automatic-benchmark popup.
         */
        public UrlBean url;
        public List<?> gongjianzuobiao;
        public List<?> pianzhi;

        public static class DrawHoleMainBean {

            public String OperationMode;
            public String BrowseMode;
            public String WebRoot;
            public String classid;
            public String Height;
            public String WebServer;
            public String CourseID;
            public int WebPort;
            public String Width;
            public String CourseDir;
            public Object SetInitShapes;
            public String DongleID;

        }

        public static class UrlBean {

            public String chengxuliebiao;
            public String daojuku;
        }
    }
}
