/*
 * Lists scenes, each row with its scene_name and a picture loaded from picPath through ImageUtils.
 * Rows come from the base class's setData and are cast to SceneBean, so the list must hold only
 * that type.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.activity.logistic.LogisticFreight1Bean2;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * 场景列表：每行显示场景名称和图片
 */
public class LogisticAdapter1 extends CommonListViewAdapter {

	public LogisticAdapter1(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			// A holder is created only for a new row and stored in its tag; recycled rows read it
			// back.
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		List<LogisticFreight1Bean2.DatalistBean.SceneBean> dataList = (List<LogisticFreight1Bean2.DatalistBean.SceneBean>) this.list;
		viewHolder.tv.setText(dataList.get(position).scene_name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).picPath);
		return convertView;
	}

}
