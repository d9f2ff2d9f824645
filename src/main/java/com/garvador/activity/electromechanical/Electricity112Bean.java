/*
 * Holds the response delivered to Electricity112 as one datalist object. Of its fields,
 * Electricity112 reads modelData, url, MajorID, filePath, cables, Filename, bstrFileList,
 * cableSubLib and cableLib.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;

import java.util.List;

public class Electricity112Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        /**
         * Compared as a string with "728" when validating, to choose control logic over final
         * validation.
         */
        public String MajorID;
        public String theDirName;
        public String filename;
        public String username;
        public String schematic_category;
        public String filePath;
        public String cables;
        public String dlb_arr;
        public Object ownerID;
        public String bstrFileList;
        public String typeBool1;
        public String typeBool2;
        public int is_input_wring;
        public String btn_typeBool1;
        public String btn_typeBool2;
        public String btn_typeBool3;
        public String usertype;
        public String userid;
        public String testwcx;
        public String jiexianWrl;
        public String modelid;
        public ModelData modelData;
        public Object strInfo;
        public String dlb_id;
        public String url_id;
        public String template_id;
        public Object assemble_connection;
        public UrlBean url;
        public List<String> plc_list;
        /**
         * cableSubLib is iterated without a null check, so the server must send it, even if
         * empty.
         */
        public List<SKBean> cableLib;
        /**
         * Each entry becomes one jniPutCableSubLib row, and the first entry is also logged in
         * showUI.
         */
        public List<CableSubLibBean> cableSubLib;
        public String tab;
        public List<String> button;
        /**
         * Filename, with a capital F, is the field Electricity112 reads into fileName; the
         * lower-case filename is a separate field.
         */
        public String Filename;
        public int type;

        /**
         * Holds the pages opened by the three line1 buttons: help, report and xiangmupf, in that
         * order.
         */
        public static class UrlBean {
            public String report;
            public String help;
            public String xiangmupf;
        }

    }
}
