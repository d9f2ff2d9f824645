/*
 * Text-only list of UnitAssemble items: it reuses common_listview_item1 but hides the picture, and
 * shows ch_name in each row.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.UnitAssemble;

import java.util.List;

/**
 * 装配单元列表：每行显示单元中文名称
 */
public class UnitAssembleAdapter extends CommonListViewAdapter {

	public UnitAssembleAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			// Hiding the image once at inflation is enough, because every view this method returns
			// was created in this branch.
			viewHolder.img.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// No picture is loaded; only ch_name is read from each element.
		List<UnitAssemble> dataList = (List<UnitAssemble>) this.list;
		viewHolder.tv.setText(dataList.get(position).ch_name);
		return convertView;
	}

}
