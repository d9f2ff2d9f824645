/*
 * Drives a list of selectable, deletable ToolObject rows. setData swaps the list and
 * setCurrentSelectedItem moves the highlight. A row's delete button calls deleteItem, which edits
 * the same list object, shifts the selection index and reports the result to the registered
 * listener.
 */
package com.garvador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.ToolObject;
import com.garvador.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选工具列表：每行显示工具图片和名称，当前选中的工具高亮；
 * 第一项（手动操作）之外的工具可以删除，删除后把新的选中项告诉监听者
 */
public class ToolListViewAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The list starts empty so getCount works before setData; setData may also pass null, which
	 * getCount treats as zero rows.
	 */
	private List<ToolObject> toolList = new ArrayList<ToolObject>();
	private int currentSelectedItem = 0;
	private ItemDeletedinterface itemDeletedListener;

	public ToolListViewAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ToolObject> toolList) {
		this.toolList = toolList;
		notifyDataSetChanged();
	}

	public void setCurrentSelectedItem(int currentSelectedItem) {
		this.currentSelectedItem = currentSelectedItem;
		notifyDataSetChanged();
	}

	public void setOnItemDeletedListener(ItemDeletedinterface itemDeletedListener) {
		this.itemDeletedListener = itemDeletedListener;
	}

	@Override
	public int getCount() {
		return toolList == null ? 0 : toolList.size();
	}

	@Override
	public Object getItem(int position) {
		return toolList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.tool_listview_item, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.tool_listview_item_img);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tool_listview_item_tv);
			viewHolder.btnDelete = (Button) convertView.findViewById(R.id.tool_listview_item_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ToolObject tool = toolList.get(position);
		viewHolder.tv.setText(tool.tool_name);
		// tool_Respic is used when it is non-null; otherwise tool_pic is loaded.
		ImageUtils.getImage(context, viewHolder.img, tool.tool_Respic != null ? tool.tool_Respic : tool.tool_pic);
		// The background is set for every row, not just the selected one, because recycled views
		// keep their previous colour.
		convertView.setBackgroundColor(position == currentSelectedItem ? Color.parseColor("#FFD27F") : Color.TRANSPARENT);
		// INVISIBLE hides the first row's delete button but keeps its space in the layout.
		viewHolder.btnDelete.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
		// A new listener is attached on every bind, so a recycled button deletes the row it now
		// shows.
		viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteItem(position);
			}
		});
		return convertView;
	}

	private void deleteItem(int position) {
		toolList.remove(position);
		// The selection keeps pointing at the same tool, or at the one before it when the selected
		// tool itself is removed. With selection 3, deleting 1 or 3 gives 2, and deleting 5 leaves
		// 3.
		if (position <= currentSelectedItem) {
			currentSelectedItem = currentSelectedItem == 0 ? 0 : currentSelectedItem - 1;
		}
		notifyDataSetChanged();
		if (itemDeletedListener != null) {
			itemDeletedListener.onItemDeleted(currentSelectedItem);
		}
	}

	public interface ItemDeletedinterface {
		void onItemDeleted(int currentSelectedItemIndex);
	}

	private static class ViewHolder {
		public ImageView img;
		public TextView tv;
		public Button btnDelete;
	}
}
