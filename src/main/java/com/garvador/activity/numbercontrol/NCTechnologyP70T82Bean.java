/*
 * Plain data holder that NCTechnologyP70T82Page fills from the JSON reply. modelData goes to the
 * page callback for the 3D view, and url holds the addresses opened by the render's buttons. Any
 * field the reply omits stays null.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

public class NCTechnologyP70T82Bean{

    public ModelData modelData;

    public Url  url;

    /**
     * lilun is opened by btn04 and duidao by btn01 in NCTechnologyP70T82Render.
     */
    public class Url{
        public String lilun;
        public String duidao;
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
}
