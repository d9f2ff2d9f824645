/*
 * Sound entry linking a file name, type and info to a wrlid.
 */
package com.garvador.bean;

public class Sound {
    public String  id;
    public String  wrlid;
    public String  type;
    public String  filename;
    public String  info;
}
