/*
 * Ties two anti-aliasing toggle views to slots 6 and 7 of the shared rendering array, storing "1"
 * for on and "0" for off. setRenderingArray keeps the array reference and shows its values. Each
 * later click flips one toggle and writes its slot straight into that same array, so whoever
 * passed the array sees the change without any copy-back.
 */
package com.garvador.garvador3d.modeloption.rendering;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvador.garvador3d.R;

public class AliasRender extends BaseRenderingDataRender implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private View mCBFree;
    private View mCBRealTime;

    public AliasRender(Context context, View aliasView) {
        super();
        mView = aliasView;
        mContext = context;
        mCBFree = aliasView.findViewById(R.id.cb_free_anti_aliasing);
        mCBRealTime = aliasView.findViewById(R.id.cb_realtime_anti_aliasing);
        mCBFree.setOnClickListener(this);
        mCBRealTime.setOnClickListener(this);
    }

    /**
     * Needs setRenderingArray first, since it writes into mRenderingArray. Example: tapping the
     * free toggle while it is selected deselects it and stores "0" at index 6.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_free_anti_aliasing) {
            boolean isSelect = mCBFree.isSelected();
            if (isSelect) {
                mCBFree.setSelected(false);
                mRenderingArray[6] = "0";
            } else {
                mCBFree.setSelected(true);
                mRenderingArray[6] = "1";
            }
        } else if (id == R.id.cb_realtime_anti_aliasing) {
            boolean isSelect = mCBRealTime.isSelected();
            if (isSelect) {
                mCBRealTime.setSelected(false);
                mRenderingArray[7] = "0";
            } else {
                mCBRealTime.setSelected(true);
                mRenderingArray[7] = "1";
            }
        }
    }

    @Override
    public void setRenderingArray(String[] renderingArray) {
        // Stores the reference first so the reads below and later clicks all use this same array.
        super.setRenderingArray(renderingArray);
        // 刷新选中效果数据renderingArray中的index为6--7 值为1选中，0未选中
        mCBFree.setSelected(TextUtils.equals("1", mRenderingArray[6]));
        // Any value other than "1", null included, shows as unselected.
        mCBRealTime.setSelected(TextUtils.equals("1", mRenderingArray[7]));
    }
}
