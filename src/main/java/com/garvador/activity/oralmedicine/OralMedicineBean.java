/*
 * Holds the oral medicine page's server data: one DatalistBean wrapping the model data, the prop
 * list, the step list, a step array and the chosen model ids. The class has no setters and no
 * constructors that take data, so its fields are filled only from outside the class, such as by
 * reflection. Each getter returns the stored reference, or null if that field was never filled.
 * The prop list (WpBean) feeds the grid and list adapters in this package, which show each item's
 * wrlname.
 */
package com.garvador.activity.oralmedicine;

import com.garvador.bean.ModelData;

import java.util.List;

/**
 * 口腔用药页面的服务端数据
 */
public class OralMedicineBean {

    /**
     * Null until filled, and getDatalist returns it as is, so callers must check for null before
     * reading any list.
     */
    private DatalistBean datalist;

    public DatalistBean getDatalist() {
        return datalist;
    }

    /**
     * Groups the page's data. Each getter returns the list object itself, so a caller's changes
     * are seen by every other holder of the bean.
     */
    public static class DatalistBean {
        private ModelData modelData;
        /*道具列表*/
        private List<WpBean> wp;
        /*步骤列表*/
        private List<AssembleStepBean> assemble_step;
        /*步骤数组，第4列为动画索引*/
        private List<List<String>> step_list_arr;
        /*应选道具的modelid列表*/
        private List<String> chosen;

        public ModelData getModelData() {
            return modelData;
        }

        public List<WpBean> getWp() {
            return wp;
        }

        public List<AssembleStepBean> getAssemble_step() {
            return assemble_step;
        }

        public List<List<String>> getStep_list_arr() {
            return step_list_arr;
        }

        public List<String> getChosen() {
            return chosen;
        }

        /**
         * One prop. The adapters in this package read only wrlname, for the row text.
         */
        public static class WpBean {
            private String modelid;
            private String wrlname;
            private String wrlpath;
            private String rqname;

            public String getModelid() {
                return modelid;
            }

            public String getWrlname() {
                return wrlname;
            }

            public String getWrlpath() {
                return wrlpath;
            }

            public String getRqname() {
                return rqname;
            }
        }

        /**
         * One step of the assembly sequence. Every field is a String, so numeric values such as
         * hintorpra ("1" or "2") must be parsed or compared as text.
         */
        public static class AssembleStepBean {
            private String stepName;
            private String comment;
            /*1 表示只有简单弹出框 2表示带有文本输入框*/
            private String hintorpra;
            private String step;
            private String animation;
            private String answer;

            public String getStepName() {
                return stepName;
            }

            public String getComment() {
                return comment;
            }

            public String getHintorpra() {
                return hintorpra;
            }

            public String getStep() {
                return step;
            }

            public String getAnimation() {
                return animation;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
