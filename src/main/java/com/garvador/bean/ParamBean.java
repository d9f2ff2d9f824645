package com.garvador.bean;

public class ParamBean {

    /**
     * url_id : 2
     * userType : 2
     * str_test : 0--1
     * contents_id : CAD14070105
     * type : 1
     * userid : 1
     * template_id : 1
     * answer : 0
     */

    public String url_id;
    /**
     * userType is an int, so the incoming value must be numeric.
     */
    public int userType;
    public String str_test;
    public String contents_id;
    public String type;
    public String userid;
    public String template_id;
    public String answer;
    public String owner_id;
}
