/*
 * Shows a checklist, one row per SkListResult with its list_name and a check box, and keeps the
 * tick state in its own Boolean list. setDatas resets the flags to one false per row before
 * handing the rows to the base class, so both lists start the same length. Each tick updates the
 * flag first and then tells the optional listener the new state and the row position.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.SkListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络保密检查单：每行一个勾选框和清单名称，勾选变化时告诉监听者是第几行、是否勾选
 */
public class NetSecurityMenuAdapter extends CommonListViewAdapter {

    private List<Boolean> isCheckedList = new ArrayList<Boolean>();
    private ICheckListener mListener;

    public NetSecurityMenuAdapter(Context context) {
        super(context);
    }

    public void setDatas(List<SkListResult> datas) {
        // The list is cleared rather than replaced. With null data it stays empty, and setData
        // supplies an empty row list, so getCount is 0.
        isCheckedList.clear();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                isCheckedList.add(false);
            }
        }
        setData(datas);
    }

    public void setChangeListener(ICheckListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.listview_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        List<SkListResult> dataList = list;
        holder.tv.setText(dataList.get(i).list_name);
        // Removing the listener before setChecked keeps a recycled row from reporting a false
        // change for its old position to mListener.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(isCheckedList.get(i));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedList.set(i, isChecked);
                // The listener is optional; without one, only the flag changes.
                if (mListener != null) {
                    mListener.isChoose(isChecked, i);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the new state and the 0-based row position, after the flag has been updated.
     */
    public interface ICheckListener {
        void isChoose(boolean isChoose, int position);
    }

    /**
     * A separate holder type is needed because these rows have a CheckBox, which the shared
     * ViewHolder lacks.
     */
    private static class Holder {
        CheckBox checkBox;
        TextView tv;
    }
}
