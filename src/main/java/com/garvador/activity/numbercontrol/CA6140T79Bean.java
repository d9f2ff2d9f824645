/*
 * Response shape for the T79 page: a datalist wrapping web page addresses, the model description
 * and two lists of string-valued records. Datalist and its record classes are non-static inner
 * classes. Each record instance therefore belongs to a Datalist instance, which in turn belongs to
 * a CA6140T79Bean.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.CA6140Url;
import com.garvador.bean.ModelData;

import java.util.List;

public class CA6140T79Bean {

    public Datalist datalist;

    public class Datalist {
        public CA6140Url url;
        public ModelData modelData;
        public List<Pianzhi> pianzhi;
        public List<GongjianzuobiaoModel> Gongjianzuobiao;

        /**
         * Same fields as CA6140T78Bean.Pianzhi, all held as String.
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

        /**
         * X, Y, Z and A are kept as unparsed Strings.
         */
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
}
