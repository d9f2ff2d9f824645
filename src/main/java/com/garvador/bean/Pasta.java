package com.garvador.bean;

/**
 * 哋纸实物bean类
 */

public class Pasta   {

    /**
     * question:??? optionC:??? userid:3 is_exam:1 pasta_id:15292497 usertype:2 optionB:??? right_answer:2 contents_id:CAD15030401
     * optionA:??? step_fraction:5 assemble_step_id:0.1.1 assemble_instance_id:0 is_directory:1
     */

    public String question;

    public String optionC;

    public String userid;

    public String is_exam;

    public String pasta_id;

    public String usertype;

    public String optionB;

    public String right_answer;

    public String contents_id;

    public String optionA;

    public String step_fraction;

    public String assemble_step_id;

    public String assemble_instance_id;

    public String is_directory;
}
