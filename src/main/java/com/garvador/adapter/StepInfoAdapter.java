/*
 * Lists assembly steps as common_listview_item1 rows, pairing each StepInfo with an optional list
 * of strings at the same position. When those string lists are present, the first string of each
 * is the row title; otherwise the StepInfo's assemble_step_name is. Unlike PracticeAdapter, the
 * selection highlight always uses the StepInfo's assemble_step_id. Ids added through addStepId
 * collect in one comma-ended string, and getView paints matching rows light blue and all others in
 * the list background color.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.StepInfo;
import com.garvador.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class StepInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<StepInfo> mDatas;
    private String mSelectStepId = "";
    private ArrayList<ArrayList<String>> mStepInfos;

    public StepInfoAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // The row count is the size of the one list that is set, or the smaller size when both are
        // set; for example, 4 StepInfo with 6 string lists give 4 rows, and nothing set gives 0.
        int size = 0;
        if (mStepInfos != null || mDatas != null) {
            if (mStepInfos == null && mDatas != null) {
                size = mDatas.size();
            } else if (mDatas == null && mStepInfos != null) {
                size = mStepInfos.size();
            } else if (mDatas != null && mStepInfos != null) {
                size = Math.min(mDatas.size(), mStepInfos.size());
            }
        }

        return size;
    }

    public void setDatas(List<StepInfo> datas, ArrayList<ArrayList<String>> stepInfos) {
        // A null datas is ignored entirely, so the string lists are not replaced either; a null
        // stepInfos with a non-null datas sends the titles back to assemble_step_name.
        if (datas != null) {
            mDatas = datas;
            mStepInfos = stepInfos;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public StepInfo getItem(int arg0) {
        return mDatas == null ? null : mDatas.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Ids are kept as one comma-ended string such as "3,7,". The check matches whole ids, so
     * "2" is not counted as present when only "12," is stored.
     */
    public void addStepId(String stepId) {
        if (!("," + mSelectStepId).contains("," + stepId + ",")) {
            mSelectStepId = mSelectStepId + stepId + ",";
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StepInfo item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_listview_item1, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.img);
            holder.mTxtTitle = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every string list must have at least one entry, since the title is read from it with
        // get(0).
        holder.mTxtTitle.setText(mStepInfos != null && mStepInfos.size() > 0? mStepInfos.get(position).get(0) : item.assemble_step_name);
        ImageUtils.getImage(mContext, holder.mImageView, item.assemble_part_pic);
        // Highlighting uses the same whole-id match as addStepId.
        if (("," + mSelectStepId).contains("," + item.assemble_step_id + ",")) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.light_blue2));
        } else {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.listview_backgound));
        }
        return convertView;
    }

    private static class ViewHolder {
        public ImageView mImageView;
        public TextView mTxtTitle;
    }
}
