/*
 * Places fifteen child views of a control-panel screen at fixed fractions of a box sized from the
 * display, instead of using LinearLayout's own stacking. The constructor computes each slot's size
 * and offset once from the screen height. onFinishInflate then binds the children by index 0 to
 * 14, so the XML must declare them in that order with the types that are cast. Each layout pass
 * copies the computed sizes into the children's LayoutParams and places every child at absolute
 * coordinates, while onMeasure forces the whole view to the computed box. Getters hand the bound
 * children and a few sizes to callers that fill the panels.
 */
package com.garvador.pmcpanelctl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class FncLayout extends LinearLayout {

    /**
     * 整个的外部布局的宽高
     */
    private int mWidth, mHeight;

    /**
     * 显示面板宽高
     */
    private int mShowPanelWidth, mShowPanelHeight;
    /**
     * Offset of the slot's top-left corner from this view's own top-left corner, used directly as
     * left and top in onLayout; like the sizes, these are fractions of mWidth and mHeight fixed in
     * initView.
     */
    private int mShowPanelMarginLeft, mShowPanelMarginTop;
    /**
     * Child 0, bound in onFinishInflate and placed and sized from the fields above.
     */
    private FrameLayout mShowPanel;

    /**
     * 左边显示面板宽高
     */
    private int mShowLeftPanelWidth, mShowLeftPanelHeight;
    private int mShowLeftPanelMarginLeft, mShowLeftPanelMarginTop;
    /**
     * Child 1, cast to FrameLayout, so the XML must put a FrameLayout or a subclass at that index.
     */
    private FrameLayout mShowLeftPanel;

    /**
     * 显示面板下方按钮宽高
     */
    private int mShowBtmBtnWidth, mShowBtmBtnHeight;
    private int mShowBtmBtnMarginLeft, mShowBtmBtnMarginTop;
    /**
     * Child 2, the strip directly under the show panel.
     */
    private FrameLayout mShowBtmBtn;

    /**
     * 快速移动倍率宽高
     */
    private int mRapidRatioWidth, mRapidRatioHeight;
    private int mRapidRatioMarginLeft, mRapidRatioMarginTop;
    /**
     * Child 3, first of three slots that share one top offset and so form a row.
     */
    private FrameLayout mRapidRatio;

    /**
     * 参考点宽高
     */
    private int mReferencePointWidth, mReferencePointHeight;
    private int mReferencePointMarginLeft, mReferencePointMarginTop;
    private FrameLayout mReferencePoint;

    /**
     * 警报宽高
     */
    private int mCallPoliceWidth, mCallPoliceHeight;
    private int mCallPoliceMarginLeft, mCallPoliceMarginTop;
    private FrameLayout mCallPolice;

    /**
     * 紧急停止宽高
     */

    private int mEmergenceStopWidth, mEmergenceStopHeight;
    private int mEmergenceStopMarginLeft, mEmergenceStopMarginTop;
    /**
     * Child 6 is cast to Button, so another view type at that index throws ClassCastException
     * during inflation.
     */
    private Button mEmergenceStop;

    /**
     * 循环启动宽高
     */
    private int mCycleStartWidth, mCycleStartHeight;
    private int mCycleStartMarginLeft, mCycleStartMarginTop;
    /**
     * Child 7, laid out beside feed hold (child 8) on the same row.
     */
    private Button mCycleStart;

    /**
     * 进给保持宽高
     */
    private int mFeedHoldWidth, mFeedHoldHeight;
    private int mFeedHoldMarginLeft, mFeedHoldMarginTop;
    private Button mFeedHold;

    /**
     * 程式键宽高
     */
    private int mBtnProgramWidth, mBtnProgramHeight;
    private int mBtnProgramMarginLeft, mBtnProgramMarginTop;
    private Button mBtnProgram;

    /**
     * 进给主轴宽高
     */
    private int mFeedSpindleWidth, mFeedSpindleHeight;
    private int mFeedSpindleMarginLeft, mFeedSpindleMarginTop;
    /**
     * Child 10; callers can read and change its size through the accessors at the end of the
     * class.
     */
    private FrameLayout mFeedSpindle;

    /**
     * 进给倍率宽高
     */
    private int mFeedRatioWidth, mFeedRatioHeight;
    private int mFeedRatioMarginLeft, mFeedRatioMarginTop;
    private FrameLayout mFeedRatio;

    /**
     * 选择方式宽高
     */
    private int mChooseWayWidth, mChooseWayHeight;
    private int mChooseWayMarginLeft, mChooseWayMarginTop;
    private FrameLayout mChooseWay;

    /**
     * 启动键宽高
     */
    private int mBtnStartWidth, mBtnStartHeight;
    private int mBtnStartMarginLeft, mBtnStartMarginTop;
    private Button mBtnStart;

    /**
     * 停止键宽高
     */
    private int mBtnStopWidth, mBtnStopHeight;
    private int mBtnStopMarginLeft, mBtnStopMarginTop;
    /**
     * Child 14, the last index that onLayout places.
     */
    private Button mBtnStop;


    /**
     * Created from this view's context in the constructor and only handed out through getInflater,
     * for callers that inflate content into the panels.
     */
    private LayoutInflater mInflater;


    /**
     * Each constructor ends in the three-argument one, so initView runs before inflation binds any
     * child.
     */
    public FncLayout(Context context) {
        this(context, null);
    }

    public FncLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FncLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(getContext());
        initView(context);

    }

    /**
     * Every size and offset depends only on the screen height, so the box keeps one aspect ratio
     * whatever the screen width.
     */
    private void initView(Context context) {
        // heightPixels is read only here, and initView runs only from the constructor, so a later
        // rotation or resize does not change these fields. Example: a 1080 px tall screen gives
        // mHeight = 864 and mWidth = (int)969.15 = 969.
        mHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);
        mWidth = (int) (1.1217 * mHeight);

        // Each value below is a fraction of mWidth or mHeight cut down by the int cast; for a 969
        // by 864 box the show panel is (int)556.2 = 556 by (int)403.5 = 403 px.
        mShowPanelWidth = (int) (mWidth * 0.574);
        mShowPanelHeight = (int) (mHeight * 0.467);

        // For a 969 by 864 box the corner lands at (43, 42), so the panel spans x 43 to 599 and y
        // 42 to 445.
        mShowPanelMarginLeft = (int) (mWidth * 0.045);
        mShowPanelMarginTop = (int) (mHeight * 0.0495);

        mShowLeftPanelWidth = (int) (mWidth * 0.2912);
        mShowLeftPanelHeight = (int) (mHeight * 0.5333);

        // (int)630.6 = 630 px for a 969 px box, which lies right of the show panel's edge at 599;
        // with width 282 the slot ends at x 912.
        mShowLeftPanelMarginLeft = (int) (mWidth * 0.6508);
        mShowLeftPanelMarginTop = (int) (mHeight * 0.0485);

        mShowBtmBtnWidth = (int) (mWidth * 0.5937);
        mShowBtmBtnHeight = (int) (mHeight * 0.053);

        mShowBtmBtnMarginLeft = (int) (mWidth * 0.03598);
        mShowBtmBtnMarginTop = (int) (mHeight * 0.535);

        mRapidRatioWidth = (int) (mWidth * 0.29685);
        mRapidRatioHeight = (int) (mHeight * 0.22);

        mRapidRatioMarginLeft = (int) (mWidth * 0.07196);
        // Rapid ratio, reference point and alarm all use top 0.63 and differ only in left offset
        // and width.
        mRapidRatioMarginTop = (int) (mHeight * 0.63);

        // Reference point and alarm share the same size fractions, so both slots are (int)212.1 =
        // 212 by (int)139.97 = 139 px in a 969 by 864 box.
        mReferencePointWidth = (int) (mWidth * 0.2189);
        mReferencePointHeight = (int) (mHeight * 0.162);

        mReferencePointMarginLeft = (int) (mWidth * 0.4258);
        mReferencePointMarginTop = (int) (mHeight * 0.63);

        mCallPoliceWidth = (int) (mWidth * 0.2189);
        mCallPoliceHeight = (int) (mHeight * 0.162);

        mCallPoliceMarginLeft = (int) (mWidth * 0.7076);
        mCallPoliceMarginTop = (int) (mHeight * 0.63);

        // 0.06597 serves as both width and left margin; for 969 by 864 that gives a 63 by 63 px
        // square at (63, 757).
        mEmergenceStopWidth = (int) (mWidth * 0.06597);
        mEmergenceStopHeight = (int) (mHeight * 0.0733);

        mEmergenceStopMarginLeft = (int) (mWidth * 0.06597);
        mEmergenceStopMarginTop = (int) (mHeight * 0.8767);


        // Cycle start and feed hold use the same size and top fractions, so they are equal buttons
        // on one row, at left offsets 0.2309 and 0.3118.
        mCycleStartWidth = (int) (mWidth * 0.06297);
        mCycleStartHeight = (int) (mHeight * 0.07);

        mCycleStartMarginLeft = (int) (mWidth * 0.2309);
        mCycleStartMarginTop = (int) (mHeight * 0.9);


        mFeedHoldWidth = (int) (mWidth * 0.06297);
        mFeedHoldHeight = (int) (mHeight * 0.07);

        mFeedHoldMarginLeft = (int) (mWidth * 0.3118);
        mFeedHoldMarginTop = (int) (mHeight * 0.9);


        mBtnProgramWidth = (int) (mWidth * 0.05397);
        mBtnProgramHeight = (int) (mHeight * 0.057);

        mBtnProgramMarginLeft = (int) (mWidth * 0.4798);
        mBtnProgramMarginTop = (int) (mHeight * 0.8);


        // Only the feed spindle size also has setters, so these two values can change after
        // construction.
        mFeedSpindleWidth = (int) (mWidth * 0.0833);
        mFeedSpindleHeight = (int) (mHeight * 0.07496);

        mFeedSpindleMarginLeft = (int) (mWidth * 0.457);
        mFeedSpindleMarginTop = (int) (mHeight * 0.901);


        mFeedRatioWidth = (int) (mWidth * 0.08);
        mFeedRatioHeight = (int) (mHeight * 0.08833);

        mFeedRatioMarginLeft = (int) (mWidth * 0.595);
        mFeedRatioMarginTop = (int) (mHeight * 0.86);


        mChooseWayWidth = (int) (mWidth * 0.07196);
        mChooseWayHeight = (int) (mHeight * 0.08);

        mChooseWayMarginLeft = (int) (mWidth * 0.755);
        mChooseWayMarginTop = (int) (mHeight * 0.8495);


        // Start and stop share size and left edge and are stacked: with mHeight 864, start spans y
        // 709 to 743 and stop spans y 758 to 792, with a 15 px gap.
        mBtnStartWidth = (int) (mWidth * 0.04798);
        mBtnStartHeight = (int) (mHeight * 0.04);

        mBtnStartMarginLeft = (int) (mWidth * 0.8741);
        mBtnStartMarginTop = (int) (mHeight * 0.8217);


        mBtnStopWidth = (int) (mWidth * 0.04798);
        mBtnStopHeight = (int) (mHeight * 0.04);

        mBtnStopMarginLeft = (int) (mWidth * 0.8741);
        mBtnStopMarginTop = (int) (mHeight * 0.8783);
    }

    /**
     * Ignores the parent's specs and asks for exactly mWidth by mHeight. measureChildren measures
     * each non-GONE child against that box using the child's own LayoutParams, so the sizes
     * written by initLayoutParams decide child measurement from the next pass on.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasure = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);

        measureChildren(widthMeasure, heightMeasure);

        setMeasuredDimension(widthMeasure, heightMeasure);

    }

    /**
     * Places children at absolute offsets from this view's top-left corner and ignores the l, t, r
     * and b bounds, padding and LinearLayout orientation. The switch covers only indices 0 to 14,
     * so any extra child gets no layout call.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs before placement on each pass, so every bound child's LayoutParams carry its slot
        // size for the next measure.
        initLayoutParams();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            switch (i) {
                case 0:
                    // Right and bottom are offset plus size; for a 969 by 864 box the show panel
                    // gets (43, 42, 599, 445).
                    child.layout(mShowPanelMarginLeft,
                            mShowPanelMarginTop,
                            mShowPanelMarginLeft + mShowPanelWidth,
                            mShowPanelMarginTop + mShowPanelHeight);
                    break;
                case 1:
                    child.layout(mShowLeftPanelMarginLeft,
                            mShowLeftPanelMarginTop,
                            mShowLeftPanelMarginLeft + mShowLeftPanelWidth,
                            mShowLeftPanelMarginTop + mShowLeftPanelHeight);
                    break;
                case 2:
                    child.layout(mShowBtmBtnMarginLeft,
                            mShowBtmBtnMarginTop,
                            mShowBtmBtnMarginLeft + mShowBtmBtnWidth,
                            mShowBtmBtnMarginTop + mShowBtmBtnHeight);
                    break;
                case 3:
                    child.layout(mRapidRatioMarginLeft,
                            mRapidRatioMarginTop,
                            mRapidRatioMarginLeft + mRapidRatioWidth,
                            mRapidRatioMarginTop + mRapidRatioHeight);
                    break;
                case 4:
                    child.layout(mReferencePointMarginLeft,
                            mReferencePointMarginTop,
                            mReferencePointMarginLeft + mReferencePointWidth,
                            mReferencePointMarginTop + mReferencePointHeight);
                    break;
                case 5:
                    child.layout(mCallPoliceMarginLeft,
                            mCallPoliceMarginTop,
                            mCallPoliceMarginLeft + mCallPoliceWidth,
                            mCallPoliceMarginTop + mCallPoliceHeight);
                    break;
                case 6:
                    // For a 969 by 864 box this is (63, 757, 126, 820).
                    child.layout(mEmergenceStopMarginLeft,
                            mEmergenceStopMarginTop,
                            mEmergenceStopMarginLeft + mEmergenceStopWidth,
                            mEmergenceStopMarginTop + mEmergenceStopHeight);
                    break;
                case 7:
                    child.layout(mCycleStartMarginLeft,
                            mCycleStartMarginTop,
                            mCycleStartMarginLeft + mCycleStartWidth,
                            mCycleStartMarginTop + mCycleStartHeight);
                    break;
                case 8:
                    child.layout(mFeedHoldMarginLeft,
                            mFeedHoldMarginTop,
                            mFeedHoldMarginLeft + mFeedHoldWidth,
                            mFeedHoldMarginTop + mFeedHoldHeight);
                    break;
                case 9:
                    child.layout(mBtnProgramMarginLeft,
                            mBtnProgramMarginTop,
                            mBtnProgramMarginLeft + mBtnProgramWidth,
                            mBtnProgramMarginTop + mBtnProgramHeight);
                    break;
                case 10:
                    child.layout(mFeedSpindleMarginLeft,
                            mFeedSpindleMarginTop,
                            mFeedSpindleMarginLeft + mFeedSpindleWidth,
                            mFeedSpindleMarginTop + mFeedSpindleHeight);
                    break;
                case 11:
                    child.layout(mFeedRatioMarginLeft,
                            mFeedRatioMarginTop,
                            mFeedRatioMarginLeft + mFeedRatioWidth,
                            mFeedRatioMarginTop + mFeedRatioHeight);
                    break;
                case 12:
                    child.layout(mChooseWayMarginLeft,
                            mChooseWayMarginTop,
                            mChooseWayMarginLeft + mChooseWayWidth,
                            mChooseWayMarginTop + mChooseWayHeight);
                    break;
                case 13:
                    // For mHeight 864 and mWidth 969 this is (847, 709, 893, 743); case 14 reuses
                    // the same left and right with its own top.
                    child.layout(mBtnStartMarginLeft,
                            mBtnStartMarginTop,
                            mBtnStartMarginLeft + mBtnStartWidth,
                            mBtnStartMarginTop + mBtnStartHeight);
                    break;
                case 14:
                    child.layout(mBtnStopMarginLeft,
                            mBtnStopMarginTop,
                            mBtnStopMarginLeft + mBtnStopWidth,
                            mBtnStopMarginTop + mBtnStopHeight);
                    break;
            }
        }
    }

    /**
     * The casts need LinearLayout.LayoutParams on every child, which is what children inflated
     * from XML inside this LinearLayout receive. They also need onFinishInflate to have bound all
     * fifteen fields to non-null views.
     */
    private void initLayoutParams() {
        LinearLayout.LayoutParams layoutParams;
        layoutParams = (LayoutParams) mShowPanel.getLayoutParams();
        layoutParams.height = mShowPanelHeight;
        layoutParams.width = mShowPanelWidth;
        mShowPanel.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mShowLeftPanel.getLayoutParams();
        layoutParams.height = mShowLeftPanelHeight;
        layoutParams.width = mShowLeftPanelWidth;
        mShowLeftPanel.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mShowBtmBtn.getLayoutParams();
        layoutParams.height = mShowBtmBtnHeight;
        layoutParams.width = mShowBtmBtnWidth;
        mShowBtmBtn.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mRapidRatio.getLayoutParams();
        layoutParams.height = mRapidRatioHeight;
        layoutParams.width = mRapidRatioWidth;
        mRapidRatio.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mReferencePoint.getLayoutParams();
        layoutParams.height = mReferencePointHeight;
        layoutParams.width = mReferencePointWidth;
        mReferencePoint.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mCallPolice.getLayoutParams();
        layoutParams.height = mCallPoliceHeight;
        layoutParams.width = mCallPoliceWidth;
        mCallPolice.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mEmergenceStop.getLayoutParams();
        layoutParams.height = mEmergenceStopHeight;
        layoutParams.width = mEmergenceStopWidth;
        mEmergenceStop.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mCycleStart.getLayoutParams();
        layoutParams.height = mCycleStartHeight;
        layoutParams.width = mCycleStartWidth;
        mCycleStart.setLayoutParams(layoutParams);

        // Feed hold takes the cycle-start values; both pairs are computed from the same fractions,
        // so they equal mFeedHoldWidth and mFeedHoldHeight.
        layoutParams = (LayoutParams) mFeedHold.getLayoutParams();
        layoutParams.height = mCycleStartHeight;
        layoutParams.width = mCycleStartWidth;
        mFeedHold.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mBtnProgram.getLayoutParams();
        layoutParams.height = mBtnProgramHeight;
        layoutParams.width = mBtnProgramWidth;
        mBtnProgram.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mFeedSpindle.getLayoutParams();
        layoutParams.height = mFeedSpindleHeight;
        layoutParams.width = mFeedSpindleWidth;
        mFeedSpindle.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mFeedRatio.getLayoutParams();
        layoutParams.height = mFeedRatioHeight;
        layoutParams.width = mFeedRatioWidth;
        mFeedRatio.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mChooseWay.getLayoutParams();
        layoutParams.height = mChooseWayHeight;
        layoutParams.width = mChooseWayWidth;
        mChooseWay.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mBtnStart.getLayoutParams();
        layoutParams.height = mBtnStartHeight;
        layoutParams.width = mBtnStartWidth;
        mBtnStart.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mBtnStop.getLayoutParams();
        layoutParams.height = mBtnStopHeight;
        layoutParams.width = mBtnStopWidth;
        mBtnStop.setLayoutParams(layoutParams);
    }

    /**
     * Binds children strictly by position once XML inflation completes. An index past the last
     * child gives null, which initLayoutParams then dereferences, and a wrong view type fails the
     * cast here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mShowPanel = (FrameLayout) getChildAt(0);
        mShowLeftPanel = (FrameLayout) getChildAt(1);
        mShowBtmBtn = (FrameLayout) getChildAt(2);
        mRapidRatio = (FrameLayout) getChildAt(3);
        mReferencePoint = (FrameLayout) getChildAt(4);
        mCallPolice = (FrameLayout) getChildAt(5);
        mEmergenceStop = (Button) getChildAt(6);
        mCycleStart = (Button) getChildAt(7);
        mFeedHold = (Button) getChildAt(8);
        mBtnProgram = (Button) getChildAt(9);
        mFeedSpindle = (FrameLayout) getChildAt(10);
        mFeedRatio = (FrameLayout) getChildAt(11);
        mChooseWay = (FrameLayout) getChildAt(12);
        mBtnStart = (Button) getChildAt(13);
        mBtnStop = (Button) getChildAt(14);
    }

    /**
     * These getters return the views bound in onFinishInflate; when the view is built in code
     * rather than inflated, that callback never runs and they stay null.
     */
    public FrameLayout getShowPanel() {
        return mShowPanel;
    }

    public FrameLayout getShowLeftPanel() {
        return mShowLeftPanel;
    }

    public FrameLayout getShowBtmBtn() {
        return mShowBtmBtn;
    }

    public FrameLayout getRapidRatio() {
        return mRapidRatio;
    }

    public FrameLayout getReferencePoint() {
        return mReferencePoint;
    }

    public FrameLayout getCallPolice() {
        return mCallPolice;
    }

    public Button getEmergenceStop() {
        return mEmergenceStop;
    }

    public Button getCycleStart() {
        return mCycleStart;
    }

    public Button getFeedHold() {
        return mFeedHold;
    }

    public Button getBtnProgram() {
        return mBtnProgram;
    }

    public FrameLayout getFeedSpindle() {
        return mFeedSpindle;
    }

    public Button getBtnStop() {
        return mBtnStop;
    }

    public Button getBtnStart() {
        return mBtnStart;
    }

    public FrameLayout getChooseWay() {
        return mChooseWay;
    }

    public FrameLayout getFeedRatio() {
        return mFeedRatio;
    }

    /**
     * The same inflater created in the constructor, from this view's context.
     */
    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * The size getters return the values that initLayoutParams and onLayout apply to the child:
     * the initView result, or what the setters below last stored.
     */
    public int getFeedSpindleWidth() {
        return mFeedSpindleWidth;
    }

    /**
     * Takes effect at the next layout pass, since the setter itself requests none; the offsets
     * stay at (442, 778) for a 969 by 864 box, so the slot grows right and down from that corner.
     */
    public void setFeedSpindleWidth(int feedSpindleWidth) {
        mFeedSpindleWidth = feedSpindleWidth;
    }

    public int getFeedSpindleHeight() {
        return mFeedSpindleHeight;
    }

    public void setFeedSpindleHeight(int feedSpindleHeight) {
        mFeedSpindleHeight = feedSpindleHeight;
    }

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
}
