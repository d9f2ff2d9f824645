/*
 * Holds the server response for the Electricity87 page, with everything under datalist. That page
 * reads model.modelData, sk as its item list, apparatus, cablelib and cableSubLib. It reads none
 * of the button or schematic fields.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.Model;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SKBean;

import java.util.List;

public class Electricity87Bean {

    public DatalistBean datalist;

    public static class DatalistBean {
        public String btn_typeBool1_m;
        public String btn_typeBool2_m;
        public String btn_typeBool3_m;
        public String IsJieXian;
        public String schematic_category;
        public boolean btn_typeBool3;
        public Object description;
        public Model model;
        public List<Apparatus> apparatus;
        public List<SKBean> cablelib;
        public List<CableSubLibBean> cableSubLib;
        public List<QiJianBean> sk;
    }

}
