/*
 * Lists the steps of a logistic freight record, one row per StepsdBean, showing its VouchName and
 * its NarrowPic image. setData swaps in the caller's list by reference and redraws. Until then the
 * adapter holds an empty list, so getCount returns zero.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.activity.logistic.LogisticFreight1Bean2;
import com.garvador.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Starts empty rather than null, so getCount and getView work before setData is called.
     */
    private List<LogisticFreight1Bean2.DatalistBean.StepsdBean> stepsdBean = new ArrayList<>();

    public LogisticAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return stepsdBean.size();
    }

    @Override
    public Object getItem(int i) {
        return stepsdBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is inflated and cached only for new rows; recycled rows carry their holder in
        // the tag set here.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.logistic_equipment4_main_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.logistic_equipment4_main_item_image);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.logistic_equipment4_main_item_item_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(stepsdBean.get(position).VouchName);
        ImageUtils.getImage(context, viewHolder.imageView, stepsdBean.get(position).NarrowPic);
        return convertView;
    }

    private static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
    }

    /**
     * The given list is kept, not copied, so later changes to it show after the next notify; it
     * must not be null, since getCount calls size on it.
     */
    public void setData(List<LogisticFreight1Bean2.DatalistBean.StepsdBean> stepInfos) {
        this.stepsdBean = stepInfos;
        notifyDataSetChanged();
    }
}
