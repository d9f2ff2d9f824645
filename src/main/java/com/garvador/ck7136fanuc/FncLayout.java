/*
 * Lays out a fixed control-panel screen by placing fifteen children at hard-coded rectangles that
 * are fractions of a size derived from the display height, and ignores LinearLayout's own
 * stacking. initView fixes every size and offset once, at construction. onFinishInflate then
 * captures the inflated children by position. Each layout pass sizes each child's LayoutParams
 * through initLayoutParams and then positions children by index. The XML children must therefore
 * appear in exactly the order and types that onFinishInflate casts, and all three methods share
 * that index-to-rectangle mapping.
 */
package com.garvador.ck7136fanuc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class FncLayout extends LinearLayout {

    /**
     * Total pixel width, set in initView as 1.171 times mHeight; onMeasure reports it regardless
     * of what the parent offers.
     */
    private int mWidth;

    /**
     * Total pixel height, 80% of the display height at construction, truncated to int.
     */
    private int mHeight;

    /**
     * Each child has four pixel values (width, height, left offset, top offset), all measured from
     * this view's top-left corner and computed once in initView.
     */
    private int mShowPanelWidth;

    private int mShowPanelHeight;

    private int mShowPanelMarginLeft;

    private int mShowPanelMarginTop;

    /**
     * Child views captured by position in onFinishInflate; they stay null until inflation
     * finishes.
     */
    private FrameLayout mShowPanel;

    private FrameLayout mShowBtmBtn;

    private FrameLayout mShowBtmBtn1;

    private FrameLayout mOperatorChoose;

    private FrameLayout mSpeedChange;

    private FrameLayout mAxisPosition;

    private FrameLayout mFeedSpindle;

    private int mShowBtmBtnWidth;

    private int mShowBtmBtnHeight;

    private int mShowBtmBtnMarginLeft;

    private int mShowBtmBtnMarginTop;

    private int mShowBtmBtn1Width;

    private int mShowBtmBtn1Height;

    private int mShowBtmBtn1MarginLeft;

    private int mShowBtmBtn1MarginTop;

    private int mOperatorChooseWidth;

    private int mOperatorChooseHeight;

    private int mOperatorChooseMarginLeft;

    private int mOperatorChooseMarginTop;

    private int mSpeedChangeWidth;

    private int mSpeedChangeHeight;

    private int mSpeedChangeMarginLeft;

    private int mSpeedChangeMarginTop;

    private int mAxisPositionWidth;

    private int mAxisPositionHeight;

    private int mAxisPositionMarginLeft;

    private int mAxisPositionMarginTop;

    private int mFeedSpindleWidth;

    private int mFeedSpindleHeight;

    private int mFeedSpindleMarginLeft;

    private int mFeedSpindleMarginTop;

    /**
     * Button children at indices 7 to 10 and 13 to 14; the cast in onFinishInflate requires those
     * positions to hold Button instances.
     */
    private Button mBtnStart;

    private Button mBtnStop;

    private Button mEmergenceStop;

    private Button mBtnProgram;

    private FrameLayout mChooseWay;

    private FrameLayout mFeedRatio;

    private Button mCycleStart;

    private Button mCycleStop;

    private int mBtnStartWidth;

    private int mBtnStartHeight;

    private int mBtnStartMarginLeft;

    private int mBtnStartMarginTop;

    private int mBtnStopWidth;

    private int mBtnStopHeight;

    private int mBtnStopMarginLeft;

    private int mBtnStopMarginTop;

    private int mFeedRatioWidth;

    private int mFeedRatioHeight;

    private int mFeedRatioMarginLeft;

    private int mFeedRatioMarginTop;

    private int mChooseWayWidth;

    private int mChooseWayHeight;

    private int mChooseWayMarginLeft;

    private int mChooseWayMarginTop;

    private int mEmergenceStopWidth;

    private int mEmergenceStopHeight;

    private int mEmergenceStopMarginLeft;

    private int mEmergenceStopMarginTop;

    private int mBtnProgramWidth;

    private int mBtnProgramHeight;

    private int mBtnProgramMarginLeft;

    private int mBtnProgramMarginTop;

    private int mCycleStartWidth;

    private int mCycleStartHeight;

    private int mCycleStartMarginLeft;

    private int mCycleStartMarginTop;

    /**
     * Width of the child at index 14, read by both initLayoutParams and onLayout.
     */
    private int mCycleStoptWidth;

    private int mCycleStopHeight;

    private int mCycleStopMarginLeft;

    private int mCycleStopMarginTop;

    /**
     * Inflater for this view's context, exposed through getInflater so callers can inflate content
     * into the panels.
     */
    private LayoutInflater mInflater;

    /**
     * Chains to the three-argument constructor, so every path ends in initView.
     */
    public FncLayout(Context context) {
        this(context, null);
    }

    public FncLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The display height is read only here, so a later change in screen size is not reflected
     * until a new instance is created.
     */
    public FncLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(getContext());
        initView(context);
    }

    /**
     * Turns display height into all geometry. Example with heightPixels 1080: mHeight 864, mWidth
     * (int)(864*1.171) = 1011, and each child value is a fraction of one of these.
     */
    private void initView(Context context) {
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        // The cast truncates rather than rounds, and so does every later fraction.
        mHeight = (int) (heightPixels * 0.8);
        mWidth = (int) (mHeight * 1.171);

        // Worked with mWidth 1011 and mHeight 864: width 553, height 405, left 63, top 89, so
        // index 0 spans x 63–616 and y 89–494.
        mShowPanelWidth = (int) (mWidth * 0.547);
        mShowPanelHeight = (int) (mHeight * 0.4698);
        mShowPanelMarginLeft = (int) (mWidth * 0.063);
        mShowPanelMarginTop = (int) (mHeight * 0.104);

        // Top 0.6208 plus height 0.0738 ends at 0.6946 of mHeight, just above the 0.7 top of the
        // strip below, so the two strips do not overlap.
        mShowBtmBtnWidth = (int) (mWidth * 0.61);
        mShowBtmBtnHeight = (int) (mHeight * 0.0738);
        mShowBtmBtnMarginLeft = (int) (mWidth * 0.0315);
        mShowBtmBtnMarginTop = (int) (mHeight * 0.6208);

        mShowBtmBtn1Width = (int) (mWidth * 0.61);
        mShowBtmBtn1Height = (int) (mHeight * 0.2349);
        mShowBtmBtn1MarginLeft = (int) (mWidth * 0.0315);
        mShowBtmBtn1MarginTop = (int) (mHeight * 0.7);

        // Four panels share left 0.6905 and width 0.143, stacked with tops 0.2, 0.4295, 0.6577 and
        // 0.8624. Each 0.1846 height ends before the next top; for example, 0.2 + 0.1846 = 0.3846
        // < 0.4295.
        mOperatorChooseWidth = (int) (mWidth * 0.143);
        mOperatorChooseHeight = (int) (mHeight * 0.1846);
        mOperatorChooseMarginLeft = (int) (mWidth * 0.6905);
        mOperatorChooseMarginTop = (int) (mHeight * 0.2);

        mSpeedChangeWidth = (int) (mWidth * 0.143);
        mSpeedChangeHeight = (int) (mHeight * 0.1846);
        mSpeedChangeMarginLeft = (int) (mWidth * 0.6905);
        mSpeedChangeMarginTop = (int) (mHeight * 0.4295);

        mAxisPositionWidth = (int) (mWidth * 0.143);
        mAxisPositionHeight = (int) (mHeight * 0.1846);
        mAxisPositionMarginLeft = (int) (mWidth * 0.6905);
        mAxisPositionMarginTop = (int) (mHeight * 0.6577);

        mFeedSpindleWidth = (int) (mWidth * 0.143);
        mFeedSpindleHeight = (int) (mHeight * 0.0615);
        mFeedSpindleMarginLeft = (int) (mWidth * 0.6905);
        mFeedSpindleMarginTop = (int) (mHeight * 0.8624);

        // The remaining children sit in a narrow column on the right, between about 0.84 and 0.96
        // of mWidth.
        mEmergenceStopWidth = (int) (mWidth * 0.077);
        mEmergenceStopHeight = (int) (mHeight * 0.1007);
        mEmergenceStopMarginLeft = (int) (mWidth * 0.85);
        mEmergenceStopMarginTop = (int) (mHeight * 0.245);

        mBtnProgramWidth = (int) (mWidth * 0.057);
        mBtnProgramHeight = (int) (mHeight * 0.0805);
        mBtnProgramMarginLeft = (int) (mWidth * 0.86);
        mBtnProgramMarginTop = (int) (mHeight * 0.426);

        mFeedRatioWidth = (int) (mWidth * 0.071);
        mFeedRatioHeight = (int) (mHeight * 0.084);
        mFeedRatioMarginLeft = (int) (mWidth * 0.85);
        mFeedRatioMarginTop = (int) (mHeight * 0.758);

        mChooseWayWidth = (int) (mWidth * 0.071);
        mChooseWayHeight = (int) (mHeight * 0.084);
        mChooseWayMarginTop = (int) (mHeight * 0.6);
        mChooseWayMarginLeft = (int) (mWidth * 0.857);

        // The start and stop pair share top 0.1577 and lefts 0.84 and 0.9. With width 0.0544 the
        // first ends at 0.8944, leaving a small gap before the second.
        mBtnStartWidth = (int) (mWidth * 0.0544);
        mBtnStartHeight = (int) (mHeight * 0.05);
        mBtnStartMarginLeft = (int) (mWidth * 0.84);
        mBtnStartMarginTop = (int) (mHeight * 0.1577);

        mBtnStopWidth = (int) (mWidth * 0.0544);
        mBtnStopHeight = (int) (mHeight * 0.05);
        mBtnStopMarginLeft = (int) (mWidth * 0.9);
        mBtnStopMarginTop = (int) (mHeight * 0.1577);

        // This pair repeats the horizontal placement of the pair at 0.1577, moved down to top
        // 0.865.
        mCycleStartWidth = (int) (mWidth * 0.0544);
        mCycleStartHeight = (int) (mHeight * 0.05);
        mCycleStartMarginLeft = (int) (mWidth * 0.84);
        mCycleStartMarginTop = (int) (mHeight * 0.865);

        mCycleStoptWidth = (int) (mWidth * 0.0544);
        mCycleStopHeight = (int) (mHeight * 0.05);
        mCycleStopMarginLeft = (int) (mWidth * 0.9);
        mCycleStopMarginTop = (int) (mHeight * 0.865);
    }

    /**
     * Both incoming specs are discarded, so the parent cannot shrink or stretch this view.
     * Children are measured against the full mWidth by mHeight with their own LayoutParams, so
     * sizes set by initLayoutParams take effect here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasure = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);

        measureChildren(widthMeasure, heightMeasure);

        setMeasuredDimension(widthMeasure, heightMeasure);
    }

    /**
     * The l, t, r and b arguments are not used; every rectangle is relative to this view's own
     * origin.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Writes each child's target size into its LayoutParams before positioning, so measured
        // sizes agree with the rectangles given below.
        initLayoutParams();
        // Only indices 0 to 14 have a case; any further child is skipped and stays unpositioned.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                switch (i) {
                    case 0:
                        // right and bottom are offset plus size. With a 1080-pixel display height
                        // this is layout(63, 89, 616, 494).
                        child.layout(mShowPanelMarginLeft, mShowPanelMarginTop, mShowPanelMarginLeft + mShowPanelWidth, mShowPanelMarginTop + mShowPanelHeight);
                        break;
                    case 1:
                        child.layout(mShowBtmBtnMarginLeft, mShowBtmBtnMarginTop, mShowBtmBtnMarginLeft + mShowBtmBtnWidth,
                                mShowBtmBtnMarginTop + mShowBtmBtnHeight);
                        break;
                    case 2:
                        child.layout(mShowBtmBtn1MarginLeft, mShowBtmBtn1MarginTop, mShowBtmBtn1MarginLeft + mShowBtmBtn1Width,
                                mShowBtmBtn1MarginTop + mShowBtmBtn1Height);
                        break;
                    case 3:
                        child.layout(mOperatorChooseMarginLeft, mOperatorChooseMarginTop, mOperatorChooseMarginLeft + mOperatorChooseWidth,
                                mOperatorChooseMarginTop + mOperatorChooseHeight);
                        break;
                    case 4:
                        child.layout(mSpeedChangeMarginLeft, mSpeedChangeMarginTop, mSpeedChangeMarginLeft + mSpeedChangeWidth,
                                mSpeedChangeMarginTop + mSpeedChangeHeight);
                        break;
                    case 5:
                        child.layout(mAxisPositionMarginLeft, mAxisPositionMarginTop, mAxisPositionMarginLeft + mAxisPositionWidth,
                                mAxisPositionMarginTop + mAxisPositionHeight);
                        break;
                    case 6:
                        child.layout(mFeedSpindleMarginLeft, mFeedSpindleMarginTop, mFeedSpindleMarginLeft + mFeedSpindleWidth,
                                mFeedSpindleMarginTop + mFeedSpindleHeight);
                        break;
                    case 7:
                        child.layout(mBtnStartMarginLeft, mBtnStartMarginTop, mBtnStartMarginLeft + mBtnStartWidth, mBtnStartMarginTop + mBtnStartHeight);
                        break;
                    case 8:
                        child.layout(mBtnStopMarginLeft, mBtnStopMarginTop, mBtnStopMarginLeft + mBtnStopWidth, mBtnStopMarginTop + mBtnStopHeight);
                        break;
                    case 9:
                        child.layout(mEmergenceStopMarginLeft, mEmergenceStopMarginTop, mEmergenceStopMarginLeft + mEmergenceStopWidth,
                                mEmergenceStopMarginTop + mEmergenceStopHeight);

                        break;
                    case 10:
                        child.layout(mBtnProgramMarginLeft, mBtnProgramMarginTop, mBtnProgramMarginLeft + mBtnProgramWidth,
                                mBtnProgramMarginTop + mBtnProgramHeight);
                        break;
                    case 11:
                        child.layout(mChooseWayMarginLeft, mChooseWayMarginTop, mChooseWayMarginLeft + mChooseWayWidth, mChooseWayMarginTop + mChooseWayHeight);
                        break;
                    case 12:
                        child.layout(mFeedRatioMarginLeft, mFeedRatioMarginTop, mFeedRatioMarginLeft + mFeedRatioWidth, mFeedRatioMarginTop + mFeedRatioHeight);
                        break;
                    case 13:
                        child.layout(mCycleStartMarginLeft, mCycleStartMarginTop, mCycleStartMarginLeft + mCycleStartWidth, mCycleStartMarginTop + mCycleStartHeight);

                        break;
                    case 14:
                        // Uses mCycleStoptWidth, the width field for index 14, as spelled in its
                        // declaration.
                        child.layout(mCycleStopMarginLeft, mCycleStopMarginTop, mCycleStopMarginLeft + mCycleStoptWidth, mCycleStopMarginTop + mCycleStopHeight);
                        break;
                }
            }
        }
    }

    /**
     * LayoutParams here is LinearLayout.LayoutParams, inherited as a nested type, so every child's
     * params must be of that class. All fifteen fields must already be set by onFinishInflate; a
     * null field fails at its getLayoutParams call.
     */
    private void initLayoutParams() {

        // Handles the fifteen children in an order that differs from their indices. Each block is
        // independent, so the order has no effect.
        LayoutParams layoutParams0 = (LayoutParams) mShowPanel.getLayoutParams();
        layoutParams0.height = mShowPanelHeight;
        layoutParams0.width = mShowPanelWidth;
        mShowPanel.setLayoutParams(layoutParams0);

        LayoutParams layoutParams1 = (LayoutParams) mShowBtmBtn.getLayoutParams();
        layoutParams1.height = mShowBtmBtnHeight;
        layoutParams1.width = mShowBtmBtnWidth;
        mShowBtmBtn.setLayoutParams(layoutParams1);

        LayoutParams layoutParams2 = (LayoutParams) mShowBtmBtn1.getLayoutParams();
        layoutParams2.height = mShowBtmBtn1Height;
        layoutParams2.width = mShowBtmBtn1Width;
        mShowBtmBtn1.setLayoutParams(layoutParams2);

        LayoutParams layoutParams3 = (LayoutParams) mOperatorChoose.getLayoutParams();
        layoutParams3.height = mOperatorChooseHeight;
        layoutParams3.width = mOperatorChooseWidth;
        mOperatorChoose.setLayoutParams(layoutParams3);

        LayoutParams layoutParams4 = (LayoutParams) mSpeedChange.getLayoutParams();
        layoutParams4.height = mSpeedChangeHeight;
        layoutParams4.width = mSpeedChangeWidth;
        mSpeedChange.setLayoutParams(layoutParams4);

        LayoutParams layoutParams5 = (LayoutParams) mAxisPosition.getLayoutParams();
        layoutParams5.height = mAxisPositionHeight;
        layoutParams5.width = mAxisPositionWidth;
        mAxisPosition.setLayoutParams(layoutParams5);

        LayoutParams layoutParams6 = (LayoutParams) mEmergenceStop.getLayoutParams();
        layoutParams6.height = mEmergenceStopHeight;
        layoutParams6.width = mEmergenceStopWidth;
        mEmergenceStop.setLayoutParams(layoutParams6);

        LayoutParams layoutParams7 = (LayoutParams) mCycleStart.getLayoutParams();
        layoutParams7.height = mCycleStartHeight;
        layoutParams7.width = mCycleStartWidth;
        mCycleStart.setLayoutParams(layoutParams7);

        LayoutParams layoutParams8 = (LayoutParams) mCycleStop.getLayoutParams();
        layoutParams8.height = mCycleStopHeight;
        layoutParams8.width = mCycleStoptWidth;
        mCycleStop.setLayoutParams(layoutParams8);

        LayoutParams layoutParams9 = (LayoutParams) mBtnProgram.getLayoutParams();
        layoutParams9.height = mBtnProgramHeight;
        layoutParams9.width = mBtnProgramWidth;
        mBtnProgram.setLayoutParams(layoutParams9);

        LayoutParams layoutParams10 = (LayoutParams) mFeedSpindle.getLayoutParams();
        layoutParams10.height = mFeedSpindleHeight;
        layoutParams10.width = mFeedSpindleWidth;
        mFeedSpindle.setLayoutParams(layoutParams10);

        LayoutParams layoutParams11 = (LayoutParams) mFeedRatio.getLayoutParams();
        layoutParams11.height = mFeedRatioHeight;
        layoutParams11.width = mFeedRatioWidth;
        mFeedRatio.setLayoutParams(layoutParams11);

        LayoutParams layoutParams12 = (LayoutParams) mChooseWay.getLayoutParams();
        layoutParams12.height = mChooseWayHeight;
        layoutParams12.width = mChooseWayWidth;
        mChooseWay.setLayoutParams(layoutParams12);

        LayoutParams layoutParams13 = (LayoutParams) mBtnStart.getLayoutParams();
        layoutParams13.height = mBtnStartHeight;
        layoutParams13.width = mBtnStartWidth;
        mBtnStart.setLayoutParams(layoutParams13);

        LayoutParams layoutParams14 = (LayoutParams) mBtnStop.getLayoutParams();
        layoutParams14.height = mBtnStopHeight;
        layoutParams14.width = mBtnStopWidth;
        mBtnStop.setLayoutParams(layoutParams14);
    }

    /**
     * Reads children purely by position, which ties the XML order to the switch in onLayout.
     * Indices 0–6 and 11–12 must be FrameLayouts and 7–10 and 13–14 Buttons, or the cast throws.
     * An absent index gives getChildAt a null value, which leaves that field null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mShowPanel = (FrameLayout) getChildAt(0);
        mShowBtmBtn = (FrameLayout) getChildAt(1);
        mShowBtmBtn1 = (FrameLayout) getChildAt(2);
        mOperatorChoose = (FrameLayout) getChildAt(3);
        mSpeedChange = (FrameLayout) getChildAt(4);
        mAxisPosition = (FrameLayout) getChildAt(5);
        mFeedSpindle = (FrameLayout) getChildAt(6);
        mBtnStart =  (Button)getChildAt(7);
        mBtnStop = (Button) getChildAt(8);
        mEmergenceStop =  (Button)getChildAt(9);
        mBtnProgram =  (Button) getChildAt(10);
        mChooseWay =  (FrameLayout)getChildAt(11);
        mFeedRatio =  (FrameLayout)getChildAt(12);
        mCycleStart = (Button)getChildAt(13);
        mCycleStop =  (Button)getChildAt(14);
    }

    /**
     * Returns the FrameLayout at index 1 so callers can fill it; it is null before inflation
     * finishes.
     */
    public FrameLayout getShowBtmBtn() {
        return mShowBtmBtn;
    }

    /**
     * Container at index 0, the largest area, spanning about 55% of the width and 47% of the
     * height.
     */
    public FrameLayout getShowPanel() {
        return mShowPanel;
    }

    public FrameLayout getShowBtmBtn1() {
        return mShowBtmBtn1;
    }

    public FrameLayout getOperatorChoose() {
        return mOperatorChoose;
    }

    public FrameLayout getSpeedChange() {
        return mSpeedChange;
    }

    public FrameLayout getAxisPosition() {
        return mAxisPosition;
    }

    public FrameLayout getFeedSpindle() {
        return mFeedSpindle;
    }

    /**
     * Same inflater created in the constructor, bound to this view's context.
     */
    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * FrameLayout at index 11; its pixel size is available through getChooseWayWidth and
     * getChooseWayHeight.
     */
    public FrameLayout getChooseWay() {
        return mChooseWay;
    }

    public FrameLayout getFeedRatio() {
        return mFeedRatio;
    }

    public Button getBtnStart() {
        return mBtnStart;
    }

    public Button getBtnStop() {
        return mBtnStop;
    }

    /**
     * Pixel sizes come from initView, so they are valid right after construction, before any
     * measure or layout pass.
     */
    public int getFeedRatioWidth() {
        return mFeedRatioWidth;
    }

    public int getFeedRatioHeight() {
        return mFeedRatioHeight;
    }

    public int getChooseWayWidth() {
        return mChooseWayWidth;
    }

    public int getChooseWayHeight() {
        return mChooseWayHeight;
    }

    /**
     * Button at index 10; there is no getter for the Button at index 9.
     */
    public Button getBtnProgram() {
        return mBtnProgram;
    }

    /**
     * Button at index 14, placed beside the index-13 button at top 0.865.
     */
    public Button getCycleStop() {
        return mCycleStop;
    }

    public Button getCycleStart() {
        return mCycleStart;
    }
}
