package com.garvador.bean;

/**
 * answer is used only for fill in the blank steps.
 */
public class SkStepZwBean {
    /**
     * step_info : 君不见，黄河之水天上来
     * step_no : 1.1
     * ischeck : 1
     * single_score : 88
     * answer : 1   填空题专用
     * id : 1
     * step : 第一步
     */
    public String step_info;
    public String step_no;
    public String ischeck;
    public String single_score;
    public String answer;
    public String id;
    public String step;
    public String is_check_str;
}
