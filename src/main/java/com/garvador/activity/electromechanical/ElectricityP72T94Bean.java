/*
 * Gson maps the server's model-assembly JSON onto this shape; each field name matches a JSON key.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class ElectricityP72T94Bean {


    public String url_position;

    public List<SysInfo> qijian_style;

    public List<ZhuangpeiBean> zhuangpei_S_result;

    public List<SKBean> cablelib_S_result;

    public List<Apparatus> apparatus_S_result;

    public Object  object;

    /**
     * This nested class shadows java.lang.Object inside the bean, so the field above has this type
     * and holds classid and ModelData.
     */
    public class Object
    {
        public String classid;
        public ModelData param;
    }

}
