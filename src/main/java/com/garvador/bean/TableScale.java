/*
 * Scale entry whose type and sound references are held as plain id strings.
 */
package com.garvador.bean;

public class TableScale   {

	public String table_scale_id;

	public String table_scale_name;

	public String table_type_ids;

	public String table_sound_ids;

	public String meal_tool;
}
