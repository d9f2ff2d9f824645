/*
 * List entry with user id, id, name, creation time, contents id and answered flag.
 */
package com.garvador.bean;

public class SkListResult {
    public String userid;
    public String id;
    public String list_name;
    public String createtime;
    public String contents_id;
    public String isanswer;//是否已经作答,1位已做0为未作答
}
