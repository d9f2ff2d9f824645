/*
 * Holds one exercise response as public fields whose names match the response keys: eight lists of
 * nested records, a position-diagram URL and an ObjectModel that carries the ModelData. It has no
 * logic. The nested classes are inner, not static, so building one directly needs an enclosing
 * ElectricityP40T94Bean instance.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;

import java.util.List;

public class ElectricityP40T94Bean {

    public List<Cablelib_S_result> cablelib_S_result;
    public List<Apparatus_S_result> apparatus_S_result;
    public List<Zhuangpei_S_result> zhuangpei_S_result;
    public List<Qijian_style> qijian_style;
    /**
     * Its param is the ModelData that a page takes as object.param and passes on to its callback.
     */
    public ObjectModel object;
    public List<Dlb_result> dlb_result;
    /**
     * The page shown earlier opens a same-named field in a web popup.
     */
    public String url_position;
    public List<CableLib> cableLib;
    public List<RsCable> rsCable;
    public List<CableSubLib> cableSubLib;

    public class Qijian_style {
        public String sysid;
        public String sysname;
        public String systype;
    }

    public class Dlb_result {
        public String modelid;
        public String wrlname;
        public String wrlpath;
    }

    public class CableSubLib {
        public String cableid;
        public String color;
        public String id;
        public String name;
        public String special;
    }

    /**
     * CableLib, RsCable and Cablelib_S_result declare identical fields, but they are distinct
     * types, so instances of one cannot be assigned to another.
     */
    public class CableLib {
        public String cableName;
        public String color;
        public String description;
        public String filepath;
        public String id;
        public String parentid;
        public String specification;
        public String standard;
        public String sysid;
        public String systype;
        public String type;
        public String voltage;
    }

    public class RsCable {
        public String cableName;
        public String color;
        public String description;
        public String filepath;
        public String id;
        public String parentid;
        public String specification;
        public String standard;
        public String sysid;
        public String systype;
        public String type;
        public String voltage;
    }

    public class Apparatus_S_result {
        public String apparatus_mutual;
        public String apparatus_name;
        public String apparatus_id;
        public String apparatus_pic_fname;
    }

    public class ObjectModel {
        public ModelData param;
        public String classid;
    }

    public class Zhuangpei_S_result {
        /**
         * The page shown earlier appends a same-named path to "#@@" when an assembly item is
         * dropped on the 3D view.
         */
        public String zwrlpath;
        public String qijianexplain;
        public String sysid;
        public String zid;
        public String zpicpath;
        public String qijianname;
        public String explain;
    }

    public class Cablelib_S_result {
        public String cableName;
        public String color;
        public String description;
        public String filepath;
        public String id;
        public String parentid;
        public String specification;
        public String standard;
        public String sysid;
        public String systype;
        public String type;
        public String voltage;
    }
}
