package com.garvador.activity.mould;

import java.util.List;

/**
 * action mzsfz_model_operate_execute 执行 mzsfz_model_operate_reset 复位 data 程序
 */
public class ExecuteBean {
    /**
     * Holds one of the two action strings that Mould81.onJsInvoke compares against; any other
     * value is ignored there.
     */
    public String action;
    /**
     * Filled by Gson from the same JSON text; for the execute action every element is handed to
     * the engine as one program line, in order.
     */
    public List<String> data;
}
