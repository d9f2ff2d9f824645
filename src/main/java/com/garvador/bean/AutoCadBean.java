package com.garvador.bean;

/**
 * 网页 ModelOperateModelCallback 传来的 CAD 操作：{"data":{"action":"AutoCad_Operate_Method","data":"PD_DrawPolyLine"}}
 */
public class AutoCadBean {
	/**
	 * Nested like the JSON, so the action is read as getData().getAction().
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String action;
		private String data; //操作名称，或 CAD 面板位置的 json（MojuCAD）

		public String getAction() {
			return action;
		}

		public String getData() {
			return data;
		}
	}
}
