/*
 * Gson target for the server reply in LogisticFreight1.getDataFromServer; field names must match
 * the JSON keys, and keys missing from the JSON leave their fields null. datalist carries the
 * scenes for the left list and SelectScene names, bill_step for the spinner labels, stepsd for the
 * voucher list, the caption text, and the model data used to set up the download and native
 * course.
 */
package com.garvador.activity.logistic;

import com.garvador.bean.ModelData;

import java.util.List;

public class LogisticFreight1Bean2 {

    public DatalistBean datalist;

    public static class DatalistBean {
        /**
         * Optional in the reply; showUI skips the scene adapter when it is null.
         */
        public List<SceneBean> scene;
        /**
         * Required in the reply, because showUI passes it straight to initSpinner, which calls
         * size() on it.
         */
        public List<BillStepBean> bill_step;
        public List<StepsdBean> stepsd;
        /**
         * Raw caption text that is passed to GalleTo.setP and parsed by getModelData.
         */
        public String strings;
        public String miaoshu;
        /**
         * Read by showModel on the UI thread; it must be present, or the download setup fails when
         * it reads its fields.
         */
        public ModelData modelData;

        public static class SceneBean {

            public String id;
            /**
             * Passed unchanged as the scene name to the native SelectScene call when a row is
             * clicked.
             */
            public String scene_name;
            public String wrlpath;
            public String picPath;
            public String info;
            public List<StepSdBean> step_sd;

            public static class StepSdBean {

                public String id;
                public String mainStepID;
                public String processStyle;
                public String stepName;
                public String animationName;
                public String hints;
                public String trigger;
                public String paixu;
                public String ifOrder;
                public String billDescriptionID;

            }
        }

        public static class BillStepBean {

            public String id;
            public String processID;
            public String sceneID;
            /**
             * Shown in the spinner after a 1-based number and a dot.
             */
            public String stepName;
            public String paixu;
            public String wrlID;
            public String info;

        }

        public static class StepsdBean {
            public String TableName;
            public String VouchID;
            public String VouchName;
            public String IsNeedInput;
            public String BackgroundImage;
            public String NarrowPic;
            public String MaxRow;
            public String TableType;
            public String XSLFile;
            public String majorid;
        }
    }
}
