/*
 * Shows each StepInfo in the inherited list as a common_listview_item1 row, with its
 * assemble_step_name and the image at assemble_part_pic, and keeps no selection state.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.StepInfo;
import com.garvador.util.ImageUtils;

import java.util.List;

public class StepInfoAdapter2 extends CommonListViewAdapter {
    public StepInfoAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // New rows are inflated and tagged with a new holder; recycled rows reuse the holder in
        // their tag, so findViewById runs once per row view.
        if (convertView == null) {
            viewHolder = new CommonListViewAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.common_listview_item1, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommonListViewAdapter.ViewHolder) convertView.getTag();
        }

        List<StepInfo> dataList = list;
        viewHolder.tv.setText(dataList.get(i).assemble_step_name);
        ImageUtils.getImage(context,viewHolder.img,dataList.get(i).assemble_part_pic);

        return convertView;
    }
}
