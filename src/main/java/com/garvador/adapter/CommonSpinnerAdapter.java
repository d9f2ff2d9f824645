/*
 * Feeds a spinner with strings. setData replaces the list, turning null into an empty one, and
 * refreshes; getView shows each string in a TextView row.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvador.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框适配器：每项显示一行文字
 */
public class CommonSpinnerAdapter extends BaseAdapter {
	private Context context;
	private List<String> list = new ArrayList<>();

	public CommonSpinnerAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<String> list) {
		this.list = list == null ? new ArrayList<String>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered.
			convertView = View.inflate(context, R.layout.common_spinner_item, null);
		}
		((TextView) convertView).setText(list.get(position));
		return convertView;
	}
}
