/*
 * Binds Apparatus items to ListView rows using apparatus_pic_name as the text and
 * apparatus_pic_file_name as the picture, unlike ApparatusAdapter, which reads apparatus_name and
 * apparatus_pic_fname.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.Apparatus;
import com.garvador.util.ImageUtils;

import java.util.List;

public  class  ElectricityP41T108Adapter extends CommonListViewAdapter {

	public ElectricityP41T108Adapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A new row is inflated only without a recycled view; the holder cached in its tag is
		// reused afterwards.
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv=(TextView) convertView.findViewById(R.id.tv);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Unchecked cast of the inherited list; every element must be an Apparatus.
		List<Apparatus> dataList=(List<Apparatus>) this.list;
		viewHolder.tv.setText(dataList.get(position).apparatus_pic_name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).apparatus_pic_file_name);
		return convertView;
	}

}
