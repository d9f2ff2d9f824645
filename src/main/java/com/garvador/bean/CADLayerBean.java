package com.garvador.bean;

/**
 * 加工系统 加工图纸  6140等
 * 
 * 功能：cad的图层信息，颜色，图层名，线型
 */

public class CADLayerBean {
	/**
	 * Layer colour, layer name and line type are kept as text and parsed by whoever draws the
	 * layer.
	 */
	public String col_rgb_text;
	public String cur_layer_name;
	public String line_type_text;
}
