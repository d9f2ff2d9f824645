/*
 * Serializable material record of five String fields: id, name, picture, type and mutual.
 */
package com.garvador.bean;

import java.io.Serializable;

public class Material implements Serializable {

	public String material_id;

	public String material_name;

	public String material_pic;

    public String type;

	public String material_mutual;
}
