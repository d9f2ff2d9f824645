/*
 * Holds the JSON response for Animal82: model data, an encoded HTML description, a report URL, the
 * page's scale entries, and info with the full scale table plus grouped sound and type tables.
 */
package com.garvador.activity.animal;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.ModelData;
import com.garvador.bean.TableScale;
import com.garvador.bean.TableSound;
import com.garvador.bean.TableType;

import java.util.List;

public class Animal82Bean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public ModelData modelData;
        public String miaoshu;
        public String showreport;
        public String meal_tool_id;
        public List<TableScaleBeanX> table_scale;

        public InfoBean info;

        public static class TableScaleBeanX {
            public String name;
            public SoundBeanX sound;

            public static class SoundBeanX {
                /**
                 * A JSON key made only of digits is not a legal Java identifier, so it is mapped
                 * onto item49. Gson ignores any other keys in this object.
                 */
                @SerializedName("49")
                public String item49;

            }
        }

        public static class InfoBean {
            public List<TableScale> table_scale;
            public List<List<TableSound>> sound;
            public List<List<TableType>> type;

        }
    }

}
