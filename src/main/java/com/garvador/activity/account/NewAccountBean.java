/*
 * Plain data holder for a page response. datalist carries two update targets (update1 with a cmd,
 * contents_id and statue param; update2 with only a url), a JiaobenBean record, a step flag,
 * caption strings, theory fields and a ModelData. None of these types implements Serializable, so
 * instances cannot go through Java serialization.
 */
package com.garvador.activity.account;

import com.garvador.bean.ModelData;

import java.util.List;

public class NewAccountBean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public Update2Bean update2;
        public String tt_theory;

        public JiaobenBean jiaoben;
        /**
         * A primitive boolean, so a response that omits this value reads as false.
         */
        public boolean step;
        public List<String> Captionjiaoben;

        public String theory_id;
        public Update1Bean update1;
        public ModelData modelData;
        public String tt_remark;
        public String show_theory_content;

        public static class Update2Bean {
            public String url;
        }

        public static class Update1Bean {
            public ParamBean param;
            public String url;

            public static class ParamBean {
                public String cmd;
                public String contents_id;
                public String statue;
            }
        }

        public static class JiaobenBean {
            public String id;
            public String userid;
            public String jiaoben;
            public String pageID;

        }
    }

}
