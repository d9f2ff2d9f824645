/*
 * Ties the shake-color and contour-rendering toggle views to slots 1 and 2 of the shared rendering
 * array, with "1" for selected and "0" for not. setRenderingArray stores the array reference and
 * sets both views from it. Clicks then flip a view and write its slot directly into that array.
 */
package com.garvador.garvador3d.modeloption.rendering;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvador.garvador3d.R;

public class CommonRender extends BaseRenderingDataRender implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private View mCBShake;
    private View mCBContour;

    public CommonRender(Context context, View commonView) {
        super();
        mView = commonView;
        mContext = context;
        mCBShake = commonView.findViewById(R.id.cb_shakecolor);
        mCBContour = commonView.findViewById(R.id.cb_contourrendering);
        mCBShake.setOnClickListener(this);
        mCBContour.setOnClickListener(this);
    }

    /**
     * Relies on setRenderingArray having run, because it writes mRenderingArray. Example: tapping
     * the contour toggle while unselected selects it and stores "1" at index 2.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_shakecolor) {
            boolean isSelect = mCBShake.isSelected();
            if (isSelect) {
                mCBShake.setSelected(false);
                mRenderingArray[1] = "0";
            } else {
                mCBShake.setSelected(true);
                mRenderingArray[1] = "1";
            }
        } else if (id == R.id.cb_contourrendering) {
            boolean isSelect = mCBContour.isSelected();
            if (isSelect) {
                mCBContour.setSelected(false);
                mRenderingArray[2] = "0";
            } else {
                mCBContour.setSelected(true);
                mRenderingArray[2] = "1";
            }
        }
    }

    @Override
    public void setRenderingArray(String[] renderingArray) {
        // The array is stored before the reads, so later clicks edit this same array.
        super.setRenderingArray(renderingArray);
        // 刷新选中效果数据renderingArray中的index为1--2 值为1选中，0未选中
        mCBShake.setSelected(TextUtils.equals("1", mRenderingArray[1]));
        // TextUtils.equals tolerates null, so a missing value shows as unselected.
        mCBContour.setSelected(TextUtils.equals("1", mRenderingArray[2]));
    }
}
