/*
 * Plain public-field data holder for a page response: model parameters and a class id under
 * object, lists of assembly items, cables, apparatus, component styles and cable sub-entries, and
 * url_position. Fields are read directly with no accessors or checks, so any of them may be null.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class ElectricityP40T93Bean {
    public ObjectModel object;
    public List<ZhuangpeiBean> zhuangpei_S_result;
    public List<SKBean> cablelib_S_result;
    public List<Apparatus> apparatus_S_result;
    public List<CableLib> cableLib;
    public List<RsCable> rsCable;
    public List<Qijian_style> qijian_style;
    public List<CableSubLib> cableSubLib;
    public String url_position;

    /**
     * The nested types are non-static inner classes, so each instance is tied to an enclosing
     * ElectricityP40T93Bean.
     */
    public class Qijian_style {
        public String sysid;
        public String sysname;
        public String systype;
    }

    public class CableSubLib {
        public String id;
        public String name;
        public String cableid;
        public String special;
        public String color;
    }

    public class CableLib {
        public String id;
        public String parentid;
        public String sysid;
        public String systype;
        public String type;
        public String specification;
        public String description;
        public String filepath;
        public String voltage;
        public String cableName;
        public String color;
    }

    /**
     * Has exactly the same fields as CableLib but is kept as a separate type.
     */
    public class RsCable {
        public String id;
        public String parentid;
        public String sysid;
        public String systype;
        public String type;
        public String specification;
        public String description;
        public String filepath;
        public String voltage;
        public String cableName;
        public String color;
    }

    public class ObjectModel {
        public ModelData param;
        public String classid;
    }



}
