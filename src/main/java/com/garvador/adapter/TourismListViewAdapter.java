/*
 * Renders MealToolBean entries from TourismMealTableBean into common_listview_item1 rows, using
 * meal_tool_name for the text and meal_tool_pic for ImageUtils.getImage.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.activity.jaldenix.TourismMealTableBean;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * 已选餐具列表：每行显示餐具名称和图片
 */
public class TourismListViewAdapter extends CommonListViewAdapter {

	public TourismListViewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Rows are inflated only when the list has none to recycle; the holder tag lets later
		// calls skip the view lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The inherited list is cast without a check, so it must contain MealToolBean objects.
		List<TourismMealTableBean.DatalistBean.MealToolBean> dataList = (List<TourismMealTableBean.DatalistBean.MealToolBean>) this.list;
		viewHolder.tv.setText(dataList.get(position).meal_tool_name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).meal_tool_pic);
		return convertView;
	}

}
