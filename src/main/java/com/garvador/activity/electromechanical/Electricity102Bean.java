/*
 * Response model for the Electricity102 page: datalist carries the model data, the PLC and
 * user-connection file names, and the cable, apparatus and material lists.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.Material;
import com.garvador.bean.Model;
import com.garvador.bean.SKBean;

import java.io.Serializable;
import java.util.List;

public class Electricity102Bean implements Serializable{
	public static class DataObject{
		public Model model;
		public String description;
		public String wrlPath;
		public String jiexian_wrl;
		public List<SKBean> cablelib;
		public List<Apparatus> apparatus;
		public List<Material> amaterial;
	}
	
	public DataObject datalist;

}
