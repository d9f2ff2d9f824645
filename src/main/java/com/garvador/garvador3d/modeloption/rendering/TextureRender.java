/*
 * Ties three texture toggle views to slots 3, 4 and 5 of the shared rendering array, "1" meaning
 * selected and "0" not. setRenderingArray stores the array reference and sets all three views from
 * it. Each click then flips one view's selected state and writes its slot directly into that
 * array, so the owner sees edits without a copy step.
 */
package com.garvador.garvador3d.modeloption.rendering;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvador.garvador3d.R;

public class TextureRender extends BaseRenderingDataRender implements View.OnClickListener {
    private View mView;
    private View mCBNoRendering;
    private View mCBOptimize;
    private View mCBMip;
    private Context mContext;

    public TextureRender(Context context, View textureView) {
        mView = textureView;
        mContext = context;
        mCBNoRendering = textureView.findViewById(R.id.cb_norendingtexture);
        mCBOptimize = textureView.findViewById(R.id.cb_optimizetexturequality);
        mCBMip = textureView.findViewById(R.id.cb_mip);
        mCBNoRendering.setOnClickListener(this);
        mCBOptimize.setOnClickListener(this);
        mCBMip.setOnClickListener(this);
    }

    /**
     * Requires setRenderingArray to have been called, since it writes mRenderingArray. Example:
     * tapping the mip toggle while unselected selects it and stores "1" at index 5; a second tap
     * reverts both to unselected and "0".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_norendingtexture) {
            boolean isSelect = mCBNoRendering.isSelected();
            if (isSelect) {
                mCBNoRendering.setSelected(false);
                mRenderingArray[3] = "0";
            } else {
                mCBNoRendering.setSelected(true);
                mRenderingArray[3] = "1";
            }
        } else if (id == R.id.cb_optimizetexturequality) {
            boolean isSelect = mCBOptimize.isSelected();
            if (isSelect) {
                mCBOptimize.setSelected(false);
                mRenderingArray[4] = "0";
            } else {
                mCBOptimize.setSelected(true);
                mRenderingArray[4] = "1";
            }
        } else if (id == R.id.cb_mip) {
            boolean isSelect = mCBMip.isSelected();
            if (isSelect) {
                mCBMip.setSelected(false);
                mRenderingArray[5] = "0";
            } else {
                mCBMip.setSelected(true);
                mRenderingArray[5] = "1";
            }
        }
    }

    @Override
    public void setRenderingArray(String[] renderingArray) {
        super.setRenderingArray(renderingArray);
        // Values other than "1", null included, show as unselected because TextUtils.equals is
        // null-tolerant.
        mCBNoRendering.setSelected(TextUtils.equals("1", mRenderingArray[3]));
        mCBOptimize.setSelected(TextUtils.equals("1", mRenderingArray[4]));
        mCBMip.setSelected(TextUtils.equals("1", mRenderingArray[5]));
    }
}
