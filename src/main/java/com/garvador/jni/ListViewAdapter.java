/*
 * List adapter of text rows, each with a checkbox, whose checked state lives in isCheckedList by
 * position. getView binds a row and writes each toggle back into that list, and getIsCheckedList
 * returns the same instance. The state list must be at least as long as the text list and hold no
 * nulls, because getView reads it per position and unboxes the value.
 */
package com.garvador.jni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障描述列表适配器：每项一行文字和一个勾选框，勾选状态记在 isCheckedList 中
 */
public class ListViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<String> list = new ArrayList<String>();
	private List<Boolean> isCheckedList = new ArrayList<Boolean>();

	public ListViewAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setIsCheckedList(List<Boolean> isCheckedList) {
		this.isCheckedList = isCheckedList;
		notifyDataSetChanged();
	}

	public List<Boolean> getIsCheckedList() {
		return isCheckedList;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
		tv.setText(list.get(position));
		// Detaches the recycled row's listener first; otherwise setChecked would fire it and write
		// this state into the previous row's position.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(isCheckedList.get(position));
		// The new listener captures this row's position, so a toggle updates only that entry.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isCheckedList.set(position, isChecked);
			}
		});
		return convertView;
	}
}
