/*
 * Holds the decoded reply for the P164T87 page, filled by Gson's default field naming, so each
 * field name must match its JSON key for the value to be set. The page reads only apparatus,
 * modelData and str_dlb_wrl.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.DlbResult;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SaveData;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

/**
 * 电气模型
 * modelId : 164, taskId : 87
 */

public class ElectricityP164T87Bean {

    /**
     * apparatus :
     * ArrCable :
     * url :
     * modelData :
     * plc :
     * zhuangpei
     * str_dlb_wrl :
     * cableView :
     * cablelib :
     * dlb_result :
     * sys_info :
     */

    public List<Apparatus> apparatus;
    public List<SKBean> ArrCable;
    /**
     * Nested object whose save string and SaveData come from the reply's "url" key.
     */
    public UrlBean url;
    public ModelData modelData;
    public List<String> plc;
    public List<ZhuangpeiBean> zhuangpei;
    /**
     * Board file name passed to the engine's SetBoardFile when it is not null.
     */
    public String str_dlb_wrl;
    public List<SKBean> cableView;
    public List<SKBean> cablelib;
    public List<DlbResult> dlb_result;
    public List<SysInfo> sys_info;
    public List<CableSubLibBean> cableSubView;


    /**
     * Maps the "url" object of the reply; its two fields follow the same key-to-name rule as the
     * outer bean.
     */
    public static class UrlBean {

        /**
         * save :
         * saveData :
         */

        public String save;
        public SaveData saveData;


    }

}
