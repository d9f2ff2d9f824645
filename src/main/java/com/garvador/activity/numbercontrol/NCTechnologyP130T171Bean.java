/*
 * Holds the parsed reply for NCTechnologyP130T171Page, which reads only modelData and passes it to
 * the page callback and the engine. Pianzhi and GongjianzuobiaoModel are string-only records, but
 * no field here has either type, so parsing this class never fills them.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

public class NCTechnologyP130T171Bean {

    public ModelData modelData;
    public class Pianzhi {
        public String contents_id;
        public String SysIdint;
        public String HarmD;
        public String id;
        public String UserIdint;
        public String NameId;
        public String Typeint;
        public String UserTypeint;
        public String HarmH;
        public String ShapeD;
        public String ShapeH;
    }

    public class GongjianzuobiaoModel{

        public String contents_id;
        public String id;
        public String A;
        public String NameId;
        public String SysIdint;
        public String UserIdint;
        public String UserTypeint;
        public String Z;
        public String X;
        public String Y;
    }


}
