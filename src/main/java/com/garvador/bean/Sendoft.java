/*
 * Serializable record of content id, url, str and four Int-suffixed ids; all of them are Strings
 * despite the suffix.
 */
package com.garvador.bean;

import java.io.Serializable;

public class Sendoft implements Serializable {
    public String contents_id;
    public String url;
    public String str;
    public String SysIdint;
    public String Typeint;
    public String UserIdint;
    public String UserTypeint;
}
