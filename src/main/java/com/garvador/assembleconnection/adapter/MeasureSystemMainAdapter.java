/*
 * Binds each list entry to a single-text row layout, reusing recycled row views through a holder
 * kept in the view tag.
 */
package com.garvador.assembleconnection.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.adapter.CommonListViewAdapter;
import com.garvador.assembleconnection.R;

public class MeasureSystemMainAdapter extends CommonListViewAdapter {

	public MeasureSystemMainAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; the shared viewHolder field is
		// overwritten on every call, so it points at the current row only.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.ac_item_partial_discharge, null);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// List entries are cast to String, so a non-String entry throws ClassCastException here.
		viewHolder.tv_name.setText((String) list.get(position));
		return convertView;
	}

}
