/*
 * Binds DevicesBean items to ListView rows, each showing devices_sub_name as text and the picture
 * named by str_img, loaded through ImageUtils.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.DevicesBean;
import com.garvador.util.ImageUtils;

import java.util.List;

public  class  DevicesAdapter extends CommonListViewAdapter {

	public DevicesAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Rows are inflated only when none is recycled; the holder stored as the tag lets reused
		// rows skip the view lookups.
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv=(TextView) convertView.findViewById(R.id.tv);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The inherited list is cast unchecked, so it must hold DevicesBean objects.
		List<DevicesBean> dataList=(List<DevicesBean>) this.list;
		viewHolder.tv.setText(dataList.get(position).devices_sub_name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).str_img);
		return convertView;
	}

}
