/*
 * Places twenty child views of a LinearLayout at fixed rectangles that are proportions of a box
 * sized from the display height. The constructor calls initView once to compute every width,
 * height and left and top offset in pixels. onFinishInflate binds the children to fields by their
 * index. onMeasure reports the fixed box. onLayout copies each child's size into its LayoutParams
 * and then positions it with layout(). The child fields are null until onFinishInflate has run,
 * and onLayout and the getters rely on them.
 */
package com.garvador.padpanel.ckximenzi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * LinearLayout serves only as the container: onLayout never calls super, so orientation, gravity
 * and weights have no effect on where the children go.
 */
public class CkXiMenZiLayout extends LinearLayout {

    /**
     * mHeight is 0.8 of the display height and mWidth is 1.3 times mHeight, so the box keeps a 1.3
     * to 1 ratio whatever the screen width.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Each child has four values: a width and a left offset taken as fractions of mWidth, and a
     * height and a top offset taken as fractions of mHeight. Both offsets are measured from this
     * view's top-left corner.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private int mScreenMarginLeft;
    private int mScreenMarginTop;
    private int mScreenLeftWidth;
    private int mScreenLeftHeight;
    private int mScreenLeftMarginLeft;
    private int mScreenLeftMarginTop;
    private int mScreenRightWidth;
    private int mScreenRightHeight;
    private int mScreenRightMarginLeft;
    private int mScreenRightMarginTop;
    private int mScreenBottomWidth;
    private int mScreenBottomHeight;
    private int mScreenBottomMarginLeft;
    private int mScreenBottomMarginTop;
    private int mRight1Width;
    private int mRight1Height;
    private int mRight1MarginLeft;
    private int mRight1MarginTop;
    private int mRight2Width;
    private int mRight2Height;
    private int mRight2MarginLeft;
    private int mRight2MarginTop;
    private int mRight3Width;
    private int mRight3Height;
    private int mRight3MarginLeft;
    private int mRight3MarginTop;
    private int mBottomPanel1Width;
    private int mBottomPanel1Height;
    private int mBottomPanel1MarginLeft;
    private int mBottomPanel1MarginTop;
    private int mBottomPanel2Width;
    private int mBottomPanel2Height;
    private int mBottomPanel2MarginLeft;
    private int mBottomPanel2MarginTop;
    private int mBottomPanel3Width;
    private int mBottomPanel3Height;
    private int mBottomPanel3MarginLeft;
    private int mBottomPanel3MarginTop;
    private int mBottomPanel4Width;
    private int mBottomPanel4Height;
    private int mBottomPanel4MarginLeft;
    private int mBottomPanel4MarginTop;
    private int mBottomPanel5Width;
    private int mBottomPanel5Height;
    private int mBottomPanel5MarginLeft;
    private int mBottomPanel5MarginTop;
    private int mBottomPanel6Width;
    private int mBottomPanel6Height;
    private int mBottomPanel6MarginLeft;
    private int mBottomPanel6MarginTop;
    private int mButtonFirstWidth;
    private int mButtonFirstHeight;
    private int mButtonFirstMarginLeft;
    private int mButtonFirstMarginTop;
    private int mButton1Width;
    private int mButton1Height;
    private int mButton1MarginLeft;
    private int mButton1MarginTop;
    private int mButton2Width;
    private int mButton2Height;
    private int mButton2MarginLeft;
    private int mButton2MarginTop;
    private int mButton3Width;
    private int mButton3Height;
    private int mButton3MarginLeft;
    private int mButton3MarginTop;
    private int mButton4Width;
    private int mButton4Height;
    private int mButton4MarginLeft;
    private int mButton4MarginTop;
    private int mButton5Width;
    private int mButton5Height;
    private int mButton5MarginLeft;
    private int mButton5MarginTop;
    private int mLastPanelWidth;
    private int mLastPanelHeight;
    private int mLastPanelMarginLeft;
    private int mLastPanelMarginTop;

    /**
     * Field initializers run after the super constructor has stored the context, so getContext()
     * here returns the context passed to the constructor.
     */
    private LayoutInflater mInflater = LayoutInflater.from(getContext());

    /**
     * Filled in onFinishInflate by child index. mRight2, mButtonFirst and mButton1 to mButton5 are
     * Buttons and the other thirteen are FrameLayouts.
     */
    private FrameLayout mScreen;
    private FrameLayout mScreenLeft;
    private FrameLayout mScreenRight;
    private FrameLayout mScreenBottom;
    private FrameLayout mRight1;
    private Button mRight2;
    private FrameLayout mRight3;
    private FrameLayout mBottomPanel1;
    private FrameLayout mBottomPanel2;
    private FrameLayout mBottomPanel3;
    private FrameLayout mBottomPanel4;
    private FrameLayout mBottomPanel5;
    private FrameLayout mBottomPanel6;
    private Button mButtonFirst;
    private Button mButton1;
    private Button mButton2;
    private Button mButton3;
    private Button mButton4;
    private Button mButton5;
    private FrameLayout mLastPanel;

    public CkXiMenZiLayout(Context context) {
        this(context, null);
    }

    public CkXiMenZiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so initView has fixed every size before the first
     * measure pass. Sizes are never recomputed afterwards in this class.
     */
    public CkXiMenZiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * 根据屏幕高度，设置其他所有布局的大小和Margin。
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        // Example: a display 1080 pixels high gives mHeight = (int)(1080 * 0.8) = 864 and mWidth =
        // (int)(864 * 1.3) = 1123.2, truncated to 1123.
        mHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);
        mWidth = (int) (mHeight * 1.3);

        // For every child, left fraction plus width fraction and top fraction plus height fraction
        // sum below 1.0 (largest 0.968 across, 0.989 down), so each rectangle stays inside the
        // box. Keep that true when changing a fraction. With the 1123 by 864 box, this rectangle
        // has width 544, height 415, left (int)97.701 = 97 and top 63, and runs from (97, 63) to
        // (641, 478).
        mScreenWidth = (int) (mWidth * 0.485);
        mScreenHeight = (int) (mHeight * 0.481);
        mScreenMarginLeft = (int) (mWidth * 0.087);
        mScreenMarginTop = (int) (mHeight * 0.074);

        // This one sits at 0.584 of the width, just right of the screen rectangle's right edge at
        // 0.572.
        mScreenLeftWidth = (int) (mWidth * 0.041);
        mScreenLeftHeight = (int) (mHeight * 0.128);
        mScreenLeftMarginLeft = (int) (mWidth * 0.584);
        mScreenLeftMarginTop = (int) (mHeight * 0.463);

        mScreenRightWidth = (int) (mWidth * 0.041);
        mScreenRightHeight = (int) (mHeight * 0.128);
        // Same size and top as the block above, but at 0.038 of the width, left of the screen
        // rectangle's left edge at 0.087.
        mScreenRightMarginLeft = (int) (mWidth * 0.038);
        mScreenRightMarginTop = (int) (mHeight * 0.463);

        // Starts at 0.569 of the height, just under the screen rectangle's bottom edge at 0.555,
        // and spans 0.129 to 0.523 across.
        mScreenBottomWidth = (int) (mWidth * 0.394);
        mScreenBottomHeight = (int) (mHeight * 0.050);
        mScreenBottomMarginLeft = (int) (mWidth * 0.129);
        mScreenBottomMarginTop = (int) (mHeight * 0.569);

        // The three right-side views do not overlap. mRight1 covers 0.640 to 0.813 across and
        // 0.192 to 0.367 down. mRight2 covers 0.839 to 0.934 and 0.146 to 0.270. mRight3 covers
        // 0.633 to 0.968 and 0.378 to 0.610.
        mRight1Width = (int) (mWidth * 0.173);
        mRight1Height = (int) (mHeight * 0.175);
        mRight1MarginLeft = (int) (mWidth * 0.640);
        mRight1MarginTop = (int) (mHeight * 0.192);

        mRight2Width = (int) (mWidth * 0.095);
        mRight2Height = (int) (mHeight * 0.124);
        mRight2MarginLeft = (int) (mWidth * 0.839);
        mRight2MarginTop = (int) (mHeight * 0.146);

        mRight3Width = (int) (mWidth * 0.335);
        mRight3Height = (int) (mHeight * 0.232);
        mRight3MarginLeft = (int) (mWidth * 0.633);
        mRight3MarginTop = (int) (mHeight * 0.378);

        // Panels 1 to 3 share one size and top and form a row, starting at 0.041, 0.271 and 0.498
        // of the width.
        mBottomPanel1Width = (int) (mWidth * 0.118);
        mBottomPanel1Height = (int) (mHeight * 0.178);
        mBottomPanel1MarginLeft = (int) (mWidth * 0.041);
        mBottomPanel1MarginTop = (int) (mHeight * 0.636);

        mBottomPanel2Width = (int) (mWidth * 0.118);
        mBottomPanel2Height = (int) (mHeight * 0.178);
        mBottomPanel2MarginLeft = (int) (mWidth * 0.271);
        mBottomPanel2MarginTop = (int) (mHeight * 0.636);

        mBottomPanel3Width = (int) (mWidth * 0.118);
        mBottomPanel3Height = (int) (mHeight * 0.178);
        mBottomPanel3MarginLeft = (int) (mWidth * 0.498);
        mBottomPanel3MarginTop = (int) (mHeight * 0.636);

        // Smaller than panels 1 to 3 but shifted down, so its bottom edge also lands at 0.814:
        // 0.653 + 0.161 equals 0.636 + 0.178.
        mBottomPanel4Width = (int) (mWidth * 0.121);
        mBottomPanel4Height = (int) (mHeight * 0.161);
        mBottomPanel4MarginLeft = (int) (mWidth * 0.643);
        mBottomPanel4MarginTop = (int) (mHeight * 0.653);

        // Panels 5 and 6 stack at the right. Panel 5 spans 0.636 to 0.700 down and panel 6 spans
        // 0.730 to 0.780, leaving a gap between them.
        mBottomPanel5Width = (int) (mWidth * 0.180);
        mBottomPanel5Height = (int) (mHeight * 0.064);
        mBottomPanel5MarginLeft = (int) (mWidth * 0.777);
        mBottomPanel5MarginTop = (int) (mHeight * 0.636);

        mBottomPanel6Width = (int) (mWidth * 0.163);
        mBottomPanel6Height = (int) (mHeight * 0.050);
        mBottomPanel6MarginLeft = (int) (mWidth * 0.780);
        mBottomPanel6MarginTop = (int) (mHeight * 0.730);

        // Same size as mRight2. This is the lowest child: with the 864 height its top is 747, its
        // height 107 and its bottom 854.
        mButtonFirstWidth = (int) (mWidth * 0.095);
        mButtonFirstHeight = (int) (mHeight * 0.124);
        mButtonFirstMarginLeft = (int) (mWidth * 0.036);
        mButtonFirstMarginTop = (int) (mHeight * 0.865);

        // Buttons 1 to 5 share one size and top, with left offsets about 0.116 of the width apart.
        // With the example box each spans 785 to 834 down.
        mButton1Width = (int) (mWidth * 0.059);
        mButton1Height = (int) (mHeight * 0.057);
        mButton1MarginLeft = (int) (mWidth * 0.173);
        mButton1MarginTop = (int) (mHeight * 0.909);

        mButton2Width = (int) (mWidth * 0.059);
        mButton2Height = (int) (mHeight * 0.057);
        mButton2MarginLeft = (int) (mWidth * 0.289);
        mButton2MarginTop = (int) (mHeight * 0.909);

        mButton3Width = (int) (mWidth * 0.059);
        mButton3Height = (int) (mHeight * 0.057);
        mButton3MarginLeft = (int) (mWidth * 0.407);
        mButton3MarginTop = (int) (mHeight * 0.909);

        mButton4Width = (int) (mWidth * 0.059);
        mButton4Height = (int) (mHeight * 0.057);
        mButton4MarginLeft = (int) (mWidth * 0.523);
        mButton4MarginTop = (int) (mHeight * 0.909);

        mButton5Width = (int) (mWidth * 0.059);
        mButton5Height = (int) (mHeight * 0.057);
        mButton5MarginLeft = (int) (mWidth * 0.638);
        mButton5MarginTop = (int) (mHeight * 0.909);

        // Bottom-right corner block, covering 0.835 to 0.915 across and 0.853 to 0.967 down.
        mLastPanelWidth = (int) (mWidth * 0.080);
        mLastPanelHeight = (int) (mHeight * 0.114);
        mLastPanelMarginLeft = (int) (mWidth * 0.835);
        mLastPanelMarginTop = (int) (mHeight * 0.853);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored; the size part of both specs comes from mWidth and
        // mHeight as fixed in initView.
        int widthMeasure = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);

        // Each child is measured against the exact box combined with its own LayoutParams. The
        // sizes written by initLayoutParams reach this step only on passes after the first
        // onLayout, so before that the sizes from the XML apply.
        measureChildren(widthMeasure, heightMeasure);
        setMeasuredDimension(widthMeasure, heightMeasure);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Sizes go into each child's params first, and then each child is placed with layout().
        // The l, t, r, b arguments are unused, so positions are relative to this view's own corner
        // and padding is not added.
        initLayoutParams();

        // Each call passes left, top, left + width and top + height, so right and bottom are
        // derived rather than stored. With the example box this gives layout(97, 63, 641, 478).
        mScreen.layout(mScreenMarginLeft, mScreenMarginTop,
                mScreenMarginLeft + mScreenWidth, mScreenMarginTop + mScreenHeight);
        mScreenLeft.layout(mScreenLeftMarginLeft, mScreenLeftMarginTop,
                mScreenLeftMarginLeft + mScreenLeftWidth, mScreenLeftMarginTop + mScreenLeftHeight);
        mScreenRight.layout(mScreenRightMarginLeft, mScreenRightMarginTop,
                mScreenRightMarginLeft + mScreenRightWidth, mScreenRightMarginTop + mScreenRightHeight);
        mScreenBottom.layout(mScreenBottomMarginLeft, mScreenBottomMarginTop,
                mScreenBottomMarginLeft + mScreenBottomWidth, mScreenBottomMarginTop + mScreenBottomHeight);

        mRight1.layout(mRight1MarginLeft, mRight1MarginTop,
                mRight1MarginLeft + mRight1Width, mRight1MarginTop + mRight1Height);
        mRight2.layout(mRight2MarginLeft, mRight2MarginTop,
                mRight2MarginLeft + mRight2Width, mRight2MarginTop + mRight2Height);
        mRight3.layout(mRight3MarginLeft, mRight3MarginTop,
                mRight3MarginLeft + mRight3Width, mRight3MarginTop + mRight3Height);

        mBottomPanel1.layout(mBottomPanel1MarginLeft, mBottomPanel1MarginTop,
                mBottomPanel1MarginLeft + mBottomPanel1Width, mBottomPanel1MarginTop + mBottomPanel1Height);
        mBottomPanel2.layout(mBottomPanel2MarginLeft, mBottomPanel2MarginTop,
                mBottomPanel2MarginLeft + mBottomPanel2Width, mBottomPanel2MarginTop + mBottomPanel2Height);
        mBottomPanel3.layout(mBottomPanel3MarginLeft, mBottomPanel3MarginTop,
                mBottomPanel3MarginLeft + mBottomPanel3Width, mBottomPanel3MarginTop + mBottomPanel3Height);
        mBottomPanel4.layout(mBottomPanel4MarginLeft, mBottomPanel4MarginTop,
                mBottomPanel4MarginLeft + mBottomPanel4Width, mBottomPanel4MarginTop + mBottomPanel4Height);
        mBottomPanel5.layout(mBottomPanel5MarginLeft, mBottomPanel5MarginTop,
                mBottomPanel5MarginLeft + mBottomPanel5Width, mBottomPanel5MarginTop + mBottomPanel5Height);
        mBottomPanel6.layout(mBottomPanel6MarginLeft, mBottomPanel6MarginTop,
                mBottomPanel6MarginLeft + mBottomPanel6Width, mBottomPanel6MarginTop + mBottomPanel6Height);

        // Example: left (int)(1123 * 0.036) = 40 and width (int)(1123 * 0.095) = 106, so with the
        // top and height above this is layout(40, 747, 146, 854).
        mButtonFirst.layout(mButtonFirstMarginLeft, mButtonFirstMarginTop,
                mButtonFirstMarginLeft + mButtonFirstWidth, mButtonFirstMarginTop + mButtonFirstHeight);
        mButton1.layout(mButton1MarginLeft, mButton1MarginTop,
                mButton1MarginLeft + mButton1Width, mButton1MarginTop + mButton1Height);
        mButton2.layout(mButton2MarginLeft, mButton2MarginTop,
                mButton2MarginLeft + mButton2Width, mButton2MarginTop + mButton2Height);
        mButton3.layout(mButton3MarginLeft, mButton3MarginTop,
                mButton3MarginLeft + mButton3Width, mButton3MarginTop + mButton3Height);
        mButton4.layout(mButton4MarginLeft, mButton4MarginTop,
                mButton4MarginLeft + mButton4Width, mButton4MarginTop + mButton4Height);
        mButton5.layout(mButton5MarginLeft, mButton5MarginTop,
                mButton5MarginLeft + mButton5Width, mButton5MarginTop + mButton5Height);

        mLastPanel.layout(mLastPanelMarginLeft, mLastPanelMarginTop,
                mLastPanelMarginLeft + mLastPanelWidth, mLastPanelMarginTop + mLastPanelHeight);
    }

    /**
     * Copies each child's computed width and height into its own LayoutParams object. The cast
     * holds for children inflated inside this LinearLayout, which receive
     * LinearLayout.LayoutParams; a child with another params type would throw ClassCastException.
     * No margins are written, because position comes only from the layout() calls in onLayout.
     */
    private void initLayoutParams() {
        LinearLayout.LayoutParams screenParams = (LayoutParams) mScreen.getLayoutParams();
        screenParams.height = mScreenHeight;
        screenParams.width = mScreenWidth;
        mScreen.setLayoutParams(screenParams);

        LinearLayout.LayoutParams screenLeftParams = (LayoutParams) mScreenLeft.getLayoutParams();
        screenLeftParams.height = mScreenLeftHeight;
        screenLeftParams.width = mScreenLeftWidth;
        mScreenLeft.setLayoutParams(screenLeftParams);

        LinearLayout.LayoutParams screenRightParams = (LayoutParams) mScreenRight.getLayoutParams();
        screenRightParams.height = mScreenRightHeight;
        screenRightParams.width = mScreenRightWidth;
        mScreenRight.setLayoutParams(screenRightParams);

        LinearLayout.LayoutParams screenBottomParams = (LayoutParams) mScreenBottom.getLayoutParams();
        screenBottomParams.height = mScreenBottomHeight;
        screenBottomParams.width = mScreenBottomWidth;
        mScreenBottom.setLayoutParams(screenBottomParams);

        LinearLayout.LayoutParams right1Params = (LayoutParams) mRight1.getLayoutParams();
        right1Params.height = mRight1Height;
        right1Params.width = mRight1Width;
        mRight1.setLayoutParams(right1Params);

        LinearLayout.LayoutParams right2Params = (LayoutParams) mRight2.getLayoutParams();
        right2Params.height = mRight2Height;
        right2Params.width = mRight2Width;
        mRight2.setLayoutParams(right2Params);

        LinearLayout.LayoutParams right3Params = (LayoutParams) mRight3.getLayoutParams();
        right3Params.height = mRight3Height;
        right3Params.width = mRight3Width;
        mRight3.setLayoutParams(right3Params);

        LinearLayout.LayoutParams bottomPanel1Params = (LayoutParams) mBottomPanel1.getLayoutParams();
        bottomPanel1Params.height = mBottomPanel1Height;
        bottomPanel1Params.width = mBottomPanel1Width;
        mBottomPanel1.setLayoutParams(bottomPanel1Params);

        LinearLayout.LayoutParams bottomPanel2Params = (LayoutParams) mBottomPanel2.getLayoutParams();
        bottomPanel2Params.height = mBottomPanel2Height;
        bottomPanel2Params.width = mBottomPanel2Width;
        mBottomPanel2.setLayoutParams(bottomPanel2Params);

        LinearLayout.LayoutParams bottomPanel3Params = (LayoutParams) mBottomPanel3.getLayoutParams();
        bottomPanel3Params.height = mBottomPanel3Height;
        bottomPanel3Params.width = mBottomPanel3Width;
        mBottomPanel3.setLayoutParams(bottomPanel3Params);

        LinearLayout.LayoutParams bottomPanel4Params = (LayoutParams) mBottomPanel4.getLayoutParams();
        bottomPanel4Params.height = mBottomPanel4Height;
        bottomPanel4Params.width = mBottomPanel4Width;
        mBottomPanel4.setLayoutParams(bottomPanel4Params);

        LinearLayout.LayoutParams bottomPanel5Params = (LayoutParams) mBottomPanel5.getLayoutParams();
        bottomPanel5Params.height = mBottomPanel5Height;
        bottomPanel5Params.width = mBottomPanel5Width;
        mBottomPanel5.setLayoutParams(bottomPanel5Params);

        LinearLayout.LayoutParams bottomPanel6Params = (LayoutParams) mBottomPanel6.getLayoutParams();
        bottomPanel6Params.height = mBottomPanel6Height;
        bottomPanel6Params.width = mBottomPanel6Width;
        mBottomPanel6.setLayoutParams(bottomPanel6Params);

        LinearLayout.LayoutParams buttonFirstParams = (LayoutParams) mButtonFirst.getLayoutParams();
        buttonFirstParams.height = mButtonFirstHeight;
        buttonFirstParams.width = mButtonFirstWidth;
        mButtonFirst.setLayoutParams(buttonFirstParams);

        LinearLayout.LayoutParams button1Params = (LayoutParams) mButton1.getLayoutParams();
        button1Params.height = mButton1Height;
        button1Params.width = mButton1Width;
        mButton1.setLayoutParams(button1Params);

        LinearLayout.LayoutParams button2Params = (LayoutParams) mButton2.getLayoutParams();
        button2Params.height = mButton2Height;
        button2Params.width = mButton2Width;
        mButton2.setLayoutParams(button2Params);

        LinearLayout.LayoutParams button3Params = (LayoutParams) mButton3.getLayoutParams();
        button3Params.height = mButton3Height;
        button3Params.width = mButton3Width;
        mButton3.setLayoutParams(button3Params);

        LinearLayout.LayoutParams button4Params = (LayoutParams) mButton4.getLayoutParams();
        button4Params.height = mButton4Height;
        button4Params.width = mButton4Width;
        mButton4.setLayoutParams(button4Params);

        LinearLayout.LayoutParams button5Params = (LayoutParams) mButton5.getLayoutParams();
        button5Params.height = mButton5Height;
        button5Params.width = mButton5Width;
        mButton5.setLayoutParams(button5Params);

        // mLastPanel is the last child sized here. Any child after index 19 gets no size or
        // position from this class.
        LinearLayout.LayoutParams lastPanelParams = (LayoutParams) mLastPanel.getLayoutParams();
        lastPanelParams.height = mLastPanelHeight;
        lastPanelParams.width = mLastPanelWidth;
        mLastPanel.setLayoutParams(lastPanelParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds fields purely by position, so the XML must list the children in exactly this order
        // and with these types. A wrong type fails the cast here, and a missing index gives null
        // from getChildAt, which onLayout later dereferences.
        mScreen = (FrameLayout) getChildAt(0);
        mScreenLeft = (FrameLayout) getChildAt(1);
        mScreenRight = (FrameLayout) getChildAt(2);
        mScreenBottom = (FrameLayout) getChildAt(3);
        mRight1 = (FrameLayout) getChildAt(4);
        mRight2 = (Button) getChildAt(5);
        mRight3 = (FrameLayout) getChildAt(6);
        mBottomPanel1 = (FrameLayout) getChildAt(7);
        mBottomPanel2 = (FrameLayout) getChildAt(8);
        mBottomPanel3 = (FrameLayout) getChildAt(9);
        mBottomPanel4 = (FrameLayout) getChildAt(10);
        mBottomPanel5 = (FrameLayout) getChildAt(11);
        mBottomPanel6 = (FrameLayout) getChildAt(12);
        mButtonFirst = (Button) getChildAt(13);
        mButton1 = (Button) getChildAt(14);
        mButton2 = (Button) getChildAt(15);
        mButton3 = (Button) getChildAt(16);
        mButton4 = (Button) getChildAt(17);
        mButton5 = (Button) getChildAt(18);
        // Index 19 is the last child read; children beyond it are measured by measureChildren but
        // never positioned by onLayout.
        mLastPanel = (FrameLayout) getChildAt(19);
    }


    /**
     * Each getter returns the child bound in onFinishInflate, or null if called before it has run.
     */
    public FrameLayout getmScreen() {
        return mScreen;
    }

    public FrameLayout getmScreenLeft() {
        return mScreenLeft;
    }

    public FrameLayout getmScreenRight() {
        return mScreenRight;
    }

    public FrameLayout getmScreenBottom() {
        return mScreenBottom;
    }

    public FrameLayout getmRight1() {
        return mRight1;
    }

    /**
     * mRight2 is returned as a Button, unlike the two other right-side views, matching the cast in
     * onFinishInflate.
     */
    public Button getmRight2() {
        return mRight2;
    }

    public FrameLayout getmRight3() {
        return mRight3;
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

    public FrameLayout getmBottomPanel5() {
        return mBottomPanel5;
    }

    public FrameLayout getmBottomPanel6() {
        return mBottomPanel6;
    }

    /**
     * mButtonFirst is the larger lower-left Button, bound from child index 13.
     */
    public Button getmButtonFirst() {
        return mButtonFirst;
    }

    public Button getmButton1() {
        return mButton1;
    }

    public Button getmButton2() {
        return mButton2;
    }

    public Button getmButton3() {
        return mButton3;
    }

    public Button getmButton4() {
        return mButton4;
    }

    public Button getmButton5() {
        return mButton5;
    }

    /**
     * Returns the child at index 19, the bottom-right block.
     */
    public FrameLayout getmLastPanel() {
        return mLastPanel;
    }

    /**
     * Returns the inflater built from this view's context when the instance was created.
     */
    public LayoutInflater getmInflater() {
        return mInflater;
    }
}
