/*
 * Binds ChooseBoardBean rows to the item_choose_board layout, reading them from the list held by
 * CommonListViewAdapter.
 */
package com.garvador.companelctrls.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.adapter.CommonListViewAdapter;
import com.garvador.companelctrls.R;
import com.garvador.companelctrls.bean.ChooseBoardBean;

import java.util.List;

/**
 * 选择基板列表：每行显示文件名、大小、时间
 */
public class ChooseBoardAdapter extends CommonListViewAdapter {

	public ChooseBoardAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only the name, size and time texts are replaced, so
		// the layout must contain all three views.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_choose_board, null);
		}
		// Items must be ChooseBoardBean; any other type raises ClassCastException here.
		ChooseBoardBean bean = ((List<ChooseBoardBean>) list).get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
		((TextView) convertView.findViewById(R.id.tv_size)).setText(bean.getSize());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getTime());
		return convertView;
	}
}
