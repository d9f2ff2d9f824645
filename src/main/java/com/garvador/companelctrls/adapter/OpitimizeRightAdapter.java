/*
 * Inherits the left list's binding and single-row highlight without changes.
 */
package com.garvador.companelctrls.adapter;

import android.content.Context;

/**
 * 已加入的优化设定列表，行的显示与选中同左侧列表
 */
public class OpitimizeRightAdapter extends OpimizeLeftAdapter {

	public OpitimizeRightAdapter(Context context) {
		super(context);
	}
}
