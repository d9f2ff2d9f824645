/*
 * Binds BoardJBBean rows to the item_board_jb layout; the rows come from the list field held by
 * CommonListViewAdapter.
 */
package com.garvador.companelctrls.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.adapter.CommonListViewAdapter;
import com.garvador.companelctrls.R;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.List;

/**
 * 基板参数列表：每行显示编号、项目、值
 */
public class BoardJBAdapter extends CommonListViewAdapter {

	public BoardJBAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its layout, and only its three texts are overwritten.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_board_jb, null);
		}
		// The inherited list must hold BoardJBBean items; any other type raises ClassCastException
		// here.
		BoardJBBean bean = ((List<BoardJBBean>) list).get(position);
		((TextView) convertView.findViewById(R.id.tv_number)).setText(bean.getNumber());
		((TextView) convertView.findViewById(R.id.tv_project)).setText(bean.getProject());
		((TextView) convertView.findViewById(R.id.tv_value)).setText(bean.getValue());
		return convertView;
	}
}
