/*
 * Base for the list adapters: it keeps a Context and a raw row list, and answers count, item and
 * id from that list. getView is left to subclasses, which cast the list to their own bean type.
 */
package com.garvador.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：保存数据列表，子类在 getView 中显示每一行
 */
public abstract class CommonListViewAdapter extends BaseAdapter {
	protected Context context;
	/**
	 * Never null, because setData swaps a null argument for an empty list; getCount then returns
	 * 0.
	 */
	protected List list = new ArrayList();
	/**
	 * One holder field is shared by all rows, and subclasses set it on each getView call.
	 */
	protected ViewHolder viewHolder;

	public CommonListViewAdapter(Context context) {
		this.context = context;
	}

	public void setData(List list) {
		this.list = list == null ? new ArrayList() : list;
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
		// The id is simply the position.
		return position;
	}

	public static class ViewHolder {
		public TextView tv;
		public ImageView img;
		public TextView tv_name;
	}
}
