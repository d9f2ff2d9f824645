/*
 * Generic envelope for data exchanged with JavaScript; toJson fills in success status values,
 * attaches the given payloads and returns the JSON text produced by GsonUtil.objectToJson.
 */
package com.garvador.bean;

import com.garvador.util.GsonUtil;

/**
 * 需要Javascript 中的Bean
 *
 * @param <D> 包含当前JS语句中包含的数据
 * @param <C> 检查模块使用
 * @param <O> 其他变量
 */
public class JSBean <D,C,O>{
    public String code;//0为正常，1为错误
    public String error;
    public String failmsg;
    public D data;
    public C check;
    public O other;

    /**
     * Writes into the jsBean argument rather than into this, so calling it on one bean with
     * another mutates the other; code becomes "0", which means normal.
     */
    public String toJson(JSBean jsBean, D data, C check, O other) {
        jsBean.code = "0";
        jsBean.error = "success";
        jsBean.failmsg = "success";
        jsBean.data = data;
        jsBean.check = check;
        jsBean.other = other;
        return GsonUtil.objectToJson(jsBean);
    }

    public static class Check {
    }

    public static class Other {
        //需要其他参数时使用
    }

    public static class JSBeanHandler {
        public int is_success;//是否成功0为成功，1为失败
        public String action;//动作说明
    }


    public static class VersionSetting {
        public String action;//动作说明
        public String current_version;//当前版本名称，如1.0.0
        public int current_version_code;//当前版本号
        public int is_need_update;//0不需要更新，1需要更新
    }

    /**
     * Flags here are ints, so an unset is_exists or async reads as 0.
     */
    public static class DataCkeckFile  {
        public int is_exists;
        public String url;
        public int async;
        public String prot_host;
        public String id;
    }

    public static class CacheSize {
        public String action;//动作说明
        public String size;//清理缓存大小
    }
}
