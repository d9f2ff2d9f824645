/*
 * Response holder for NC101: the engine's model parameters and the two item lists for the drag
 * lists.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.Celiang;
import com.garvador.bean.ModelData;

import java.util.List;

public class NC101Bean {

	public DatalistBean datalist;


	public static class DatalistBean {
		public ModelData modelData;
		public List<Celiang> celiang1;
		public List<Celiang> celiang2;
	}

}
