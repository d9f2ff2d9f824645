package com.garvador.bean;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * CAD绘图图元
 */
public class DrawPath {
	/**图元类型 */
	public int type;
	/**图元逻辑坐标点x */
	public float getX;
	/**图元逻辑坐标点Y */
	public float getY;
	/**画笔 */
	public Paint paint;
	/**画圆弧时使用的圆弧画笔 */
	public RectF arc;
	/**绘制圆弧起始角度*/
	public int startAngle;
	/**圆弧开始坐标点X*/
	public float pX;
	/**圆弧开始坐标点Y*/
	public float pY;
	/**圆弧绘画扫过角度 */
	public int sweepAngle;
	/**绘图路径 */
	public Path path;
	/**线长度 */
	public float distance;
}
