/*
 * Lists UnitBean components, putting ch_name in the text view and passing picpath to
 * ImageUtils.getImage for the row image.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.UnitBean;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * 元器件列表：每行显示元器件中文名称和图片
 */
public class UnitBeanAdapter extends CommonListViewAdapter {

	public UnitBeanAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// New rows get a fresh holder stored as the tag, and recycled rows reuse it, so
		// findViewById runs once per created view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Relies on the inherited list holding UnitBean objects, since the cast itself is
		// unchecked.
		List<UnitBean> dataList = (List<UnitBean>) this.list;
		viewHolder.tv.setText(dataList.get(position).ch_name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).picpath);
		return convertView;
	}

}
