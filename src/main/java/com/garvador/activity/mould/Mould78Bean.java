/*
 * Response shape for Mould78. That page reads only datalist.modelData; the other fields are filled
 * by deserialization.
 */
package com.garvador.activity.mould;

import com.garvador.bean.ModelData;

import java.util.List;

public class Mould78Bean {

    public DatalistBean datalist;

    public static class DatalistBean {
        public ModelData modelData;
        public int Typeint;
        public int bedtype;
        public List<?> pianzhi;
        public List<?> gongjianzuobiao;


    }
}
