/*
 * Reuses ShowPanelDetail1 unchanged except for its layout: createView takes the inflater from
 * FaHuaZhongLayout and passes this panel's own layout resource to the parent's createView.
 */
package com.garvador.padpanel.fahuazhong.showpanel.detail;

import android.view.ViewGroup;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.FaHuaZhongLayout;
import com.garvador.padpanel.hnc210b.showpanel.ShowPanelDetail1;

/**
 * 详情1界面：X/Y/Z 坐标、文件名与程序内容，动作码同 hnc210b 的 ShowPanelDetail1。
 */
public class ShowPanel1Detail1 extends ShowPanelDetail1 {

	public void createView(ViewGroup detailLayout, FaHuaZhongLayout layout) {
		createView(detailLayout, layout.getInflater(),
				R.layout.fahz_layout_show_panel1_detail1);
	}
}
