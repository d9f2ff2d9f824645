/*
 * Field-only holder that OkHttpUtils.get fills from the page response; qijianlist groups the item
 * lists, the device tables, the 3D model and the endpoints for the explain, measure and solution
 * actions.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.Model;
import com.garvador.bean.ParamBean;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

/**
 * Electricity97 页面数据bean
 */
public class Electricity97Bean {

    public QijianlistBean qijianlist;

    /**
     * Any list may be absent; Electricity97 keeps its own empty list when one is null.
     */
    public static class QijianlistBean {
        /**
         * 装配
         */
        public List<ZhuangpeiBean> zhuangpei;
        /**
         * 测量提交
         */
        public SetTestBean setTest;
        /**
         * 题目说明
         */
        public TimushuomingBean timushuoming;
        /**
         * 解题思路
         */
        public JietisiluBean jietisilu;
        public String btn_typeBool1;
        public String btn_typeBool2;
        public String btn_typeBool3;

        /**
         * 设备台
         */
        public List<SysInfo> sys_info;

        public static class TimushuomingBean {
            public String url;
        }

        /**
         * Pairs the measure endpoint with the parameters posted alongside the joined measurements.
         */
        public static class SetTestBean {
            public String url;
            public ParamBean param;
        }

        /**
         * Pairs the solution endpoint with the parameters posted alongside the answer text.
         */
        public static class JietisiluBean {
            public String url;
            public ParamBean param;
        }

        /**
         * Supplies modelData, which the page hands to the engine in showModel.
         */
        public Model model;

        public List<SKBean> sk;
        public List<Apparatus> apparatus;

    }
}
