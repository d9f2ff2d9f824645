/*
 * Binds rows of the list inherited from CommonListViewAdapter, read as ZhuangpeiBean items, into a
 * text-and-image row layout. Each row shows the item's qijianname and loads zpicpath into the
 * image.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.ZhuangpeiBean;
import com.garvador.util.ImageUtils;

import java.util.List;

public class ZhuangpeiAdapter extends CommonListViewAdapter {

	public ZhuangpeiAdapter(Context context) {
		super(context);
	}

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

		// This cast is unchecked: an element of another type throws ClassCastException only when
		// it is read here.
		List<ZhuangpeiBean> dataList = (List<ZhuangpeiBean>) list;
		viewHolder.tv.setText(dataList.get(position).qijianname);

		ImageUtils.getImage(context, viewHolder.img,
				dataList.get(position).zpicpath);
		return convertView;
	}

	/**
	 * Returns the inherited list itself under its element type, so changes made by the caller
	 * affect the rows shown.
	 */
	public List<ZhuangpeiBean> getDataList() {
		return (List<ZhuangpeiBean>) list;
	}
}
