/*
 * Holds only the model parameters that the welding page passes to its engine.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

public class ElectricalControlWeldingBean {

	public ModelData modelData;
}
