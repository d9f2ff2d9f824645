/*
 * Lists devices, each row with its name and a picture from picpath, and highlights one selected
 * row in light_blue2. setDatas fills the rows, and setSelectPos marks a position and redraws all
 * rows. The start value, -1, selects no row.
 */
package com.garvador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.SkQiJian;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * 网络实训的器件列表：显示器件名称和图片，选中的一行高亮
 */
public class SKQiJianAdapter extends CommonListViewAdapter {

    private int selectPos = -1;

    public SKQiJianAdapter(Context context) {
        super(context);
    }

    public void setDatas(List<SkQiJian> datas) {
        setData(datas);
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.common_listview_item1, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The raw base list is assigned without a check, so the rows must be SkQiJian, as setDatas
        // ensures.
        List<SkQiJian> dataList = list;
        viewHolder.tv.setText(dataList.get(i).name);
        ImageUtils.getImage(context, viewHolder.img, dataList.get(i).picpath);
        // Both branches set the background because a recycled view keeps its old colour. For
        // example, after setSelectPos(3) and then setSelectPos(0), row 3's view turns transparent
        // again on the redraw.
        if (i == selectPos) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.light_blue2));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }
}
