/*
 * Plain data holder that the HTTP callback fills from the page response, with all content nested
 * under datalist.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.Model;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.TemplateAssemble;
import com.garvador.bean.ToolObject;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class Electricity98Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public String miaoshu;
        /**
         * Electricity98 compares this with "1" to choose how saved connections load and which tab
         * opens after the scene loads.
         */
        public String yuanlitu_Type;
        public UrlBean url;
        public Object jietisilu;
        public List<SysInfo> sys_info;
        public List<ZhuangpeiBean> zhuangpei;
        public List<SKBean> sk;
        public List<Apparatus> apparatus;
        public List<TemplateAssemble> template_assemble;
        public List<ToolObject> toollist;
        public Model model;

        public static class UrlBean {

            public String help;
            /**
             * Address of the task description page that btn7 opens in a web-view popup.
             */
            public String timushuoming;
            public String xiangmupf;
            public String shibiebiaoge;
            public String jiegoujiancebiaoge;
            public String report;
        }
    }
}
