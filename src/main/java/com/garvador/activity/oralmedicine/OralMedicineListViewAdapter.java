/*
 * Shows the chosen props as a plain text list, one row per WpBean with its wrlname. Rows use the
 * base class's ViewHolder, kept in the view's tag, so recycled rows skip findViewById.
 */
package com.garvador.activity.oralmedicine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.adapter.CommonListViewAdapter;

import java.util.List;

/**
 * 已选道具列表：每行显示道具名称
 */
public class OralMedicineListViewAdapter extends CommonListViewAdapter {

    public OralMedicineListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // The holder goes into the shared base-class field and also into the row's tag;
            // recycled rows read it back from the tag.
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.common_listview_item1, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            // The row layout's image is hidden because only the name is shown.
            viewHolder.img.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        List<OralMedicineBean.DatalistBean.WpBean> dataList = (List<OralMedicineBean.DatalistBean.WpBean>) this.list;
        viewHolder.tv.setText(dataList.get(position).getWrlname());
        return convertView;
    }
}
