/*
 * String-only record of one vibration measurement entry, pairing test inputs with diagnostic
 * values for measuring point, motor level and gear level, plus owner and template ids.
 */
package com.garvador.bean;

public class VibrationMeasurementBean {
	public String id;
	public String userid;
	public String contents_id;
	public String test_tryweighting; // 测试-试重
	public String test_if;
	public String test_angle; // 测试-角度
	public String test_cedian; // 测试-测点
	public String test_dianji; // 测试-电机水平
	public String test_chilun; // 测试-齿轮水平
	public String diagnostic_cedian; // 诊断-测点
	public String diagnostic_dianji; // 诊断-电机水平
	public String diagnostic_chilun; // 诊断-齿轮水平
	public String usertype;
	public String major_url_id;
	public String template_id;
}
