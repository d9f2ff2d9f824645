/*
 * Table type entry with name, id, description, picture and model path.
 */
package com.garvador.bean;

public class TableType   {

	public String table_type_name;

	public String table_type_id;

	public String table_type_description;

	public String table_type_pic;

	public String table_type_wrl;
}
