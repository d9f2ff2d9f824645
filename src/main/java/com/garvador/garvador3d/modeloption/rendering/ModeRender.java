/*
 * Drives a collapsible mode list with one option, which writes "0" into slot 0 of the shared
 * rendering array. Clicking it marks the view selected and shows its label in the header. The
 * expandable panel swaps the arrow icon when it opens or closes and calls the callback on opening
 * so a sibling panel can close; closeExpand lets that sibling collapse this one.
 */
package com.garvador.garvador3d.modeloption.rendering;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.garvador3d.R;
import com.garvador.garvador3d.modeloption.widget.ExpandableLayout;

public class ModeRender extends BaseRenderingDataRender implements View.OnClickListener {

    private Context mContext;
    private View mView;
    /**
     * The only selectable item in this list.
     */
    private View mViewItem2;
    private ExpandableLayout mExpandableLayout;
    private TextView mTxtModeSelect;
    private ImageView mImgArrow;

    public ModeRender(Context context, View modeRenderView) {
        super();
        mView = modeRenderView;
        mContext = context;
        mExpandableLayout = (ExpandableLayout) mView.findViewById(R.id.render_mode1_expand);
        mTxtModeSelect = (TextView) mView.findViewById(R.id.txt_render_mode_select);
        mImgArrow = (ImageView) mView.findViewById(R.id.image_render_mode);
        mViewItem2 = mView.findViewById(R.id.radio_openGL);
        mViewItem2.setOnClickListener(this);
        // 监听展开状态
        mExpandableLayout.setExpandResultListener(new ExpandableLayout.IExpandResult() {
            @Override
            public void onResult(boolean isExpand) {
                // With no callback set, opening only changes the icon.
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
     * Only ever selects, never deselects, since there is one option. Needs setRenderingArray first
     * because it writes mRenderingArray[0].
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.radio_openGL) {
            mViewItem2.setSelected(true);
            mTxtModeSelect.setText(mContext.getResources().getString(R.string.openGL));
            mRenderingArray[0] = "0";
        }
    }

    /**
     * Does nothing if the panel is already closed; otherwise hides it and restores the collapsed
     * arrow.
     */
    public void closeExpand() {
        if (mExpandableLayout.isOpened()) {
            mExpandableLayout.hide();
            mImgArrow.setImageResource(R.mipmap.more);
        }
    }

    /**
     * Only the code "0" is recognized; any other value leaves the view as it was, though the array
     * is still stored.
     */
    @Override
    public void setRenderingArray(String[] renderingArray) {
        super.setRenderingArray(renderingArray);
        //刷新选中布局
        if (TextUtils.equals("0", renderingArray[0])) {
            onClick(mViewItem2);
        }
    }

    /**
     * Registers the callback run when this panel opens.
     */
    public void setModeCallback(ModeCallback mCallback) {
        this.mCallback = mCallback;
    }

    private ModeCallback mCallback;

    public interface ModeCallback {
        public void closeOtherExpand();
    }
}
