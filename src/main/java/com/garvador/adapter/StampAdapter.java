/*
 * Lists StampBean items, each row showing StampName as its text and passing FileName to
 * ImageUtils.getImage for the picture; setDatas only forwards a typed list to the inherited
 * setData.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.StampBean;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * 印章列表：每行显示印章名称和印章图片
 */
public class StampAdapter extends CommonListViewAdapter {

	public StampAdapter(Context context) {
		super(context);
	}

	public void setDatas(List<StampBean> datas) {
		setData(datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A row is inflated only when none is offered for reuse; otherwise the holder comes back
		// from the view's tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The inherited list is cast without a check, so it must hold StampBean items or reading a
		// field throws ClassCastException.
		List<StampBean> dataList = (List<StampBean>) this.list;
		viewHolder.tv.setText(dataList.get(position).StampName);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).FileName);
		return convertView;
	}

}
