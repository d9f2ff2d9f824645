/*
 * Serializable system entry with type, name, id, info type and major id.
 */
package com.garvador.bean;

import java.io.Serializable;

/**
 * 实物相关的bean
 * SysInfo
 */

public class SysInfo  implements Serializable{
    public String systype;
	public String sysname;
    public String sysid;
    public String sysinfo_type;
    public String majorid;
}
