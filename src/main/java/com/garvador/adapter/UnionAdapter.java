/*
 * Each row binds the UnionBean at that position: its name field fills the text view and its pic
 * field is handed to ImageUtils.getImage.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.UnionBean;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * List adapter showing each UnionBean (apparatus or material) name and picture in common_listview_item1.
 */
public class UnionAdapter extends CommonListViewAdapter {

	public UnionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Inflation and lookups happen once per created row; reused rows recover the holder from
		// their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// This is an unchecked cast, so items in the inherited list must be UnionBean.
		List<UnionBean> dataList = (List<UnionBean>) this.list;
		viewHolder.tv.setText(dataList.get(position).name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).pic);
		return convertView;
	}

}
