/*
 * Holds the parsed server response for the page: template_name plus a datalist carrying the system
 * entries, zhuangpei rows, SK rows, apparatus rows, a url block, the shiyanbaogao flag and the
 * model.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.Model;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

/*电机与电气控制的javabean*/
public class ElectricityP79T81Bean {
    public String template_name;

    public DataListBean datalist;


    public class DataListBean {
        public ModelData modelData;

        public List<Apparatus> apparatus;
        public boolean shiyanbaogao;
        public UrlBean url;
        public List<SKBean> sk;
        public List<SysInfo> sys_info;
        public List<ZhuangpeiBean> zhuangpei;
        /**
         * ElectricityP79T81 reads its engine and download parameters through model.modelData, not
         * through the modelData field above.
         */
        public Model model;
    }

    public class UrlBean {
        public String contents_id;
        public String theoryShow;
        public String showHelp;
    }
}
