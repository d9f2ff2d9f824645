/*
 * Maps the JSON response read by Electronictech83, whose fetch takes only object.param as the
 * ModelData for the page callback and engine setup. The other fields follow the response's own
 * keys, including two lists, cablelib and cableLib, that differ only in letter case.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class Electronictech83Bean {

    public ObjectBean object;
    public DataBean data;
    public boolean cables;
    public String st;
    public String temp_schematic_category;
    public List<SKBean> cablelib;
    public List<SKBean> cableLib;
    public List<Apparatus> apparatus;
    public List<SysInfo> sys_info;
    public List<SKBean> rsCable;
    public List<CableSubLibBean> cableSubLib;
    public Object miaoshu;
    public List<ZhuangpeiBean> zhuangpei;

    public static class ObjectBean {

        public ModelData param;
        public String classid;
    }

    public static class DataBean {

        public String contents_id;
        public String design_instal_file_name;
        public Object student_id;
        public int is_exam;
    }
}
