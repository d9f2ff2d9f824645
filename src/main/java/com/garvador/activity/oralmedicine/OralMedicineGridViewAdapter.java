/*
 * Shows the prop list as a grid of check boxes, one per WpBean labelled with its wrlname, and
 * records each tick in a Boolean list indexed by position. Callers give the rows through setData
 * and the flags through setIsCheckedList, then read the user's choices back through
 * getIsCheckedList. The flag list needs an entry for every row position, or getView fails on the
 * missing index.
 */
package com.garvador.activity.oralmedicine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.garvador.R;
import com.garvador.adapter.CommonListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 道具选择网格：每项一个带道具名称的勾选框，勾选状态按位置记在 isCheckedList 中
 */
public class OralMedicineGridViewAdapter extends CommonListViewAdapter {

    /**
     * Shared with the caller by reference: setIsCheckedList stores the given list, and the
     * listener writes straight into it.
     */
    private List<Boolean> isCheckedList = new ArrayList<>();

    public OralMedicineGridViewAdapter(Context context) {
        super(context);
    }

    public void setIsCheckedList(List<Boolean> isCheckedList) {
        this.isCheckedList = isCheckedList;
        notifyDataSetChanged();
    }

    public List<Boolean> getIsCheckedList() {
        return isCheckedList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // The image is hidden once, when the row is inflated; recycled rows keep it hidden.
            convertView = View.inflate(context, R.layout.common_listview_item2, null);
            ((ImageView) convertView.findViewById(R.id.img)).setVisibility(View.GONE);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        List<OralMedicineBean.DatalistBean.WpBean> dataList = (List<OralMedicineBean.DatalistBean.WpBean>) this.list;
        checkBox.setText(dataList.get(position).getWrlname());
        // The old listener is removed before setChecked, so that restoring a recycled view doesn't
        // fire the callback bound to its previous position and overwrite that position's flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isCheckedList.get(position));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is captured at each bind, so a tick updates the flag of the item the
                // view currently shows.
                isCheckedList.set(position, isChecked);
            }
        });
        return convertView;
    }
}
