package com.garvador.bean;

/**
 * 关联实习
 */

public class TaskList {
    /**
     * construction_task_id : 1
     * contents_id : HE010101
     * construction_task_name : 第一题
     * user_id : 1
     * user_type : 1
     * construction_task_order : 1
     * construction_task_contents : 这个是第一题
     * construction_task_type : 0
     */

    public String construction_task_id;
    public String contents_id;
    public String construction_task_name;
    public String user_id;
    public String user_type;
    public String construction_task_order;
    public String construction_task_contents;
    public String construction_task_type;
}
