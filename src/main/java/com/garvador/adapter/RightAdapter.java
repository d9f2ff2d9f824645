/*
 * Lists items, each row with its VouchName and a picture from BackgroundImage loaded through
 * ImageUtils. setDatas passes the typed list to the base class, which turns null into an empty
 * list, and getView casts the rows back to RightBean.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.RightBean;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * 实物列表：每行显示凭证名称和凭证图片
 */
public class RightAdapter extends CommonListViewAdapter {

	public RightAdapter(Context context) {
		super(context);
	}

	public void setDatas(List<RightBean> datas) {
		setData(datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		List<RightBean> dataList = (List<RightBean>) this.list;
		// The text and image are set on every bind, so a recycled row never keeps the previous
		// item's name.
		viewHolder.tv.setText(dataList.get(position).VouchName);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).BackgroundImage);
		return convertView;
	}

}
