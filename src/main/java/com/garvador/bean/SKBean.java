package com.garvador.bean;

import java.io.Serializable;

/**
 * Serializable cable record.
 */
public class SKBean implements Serializable {


    public String id;
    public String cableName;
    public String color;
    public String parentid;
    public String filepath;
	/**
	 * sysid : 8 systype : 1 cableName : 单芯导线 color : 黄绿几线蓝色橙色棕色34567
	 * description : 电工部分，人体 :1,2,5,3,4,6,7-- 地线---空线 specification :
	 * voltage : 电压 type : 电流
	 */
	public String systype;
	public String description;
	public String specification;
	public String voltage;
	public String type;
	public String standard;
	public String sysid;
	/**
	 * The positional order id, cableName, color, description, specification, voltage, type,
	 * standard, parentid, filepath, systype, sysid is relied on by readers that index the array.
	 */
	public String [] getStringArray(){
		String[] result = {id,cableName,color,description,specification,voltage,type,standard,parentid,filepath,systype,sysid};
		return result;
	}
}
