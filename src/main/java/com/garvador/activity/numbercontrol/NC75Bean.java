/*
 * Holds the NC75 page response. modelData is passed on to the engine, url gives the addresses
 * NC75Render passes on for gongjianshezhi and daojuku, and lilun is URL-encoded HTML decoded on
 * click.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;
import com.garvador.bean.Pianzhi;

import java.util.List;

public class NC75Bean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public UrlBean url;
        public String lilun;
        public List<Pianzhi> pianzhi;
        public List<?> gongjianzuobiao;
        public ModelData modelData;

        public static class UrlBean {

            public String gongjianshezhi;
            public String daojuku;

        }
    }
}
