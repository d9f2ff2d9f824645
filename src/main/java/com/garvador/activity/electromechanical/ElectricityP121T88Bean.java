/*
 * Holds the server response for ElectricityP121T88: one datalist object with model settings and
 * several lists. The page reads only objectlist, cablelib and apparatus, and a null list keeps the
 * page's own empty default.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;

import java.util.List;

public class ElectricityP121T88Bean {

    public DatalistBean datalist;

    public static class DatalistBean {
        public ModelData objectlist;
        public List<SysInfo> sys_info;
        public List<CableSubLibBean> cableSubView;
        public List<SKBean> cablelib;
        public List<Apparatus> apparatus;
        public List<SKBean> cableView;
        public String miaoshu;
        public List<String> plc;
        public List<SKBean> ArrCable;

    }
}
