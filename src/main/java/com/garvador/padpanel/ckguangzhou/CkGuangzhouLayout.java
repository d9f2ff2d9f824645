/*
 * Lays out a fixed control panel whose size comes from the screen height and whose sixteen
 * children sit at set fractions of that size. The constructor runs initView, which turns the
 * display height into pixel sizes and offsets for every region. onFinishInflate then picks up the
 * sixteen children by index. onMeasure forces this view to its computed size, and onLayout writes
 * each child's size into its LayoutParams before placing it at an absolute rectangle, in place of
 * LinearLayout's normal stacking. The getters hand the children to callers; they return null until
 * inflation has finished.
 */
package com.garvador.padpanel.ckguangzhou;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 该布局的数字1.23表示，该布局的整宽度 / 整高度
 */
public class CkGuangzhouLayout extends LinearLayout {

    //长
    private int mWidth;
    //宽
    private int mHeight;

    //主显示区
    private FrameLayout mShowPanel;
    //主显示区的宽高，左与上边距
    private int mShowPanelWidth, mShowPanelHeight, mShowPanelMarginLeft, mShowPanelMarginTop;

    /**
     * Each group of four ints below holds pixel values computed once in initView as fractions of
     * mWidth and mHeight; onLayout turns a group into the rectangle (left, top, left + width, top
     * + height).
     */
    private FrameLayout mRightPanel1, mRightPanel2;
    //右边两个控制区的宽高，左与上边距
    private int mRightPanel1Width, mRightPanel1Height, mRightPanel1MarginLeft, mRightPanel1MarginTop;

    private int mRightPanel2Width, mRightPanel2Height, mRightPanel2MarginLeft, mRightPanel2MarginTop;

    /**
     * Five regions share the middle band, which starts at 0.629 of the height; panels 4 and 5 are
     * stacked in one column.
     */
    private FrameLayout mBottomPanel1, mBottomPanel2, mBottomPanel3, mBottomPanel4, mBottomPanel5;
    //底部控制区的宽高，左与上边距
    private int mBottomPanel1Width, mBottomPanel1Height, mBottomPanel1MarginLeft, mBottomPanel1MarginTop;

    private int mBottomPanel2Width, mBottomPanel2Height, mBottomPanel2MarginLeft, mBottomPanel2MarginTop;

    private int mBottomPanel3Width, mBottomPanel3Height, mBottomPanel3MarginLeft, mBottomPanel3MarginTop;

    private int mBottomPanel4Width, mBottomPanel4Height, mBottomPanel4MarginLeft, mBottomPanel4MarginTop;

    private int mBottomPanel5Width, mBottomPanel5Height, mBottomPanel5MarginLeft, mBottomPanel5MarginTop;

    //底端控制区右侧两个小按钮的宽高，左与上边距
    private FrameLayout mBottomButton1, mBottomButton2;
    /**
     * The two small frames are stacked at 0.915 of the width, at the same tops as bottom panels 4
     * and 5.
     */
    private int mBottomButton1Width, mBottomButton1Height, mBottomButton1MarginLeft, mBottomButton1MarginTop;
    private int mBottomButton2Width, mBottomButton2Height, mBottomButton2MarginLeft, mBottomButton2MarginTop;

    //底部第一个按钮的宽高，左与上边距
    private Button mButtonFirst;
    private int mButtonFirstWidth, mButtonFirstHeight, mButtonFirstMarginLeft, mButtonFirstMarginTop;

    //底部按钮的宽高，左与上边距
    private Button mButton1;
    /**
     * mButton1 through mButton4 are four equal 0.068 × 0.057 controls spaced across the bottom
     * row; indices 11 and 12 are Buttons, 13 and 14 are FrameLayouts.
     */
    private int mButton1Width, mButton1Height, mButton1MarginLeft, mButton1MarginTop;

    private Button mButton2;
    private int mButton2Width, mButton2Height, mButton2MarginLeft, mButton2MarginTop;

    //底部的两个布局
    private FrameLayout mButton3, mButton4;
    private int mButton3Width, mButton3Height, mButton3MarginLeft, mButton3MarginTop;
    private int mButton4Width, mButton4Height, mButton4MarginLeft, mButton4MarginTop;

    /**
     * The rightmost region of the bottom row; its bottom edge is 0.833 + 0.144 = 0.977 of the
     * height, so it stays inside the view.
     */
    private FrameLayout mLastPanel;
    private int mLastPanelWidth, mLastPanelHeight, mLastPanelMarginLeft, mLastPanelMarginTop;

    /**
     * Field initializers run after the View super constructor returns, so getContext() already
     * holds the constructor's context here.
     */
    private LayoutInflater mInflater = LayoutInflater.from(getContext());

    /**
     * Used when the view is created from code; it delegates down to the three-argument
     * constructor, so initView runs exactly once.
     */
    public CkGuangzhouLayout(Context context) {
        this(context, null);
    }

    public CkGuangzhouLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView needs only the display metrics, not the children, so it can run before inflation
     * adds any child.
     */
    public CkGuangzhouLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化所有的布局大小和位置
     *
     * @param context
     */
    private void initView(Context context) {
        // The size comes from the screen height alone: with heightPixels 1000, mHeight = 800 and
        // mWidth = (int) (984.0) = 984, which keeps the 1.23 width-to-height ratio from the class
        // comment.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mHeight = (int) (displayMetrics.heightPixels * 0.8);
        mWidth = (int) (mHeight * 1.23);
        //上面的布局
        mShowPanelWidth = (int) (mWidth * 0.524);
        // Every cast truncates toward zero: with mWidth 984 and mHeight 800, the show panel is
        // (int) 515.6 = 515 wide and (int) 379.2 = 379 tall.
        mShowPanelHeight = (int) (mHeight * 0.474);
        mShowPanelMarginLeft = (int) (mWidth * 0.032);
        // 800 × 0.089 = 71.2 gives a top offset of 71, so the show panel spans rows 71 to 450.
        mShowPanelMarginTop = (int) (mHeight * 0.089);
        mRightPanel1Width = (int) (mWidth * 0.365);
        mRightPanel1Height = (int) (mHeight * 0.25);
        // The show panel ends at 0.032 + 0.524 = 0.556 of the width, so the right panels start to
        // its right at 0.602 and 0.648.
        mRightPanel1MarginLeft = (int) (mWidth * 0.602);
        mRightPanel1MarginTop = (int) (mHeight * 0.202);
        mRightPanel2Width = (int) (mWidth * 0.3);
        mRightPanel2Height = (int) (mHeight * 0.08);
        mRightPanel2MarginLeft = (int) (mWidth * 0.648);
        // Right panel 1 ends at 0.202 + 0.25 = 0.452 of the height, so right panel 2 sits just
        // below it at 0.471.
        mRightPanel2MarginTop = (int) (mHeight * 0.471);
        //中间的布局
        mBottomPanel1Width = (int) (mWidth * 0.3);
        // All three middle panels share height 0.2 and top 0.629, so they end at 0.829, just above
        // the bottom row.
        mBottomPanel1Height = (int) (mHeight * 0.2);
        mBottomPanel1MarginLeft = (int) (mWidth * 0.057);
        mBottomPanel1MarginTop = (int) (mHeight * 0.629);
        mBottomPanel2Width = (int) (mWidth * 0.15);
        mBottomPanel2Height = (int) (mHeight * 0.2);
        mBottomPanel2MarginLeft = (int) (mWidth * 0.382);
        mBottomPanel2MarginTop = (int) (mHeight * 0.629);
        mBottomPanel3Width = (int) (mWidth * 0.1);
        mBottomPanel3Height = (int) (mHeight * 0.2);
        mBottomPanel3MarginLeft = (int) (mWidth * 0.597);
        mBottomPanel3MarginTop = (int) (mHeight * 0.629);
        mBottomPanel4Width = (int) (mWidth * 0.13);
        mBottomPanel4Height = (int) (mHeight * 0.05);
        mBottomPanel4MarginLeft = (int) (mWidth * 0.767);
        mBottomPanel4MarginTop = (int) (mHeight * 0.629);
        mBottomPanel5Width = (int) (mWidth * 0.13);
        mBottomPanel5Height = (int) (mHeight * 0.05);
        mBottomPanel5MarginLeft = (int) (mWidth * 0.767);
        // Panels 4 and 5 differ only in their top offset; 0.629 + 0.05 leaves a gap before 0.727.
        mBottomPanel5MarginTop = (int) (mHeight * 0.727);
        mBottomButton1Width = (int) (mWidth * 0.041);
        mBottomButton1Height = (int) (mHeight * 0.043);
        mBottomButton1MarginLeft = (int) (mWidth * 0.915);
        mBottomButton1MarginTop = (int) (mHeight * 0.629);
        mBottomButton2Width = (int) (mWidth * 0.041);
        mBottomButton2Height = (int) (mHeight * 0.043);
        mBottomButton2MarginLeft = (int) (mWidth * 0.915);
        mBottomButton2MarginTop = (int) (mHeight * 0.727);
        //底部的布局
        mButtonFirstWidth = (int) (mWidth * 0.112);
        // The bottom row starts at about 0.83 of the height, just below the middle band, which
        // ends at 0.829.
        mButtonFirstHeight = (int) (mHeight * 0.138);
        mButtonFirstMarginLeft = (int) (mWidth * 0.038);
        mButtonFirstMarginTop = (int) (mHeight * 0.828);
        mButton1Width = (int) (mWidth * 0.068);
        mButton1Height = (int) (mHeight * 0.057);
        mButton1MarginLeft = (int) (mWidth * 0.210);
        // The four small controls start at 0.210, 0.341, 0.478 and 0.612 of the width, and their
        // tops are all 0.831.
        mButton1MarginTop = (int) (mHeight * 0.831);
        mButton2Width = (int) (mWidth * 0.068);
        mButton2Height = (int) (mHeight * 0.057);
        mButton2MarginLeft = (int) (mWidth * 0.341);
        mButton2MarginTop = (int) (mHeight * 0.831);
        mButton3Width = (int) (mWidth * 0.068);
        mButton3Height = (int) (mHeight * 0.057);
        mButton3MarginLeft = (int) (mWidth * 0.478);
        mButton3MarginTop = (int) (mHeight * 0.831);
        mButton4Width = (int) (mWidth * 0.068);
        mButton4Height = (int) (mHeight * 0.057);
        mButton4MarginLeft = (int) (mWidth * 0.612);
        mButton4MarginTop = (int) (mHeight * 0.831);
        mLastPanelWidth = (int) (mWidth * 0.112);
        mLastPanelHeight = (int) (mHeight * 0.144);
        mLastPanelMarginLeft = (int) (mWidth * 0.833);
        mLastPanelMarginTop = (int) (mHeight * 0.833);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored: this view always asks for exactly mWidth × mHeight,
        // whatever room the parent offers.
        int widthMeasure = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        //测量布局
        measureChildren(widthMeasure, heightMeasure);
        // The values passed here are the EXACTLY measure specs built above, not the bare mWidth
        // and mHeight.
        setMeasuredDimension(widthMeasure, heightMeasure);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // measureChildren sizes each child from its LayoutParams. initLayoutParams writes the
        // computed sizes into them, and setLayoutParams requests another layout pass, so later
        // measure passes use these values instead of the inflated ones.
        initLayoutParams();
        // Positions are relative to this view's top-left corner and ignore l, t, r and b;
        // super.onLayout is never called. Example: with mWidth 984 and mHeight 800, the show panel
        // spans (31, 71) to (546, 450).
        mShowPanel.layout(mShowPanelMarginLeft, mShowPanelMarginTop,
                mShowPanelMarginLeft + mShowPanelWidth,
                mShowPanelMarginTop + mShowPanelHeight);
        mRightPanel1.layout(mRightPanel1MarginLeft, mRightPanel1MarginTop,
                mRightPanel1MarginLeft + mRightPanel1Width,
                mRightPanel1MarginTop + mRightPanel1Height);
        mRightPanel2.layout(mRightPanel2MarginLeft, mRightPanel2MarginTop,
                mRightPanel2MarginLeft + mRightPanel2Width,
                mRightPanel2MarginTop + mRightPanel2Height);
        mBottomPanel1.layout(mBottomPanel1MarginLeft, mBottomPanel1MarginTop,
                mBottomPanel1MarginLeft + mBottomPanel1Width,
                mBottomPanel1MarginTop + mBottomPanel1Height);
        mBottomPanel2.layout(mBottomPanel2MarginLeft, mBottomPanel2MarginTop,
                mBottomPanel2MarginLeft + mBottomPanel2Width,
                mBottomPanel2MarginTop + mBottomPanel2Height);
        mBottomPanel3.layout(mBottomPanel3MarginLeft, mBottomPanel3MarginTop,
                mBottomPanel3MarginLeft + mBottomPanel3Width,
                mBottomPanel3MarginTop + mBottomPanel3Height);
        mBottomPanel4.layout(mBottomPanel4MarginLeft, mBottomPanel4MarginTop,
                mBottomPanel4MarginLeft + mBottomPanel4Width,
                mBottomPanel4MarginTop + mBottomPanel4Height);
        mBottomPanel5.layout(mBottomPanel5MarginLeft, mBottomPanel5MarginTop,
                mBottomPanel5MarginLeft + mBottomPanel5Width,
                mBottomPanel5MarginTop + mBottomPanel5Height);
        mBottomButton1.layout(mBottomButton1MarginLeft, mBottomButton1MarginTop,
                mBottomButton1MarginLeft + mBottomButton1Width,
                mBottomButton1MarginTop + mBottomButton1Height);
        mBottomButton2.layout(mBottomButton2MarginLeft, mBottomButton2MarginTop,
                mBottomButton2MarginLeft + mBottomButton2Width,
                mBottomButton2MarginTop + mBottomButton2Height);
        mButtonFirst.layout(mButtonFirstMarginLeft, mButtonFirstMarginTop,
                mButtonFirstMarginLeft + mButtonFirstWidth,
                mButtonFirstMarginTop + mButtonFirstHeight);
        mButton1.layout(mButton1MarginLeft, mButton1MarginTop,
                mButton1MarginLeft + mButton1Width,
                mButton1MarginTop + mButton1Height);
        mButton2.layout(mButton2MarginLeft, mButton2MarginTop,
                mButton2MarginLeft + mButton2Width,
                mButton2MarginTop + mButton2Height);
        mButton3.layout(mButton3MarginLeft, mButton3MarginTop,
                mButton3MarginLeft + mButton3Width,
                mButton3MarginTop + mButton3Height);
        mButton4.layout(mButton4MarginLeft, mButton4MarginTop,
                mButton4MarginLeft + mButton4Width,
                mButton4MarginTop + mButton4Height);
        mLastPanel.layout(mLastPanelMarginLeft, mLastPanelMarginTop,
                mLastPanelMarginLeft + mLastPanelWidth,
                mLastPanelMarginTop + mLastPanelHeight);
    }

    /**
     * Each cast to LinearLayout.LayoutParams needs children that were added with LinearLayout
     * params, which inflating them as children of this view supplies. Only width and height are
     * set; position comes from onLayout, not from margins. This throws if onFinishInflate found
     * fewer than sixteen children.
     */
    private void initLayoutParams() {
        LinearLayout.LayoutParams showPanelLayoutParams = (LayoutParams) mShowPanel.getLayoutParams();
        showPanelLayoutParams.height = mShowPanelHeight;
        showPanelLayoutParams.width = mShowPanelWidth;
        mShowPanel.setLayoutParams(showPanelLayoutParams);

        LinearLayout.LayoutParams rightPanel1LayoutParams = (LayoutParams) mRightPanel1.getLayoutParams();
        rightPanel1LayoutParams.height = mRightPanel1Height;
        rightPanel1LayoutParams.width = mRightPanel1Width;
        mRightPanel1.setLayoutParams(rightPanel1LayoutParams);

        LinearLayout.LayoutParams rightPanel2LayoutParams = (LayoutParams) mRightPanel2.getLayoutParams();
        rightPanel2LayoutParams.height = mRightPanel2Height;
        rightPanel2LayoutParams.width = mRightPanel2Width;
        mRightPanel2.setLayoutParams(rightPanel2LayoutParams);

        LinearLayout.LayoutParams bottomPanel1LayoutParams = (LayoutParams) mBottomPanel1.getLayoutParams();
        bottomPanel1LayoutParams.height = mBottomPanel1Height;
        bottomPanel1LayoutParams.width = mBottomPanel1Width;
        mBottomPanel1.setLayoutParams(bottomPanel1LayoutParams);

        LinearLayout.LayoutParams bottomPanel2LayoutParams = (LayoutParams) mBottomPanel2.getLayoutParams();
        bottomPanel2LayoutParams.height = mBottomPanel2Height;
        bottomPanel2LayoutParams.width = mBottomPanel2Width;
        mBottomPanel2.setLayoutParams(bottomPanel2LayoutParams);

        LinearLayout.LayoutParams bottomPanel3LayoutParams = (LayoutParams) mBottomPanel3.getLayoutParams();
        bottomPanel3LayoutParams.height = mBottomPanel3Height;
        bottomPanel3LayoutParams.width = mBottomPanel3Width;
        mBottomPanel3.setLayoutParams(bottomPanel3LayoutParams);

        LinearLayout.LayoutParams bottomPanel4LayoutParams = (LayoutParams) mBottomPanel4.getLayoutParams();
        bottomPanel4LayoutParams.height = mBottomPanel4Height;
        bottomPanel4LayoutParams.width = mBottomPanel4Width;
        mBottomPanel4.setLayoutParams(bottomPanel4LayoutParams);

        LinearLayout.LayoutParams bottomPanel5LayoutParams = (LayoutParams) mBottomPanel5.getLayoutParams();
        bottomPanel5LayoutParams.height = mBottomPanel5Height;
        bottomPanel5LayoutParams.width = mBottomPanel5Width;
        mBottomPanel5.setLayoutParams(bottomPanel5LayoutParams);

        LinearLayout.LayoutParams bottomButton1LayoutParams = (LayoutParams) mBottomButton1.getLayoutParams();
        bottomButton1LayoutParams.height = mBottomButton1Height;
        bottomButton1LayoutParams.width = mBottomButton1Width;
        mBottomButton1.setLayoutParams(bottomButton1LayoutParams);

        LinearLayout.LayoutParams bottomButton2LayoutParams = (LayoutParams) mBottomButton2.getLayoutParams();
        bottomButton2LayoutParams.height = mBottomButton2Height;
        bottomButton2LayoutParams.width = mBottomButton2Width;
        mBottomButton2.setLayoutParams(bottomButton2LayoutParams);

        LinearLayout.LayoutParams buttonFirstLayoutParams = (LayoutParams) mButtonFirst.getLayoutParams();
        buttonFirstLayoutParams.height = mButtonFirstHeight;
        buttonFirstLayoutParams.width = mButtonFirstWidth;
        mButtonFirst.setLayoutParams(buttonFirstLayoutParams);

        LinearLayout.LayoutParams button1LayoutParams = (LayoutParams) mButton1.getLayoutParams();
        button1LayoutParams.height = mButton1Height;
        button1LayoutParams.width = mButton1Width;
        mButton1.setLayoutParams(button1LayoutParams);

        LinearLayout.LayoutParams button2LayoutParams = (LayoutParams) mButton2.getLayoutParams();
        button2LayoutParams.height = mButton2Height;
        button2LayoutParams.width = mButton2Width;
        mButton2.setLayoutParams(button2LayoutParams);

        LinearLayout.LayoutParams button3LayoutParams = (LayoutParams) mButton3.getLayoutParams();
        button3LayoutParams.height = mButton3Height;
        button3LayoutParams.width = mButton3Width;
        mButton3.setLayoutParams(button3LayoutParams);

        LinearLayout.LayoutParams button4LayoutParams = (LayoutParams) mButton4.getLayoutParams();
        button4LayoutParams.height = mButton4Height;
        button4LayoutParams.width = mButton4Width;
        mButton4.setLayoutParams(button4LayoutParams);

        LinearLayout.LayoutParams lastPanelLayoutParams = (LayoutParams) mLastPanel.getLayoutParams();
        lastPanelLayoutParams.height = mLastPanelHeight;
        lastPanelLayoutParams.width = mLastPanelWidth;
        mLastPanel.setLayoutParams(lastPanelLayoutParams);
    }

    @Override
    protected void onFinishInflate() {
        // The super call comes first. Children are read only here, after inflation has added them
        // all.
        super.onFinishInflate();
        //对应着布局文件
        mShowPanel = (FrameLayout) getChildAt(0);
        // Child order and types are a contract with the inflated layout. A child of another type
        // throws ClassCastException. A missing index gives null from getChildAt and makes onLayout
        // fail.
        mRightPanel1 = (FrameLayout) getChildAt(1);
        mRightPanel2 = (FrameLayout) getChildAt(2);
        mBottomPanel1 = (FrameLayout) getChildAt(3);
        mBottomPanel2 = (FrameLayout) getChildAt(4);
        mBottomPanel3 = (FrameLayout) getChildAt(5);
        mBottomPanel4 = (FrameLayout) getChildAt(6);
        mBottomPanel5 = (FrameLayout) getChildAt(7);
        mBottomButton1 = (FrameLayout) getChildAt(8);
        mBottomButton2 = (FrameLayout) getChildAt(9);
        // Indices 10 to 12 must be Buttons; every other index must be a FrameLayout.
        mButtonFirst = (Button) getChildAt(10);
        mButton1 = (Button) getChildAt(11);
        mButton2 = (Button) getChildAt(12);
        mButton3 = (FrameLayout) getChildAt(13);
        mButton4 = (FrameLayout) getChildAt(14);
        mLastPanel = (FrameLayout) getChildAt(15);
    }

    /**
     * All the view getters return the same child references picked up in onFinishInflate, or null
     * before it has run.
     */
    public FrameLayout getmShowPanel() {
        return this.mShowPanel;
    }

    public FrameLayout getmRightPanel1() {
        return this.mRightPanel1;
    }

    public FrameLayout getmRightPanel2() {
        return this.mRightPanel2;
    }

    public FrameLayout getmBottomPanel1() {
        return this.mBottomPanel1;
    }

    public FrameLayout getmBottomPanel2() {
        return this.mBottomPanel2;
    }

    public FrameLayout getmBottomPanel3() {
        return this.mBottomPanel3;
    }

    public FrameLayout getmBottomPanel4() {
        return this.mBottomPanel4;
    }

    public FrameLayout getmBottomPanel5() {
        return this.mBottomPanel5;
    }

    public FrameLayout getmBottomButton1() {
        return this.mBottomButton1;
    }

    public FrameLayout getmBottomButton2() {
        return this.mBottomButton2;
    }

    public Button getmButtonFirst() {
        return this.mButtonFirst;
    }

    public Button getmButton1() {
        return mButton1;
    }

    public Button getmButton2() {
        return mButton2;
    }

    public FrameLayout getmButton3() {
        return mButton3;
    }

    public FrameLayout getmButton4() {
        return mButton4;
    }

    public FrameLayout getmLastPanel() {
        return mLastPanel;
    }

    /**
     * Returns the inflater built from this view's context when the view was constructed.
     */
    public LayoutInflater getmInflater() {
        return this.mInflater;
    }
}
