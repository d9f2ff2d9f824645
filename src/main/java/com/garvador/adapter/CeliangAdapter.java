/*
 * Binds a list of Celiang items to ListView rows built from item_car_performance, each showing
 * name as text and the picture at picpath, loaded through ImageUtils.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.Celiang;
import com.garvador.util.ImageUtils;

import java.util.List;

public  class  CeliangAdapter extends CommonListViewAdapter {

	public CeliangAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// The row layout must contain views with ids tv and img; the holder caching them is stored
		// as the row's tag for reuse.
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView = View.inflate(context, R.layout.item_car_performance, null);
			viewHolder.tv=(TextView) convertView.findViewById(R.id.tv);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The inherited list is cast unchecked, so it must hold Celiang objects.
		List<Celiang> dataList=(List<Celiang>) this.list;
		viewHolder.tv.setText(dataList.get(position).name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).picpath);
		return convertView;
	}

}
