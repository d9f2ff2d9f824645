/*
 * Spinner adapter whose items are drawable resource ids. setData replaces the list and refreshes
 * the spinner. Each row reuses a recycled view when one is passed in and sets its image from the
 * id at that position.
 */
package com.garvador.jni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片下拉框适配器：每项显示一张图片（drawable 资源 id）
 */
public class ImageSpinnerAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Integer> list = new ArrayList<Integer>();

	public ImageSpinnerAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<Integer> list) {
		// Keeps the caller's list by reference; it must not be null, since getCount calls size on
		// it.
		this.list = list;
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
			// Inflated against the parent for layout params but not attached; the spinner attaches
			// it.
			convertView = mInflater.inflate(R.layout.spinner_image_item, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		img.setImageResource(list.get(position));
		return convertView;
	}
}
