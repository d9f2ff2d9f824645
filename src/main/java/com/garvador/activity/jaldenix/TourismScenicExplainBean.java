/*
 * Plain data holder with only public fields and no logic; the nested static classes give it a tree
 * shape, where datalist groups a tour text entry, a background sound path, model data and its own
 * sound list, next to the user fields at the top level.
 */
package com.garvador.activity.jaldenix;

import com.garvador.bean.ModelData;
import com.garvador.bean.Sound;

import java.util.List;

public class TourismScenicExplainBean {

    public String userID;
    public String userName;
    public int userType;
    public String bgsound;
    public String manage_url;
    public DatalistBean datalist;
    public List<Sound> lv_soundname;

    public static class DatalistBean {

        public TourBean tour;
        public BksoundBean bksound;
        public ModelBean model;
        public List<Sound> sound;

        public static class TourBean {

            public String id;
            public String contents_id;
            public String content;
        }

        public static class BksoundBean {

            public String path;
        }

        public static class ModelBean {

            public PlayerMainBean PlayerMain;
            public ModelData TourismMain;

            public static class PlayerMainBean {

                public String classid;
            }

        }
    }
}
