/*
 * Holds a parsed response whose datalist carries model data and one URL.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

public class NCTechnologyWebP70T81Bean {
	
	public Datalist datalist;

	public class Datalist{
		
		public ModelData modelData;
		
		public String url;
	}

}
