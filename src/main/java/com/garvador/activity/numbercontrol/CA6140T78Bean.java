/*
 * Response shape for the T78 page, with the model description and web page addresses at the top
 * level plus two lists of string-valued records. The record classes are non-static inner classes,
 * so each instance is tied to an enclosing CA6140T78Bean.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.CA6140Url;
import com.garvador.bean.ModelData;

import java.util.List;

public class CA6140T78Bean {

    public ModelData modelData;
    public CA6140Url url;
    public List<Pianzhi> pianzhi;
    public List<GongjianzuobiaoModel> Gongjianzuobiao;

    /**
     * Every field is a String, so values such as ShapeD or HarmH stay text until a reader parses
     * them.
     */
    public class Pianzhi {

        public String Typeint;
        public String SysIdint;
        public String UserIdint;
        public String UserTypeint;
        public String ShapeD;
        public String HarmD;
        public String NameId;
        public String id;
        public String contents_id;
        public String ShapeH;
        public String HarmH;
    }

    public class GongjianzuobiaoModel {

        public String SysIdint;
        public String UserIdint;
        public String UserTypeint;
        public String X;
        public String Y;
        public String Z;
        public String A;
        public String NameId;
        public String id;
    }

}
