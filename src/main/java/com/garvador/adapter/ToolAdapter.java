/*
 * Shows ToolObject items as rows whose text is tool_name and whose picture comes from
 * ImageUtils.getImage with tool_pic.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.ToolObject;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * 工具列表：每项显示工具名称和工具图片
 */
public class ToolAdapter extends CommonListViewAdapter {

	public ToolAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Only a missing convertView causes inflation and the two findViewById lookups; reused
		// views bring their holder back through getTag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.common_listview_item1, null);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Elements are read as ToolObject, and position must be a valid index into the inherited
		// list.
		List<ToolObject> dataList = (List<ToolObject>) this.list;
		viewHolder.tv.setText(dataList.get(position).tool_name);
		ImageUtils.getImage(context, viewHolder.img, dataList.get(position).tool_pic);
		return convertView;
	}

}
