/*
 * Target type for the Gson parse of this page's server JSON, with field names matching the JSON
 * keys. ElectricityP40T80 reads cablelib, sp_cablelib and modeldata; the remaining fields are
 * filled only when the JSON carries them.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;

import java.util.List;

/**
 * 三孔插座
 */
public class ElectricityP40T80Bean {
    public String jiexianWrl;       //接线图对应的模型文件

    /*******************
     * 元件pid信息
     ********************/
    public String pid;
    public String sysid;
    public String url_id;
    public String elementName;
    public String userid;
    public String owner_id;
    public String template_id;
    public String is_load;  //判断是课程或是实训 是实训为1   课程为0

    /*****************
     * 三孔插座上的组件
     *****************/
    public String qinfo;
    /**
     * Rows of the first draggable list; each row's filepath is what gets dropped into the 3D view.
     */
    public List<SKBean> cablelib;
    /**
     * Rows of the second draggable list, used the same way.
     */
    public List<SKBean> sp_cablelib;
    public String CableType;
    public String CablelibNum;
    public String SpCablelibNum;

    public String bstrFileList;
    public List<SKBean> ArrCable;
    public CableSubLibBean cableSubView;
    public SKBean cableView;

    public String wrlpath;
    /**
     * Passed to the page callback and then used to configure the downloader and the engine.
     */
    public ModelData modeldata;
}
