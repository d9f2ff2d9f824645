/*
 * Holds one record as plain public fields with no methods, so callers read and write it directly;
 * ObjectBean pairs a ModelData with a class id, and DataBean groups a file name, student_id, an
 * int is_exam and a contents id.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

/**
 * 机电198实体类
 */

public class Electricity198Bean {
    public String st;
    public ObjectBean object;
    public DataBean data;
    public Object miaoshu; //Object
    public String cables;
    public String temp_schematic_category;
    public List<SysInfo> sys_info;
    public List<ZhuangpeiBean> zhuangpei;
    public List<SKBean> cablelib;
    /**
     * This is a separate field from cablelib above; the two names differ only in letter case.
     */
    public List<SKBean> cableLib;
    public List<CableSubLibBean> cableSubLib;
    public List<Apparatus> apparatus;
    public List<SKBean> rsCable;

    public static class ObjectBean {

        public ModelData param;
        public String classid;

    }

    public static class DataBean {

        public String design_instal_file_name;
        public Object student_id; //Object
        public int is_exam;
        public String contents_id;

    }


}
