/*
 * Holds fields parsed from the server JSON for this page, with field names matching the JSON keys,
 * including model parameters, cable rows, assembly results, mount paths and part data.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

/**
 * 电力拖动实验台
 */
public class ElectricityP40T90Bean {

    /**
     * Holds a class id together with the ModelData used for loading the model.
     */
    public ObjectModel object;
    public String sel_form_type;
    public Handian Handian;
    public String str_inst_seq_msg;
    public String str_dlb_wrl;
    public String if_hide_some_btn;
    public String dlb_id;
    public String check_form_url;
    public List<SKBean> cablelib;
    /**
     * One entry per assembly result the server returns.
     */
    public List<ZhuangpeiBean> zhuangpei_S_result;
    //用来存放mountpath的字段
    public List<String> kong;

    //解析零件数据
    public List<Apparatus> apparatus;

    public class ObjectModel {
        public String classid;
        /**
         * Model parameters in the same ModelData type the other pages pass to the engine.
         */
        public ModelData param;
    }

    public class Handian {
        public String yuan;
        public String tiepian;
    }


}
