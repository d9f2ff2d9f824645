/*
 * Flat cable record of ten public String fields, each prefixed ArrCable_; it has no methods, so
 * callers read and write fields directly.
 */
package com.garvador.bean;

public class ArrCableBean {

	public String ArrCable_id;

	public String ArrCable_cableName;

	public String ArrCable_color;

	public String ArrCable_description;

	public String ArrCable_specification;

	public String ArrCable_voltage;

	public String ArrCable_type;

	public String ArrCable_standard;

	public String ArrCable_systype;

	public String ArrCable_filepath;
}
