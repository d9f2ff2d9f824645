/*
 * Plain data holder that NCTechnologyP70T80Page fills from the server's JSON reply. modelData is
 * handed to the page callback for the 3D view, and url holds the addresses that the render class
 * opens in popup web views. Any field the reply omits stays null.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

public class NCTechnologyP70T80Bean{

    /**
     * 3D仿真
     */
    public ModelData modelData;

    /**
     * URL对象
     */
    public Url  url;

    /**
     * Each field holds one address that NCTechnologyP70T80Render opens in a popup: gongjianshezhi
     * from btn01, daojuku from btn02 and chengxuliebiao from btn04.
     */
    public class Url{
        /**
         *工件设置
         */
        public String gongjianshezhi;

        /**
         *刀具库
         */
        public String daojuku;

        /**
         *程序列表
         */
        public String chengxuliebiao;

    }

    /**
     *刀具选配Model
     */
    public class Pianzhi{

        public String SysIdint;
        public String UserIdint;
        public String UserTypeint;
        public String contents_id;

        public String id;
        public String NameId;
        public String Typeint;

        public String ShapeD;
        public String ShapeH;
        public String HarmD;//刀补半径设置
        public String HarmH;//刀补长度设置

    }
    /**
     *工间坐标Model
     */
    public class GongjianzuobiaoModel{

        /**
         *名字标记、选用、代号
         */
        public String NameId;
        public String UserIdint;
        public String SysIdint;
        public String UserTypeint;
        public String contents_id;
        public String id;

        /**
         *工件X轴坐标、工件Y轴坐标、工件Z轴坐标、工间深度
         */
        public String X;
        public String Y;
        public String Z;
        public String A;

    }


}
