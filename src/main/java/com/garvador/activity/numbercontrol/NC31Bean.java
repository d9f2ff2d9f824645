/*
 * Shape of the NC31 response: one datalist object, from which NC31 reads model, username,
 * SystemType, sendoft, dianlutu and mianbandizhibiao.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.GongjianzuobiaoBean;
import com.garvador.bean.Model;
import com.garvador.bean.PaneladdressBean;
import com.garvador.bean.Pianzhi;
import com.garvador.bean.Sendoft;

import java.util.List;

public class NC31Bean {
   
    public DatalistBean datalist;

    public static class DatalistBean {
        public List<Pianzhi> pianzhi;
        
        public List<String> dianlutu;

        public List<PaneladdressBean> paneladdress;

        public Model model;

        public String mianbandizhibiao;

        public int Typeint;

        public int bedtype;

        public String username;

        public String absUrl;

        public String syspanel;

        public int SysId;

        public Sendoft sendoft;

        public String wrllibId;

        /**
         * Kept as a string and compared with equals against "2", "8", "4" and "9", so a value in
         * any other form, such as "02", picks no panel.
         */
        public String SystemType;

        
        public List<GongjianzuobiaoBean> gongjianzuobiao;
        

    }

}
