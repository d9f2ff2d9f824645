/*
 * Shows OptimizeBean file names in a list and marks one row as selected. setSelectedPosition
 * stores the index and redraws the list, so the highlight moves.
 */
package com.garvador.companelctrls.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.adapter.CommonListViewAdapter;
import com.garvador.companelctrls.R;

import java.util.List;

/**
 * 优化设定列表：每行显示文件名，选中行高亮（-1 表示没有选中）
 */
public class OpimizeLeftAdapter extends CommonListViewAdapter {
	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	private int selectedPosition = -1;

	public OpimizeLeftAdapter(Context context) {
		super(context);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_optimize, null);
		}
		OptimizeBean bean = ((List<OptimizeBean>) list).get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getFileNme());
		// Both colours are set on every bind, which clears a stale highlight from a recycled row.
		// After selecting 2, row 2 gets the selected colour and every other row gets the
		// unselected one.
		convertView.setBackgroundResource(position == selectedPosition ? R.color.companel_selected : R.color.companel_unselected);
		return convertView;
	}
}
