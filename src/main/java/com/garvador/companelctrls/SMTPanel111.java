/*
 * Lays out two FrameLayout children at fixed proportions of a box whose size comes from the screen
 * height, not from the parent. initView computes all sizes once, and onFinishInflate picks up the
 * two children from the inflated XML. onMeasure forces the box size. onLayout writes the child
 * sizes into their layout params and places the children at absolute offsets. The getters expose
 * the two frames and the inflater.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SMTPanel111 extends LinearLayout {
    private int mWidth;
    private int mHeight;
    private LayoutInflater mInflater;

    private FrameLayout mShowPanel;
    private FrameLayout mShowLeftPanel;

    private int mShowPanelWidth;
    private int mShowPanelHeight;
    private int mShowPanelMarginLeft;
    private int mShowPanelMarginTop;

    private int mShowLeftPanelWidth;
    private int mShowLeftPanelHeight;
    private int mShowLeftPanelMarginLeft;
    private int mShowLeftPanelMarginTop;

    public SMTPanel111(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        initView(context);
    }

    public SMTPanel111(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView(context);
    }

    public SMTPanel111(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        initView(context);
    }

    private void initView(Context context) {
        // Worked example: heightPixels=1000 gives mHeight=800 and mWidth=(int)897.36=897. The show
        // panel is then 514x373 at (40,39) and the left panel 261x426 at (583,38); each cast
        // truncates toward zero.
        mHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);
        mWidth = (int) (1.1217 * mHeight);
        Log.e("zxc", "mHeight = " + mHeight);
        Log.e("zxc", "mWidth = " + mWidth);

        mShowPanelWidth = (int) (mWidth * 0.574);
        mShowPanelHeight = (int) (mHeight * 0.467);
        mShowPanelMarginLeft = (int) (mWidth * 0.045);
        mShowPanelMarginTop = (int) (mHeight * 0.0495);

        mShowLeftPanelWidth = (int) (mWidth * 0.2912);
        mShowLeftPanelHeight = (int) (mHeight * 0.5333);
        mShowLeftPanelMarginLeft = (int) (mWidth * 0.6508);
        mShowLeftPanelMarginTop = (int) (mHeight * 0.0485);

    }


    /**
     * 取到控件宽高，调用setMeasuredDimension后，可以通过getMeasuredWidth()、getMeasuredHeight()方法来获取值
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's specs are ignored, so this view is always measured at exactly mWidth by
        // mHeight. measureChildren sizes each child from these specs and its own layout params,
        // which onLayout later sets through initLayoutParams.
        int mWidthSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int mHeightSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        measureChildren(mWidthSpec, mHeightSpec);
        // setMeasuredDimension receives whole specs rather than sizes; the EXACTLY mode bits lie
        // outside MEASURED_SIZE_MASK, so getMeasuredWidth() still returns mWidth.
        setMeasuredDimension(mWidthSpec, mHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //设置摆放SMT机器内的中心的宽高
        if (mShowPanel != null && mShowLeftPanel != null) {
            initLayoutParams();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                // Only children 0 and 1 are placed. Their offsets are measured from this view's
                // top-left corner, without padding and without using the l, t, r, b bounds. Any
                // further child is not laid out here.
                switch (i) {
                    case 0:
                        view.layout(
                                mShowPanelMarginLeft,
                                mShowPanelMarginTop,
                                mShowPanelMarginLeft + mShowPanelWidth,
                                mShowPanelMarginTop + mShowPanelHeight);
                        break;
                    case 1:
                        view.layout(
                                mShowLeftPanelMarginLeft,
                                mShowLeftPanelMarginTop,
                                mShowLeftPanelMarginLeft + mShowLeftPanelWidth,
                                mShowLeftPanelMarginTop + mShowLeftPanelHeight);
                        break;
                }
            }
        }
    }


    /**
     * 设置大小及宽高
     */
    private void initLayoutParams() {
        // The cast assumes LinearLayout.LayoutParams, which a LinearLayout gives the children
        // inflated into it.
        LayoutParams layoutParams = (LayoutParams) mShowPanel.getLayoutParams();
        layoutParams.height = mShowPanelHeight;
        layoutParams.width = mShowPanelWidth;
        mShowPanel.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mShowLeftPanel.getLayoutParams();
        layoutParams.height = mShowLeftPanelHeight;
        layoutParams.width = mShowLeftPanelWidth;
        mShowLeftPanel.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML must declare the two frames as the first and second children, in that order. Any
        // other view type in those positions fails the FrameLayout cast.
        this.mShowPanel = (FrameLayout) getChildAt(0);
        this.mShowLeftPanel = (FrameLayout) getChildAt(1);
    }

    public FrameLayout getShowPanel() {
        return mShowPanel;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public FrameLayout getShowLeftPanel() {
        return mShowLeftPanel;
    }
}
