/*
 * Reuses BoardJBAdapter unchanged, so its items must be BoardJBBean rows too.
 */
package com.garvador.companelctrls.adapter;

import android.content.Context;

/**
 * 与基板参数列表相同的行：编号、项目、值
 */
public class BoardJZBJAdapter extends BoardJBAdapter {

	public BoardJZBJAdapter(Context context) {
		super(context);
	}
}
