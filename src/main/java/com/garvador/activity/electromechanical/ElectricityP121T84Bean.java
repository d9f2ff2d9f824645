/*
 * Gson target for the response parsed in ElectricityP121T84: field names match the JSON keys,
 * absent keys leave fields null, and object.param carries the model parameters.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.Result;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class ElectricityP121T84Bean {

    public ObjectBean object;

    /**
     * Fills the spinner; the three *_S_result lists fill the three tabs.
     */
    public List<SysInfo> qijian_style;
    public List<ZhuangpeiBean> zhuangpei_S_result;
    public List<SKBean> cablelib_S_result;
    public List<Apparatus> apparatus_S_result;
    public List<CableSubLibBean> cableSubLib;
    public List<SKBean> cableLib;
    public List<SKBean> rsCable;
    public List<Result> dlb_result;

    public class ObjectBean {
        public String classid;
        public ModelData param;
    }
}
