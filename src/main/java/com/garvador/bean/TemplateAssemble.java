/*
 * Holds the fields of one assembled model instance as public fields; usertype, userid and
 * model_library_type are typed Object, so they accept any value type.
 */
package com.garvador.bean;

public class TemplateAssemble {
	  public String assemble_instance_id;
	  public String assemble_model;
	  public Object usertype;
	  public Object userid;
	  public String CourseId;
	  public String wrlname;
	  public String assemble_model_type;
	  public String comment;
	  public String class_id;
	  public Object model_library_type;
	  public String wrlpic;
	}
