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
 * Serializable so it can travel in fragment arguments; the left fragment reads it under "key1" and
 * the right one under "key2". The nested beans implement Serializable as well.
 */
public class Electricity216Bean implements Serializable{

    public AssemblyBean assembly;
    public YuanqijianshowBean yuanqijianshow;
    public JiexianBean jiexian;

    /**
     * Only its modelData and wrllib fields are declared; neither fragment shown reads this
     * section.
     */
    public static class YuanqijianshowBean implements Serializable {

        public ModelData modelData;
        public List<?> wrllib;
    }



    /**
     * Feeds the left fragment: sys_info fills the spinner, zhuangpei is filtered by sysid, and
     * timushuoming is the URL shown by btn7.
     */
    public static class AssemblyBean implements Serializable {

        public ModelData modelData;
        public String timushuoming;
        public List<ZhuangpeiBean> zhuangpei;
        public List<SysInfo> sys_info;


    }

    /**
     * Feeds the right fragment, which reads modelData, cablelib and apparatus; the other lists are
     * not read there.
     */
    public static class JiexianBean implements Serializable {

        public String timushuoming;
        public List<SKBean> cableView;
        public ModelData modelData;
        public List<Apparatus> apparatus;
        public List<SKBean> rsCable;
        public List<SKBean> cablelib;
        public List<CableSubLibBean> cableSubView;

    }
}
