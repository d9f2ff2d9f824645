/*
 * Response shape for the wiring page; the page reads only datalist.model.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Model;

/**
 * 电器控制接线实训
 */
public class ElectricityP40T83Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public String contents;
        public String IsTransparence;
        public String TemplateType;
        /**
         * Wraps the model data that the page passes on to the engine.
         */
        public Model model;
    }
}
