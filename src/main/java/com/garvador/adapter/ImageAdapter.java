/*
 * Shows a list of image addresses, one picture per row, and highlights one selected row. setDatas
 * fills the rows, setSelectPos marks a position and redraws, and getSelectPos reads the position
 * back.
 */
package com.garvador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvador.R;
import com.garvador.util.ImageUtils;

import java.util.List;

/**
 * 图片列表：每行显示一张图片（图片地址），选中的一行高亮，-1为未选中
 */
public class ImageAdapter extends CommonListViewAdapter {

    /**
     * -1 means nothing is selected. Positions start at 0, so no row matches and every row stays
     * transparent.
     */
    private int selectPos = -1;

    public ImageAdapter(Context context) {
        super(context);
    }

    public void setDatas(List<String> datas) {
        setData(datas);
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.spinner_image_item, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The raw list is assigned to List<String> without a check, so the rows must be strings,
        // as setDatas gives.
        List<String> dataList = list;
        ImageUtils.getImage(context, viewHolder.img, dataList.get(i));
        // The background is set in both branches because recycled views keep the colour of their
        // previous row. For example, with selectPos 2, a view moved from row 2 to row 5 is reset
        // to transparent.
        if (i == selectPos) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.light_blue2));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }
}
