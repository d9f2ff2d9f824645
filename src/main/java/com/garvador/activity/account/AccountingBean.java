/*
 * Holds an accounting page's JSON response after Gson has filled it. datalist carries identifier
 * strings, an update block (a url plus a param with cmd, contents_id and statue), two
 * assemble_content strings, a nested session block with device-detection flags, and lists of
 * RightBean and StampBean entries. Gson matches each JSON key to the field with the same name.
 * Renaming a field therefore stops it from being filled, and it stays null unless a
 * @SerializedName keeps the old key.
 */
package com.garvador.activity.account;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.ModelData;
import com.garvador.bean.RightBean;
import com.garvador.bean.StampBean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response model for an accounting page. AccountingBean and its nested types implement
 * Serializable.
 */
public class AccountingBean implements Serializable {

    public DatalistBean datalist;

    /**
     * Java serialization walks the whole object graph. Any field added here must have a
     * Serializable type, or writing an instance with that field set throws
     * NotSerializableException.
     */
    public static class DatalistBean implements Serializable {

        public String url_id;
        public String jaobensql;
        public String user_id;
        public String jiaoben;
        public String template_id;
        /**
         * Session values the server sends with the page. Most fields here are Strings,
         * so any numeric flags still have to be parsed by callers.
         */
        public JiaobensessionBean jiaobensession;
        public ModelData modelData;
        public UpdateBean update;
        public LilunBean lilun;
        /**
         * Gson builds the list elements from the generic type. A missing key leaves the list null
         * rather than empty, so check it before iterating.
         */
        public List<RightBean> right;
        public List<StampBean> stamp;

        public static class UpdateBean implements Serializable {
            public ParamBean param;
            public String url;

            public static class ParamBean implements Serializable {
                public String cmd;
                public String contents_id;
                public String statue;
            }
        }

        public static class LilunBean implements Serializable {
            public String assemble_content;
            public String assemble_content_up;
        }

        public static class JiaobensessionBean implements Serializable {

            public String real_name;
            public String name;
            public String teacherID;
            public String uploadCourseDir;
            public String userID;
            public String mobilephone;
            public String ctfid;
            public String uploadDirName;
            public String s_s_keyword;
            public String TeacherCourseID;
            public String majorID;
            /**
             * Declared as Object, so Gson keeps whatever JSON type arrives: a number becomes a
             * Double, a string a String, and an object a map.
             */
            public Object vip_project_id;
            public String userType;
            public String user_password;
            public String contents_type;
            /**
             * Unlike the String fields around it, Gson parses this int itself. A missing key
             * leaves 0, and a non-numeric value makes the whole parse throw.
             */
            public int user_type;
            public String courseID;
            public String ifvip;
            public String logintime;
            public String email;
            public String user_name;

            /**
             * The JSON key starts with a digit, which is not a legal Java identifier, so this
             * annotation maps the key onto the field.
             */
            @SerializedName(value = "1_ifrace")
            public String ifrace;

            public String ifrealname;
            public String point;
            public String DirNameTemp;
            public String template_id;
            public String ifcommon;
            public String Project_DongleID;
            public String types;
            public String TeacherMajorID;
            public String userName;
            public String userFlag;
            public String urlname;

            public SYBean SY;

            public static class SYBean implements Serializable {

                public DetectBean detect;

                public static class DetectBean implements Serializable {
                    public String SY_userAgent_md5;
                    /**
                     * These int flags read 0 when their key is absent, so 0 covers both "false"
                     * and "not sent".
                     */
                    public int isAndroid;
                    public int isIphone;
                    public int isMobile;
                    public int isTablet;
                    public int isWeChat;
                    public int isIos;
                    public int isPhone;
                    public int isPrivate;
                    public int isHost157;
                    public int isOurPro;
                    public String object_classid_pad;
                }
            }
        }
    }

}
