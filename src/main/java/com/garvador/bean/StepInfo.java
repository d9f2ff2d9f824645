package com.garvador.bean;

import java.io.Serializable;

/**
 * Serializable step record; in the example assemble_step_id holds a colon separated path such as
 * 0.1:0.1.1 and assemble_ifcheck arrives as false, not as 0.
 */
public class StepInfo implements Serializable {
    /**
     * assemble_step_name : 装设电源开关
     * assemble_step_id :
     * assemble_name : null
     * assemble_node_name : null
     * assemble_group_id : null
     * assemble_part_pic : null
     * assemble_step_id : 0.1:0.1.1
     * assemble_part_id : null
     * assemble_tool_dynamics : null
     * assemble_ifcheck : false
     * assemble_instance_id : 4
     */

    public String assemble_step_name;

    public String assemble_step_id;

    public String assemble_name;

    public String assemble_node_name;

    public String assemble_group_id;

    public String assemble_part_pic;

    public String assemble_part_id;

    public String assemble_tool_dynamics;

    public String assemble_ifcheck;

    public String assemble_instance_id;

    public String assemble_step_score;

    public String hotObject;
}
