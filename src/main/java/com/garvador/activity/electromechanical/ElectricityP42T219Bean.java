/*
 * Holder for the page response that getDataFromServer receives. ElectricityP42T219 reads sys_info,
 * zhuangpei, apparatus, the lower-case cablelib and object.param; both cableLib and cablelib
 * fields exist.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.Material;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class ElectricityP42T219Bean {

    public String describe;
    public ObjectBean object;
    public Object yuanlitu_Type;
    public Object answer;
    public List<SysInfo> sys_info;
    public List<ZhuangpeiBean> zhuangpei;
    public List<Material> amaterial;
    public List<Apparatus> apparatus;
    public List<SKBean> cableLib;
    public List<CableSubLibBean> cableSubLib;

    public List<SKBean> rsCable;
    public String num;

    public List<SKBean> cablelib;

    /**
     * Wraps the ModelData that ElectricityP42T219 passes to the downloader and the electrical
     * engine.
     */
    public static class ObjectBean {

        public String classid;
        public ModelData param;
    }
}
