/*
 * Values to save; userType and modelid are ints defaulting to 0, and the rest are Strings.
 */
package com.garvador.bean;

public class SaveData {
    public String template_id;
    public String operatetype;
    public String jiexianWrl;
    public String statue;
    public String contents_id;
    public int userType;
    public String type;

    public int modelid;

    public String major_url_id;
}
