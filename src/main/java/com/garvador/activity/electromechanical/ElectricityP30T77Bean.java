/*
 * Data holder for the P30T77 page's response. That page reads cablelib, apparatus and modelData,
 * and checks selfapparatus only for null. The other lists are not read by the code shown here.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.Selfapparatus;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class ElectricityP30T77Bean {
    public DatalistBean datalist;

    public static class DatalistBean {

        public List<ZhuangpeiBean> zhuangpei;

        public List<SKBean> cablelib;
        public List<SKBean> cableView;
        public List<SKBean> ArrCable;
        public List<Apparatus> apparatus;
        public List<CableSubLibBean> cableSubView;
        public List<SysInfo> sys_info;
        public ModelData modelData;
        public List<Selfapparatus> selfapparatus;
    }
}
