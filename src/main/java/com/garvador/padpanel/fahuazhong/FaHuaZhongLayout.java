/*
 * Lays out a fixed panel of fourteen child views at absolute positions scaled from the screen
 * height. The constructor works out the panel size and each child's width, height and left/top
 * offset as fractions of that size. onFinishInflate then binds the children by their index in the
 * inflated XML. On each layout pass the computed sizes are first written into the children's
 * layout params, and then each child is placed at its own offsets. onMeasure always claims the
 * computed panel size, whatever the parent offers, and getters hand the bound children and two
 * computed sizes to callers.
 */
package com.garvador.padpanel.fahuazhong;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Replaces both onMeasure and onLayout without calling the LinearLayout versions, so orientation,
 * gravity and weights given in XML do not decide where the children land; the LinearLayout base
 * still supplies LinearLayout.LayoutParams for the children.
 */
public class FaHuaZhongLayout extends LinearLayout {

    /**
     * Panel height in pixels, 80% of the display height, set once in initView; every child height
     * and top offset below is a fraction of it.
     */
    private int mHeight;
    /**
     * Panel width in pixels, derived from mHeight with a fixed 1.2196 ratio, so the panel keeps
     * the same aspect on any screen; every child width and left offset below is a fraction of it.
     */
    private int mWidth;

    /**
     * Children bound by XML child index in onFinishInflate; if the view is built in code without
     * inflation they stay null, and onLayout throws on the first one it touches.
     */
    private FrameLayout mShowPanel;
    private FrameLayout mShowLeftPanel;
    private Button mEmergenceStop;
    private Button mBtnStart;
    private FrameLayout mShowBtmBtn;
    private Button mBtnProgram;
    private Button mBtnStop;
    private FrameLayout mReferencePoint;
    private FrameLayout mCallPolice;
    private FrameLayout mFeedSpindle;
    private FrameLayout mRapidRatio;
    private Button mCycleStart;
    private Button mCycleStop;
    private FrameLayout mFeedRatio;

    /**
     * Each child gets four pixel values: width, height, and left/top offset from this view's
     * top-left corner. They are assigned only in initView, so reading the display again later does
     * not change them.
     */
    private int mShowPanelWidth,mShowPanelHeight;
    private int mShowPanelMarginLeft,mShowPanelMarginTop;

    private int mShowLeftPanelWidth,mShowLeftPanelHeight;
    private int mShowLeftPanelMarginLeft,mShowLeftPanelMarginTop;

    private int mShowBtmBtnWidth,mShowBtmBtnHeight;
    private int mShowBtmBtnMarginLeft,mShowBtmBtnMarginTop;

    private int mRapidRatioWidth,mRapidRatioHeight;
    private int mRapidRatioMarginLeft,mRapidRatioMarginTop;

    private int mReferencePointWidth,mReferencePointHeight;
    private int mReferencePointMarginLeft,mReferencePointMarginTop;

    private int mCallPoliceWidth,mCallPoliceHeight;
    private int mCallPoliceMarginLeft,mCallPoliceMarginTop;

    private int mEmergenceStopWidth,mEmergenceStopHeight;
    private int mEmergenceStopMarginLeft,mEmergenceStopMarginTop;

    private int mCycleStartWidth,mCycleStartHeight;
    private int mCycleStartMarginLeft,mCycleStartMarginTop;

    private int mCycleStopWidth,mCycleStopHeight;
    private int mCycleStopMarginLeft,mCycleStopMarginTop;

    private int mBtnProgramWidth,mBtnProgramHeight;
    private int mBtnProgramMarginLeft,mBtnProgramMarginTop;

    private int mFeedSpindleWidth,mFeedSpindleHeight;
    private int mFeedSpindleMarginLeft,mFeedSpindleMarginTop;

    private int mFeedRatioWidth,mFeedRatioHeight;
    private int mFeedRatioMarginLeft,mFeedRatioMarginTop;

    private int mBtnStartWidth,mBtnStartHeight;
    private int mBtnStartMarginLeft,mBtnStartMarginTop;

    private int mBtnStopWidth,mBtnStopHeight;
    private int mBtnStopMarginLeft,mBtnStopMarginTop;

    private LayoutInflater mInflater;

    public FaHuaZhongLayout(Context context) {
        this(context, null);
    }

    public FaHuaZhongLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. Sizes are computed before any child exists, so
     * getFeedRatioWidth and getFeedRatioHeight are valid right after construction, while the child
     * getters return null until inflation finishes.
     */
    public FaHuaZhongLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mInflater = LayoutInflater.from(getContext());
        initView(context);
    }

    /**
     * Reads the display height once and derives every size from it; no child view is touched, so
     * this can run before the children exist.
     */
    private void initView(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Example: heightPixels 1000 gives mHeight 800, and mWidth becomes (int) 975.68 = 975.
        // Each cast truncates, so every result below can be up to one pixel short of the exact
        // fraction.
        mHeight = (int) (dm.heightPixels * 0.80);
        mWidth  = (int) (mHeight * 1.2196);

        // With the 975 x 800 example, mShowPanel is 472 x 359 pixels (472.875 and 359.2
        // truncated), with offsets 32 (32.175) and 97 (97.6).
        mShowPanelWidth  = (int) (mWidth  * 0.485);
        mShowPanelHeight = (int) (mHeight * 0.449);
        mShowPanelMarginLeft = (int) (mWidth  * 0.033);
        mShowPanelMarginTop  = (int) (mHeight * 0.122);

        mShowLeftPanelWidth = (int) (mWidth * 0.24);
        mShowLeftPanelHeight = (int) (mHeight * 0.500);
        mShowLeftPanelMarginLeft = (int) (mWidth * 0.550);
        mShowLeftPanelMarginTop  = (int) (mHeight * 0.122);

        mShowBtmBtnWidth = (int) (mWidth * 0.501);
        mShowBtmBtnHeight = (int) (mHeight * 0.054);
        mShowBtmBtnMarginLeft = (int) (mWidth * 0.0249);
        mShowBtmBtnMarginTop  = (int) (mHeight * 0.59);

        mRapidRatioWidth  = (int) (mWidth  * 0.163);
        mRapidRatioHeight = (int) (mHeight * 0.206);
        mRapidRatioMarginLeft = (int) (mWidth  * 0.630);
        mRapidRatioMarginTop  = (int) (mHeight * 0.693);

        mReferencePointWidth = (int) (mWidth * 0.249);
        mReferencePointHeight = (int) (mHeight * 0.206);
        mReferencePointMarginLeft = (int) (mWidth * 0.033);
        mReferencePointMarginTop  = (int) (mHeight * 0.693);

        mCallPoliceWidth = (int) (mWidth * 0.163);
        mCallPoliceHeight = (int) (mHeight * 0.206);
        mCallPoliceMarginLeft = (int) (mWidth * 0.280);
        mCallPoliceMarginTop  = (int) (mHeight * 0.693);

        mEmergenceStopWidth = (int) (mWidth * 0.072);
        mEmergenceStopHeight = (int) (mHeight * 0.0878);
        mEmergenceStopMarginLeft = (int) (mWidth * 0.828);
        mEmergenceStopMarginTop  = (int) (mHeight * 0.145);

        // mCycleStart and mCycleStop share the same left offset and size; mCycleStop's top at
        // 0.770 lies just below mCycleStart's bottom at 0.713 + 0.054 = 0.767.
        mCycleStartWidth = (int) (mWidth * 0.0388);
        mCycleStartHeight = (int) (mHeight * 0.054 );
        mCycleStartMarginLeft = (int) (mWidth * 0.800);
        mCycleStartMarginTop  = (int) (mHeight * 0.713);

        mCycleStopWidth = (int) (mWidth * 0.0388);
        mCycleStopHeight = (int) (mHeight * 0.054 );
        mCycleStopMarginLeft = (int) (mWidth * 0.800);
        mCycleStopMarginTop  = (int) (mHeight * 0.770);

        // mBtnStart, mBtnProgram and mBtnStop share left offset 0.911 and width 0.0693, forming
        // one column stacked by tops 0.145, 0.355 and 0.554. At 975 wide each starts at x 888 and
        // is 67 pixels wide, ending at 955.
        mBtnProgramWidth  = (int) (mWidth  * 0.0693);
        mBtnProgramHeight = (int) (mHeight * 0.0845);
        mBtnProgramMarginLeft = (int) (mWidth  * 0.911);
        mBtnProgramMarginTop  = (int) (mHeight * 0.355);

        mFeedSpindleWidth = (int) (mWidth * 0.163);
        mFeedSpindleHeight = (int) (mHeight * 0.206);
        mFeedSpindleMarginLeft = (int) (mWidth  * 0.470);
        mFeedSpindleMarginTop  = (int) (mHeight * 0.693);

        mFeedRatioWidth  = (int) (mWidth  * 0.133);
        mFeedRatioHeight = (int) (mHeight * 0.162);
        mFeedRatioMarginLeft = (int) (mWidth  * 0.850);
        mFeedRatioMarginTop  = (int) (mHeight * 0.690);

        mBtnStartWidth  = (int) (mWidth  * 0.0693);
        mBtnStartHeight = (int) (mHeight * 0.084);
        mBtnStartMarginLeft = (int) (mWidth  * 0.911);
        mBtnStartMarginTop  = (int) (mHeight * 0.145);

        mBtnStopWidth  = (int) (mWidth  * 0.0693);
        mBtnStopHeight = (int) (mHeight * 0.084);
        mBtnStopMarginLeft = (int) (mWidth  * 0.911);
        mBtnStopMarginTop  = (int) (mHeight * 0.554);
    }

    /**
     * Ignores the parent's specs and always reports mWidth x mHeight. Children are measured
     * against an exact spec of the full panel size, and each child's final size comes from its own
     * layout params, which initLayoutParams sets to the computed pixels.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY fixes the size, so wrap_content or match_parent on this view has no effect.
        int widthMeasure = MeasureSpec.makeMeasureSpec(
                        mWidth,MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(
                        mHeight,MeasureSpec.EXACTLY);
        measureChildren(widthMeasure, heightMeasure);
        setMeasuredDimension(widthMeasure,heightMeasure);
    }

    /**
     * Places each child at absolute pixel coordinates inside this view, using only the fields from
     * initView; the l, t, r and b bounds passed in are not used.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs before any child is placed on every pass. On the first pass the children were
        // measured with their XML params; setLayoutParams then requests a new layout, so the
        // following measure uses the computed sizes.
        initLayoutParams();

        // layout takes left, top, right and bottom, with right and bottom equal to offset plus
        // size; in the 975 x 800 example mShowPanel spans 32,97 to 504,456.
        mShowPanel.layout(mShowPanelMarginLeft,mShowPanelMarginTop,
                mShowPanelMarginLeft+mShowPanelWidth,mShowPanelMarginTop+mShowPanelHeight);

        mShowLeftPanel.layout(mShowLeftPanelMarginLeft,mShowLeftPanelMarginTop,
                mShowLeftPanelMarginLeft+mShowLeftPanelWidth,mShowLeftPanelMarginTop+mShowLeftPanelHeight);

        mShowBtmBtn.layout(mShowBtmBtnMarginLeft,mShowBtmBtnMarginTop,
                mShowBtmBtnMarginLeft+mShowBtmBtnWidth,mShowBtmBtnMarginTop+mShowBtmBtnHeight);

        mRapidRatio.layout(mRapidRatioMarginLeft,mRapidRatioMarginTop,
                mRapidRatioMarginLeft+mRapidRatioWidth,mRapidRatioMarginTop+mRapidRatioHeight);

        mReferencePoint.layout(mReferencePointMarginLeft,mReferencePointMarginTop,
                mReferencePointMarginLeft+mReferencePointWidth,mReferencePointMarginTop+mReferencePointHeight);

        mCallPolice.layout(mCallPoliceMarginLeft,mCallPoliceMarginTop,
                mCallPoliceMarginLeft+mCallPoliceWidth,mCallPoliceMarginTop+mCallPoliceHeight);

        mEmergenceStop.layout(mEmergenceStopMarginLeft,mEmergenceStopMarginTop,
                mEmergenceStopMarginLeft+mEmergenceStopWidth,mEmergenceStopMarginTop+mEmergenceStopHeight);

        mCycleStart.layout(mCycleStartMarginLeft,mCycleStartMarginTop,
                mCycleStartMarginLeft+mCycleStartWidth,mCycleStartMarginTop+mCycleStartHeight);

        mCycleStop.layout(mCycleStopMarginLeft,mCycleStopMarginTop,
                mCycleStopMarginLeft+mCycleStopWidth,mCycleStopMarginTop+mCycleStopHeight);

        mBtnProgram.layout(mBtnProgramMarginLeft,mBtnProgramMarginTop,
                mBtnProgramMarginLeft+mBtnProgramWidth,mBtnProgramMarginTop+mBtnProgramHeight);

        mFeedSpindle.layout(mFeedSpindleMarginLeft,mFeedSpindleMarginTop,
                mFeedSpindleMarginLeft+mFeedSpindleWidth,mFeedSpindleMarginTop+mFeedSpindleHeight);

        mFeedRatio.layout(mFeedRatioMarginLeft,mFeedRatioMarginTop,
                mFeedRatioMarginLeft+mFeedRatioWidth,mFeedRatioMarginTop+mFeedRatioHeight);

        mBtnStart.layout(mBtnStartMarginLeft,mBtnStartMarginTop,
                mBtnStartMarginLeft+mBtnStartWidth,mBtnStartMarginTop+mBtnStartHeight);

        mBtnStop.layout(mBtnStopMarginLeft,mBtnStopMarginTop,
                mBtnStopMarginLeft+mBtnStopWidth,mBtnStopMarginTop+mBtnStopHeight);
    }

    /**
     * Writes each child's computed width and height into its existing params object and sets it
     * back. The cast resolves to LinearLayout.LayoutParams, the type a LinearLayout gives its
     * children. Buttons and FrameLayouts are handled the same way, just through separate local
     * variables.
     */
    private void initLayoutParams() {
        LayoutParams params = (LayoutParams) mShowPanel.getLayoutParams();
        params.height = mShowPanelHeight;
        params.width = mShowPanelWidth;
        mShowPanel.setLayoutParams(params);

        params = (LayoutParams) mShowLeftPanel.getLayoutParams();
        params.height = mShowLeftPanelHeight;
        params.width = mShowLeftPanelWidth;
        mShowLeftPanel.setLayoutParams(params);

        params = (LayoutParams) mShowBtmBtn.getLayoutParams();
        params.height = mShowBtmBtnHeight;
        params.width = mShowBtmBtnWidth;
        mShowBtmBtn.setLayoutParams(params);

        params = (LayoutParams) mRapidRatio.getLayoutParams();
        params.height = mRapidRatioHeight;
        params.width = mRapidRatioWidth;
        mRapidRatio.setLayoutParams(params);

        params = (LayoutParams) mReferencePoint.getLayoutParams();
        params.height = mReferencePointHeight;
        params.width = mReferencePointWidth;
        mReferencePoint.setLayoutParams(params);

        params = (LayoutParams) mCallPolice.getLayoutParams();
        params.height = mCallPoliceHeight;
        params.width = mCallPoliceWidth;
        mCallPolice.setLayoutParams(params);

        Button btn = mEmergenceStop;
        LayoutParams btnParams = (LayoutParams) btn.getLayoutParams();
        btnParams.height = mEmergenceStopHeight;
        btnParams.width = mEmergenceStopWidth;
        btn.setLayoutParams(btnParams);

        btn = mCycleStart;
        btnParams = (LayoutParams) btn.getLayoutParams();
        btnParams.height = mCycleStartHeight;
        btnParams.width = mCycleStartWidth;
        btn.setLayoutParams(btnParams);

        btn = mCycleStop;
        btnParams = (LayoutParams) btn.getLayoutParams();
        btnParams.height = mCycleStopHeight;
        btnParams.width = mCycleStopWidth;
        btn.setLayoutParams(btnParams);

        btn = mBtnProgram;
        btnParams = (LayoutParams) btn.getLayoutParams();
        btnParams.height = mBtnProgramHeight;
        btnParams.width = mBtnProgramWidth;
        btn.setLayoutParams(btnParams);

        params = (LayoutParams) mFeedSpindle.getLayoutParams();
        params.height = mFeedSpindleHeight;
        params.width = mFeedSpindleWidth;
        mFeedSpindle.setLayoutParams(params);

        params = (LayoutParams) mFeedRatio.getLayoutParams();
        params.height = mFeedRatioHeight;
        params.width = mFeedRatioWidth;
        mFeedRatio.setLayoutParams(params);

        btn = mBtnStart;
        btnParams = (LayoutParams) btn.getLayoutParams();
        btnParams.height = mBtnStartHeight;
        btnParams.width = mBtnStartWidth;
        btn.setLayoutParams(btnParams);

        btn = mBtnStop;
        btnParams = (LayoutParams) btn.getLayoutParams();
        btnParams.height = mBtnStopHeight;
        btnParams.width = mBtnStopWidth;
        btn.setLayoutParams(btnParams);
    }

    /**
     * Binds the fourteen children purely by position, so the XML must list them in this order:
     * FrameLayout at indexes 0, 1, 4, 7, 8, 9, 10 and 13, and Button at 2, 3, 5, 6, 11 and 12. A
     * different type at an index throws ClassCastException here, and a missing child leaves its
     * field null. Index order does not follow screen position; for example, index 2 is placed near
     * the right edge.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mShowPanel = (FrameLayout) getChildAt(0);
        mShowLeftPanel = (FrameLayout) getChildAt(1);
        mEmergenceStop = (Button) getChildAt(2);
        mBtnStart = (Button) getChildAt(3);
        mShowBtmBtn = (FrameLayout) getChildAt(4);
        mBtnProgram = (Button) getChildAt(5);
        mBtnStop = (Button) getChildAt(6);
        mReferencePoint = (FrameLayout) getChildAt(7);
        mCallPolice = (FrameLayout) getChildAt(8);
        mFeedSpindle = (FrameLayout) getChildAt(9);
        mRapidRatio = (FrameLayout) getChildAt(10);
        mCycleStart = (Button) getChildAt(11);
        mCycleStop = (Button) getChildAt(12);
        mFeedRatio = (FrameLayout) getChildAt(13);
    }

    /**
     * Returns the child bound in onFinishInflate, or null if inflation has not finished.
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

    public FrameLayout getFeedRatio() {
        return mFeedRatio;
    }

    /**
     * Returns the inflater created in the constructor from this view's context.
     */
    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Pixel sizes from initView, available from construction before mFeedRatio is bound; in the
     * 975 x 800 example both are 129 (975 x 0.133 = 129.675 and 800 x 0.162 = 129.6, truncated).
     */
    public int getFeedRatioWidth(){
        return mFeedRatioWidth;
    }
    public int getFeedRatioHeight(){
        return mFeedRatioHeight;
    }
}
