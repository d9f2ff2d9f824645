/*
 * Builds rows from the GroupStepInfo list and adds to each one a picture from the StepInfo whose
 * assemble_step_id equals the row's stepid. setData supplies both lists together, and
 * setCurrentStep moves the highlight. Both setters call notifyDataSetChanged so the list redraws.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 步骤列表：行为三维引擎给出的步骤（名称），图片取服务器步骤中 id 相同的一项；
 * 当前步骤及之前已完成的步骤高亮
 */
public class StepInfoAdapter3 extends BaseAdapter {
    private Context mContext;
    private List<StepInfo> mDatas;
    private ArrayList<Web3DViewerJniMethords.GroupStepInfo> mStepInfos;
    /**
     * -1 means no step has been reached, so no row is highlighted until setCurrentStep is called.
     */
    private int mCurrentStep = -1;

    public StepInfoAdapter3(Context context) {
        mContext = context;
    }

    public void setData(List<StepInfo> datas, ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfos) {
        mDatas = datas;
        mStepInfos = stepInfos;
        notifyDataSetChanged();
    }

    public void setCurrentStep(int currentStep) {
        mCurrentStep = currentStep;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count comes only from the GroupStepInfo list; mDatas only supplies pictures, so its
        // length does not matter.
        return mStepInfos == null ? 0 : mStepInfos.size();
    }

    @Override
    public Web3DViewerJniMethords.GroupStepInfo getItem(int position) {
        return mStepInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_listview_item1, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.img);
            holder.mTxtTitle = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Web3DViewerJniMethords.GroupStepInfo item = getItem(position);
        holder.mTxtTitle.setText(item.stepname);
        // The picture is cleared first because a recycled row would otherwise keep the previous
        // step's image when this step has no matching StepInfo.
        holder.mImageView.setImageDrawable(null);
        StepInfo stepInfo = findStepInfo(item.stepid);
        if (stepInfo != null) {
            ImageUtils.getImage(mContext, holder.mImageView, stepInfo.assemble_part_pic);
        }
        // The colour is set on both branches because recycled rows keep their old background; with
        // mCurrentStep 2, rows 0 to 2 get light_blue2 and row 3 onward gets the normal colour.
        convertView.setBackgroundColor(convertView.getResources().getColor(position <= mCurrentStep ? R.color.light_blue2 : R.color.listview_backgound));
        return convertView;
    }

    /**
     * Linear search that returns the first StepInfo whose assemble_step_id equals stepId; it
     * returns null when mDatas or stepId is null or when nothing matches.
     */
    private StepInfo findStepInfo(String stepId) {
        if (mDatas == null || stepId == null) {
            return null;
        }
        for (StepInfo info : mDatas) {
            if (stepId.equals(info.assemble_step_id)) {
                return info;
            }
        }
        return null;
    }

    private static class ViewHolder {
        public ImageView mImageView;
        public TextView mTxtTitle;
    }
}
