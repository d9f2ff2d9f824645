/*
 * Shows tools as rows of a named checkbox beside a picture, and keeps one checked flag per row in
 * a list parallel to the tools. setData replaces the tools and clears the flags,
 * setCheckedIndexList marks rows by index, and getCheckedIndexList reads the marked rows back.
 * getView keeps each checkbox and its flag in step while rows are recycled.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.garvador.R;
import com.garvador.bean.ToolObject;
import com.garvador.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class Web3dviewToolListAdapter extends BaseAdapter {

	private List<ToolObject> toolObjectList = new ArrayList<ToolObject>();

	/**
	 * Indexed like toolObjectList. setData keeps both lists the same length, and getView and
	 * setCheckedIndexList index it by row position.
	 */
	private List<Boolean> isCheckedList = new ArrayList<Boolean>();

	private Context context;

	public Web3dviewToolListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return toolObjectList == null ? 0 : toolObjectList.size();
	}

	@Override
	public Object getItem(int position) {
		return toolObjectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The listener is replaced before setChecked runs. On a recycled row, setChecked can fire
	 * onCheckedChanged, and the new listener then writes the value into this row's flag rather
	 * than the flag of the row the view showed before.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item2,
					null);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ImageUtils.getImage(context, viewHolder.img,
				toolObjectList.get(position).tool_pic);
		viewHolder.checkBox.setText(toolObjectList.get(position).tool_name);
		viewHolder.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isCheckedList.set(position, isChecked);
					}
				});
		if (isCheckedList.get(position)) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		return convertView;
	}

	/**
	 * Clears the old flags and appends one false flag per item.
	 */
	public void setData(List<ToolObject> toolObjectList) {
		this.toolObjectList = toolObjectList;
		isCheckedList.clear();
		for (int i = 0; i < toolObjectList.size(); i++) {
			isCheckedList.add(i, false);
		}
		notifyDataSetChanged();
	}

	/**
	 * Each index must be below the current item count, or set throws IndexOutOfBoundsException.
	 * Repeated indexes are harmless, and rows not named keep their flag, so call setData first for
	 * a clean start.
	 */
	public void setCheckedIndexList(List<Integer> checkedIndexList) {
		for (int i = 0; i < checkedIndexList.size(); i++) {
			isCheckedList.set(checkedIndexList.get(i), true);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns indexes in ascending order; for flags [false, true, true] the result is [1, 2].
	 */
	public List<Integer> getCheckedIndexList() {
		List<Integer> checkedIndexList = new ArrayList<Integer>();
		for (int i = 0; i < isCheckedList.size(); i++) {
			if (isCheckedList.get(i)) {
				checkedIndexList.add(i);
			}
		}
		return checkedIndexList;
	}

	public static class ViewHolder {
		public CheckBox checkBox;
		public ImageView img;
	}

}
