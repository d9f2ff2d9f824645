/*
 * Binds a list of Apparatus items to ListView rows, each showing apparatus_name as text and the
 * picture named by apparatus_pic_fname, loaded through ImageUtils.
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

public  class  ApparatusAdapter extends CommonListViewAdapter {

	public ApparatusAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A row is inflated only when no recycled view is offered; its holder is kept in the
		// view's tag so recycled rows skip findViewById.
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv=(TextView) convertView.findViewById(R.id.tv);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The inherited list is cast unchecked, so its elements must be Apparatus or the field
		// reads below throw ClassCastException.
		List<Apparatus> dataList=(List<Apparatus>) this.list;
		viewHolder.tv.setText(dataList.get(position).apparatus_name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).apparatus_pic_fname);
		return convertView;
	}

}
