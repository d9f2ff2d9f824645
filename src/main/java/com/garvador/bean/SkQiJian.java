/*
 * Minimal component entry: a name plus model and picture paths.
 */
package com.garvador.bean;

public class SkQiJian {
    public String name;
    public String wrlpath;
    public String picpath;
}
