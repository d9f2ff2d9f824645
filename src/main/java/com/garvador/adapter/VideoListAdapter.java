/*
 * Shows VideoList entries with flv_name as the label and picpath loaded through
 * ImageUtils.getImage; setDatas forwards a typed list to the inherited setData.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.VideoList;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * 视频列表：每行显示视频名称和封面图片
 */
public class VideoListAdapter extends CommonListViewAdapter {

	public VideoListAdapter(Context context) {
		super(context);
	}

	public void setDatas(List<VideoList> datas) {
		setData(datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Inflate only when nothing is offered for reuse; otherwise the stored holder avoids new
		// view lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Elements must be VideoList objects, and position indexes the inherited list directly, so
		// it must be within its size.
		List<VideoList> dataList = (List<VideoList>) this.list;
		viewHolder.tv.setText(dataList.get(position).flv_name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).picpath);
		return convertView;
	}

}
