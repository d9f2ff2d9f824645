/*
 * Arranges sixteen child views at fixed fractions of a box whose size comes from the screen height
 * alone, so the panel keeps one shape on any display. The constructor runs initView once, turning
 * display metrics into a pixel width, height, left offset and top offset for each child.
 * onFinishInflate binds the children by position. onMeasure forces the computed box size, and
 * onLayout first copies each child's size into its layout params, then places every child by
 * absolute coordinates. onLayout reads the bound child fields, so it depends on onFinishInflate
 * having run first; the getters expose the same children to other code.
 */
package com.garvador.padpanel.guangzhou;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Extends LinearLayout but does not call super in onLayout, so the linear stacking is never
 * applied and every child sits where the precomputed offsets put it.
 */
public class FaGuangzhouLayout extends LinearLayout{
    /**
     * Size of this whole view in pixels, set once in initView and reused by onMeasure and as the
     * base for every child's fractions.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Each child has four ints: width, height, and "margin" left and top, which are plain offsets
     * from this view's top-left corner and are used only by this class, not as LayoutParams
     * margins.
     */
    private FrameLayout mShowPanel;
    private int mShowPanelWidth;
    private int mShowPanelHeight;
    private int mShowPanelMarginLeft;
    private int mShowPanelMarginTop;

    private FrameLayout mLeftPanel;
    private int mLeftPanelWidth;
    private int mLeftPanelHeight;
    private int mLeftPanelMarginLeft;
    private int mLeftPanelMarginTop;

    private FrameLayout mRightPanel1;
    private int mRightPanel1Width;
    private int mRightPanel1Height;
    private int mRightPanel1MarginLeft;
    private int mRightPanel1MarginTop;

    private FrameLayout mRightPanel2;
    private int mRightPanel2Width;
    private int mRightPanel2Height;
    private int mRightPanel2MarginLeft;
    private int mRightPanel2MarginTop;

    private FrameLayout mRightPanel3;
    private int mRightPanel3Width;
    private int mRightPanel3Height;
    private int mRightPanel3MarginLeft;
    private int mRightPanel3MarginTop;

    private FrameLayout mRightPanel4;
    private int mRightPanel4Width;
    private int mRightPanel4Height;
    private int mRightPanel4MarginLeft;
    private int mRightPanel4MarginTop;

    private FrameLayout mBottomPanel1;
    private int mBottomPanel1Width;
    private int mBottomPanel1Height;
    private int mBottomPanel1MarginLeft;
    private int mBottomPanel1MarginTop;

    private FrameLayout mBottomPanel2;
    private int mBottomPanel2Width;
    private int mBottomPanel2Height;
    private int mBottomPanel2MarginLeft;
    private int mBottomPanel2MarginTop;

    private FrameLayout mBottomPanel3;
    private int mBottomPanel3Width;
    private int mBottomPanel3Height;
    private int mBottomPanel3MarginLeft;
    private int mBottomPanel3MarginTop;

    private FrameLayout mBottomPanel4;
    private int mBottomPanel4Width;
    private int mBottomPanel4Height;
    private int mBottomPanel4MarginLeft;
    private int mBottomPanel4MarginTop;

    private Button mButtonEnergencyStop;
    private int mButtonEnergencyStopWidth;
    private int mButtonEnergencyStopHeight;
    private int mButtonEnergencyStopMarginLeft;
    private int mButtonEnergencyStopMarginTop;

    private Button mButtonPowerOn;
    private int mButtonPowerOnWidth;
    private int mButtonPowerOnHeight;
    private int mButtonPowerOnMarginLeft;
    private int mButtonPowerOnMarginTop;

    private Button mButtonPowerOff;
    private int mButtonPowerOffWidth;
    private int mButtonPowerOffHeight;
    private int mButtonPowerOffMarginLeft;
    private int mButtonPowerOffMarginTop;

    private Button mButtonCancelLimit;
    private int mButtonCancelLimitWidth;
    private int mButtonCancelLimitHeight;
    private int mButtonCancelLimitMarginLeft;
    private int mButtonCancelLimitMarginTop;

    private Button mButtonLoopStart;
    private int mButtonLoopStartWidth;
    private int mButtonLoopStartHeight;
    private int mButtonLoopStartMarginLeft;
    private int mButtonLoopStartMarginTop;

    private FrameLayout mRunnerPanel;
    private int mRunnerPanelWidth;
    private int mRunnerPanelHeight;
    /**
     * The runner panel's offsets carry the mButton prefix although the view is a FrameLayout;
     * onLayout reads these exact names.
     */
    private int mButtonRunnerPanelMarginLeft;
    private int mButtonRunnerPanelMarginTop;

    /**
     * Built from the view's context in the constructor and handed out only through getmInflater.
     */
    private LayoutInflater mInflater;

    /**
     * Code-only constructor; it still ends in initView, but the child fields stay null unless
     * onFinishInflate runs.
     */
    public FaGuangzhouLayout(Context context) {
        this(context, null);
    }

    public FaGuangzhouLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so initView always runs exactly once
     * per instance.
     */
    public FaGuangzhouLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(getContext());
        // Sizes are fixed at construction from the current display metrics and are not recomputed
        // later, for example in onSizeChanged.
        initView(context);
    }

    /**
     * Every value is a fraction of mWidth or mHeight truncated by an int cast, so neighbouring
     * edges can differ by a pixel. Worked case for a 1200 px tall screen: mHeight = 960 and mWidth
     * = (int)(1.17*960) = 1123.
     */
    private void initView(Context context){
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        // Uses 80% of the screen height, so the panel never reaches the full height of the
        // display.
        mHeight = (int)(outMetrics.heightPixels*0.8);
        // Width follows height alone, at a fixed 1.17 ratio; the screen's widthPixels is not
        // consulted.
        mWidth = (int)(1.17*mHeight);

        // With the 1123 x 960 box: width 425, height 348, left 57, top 60, so the display panel
        // covers x 57..482 and y 60..408.
        mShowPanelWidth = (int)(mWidth*0.379);
        mShowPanelHeight = (int)(mHeight*0.363);
        mShowPanelMarginLeft = (int)(mWidth*0.051);
        mShowPanelMarginTop = (int)(mHeight*0.063);

        // Its top at 0.463 sits just below the display panel, which ends at 0.063 + 0.363 = 0.426
        // of the height.
        mLeftPanelWidth = (int)(mWidth*0.425);
        mLeftPanelHeight = (int)(mHeight*0.055);
        mLeftPanelMarginLeft = (int)(mWidth*0.026);
        mLeftPanelMarginTop = (int)(mHeight*0.463);

        // The four right panels form a 2x2 grid: columns start at 0.501 and 0.806 of the width,
        // rows at 0.043 and 0.317 of the height. The first row ends at 0.266, leaving a gap before
        // the second row.
        mRightPanel1Width = (int)(mWidth*0.272);
        mRightPanel1Height = (int)(mHeight*0.223);
        mRightPanel1MarginLeft = (int)(mWidth*0.501);
        mRightPanel1MarginTop = (int)(mHeight*0.043);

        mRightPanel2Width = (int)(mWidth*0.162);
        mRightPanel2Height = (int)(mHeight*0.223);
        mRightPanel2MarginLeft = (int)(mWidth*0.806);
        mRightPanel2MarginTop = (int)(mHeight*0.043);

        mRightPanel3Width = (int)(mWidth*0.272);
        mRightPanel3Height = (int)(mHeight*0.160);
        mRightPanel3MarginLeft = (int)(mWidth*0.501);
        mRightPanel3MarginTop = (int)(mHeight*0.317);

        mRightPanel4Width = (int)(mWidth*0.162);
        mRightPanel4Height = (int)(mHeight*0.160);
        mRightPanel4MarginLeft = (int)(mWidth*0.806);
        mRightPanel4MarginTop = (int)(mHeight*0.317);

        // The bottom row starts at 0.563 and runs 0.16 tall, ending at 0.723.
        mBottomPanel1Width = (int)(mWidth*0.168);
        mBottomPanel1Height = (int)(mHeight*0.16);
        mBottomPanel1MarginLeft = (int)(mWidth*0.034);
        mBottomPanel1MarginTop = (int)(mHeight*0.563);

        mBottomPanel2Width = (int)(mWidth*0.168);
        // Panel 2 is shorter, 0.103, and starts lower, at 0.620; 0.620 + 0.103 = 0.723 makes its
        // bottom edge line up with panels 1, 3 and 4.
        mBottomPanel2Height = (int)(mHeight*0.103);
        mBottomPanel2MarginLeft = (int)(mWidth*0.239);
        mBottomPanel2MarginTop = (int)(mHeight*0.620);

        mBottomPanel3Width = (int)(mWidth*0.168);
        mBottomPanel3Height = (int)(mHeight*0.16);
        mBottomPanel3MarginLeft = (int)(mWidth*0.436);
        mBottomPanel3MarginTop = (int)(mHeight*0.563);

        mBottomPanel4Width = (int)(mWidth*0.333);
        mBottomPanel4Height = (int)(mHeight*0.16);
        mBottomPanel4MarginLeft = (int)(mWidth*0.635);
        mBottomPanel4MarginTop = (int)(mHeight*0.563);

        // Equal fractions do not give a square, because the base sizes differ: in the 1123 x 960
        // box this is 150 px wide and 128 px tall.
        mButtonEnergencyStopWidth = (int)(mWidth*0.134);
        mButtonEnergencyStopHeight = (int)(mHeight*0.134);
        mButtonEnergencyStopMarginLeft = (int)(mWidth*0.037);
        mButtonEnergencyStopMarginTop = (int)(mHeight*0.793);

        // The four small buttons share one size and one top at 0.846 of the height. Their left
        // edges step by about 0.11 of the width: 0.242, 0.353, 0.464, 0.570.
        mButtonPowerOnWidth = (int)(mWidth*0.071);
        mButtonPowerOnHeight = (int)(mHeight*0.053);
        mButtonPowerOnMarginLeft = (int)(mWidth*0.242);
        mButtonPowerOnMarginTop = (int)(mHeight*0.846);

        mButtonPowerOffWidth = (int)(mWidth*0.071);
        mButtonPowerOffHeight = (int)(mHeight*0.053);
        mButtonPowerOffMarginLeft = (int)(mWidth*0.353);
        mButtonPowerOffMarginTop = (int)(mHeight*0.846);

        mButtonCancelLimitWidth = (int)(mWidth*0.071);
        mButtonCancelLimitHeight = (int)(mHeight*0.053);
        mButtonCancelLimitMarginLeft = (int)(mWidth*0.464);
        mButtonCancelLimitMarginTop = (int)(mHeight*0.846);

        mButtonLoopStartWidth = (int)(mWidth*0.071);
        mButtonLoopStartHeight = (int)(mHeight*0.053);
        mButtonLoopStartMarginLeft = (int)(mWidth*0.570);
        mButtonLoopStartMarginTop = (int)(mHeight*0.846);

        // Sits to the right of the button row, from 0.774 of the width, and ends at 0.796 + 0.166
        // = 0.962 of the height.
        mRunnerPanelWidth = (int)(mWidth*0.128);
        mRunnerPanelHeight = (int)(mHeight*0.166);
        mButtonRunnerPanelMarginLeft = (int)(mWidth*0.774);
        mButtonRunnerPanelMarginTop = (int)(mHeight*0.796);
    }


    /**
     * Ignores the parent's measure specs entirely and always reports the box computed in initView.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasure = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        // Children are measured against the whole box through their own layout params. Those
        // params are only replaced in initLayoutParams during onLayout, so the first pass measures
        // children from whatever the XML gave them.
        measureChildren(widthMeasure, heightMeasure);
        setMeasuredDimension(widthMeasure, heightMeasure);
    }

    /**
     * The l, t, r, b arguments are unused. Each child is placed at (left, top, left + width, top +
     * height) relative to this view, whatever size it reported in onMeasure.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
//        初始化布局参数
        initLayoutParams();
//        按照布局参数渲染布局
        mShowPanel.layout(mShowPanelMarginLeft,
                mShowPanelMarginTop,
                mShowPanelMarginLeft+mShowPanelWidth,
                mShowPanelMarginTop+mShowPanelHeight);

        // In the 1123 x 960 box this strip runs from x 29 to 506 and y 444 to 496.
        mLeftPanel.layout(mLeftPanelMarginLeft,
                mLeftPanelMarginTop,
                mLeftPanelMarginLeft+mLeftPanelWidth,
                mLeftPanelMarginTop+mLeftPanelHeight);

        mRightPanel1.layout(mRightPanel1MarginLeft,
                mRightPanel1MarginTop,
                mRightPanel1MarginLeft+mRightPanel1Width,
                mRightPanel1MarginTop+mRightPanel1Height);

        // The right column ends at 0.806 + 0.162 = 0.968 of the width. For a 1123 px width that is
        // 905 + 181 = 1086, leaving about 37 px at the right.
        mRightPanel2.layout(mRightPanel2MarginLeft,
                mRightPanel2MarginTop,
                mRightPanel2MarginLeft+mRightPanel2Width,
                mRightPanel2MarginTop+mRightPanel2Height);

        // Second row of the right grid, under mRightPanel1 with the same width and left edge.
        mRightPanel3.layout(mRightPanel3MarginLeft,
                mRightPanel3MarginTop,
                mRightPanel3MarginLeft+mRightPanel3Width,
                mRightPanel3MarginTop+mRightPanel3Height);

        mRightPanel4.layout(mRightPanel4MarginLeft,
                mRightPanel4MarginTop,
                mRightPanel4MarginLeft+mRightPanel4Width,
                mRightPanel4MarginTop+mRightPanel4Height);

        // The four bottom panels share top 0.563, except panel 2, whose top is shifted as set in
        // initView.
        mBottomPanel1.layout(mBottomPanel1MarginLeft,
                mBottomPanel1MarginTop,
                mBottomPanel1MarginLeft+mBottomPanel1Width,
                mBottomPanel1MarginTop+mBottomPanel1Height);

        mBottomPanel2.layout(mBottomPanel2MarginLeft,
                mBottomPanel2MarginTop,
                mBottomPanel2MarginLeft+mBottomPanel2Width,
                mBottomPanel2MarginTop+mBottomPanel2Height);

        mBottomPanel3.layout(mBottomPanel3MarginLeft,
                mBottomPanel3MarginTop,
                mBottomPanel3MarginLeft+mBottomPanel3Width,
                mBottomPanel3MarginTop+mBottomPanel3Height);

        mBottomPanel4.layout(mBottomPanel4MarginLeft,
                mBottomPanel4MarginTop,
                mBottomPanel4MarginLeft+mBottomPanel4Width,
                mBottomPanel4MarginTop+mBottomPanel4Height);

        // The first control row starts at 0.793 of the height, below the bottom panels, which end
        // at 0.723.
        mButtonEnergencyStop.layout(mButtonEnergencyStopMarginLeft,
                mButtonEnergencyStopMarginTop,
                mButtonEnergencyStopMarginLeft+mButtonEnergencyStopWidth,
                mButtonEnergencyStopMarginTop+mButtonEnergencyStopHeight);

        // PowerOn, PowerOff, CancelLimit and LoopStart are placed in one horizontal line with the
        // same size.
        mButtonPowerOn.layout(mButtonPowerOnMarginLeft,
                mButtonPowerOnMarginTop,
                mButtonPowerOnMarginLeft+mButtonPowerOnWidth,
                mButtonPowerOnMarginTop+mButtonPowerOnHeight);

        mButtonPowerOff.layout(mButtonPowerOffMarginLeft,
                mButtonPowerOffMarginTop,
                mButtonPowerOffMarginLeft+mButtonPowerOffWidth,
                mButtonPowerOffMarginTop+mButtonPowerOffHeight);

        mButtonCancelLimit.layout(mButtonCancelLimitMarginLeft,
                mButtonCancelLimitMarginTop,
                mButtonCancelLimitMarginLeft+mButtonCancelLimitWidth,
                mButtonCancelLimitMarginTop+mButtonCancelLimitHeight);

        mButtonLoopStart.layout(mButtonLoopStartMarginLeft,
                mButtonLoopStartMarginTop,
                mButtonLoopStartMarginLeft+mButtonLoopStartWidth,
                mButtonLoopStartMarginTop+mButtonLoopStartHeight);

        // Uses the offsets named with the mButton prefix together with the width and height named
        // for the panel.
        mRunnerPanel.layout(mButtonRunnerPanelMarginLeft,
                mButtonRunnerPanelMarginTop,
                mButtonRunnerPanelMarginLeft+mRunnerPanelWidth,
                mButtonRunnerPanelMarginTop+mRunnerPanelHeight);
    }

    /**
     * The cast is to LinearLayout.LayoutParams, the params type LinearLayout gives its
     * XML-inflated children. Writing the same width and height used in onLayout keeps each child's
     * params in step with its real bounds.
     */
    private void initLayoutParams(){
        LayoutParams layoutParams = (LayoutParams) mShowPanel.getLayoutParams();
        layoutParams.height = mShowPanelHeight;
        layoutParams.width = mShowPanelWidth;
        mShowPanel.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mLeftPanel.getLayoutParams();
        layoutParams.height = mLeftPanelHeight;
        layoutParams.width = mLeftPanelWidth;
        mLeftPanel.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mRightPanel1.getLayoutParams();
        layoutParams.height = mRightPanel1Height;
        layoutParams.width = mRightPanel1Width;
        mRightPanel1.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mRightPanel2.getLayoutParams();
        layoutParams.height = mRightPanel2Height;
        layoutParams.width = mRightPanel2Width;
        mRightPanel2.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mRightPanel3.getLayoutParams();
        layoutParams.height = mRightPanel3Height;
        layoutParams.width = mRightPanel3Width;
        mRightPanel3.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mRightPanel4.getLayoutParams();
        layoutParams.height = mRightPanel4Height;
        layoutParams.width = mRightPanel4Width;
        mRightPanel4.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mBottomPanel1.getLayoutParams();
        layoutParams.height = mBottomPanel1Height;
        layoutParams.width = mBottomPanel1Width;
        mBottomPanel1.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mBottomPanel2.getLayoutParams();
        layoutParams.height = mBottomPanel2Height;
        layoutParams.width = mBottomPanel2Width;
        mBottomPanel2.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mBottomPanel3.getLayoutParams();
        layoutParams.height = mBottomPanel3Height;
        layoutParams.width = mBottomPanel3Width;
        mBottomPanel3.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mBottomPanel4.getLayoutParams();
        layoutParams.height = mBottomPanel4Height;
        layoutParams.width = mBottomPanel4Width;
        mBottomPanel4.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mButtonEnergencyStop.getLayoutParams();
        layoutParams.height = mButtonEnergencyStopHeight;
        layoutParams.width = mButtonEnergencyStopWidth;
        mButtonEnergencyStop.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mButtonPowerOn.getLayoutParams();
        layoutParams.height = mButtonPowerOnHeight;
        layoutParams.width = mButtonPowerOnWidth;
        mButtonPowerOn.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mButtonPowerOff.getLayoutParams();
        layoutParams.height = mButtonPowerOffHeight;
        layoutParams.width = mButtonPowerOffWidth;
        mButtonPowerOff.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mButtonCancelLimit.getLayoutParams();
        layoutParams.height = mButtonCancelLimitHeight;
        layoutParams.width = mButtonCancelLimitWidth;
        mButtonCancelLimit.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mButtonLoopStart.getLayoutParams();
        layoutParams.height = mButtonLoopStartHeight;
        layoutParams.width = mButtonLoopStartWidth;
        mButtonLoopStart.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) mRunnerPanel.getLayoutParams();
        layoutParams.height = mRunnerPanelHeight;
        layoutParams.width = mRunnerPanelWidth;
        mRunnerPanel.setLayoutParams(layoutParams);
    }

    /**
     * Binds children strictly by index, so the XML must declare exactly this order: ten
     * FrameLayouts, five Buttons, then one FrameLayout. A different type at an index throws
     * ClassCastException here; a missing child comes back as null and fails later in onLayout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
//        从XML中获取用于布局的面板
        mShowPanel = (FrameLayout) getChildAt(0);
        mLeftPanel = (FrameLayout) getChildAt(1);
        mRightPanel1 = (FrameLayout) getChildAt(2);
        mRightPanel2 = (FrameLayout) getChildAt(3);
        mRightPanel3 = (FrameLayout) getChildAt(4);
        mRightPanel4 = (FrameLayout) getChildAt(5);
        mBottomPanel1 = (FrameLayout) getChildAt(6);
        mBottomPanel2 = (FrameLayout) getChildAt(7);
        mBottomPanel3 = (FrameLayout) getChildAt(8);
        mBottomPanel4 = (FrameLayout) getChildAt(9);
        mButtonEnergencyStop = (Button) getChildAt(10);
        mButtonPowerOn = (Button) getChildAt(11);
        mButtonPowerOff = (Button) getChildAt(12);
        mButtonCancelLimit = (Button) getChildAt(13);
        mButtonLoopStart = (Button) getChildAt(14);
        mRunnerPanel = (FrameLayout) getChildAt(15);
    }

    /**
     * Each getter returns the bound child as is; it is null before onFinishInflate, and the whole
     * set is null for a view built only in code.
     */
    public FrameLayout getmShowPanel() {
        return mShowPanel;
    }

    public FrameLayout getmLeftPanel() {
        return mLeftPanel;
    }

    public FrameLayout getmRightPanel1() {
        return mRightPanel1;
    }

    public FrameLayout getmRightPanel2() {
        return mRightPanel2;
    }

    public FrameLayout getmRightPanel3() {
        return mRightPanel3;
    }

    public FrameLayout getmRightPanel4() {
        return mRightPanel4;
    }

    public FrameLayout getmBottomPanel1() {
        return mBottomPanel1;
    }

    public FrameLayout getmBottomPanel2() {
        return mBottomPanel2;
    }

    public FrameLayout getmBottomPanel3() {
        return mBottomPanel3;
    }

    public FrameLayout getmBottomPanel4() {
        return mBottomPanel4;
    }

    public Button getmButtonEnergencyStop() {
        return mButtonEnergencyStop;
    }

    public Button getmButtonPowerOn() {
        return mButtonPowerOn;
    }

    public Button getmButtonPowerOff() {
        return mButtonPowerOff;
    }

    public Button getmButtonCancelLimit() {
        return mButtonCancelLimit;
    }

    public Button getmButtonLoopStart() {
        return mButtonLoopStart;
    }

    public FrameLayout getmRunnerPanel() {
        return mRunnerPanel;
    }

    /**
     * Returns the inflater created in the constructor from this view's context.
     */
    public LayoutInflater getmInflater() {
        return mInflater;
    }
}
