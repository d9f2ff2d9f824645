/*
 * Lists tools, each row showing the tool's picture, loaded through ImageUtils, and its tool_name.
 * The list is fixed at construction, with null replaced by an empty list. Unlike the
 * CommonListViewAdapter subclasses, this adapter has no setter, so a new list needs a new adapter.
 * Rows reuse CommonListViewAdapter.ViewHolder, kept in the view's tag.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.activity.household.HouseholdRepair2Bean;
import com.garvador.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具列表：每行左边工具图片、右边工具名称
 */
public class ElectricityToolListHorizontalP40T127Adapter extends BaseAdapter {
	private Context context;
	private List<HouseholdRepair2Bean.ToolsArrStr> toolList;

	public ElectricityToolListHorizontalP40T127Adapter(Context context, List<HouseholdRepair2Bean.ToolsArrStr> toolList) {
		this.context = context;
		// The given list is kept by reference, so changes to it show up after
		// notifyDataSetChanged.
		this.toolList = toolList == null ? new ArrayList<HouseholdRepair2Bean.ToolsArrStr>() : toolList;
	}

	@Override
	public int getCount() {
		return toolList.size();
	}

	@Override
	public Object getItem(int position) {
		return toolList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call uses a local holder rather than a shared field.
		CommonListViewAdapter.ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CommonListViewAdapter.ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommonListViewAdapter.ViewHolder) convertView.getTag();
		}
		HouseholdRepair2Bean.ToolsArrStr tool = toolList.get(position);
		viewHolder.tv.setText(tool.tool_name);
		// Called on every bind, recycled rows included, so each row requests its own picture.
		ImageUtils.getImage(context, viewHolder.img, tool.tool_pic);
		return convertView;
	}
}
