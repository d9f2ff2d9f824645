/*
 * Drives a collapsible single-choice list of five options that writes a code from "0" to "4" into
 * slot 8 of the shared rendering array. Choosing an item selects only that view, shows its label
 * in the header text and stores its code. setRenderingArray selects the item that matches the
 * stored code by replaying the click path. The expandable panel swaps the arrow icon when it opens
 * or closes, and on opening calls the callback so a sibling panel can close; closeExpand lets that
 * sibling close this one.
 */
package com.garvador.garvador3d.modeloption.rendering;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.garvador3d.R;
import com.garvador.garvador3d.modeloption.widget.ExpandableLayout;

public class ModePixelRender extends BaseRenderingDataRender implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private View mViewItem1, mViewItem2, mViewItem3, mViewItem4, mViewItem5;
    /**
     * Collapsible container whose open state drives the arrow icon and the sibling callback.
     */
    private ExpandableLayout mExpandableLayout;
    private TextView mTxtModeSelect;
    private ImageView mImgArrow;

    public ModePixelRender(Context context, View modePixelRender) {
        super();
        mView = modePixelRender;
        mContext = context;

        mExpandableLayout = (ExpandableLayout) mView.findViewById(R.id.render_mode2_expand);
        mTxtModeSelect = (TextView) mView.findViewById(R.id.txt_render_mode2_select);
        mImgArrow = (ImageView) mView.findViewById(R.id.image_render_mode2);
        mViewItem1 = mView.findViewById(R.id.radio_ban);
        mViewItem2 = mView.findViewById(R.id.radio_pixel256);
        mViewItem3 = mView.findViewById(R.id.radio_pixel512);
        mViewItem4 = mView.findViewById(R.id.radio_pixel1024);
        mViewItem5 = mView.findViewById(R.id.radio_pixel2048);

        mViewItem1.setOnClickListener(this);
        mViewItem2.setOnClickListener(this);
        mViewItem3.setOnClickListener(this);
        mViewItem4.setOnClickListener(this);
        mViewItem5.setOnClickListener(this);

        // 监听展开状态
        mExpandableLayout.setExpandResultListener(new ExpandableLayout.IExpandResult() {
            @Override
            public void onResult(boolean isExpand) {
                // mCallback is read when the event fires, so a callback set after construction
                // still takes effect; if none is set, only the icon changes.
                if (isExpand) {
                    mImgArrow.setImageResource(R.mipmap.more_open);

                    if (mCallback != null) {
                        mCallback.closeOtherExpand();
                    }
                } else {
                    mImgArrow.setImageResource(R.mipmap.more);
                }
            }
        });
    }

    /**
     * Each branch selects exactly one of the five views and clears the rest, so exactly one
     * appears chosen. Requires setRenderingArray first, because it writes mRenderingArray.
     * Example: tapping the 512 item selects the third view, shows the pixel512 label and stores
     * "2" at index 8.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.radio_ban) {
            mViewItem1.setSelected(true);
            mViewItem2.setSelected(false);
            mViewItem3.setSelected(false);
            mViewItem4.setSelected(false);
            mViewItem5.setSelected(false);
            mTxtModeSelect.setText(mContext.getResources().getString(R.string.ban));
            mRenderingArray[8] = "0";
        } else if (id == R.id.radio_pixel256) {
            mViewItem1.setSelected(false);
            mViewItem2.setSelected(true);
            mViewItem3.setSelected(false);
            mViewItem4.setSelected(false);
            mViewItem5.setSelected(false);
            mTxtModeSelect.setText(mContext.getResources().getString(R.string.pixel256));
            mRenderingArray[8] = "1";
        } else if (id == R.id.radio_pixel512) {
            mViewItem1.setSelected(false);
            mViewItem2.setSelected(false);
            mViewItem3.setSelected(true);
            mViewItem4.setSelected(false);
            mViewItem5.setSelected(false);
            mTxtModeSelect.setText(mContext.getResources().getString(R.string.pixel512));
            mRenderingArray[8] = "2";
        } else if (id == R.id.radio_pixel1024) {
            mViewItem1.setSelected(false);
            mViewItem2.setSelected(false);
            mViewItem3.setSelected(false);
            mViewItem4.setSelected(true);
            mViewItem5.setSelected(false);
            mTxtModeSelect.setText(mContext.getResources().getString(R.string.pixel1024));
            mRenderingArray[8] = "3";
        } else if (id == R.id.radio_pixel2048) {
            mViewItem1.setSelected(false);
            mViewItem2.setSelected(false);
            mViewItem3.setSelected(false);
            mViewItem4.setSelected(false);
            mViewItem5.setSelected(true);
            mTxtModeSelect.setText(mContext.getResources().getString(R.string.pixel2048));
            mRenderingArray[8] = "4";
        }
    }

    /**
     * Only acts when the panel is open, hiding it and restoring the closed arrow icon.
     */
    public void closeExpand() {
        if (mExpandableLayout.isOpened()) {
            mExpandableLayout.hide();
            mImgArrow.setImageResource(R.mipmap.more);
        }
    }

    /**
     * Replays onClick for the stored code, so the view, the label and the slot all stay
     * consistent, and the slot is rewritten with the same value. Any value outside "0" to "4",
     * including null, leaves the current selection untouched.
     */
    @Override
    public void setRenderingArray(String[] renderingArray) {
        super.setRenderingArray(renderingArray);
        //刷新选中布局
        if (TextUtils.equals("0", renderingArray[8])) {
            onClick(mViewItem1);
        } else if (TextUtils.equals("1", renderingArray[8])) {
            onClick(mViewItem2);
        } else if (TextUtils.equals("2", renderingArray[8])) {
            onClick(mViewItem3);
        } else if (TextUtils.equals("3", renderingArray[8])) {
            onClick(mViewItem4);
        } else if (TextUtils.equals("4", renderingArray[8])) {
            onClick(mViewItem5);
        }
    }

    /**
     * Registers the callback invoked when this panel opens.
     */
    public void setModeCallback(ModePixelCallback mCallback) {
        this.mCallback = mCallback;
    }

    private ModePixelCallback mCallback;

    /**
     * Lets the owner close any other open panel when this one expands.
     */
    public interface ModePixelCallback {
        void closeOtherExpand();
    }
}
