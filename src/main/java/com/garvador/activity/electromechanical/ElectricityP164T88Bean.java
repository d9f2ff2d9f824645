/*
 * Holds the decoded reply for the P164T88 page, using Gson's default field naming. The page reads
 * only modelData and url.shiyanzhidao.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.DlbResult;
import com.garvador.bean.ModelData;

import java.util.List;

/**
 * 电气模型
 *
 * modelId : 164, taskId : 88
 */

public class ElectricityP164T88Bean {


    /**
     * url :
     * dlb_result :
     * modelData :
     * cables :
     */


    public UrlBean url;
    public ModelData modelData;
    /**
     * Unlike the lists on the P164T87 bean, cables maps to a single string.
     */
    public String cables;
    public  List<DlbResult> dlb_result;


    /**
     * Maps the reply's "url" object; shiyanzhidao supplies the instruction page URL opened by
     * btn4.
     */
    public static class UrlBean {

        /**
         * shiyanzhidao :
         * save :
         * saveData :
         */


        public String shiyanzhidao;
        public String save;
        public SaveDataBean saveData;


        /**
         * Save parameters; userType is the only numeric field, and the rest are kept as strings.
         */
        public static class SaveDataBean {

            /**
             * contents_id :
             * operatetype : 0
             * jiexianWrl :
             * statue : 1
             * userType : 0
             */


            public String contents_id;
            public String operatetype;
            public String jiexianWrl;
            public String statue;
            public int userType;

        }
    }
}
