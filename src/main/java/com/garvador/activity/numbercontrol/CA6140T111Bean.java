/*
 * Response shape for the T111 page: datalist carries the web page addresses and the model
 * description, plus two int fields and two lists of unspecified element type.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.CA6140Url;
import com.garvador.bean.ModelData;

import java.util.List;

public class CA6140T111Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public CA6140Url url;

        public ModelData modelData;

        public int bedtype;

        public int Typeint;
        public List<?> gongjianzuobiao;
        public List<?> pianzhi;
    }
}
