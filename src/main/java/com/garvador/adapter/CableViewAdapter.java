/*
 * Binds a list of CableView items to ListView rows, each showing cableView_cableName as text and
 * the image at cableView_filepath, loaded through ImageUtils.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.CableView;
import com.garvador.util.ImageUtils;

import java.util.List;

public  class  CableViewAdapter extends CommonListViewAdapter {

	public CableViewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// New rows are inflated and their views cached in a holder stored as the tag; recycled
		// rows take the holder back from the tag.
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv=(TextView) convertView.findViewById(R.id.tv);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Unchecked cast of the inherited list; every element must be a CableView, or reading its
		// fields fails with ClassCastException.
		List<CableView> dataList=(List<CableView>) this.list;
		viewHolder.tv.setText(dataList.get(position).cableView_cableName);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).cableView_filepath);
		return convertView;
	}

}
