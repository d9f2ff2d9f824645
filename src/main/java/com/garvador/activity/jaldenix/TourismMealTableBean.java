/*
 * Holds the page data that TourismMealTable fetches: datalist carries the model's ModelData, a
 * tree of table types with their scales and each scale's meal types, and one flat list of meal
 * tools. Scales and meal types do not nest tools; they name them in meal_tool_ids, which is split
 * on commas and matched against meal_tool_id.
 */
package com.garvador.activity.jaldenix;

import com.garvador.bean.ModelData;

import java.util.List;

public class TourismMealTableBean {

    public DatalistBean datalist;


    public static class DatalistBean {

        public ModelBean model;

        public List<TableTypeBean> table_type;

        public List<MealToolBean> meal_tool;

        public static class ModelBean {

            public ModelData modelData;
        }

        public static class TableTypeBean {
            public String table_type_id;
            public String table_type_name;
            public String table_type_wrl;
            public String table_type_description;
            /**
             * Shown in spinner 2, after its prompt, once this type is chosen.
             */
            public List<TableScaleBean> table_scale;

            public static class TableScaleBean {

                public String table_scale_id;
                public String table_type_id;
                public String table_scale_name;
                public String meal_tool_ids;

                public List<MealTypeBean> meal_type;

                public static class MealTypeBean {

                    public String meal_type_id;
                    public String meal_type_name;
                    public String meal_tool_ids;
                    public String table_scale_id;
                    public String table_type_id;
                }
            }
        }

        public static class MealToolBean {
            public String meal_tool_id;
            public String meal_tool_pic;
            public String meal_tool_name;
            public String meal_tool_description;
            /**
             * Model file name that an item click joins with meal_tool_id into the URL sent to the
             * native side.
             */
            public String meal_tool_wrl;
        }
    }
}
