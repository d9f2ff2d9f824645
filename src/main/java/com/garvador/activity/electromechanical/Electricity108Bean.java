package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer and nested classes implement Serializable; the referenced beans and lists must also be
 * serializable, or putSerializable fails when the bundle is written out.
 */
public class Electricity108Bean implements Serializable {

    public DatalistBean datalist;

    public static class DatalistBean implements Serializable {

        public ModelData modelData;
        /**
         * The wiring (jiexian) stage has its own model data and cable and apparatus lists,
         * separate from the assembly data.
         */
        public JiexianBean jiexian;
        public List<CableSubLibBean> cableSubView;
        public List<SKBean> cableView;
        public List<SKBean> ArrCable;
        public List<SysInfo> sys_info;
        public List<ZhuangpeiBean> zhuangpei;
        public List<?> selfapparatus;

        public static class JiexianBean implements Serializable {

            public ModelData modelData;
            public List<SKBean> xianku;
            public List<Apparatus> apparatus;
        }
    }
}
