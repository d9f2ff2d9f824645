/*
 * Binds a list of DaojuObject items to ListView rows, each showing name as text and the picture at
 * picpath, loaded through ImageUtils.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.DaojuObject;
import com.garvador.util.ImageUtils;

import java.util.List;

public  class  DaojuObjectAdapter extends CommonListViewAdapter {

	public DaojuObjectAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A row is inflated only when none is recycled; the holder cached in its tag saves the
		// view lookups on reuse.
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv=(TextView) convertView.findViewById(R.id.tv);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Unchecked cast of the inherited list; its elements must be DaojuObject or the field
		// reads below fail.
		List<DaojuObject> dataList=(List<DaojuObject>) this.list;
		viewHolder.tv.setText(dataList.get(position).name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).picpath);
		return convertView;
	}

}
