/*
 * Lists assembly steps, pairing each StepInfo with an optional
 * Web3DViewerJniMethords.GroupStepInfo at the same position. When step infos are present, the
 * title and the id used for highlighting come from them; otherwise both come from the StepInfo,
 * whose picture is shown in every row. Selected step ids build up in one comma-ended string
 * through addStepId, and getView paints a row light blue when its id is in that string. setDatas
 * replaces both lists together and redraws.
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
import com.garvador.jni.Web3DViewerJniMethords;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeAdapter extends BaseAdapter {
    private Context mContext;
    private List<StepInfo> mDatas;
    private String mSelectStepId = "";
    ArrayList<Web3DViewerJniMethords.GroupStepInfo> mStepInfos;

    public PracticeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // The count is the length of whichever list is set, or the shorter of the two when both
        // are set; for example, 5 StepInfo and 3 group infos give 3 rows.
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

    public void setDatas(List<StepInfo> datas, ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfos) {
        // A null datas leaves both lists unchanged, even when stepInfos is given; stepInfos itself
        // may be null.
        if (datas != null) {
            LogUtils.e("PracticeAdapter mDatas.size = " + (datas == null ? 0 : datas.size()));
            mDatas = datas;
            mStepInfos = stepInfos;
            notifyDataSetChanged();
        }
    }
    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row; BaseAdapter's default
        // isEnabled still reports every row as enabled.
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
     * Selected ids are kept as one comma-ended string, e.g. "3,7,". The check matches whole
     * ids, so with "12," already stored, "2" is still added.
     */
    public void addStepId(String stepId) {
        if (!isStepSelected(stepId)) {
            mSelectStepId = mSelectStepId + stepId + ",";
            notifyDataSetChanged();
        }
    }

    /**
     * The leading comma lets the first stored id match too: with "3,7," stored, ",3,7," contains
     * ",3,".
     */
    private boolean isStepSelected(String stepId) {
        return ("," + mSelectStepId).contains("," + stepId + ",");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StepInfo item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_performance, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.img);
            holder.mTxtTitle = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean hasStepInfos = mStepInfos != null && mStepInfos.size() > 0;
        holder.mTxtTitle.setText(hasStepInfos ? mStepInfos.get(position).getStepname() : item.assemble_step_name);
        ImageUtils.getImage(mContext, holder.mImageView, item.assemble_part_pic);
        // The same check as addStepId decides highlighting.
        if (isStepSelected(hasStepInfos ? mStepInfos.get(position).getStepid() : item.assemble_step_id)) {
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
