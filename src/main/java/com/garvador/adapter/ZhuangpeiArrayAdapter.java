/*
 * Binds ZhuangpeiArray items from the inherited list into the shared text-and-image row layout.
 * Each row shows zhuangpeiArray_qijianname as text and loads zhuangpeiArray_zpicpath into the
 * image.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.ZhuangpeiArray;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * Same pattern as ZhuangpeiAdapter, but the inherited list must hold only ZhuangpeiArray objects;
 * a wrong type fails with ClassCastException only when an item is read.
 */
public class ZhuangpeiArrayAdapter extends CommonListViewAdapter {

	public ZhuangpeiArrayAdapter(Context context) {
		super(context);
	}

	/**
	 * Inflates a row only when no recycled view is passed in, and caches its two child views in a
	 * holder stored as the view's tag. Recycled rows reuse that holder, so each position costs
	 * only a text set and an image load.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1,
					null);

			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);

			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		List<ZhuangpeiArray> dataList = (List<ZhuangpeiArray>) list;
		viewHolder.tv.setText(dataList.get(position).zhuangpeiArray_qijianname);

		ImageUtils.getImage(context, viewHolder.img,
				dataList.get(position).zhuangpeiArray_zpicpath);
		return convertView;
	}

	/**
	 * Returns the inherited list itself, typed for callers, so changes through it change the rows
	 * shown.
	 */
	public List<ZhuangpeiArray> getDataList() {
		return (List<ZhuangpeiArray>) list;
	}
}
