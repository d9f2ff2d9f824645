/*
 * Binds DeviceSubBean items to ListView rows like DeviceSubAdapter, but loads each picture from
 * devices_sub_img instead of devices_sub_pic, with devices_sub_name as the text.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.DeviceSubBean;
import com.garvador.util.ImageUtils;

import java.util.List;

public  class  DeviceSubAdapter2 extends CommonListViewAdapter {

	public DeviceSubAdapter2(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A new row is inflated only when convertView is null; its holder is kept in the tag for
		// later reuse.
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv=(TextView) convertView.findViewById(R.id.tv);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Unchecked cast of the inherited list; its elements must be DeviceSubBean.
		List<DeviceSubBean> dataList=(List<DeviceSubBean>) this.list;
		viewHolder.tv.setText(dataList.get(position).devices_sub_name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).devices_sub_img);
		return convertView;
	}

}
