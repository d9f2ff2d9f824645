/*
 * Lays out a fixed control panel of eighteen children at positions proportional to the display
 * height, rather than stacking them as a LinearLayout normally would. The constructor sizes the
 * panel from the display height and computes every child's size and offset in pixels.
 * onFinishInflate then binds the inflated children by their index. onLayout writes the sizes into
 * each child's LayoutParams and places each child at its offset, while onMeasure forces this view
 * to the computed panel size whatever the parent asks. Getters hand out the bound containers,
 * buttons and knob sizes to other code.
 */
package com.garvador.padpanel.hnc210a;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The XML that inflates this view must list exactly eighteen children in the order read by
 * onFinishInflate: thirteen FrameLayouts, then five Buttons.
 */
public class Hnc210ALayout extends LinearLayout
{
    /**
     * Panel height in pixels, 80% of the display height, set once in initView.
     */
    private int mHeight;
    /**
     * Panel width in pixels, mHeight times 1.737, so the panel keeps one fixed aspect ratio.
     */
    private int mWidth;

    /**
     * 视图加载器
     */
    private LayoutInflater mInflater;

    /**
     * 上半面板部分
     */
    private FrameLayout mScreen;
    /**
     * Every child has the same four values: a width and a height as fractions of mWidth or
     * mHeight, and left and top offsets measured from this view's own top-left corner, all in
     * pixels.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private int mScreenMarginLeft;
    private int mScreenMarginTop;

    /**
     * With the ratios in initView, ScreenRight, Right1 and Right2 share one row, and Right3 to
     * Right5 share a second row below it.
     */
    private FrameLayout mScreenRight;
    private int mScreenRightWidth;
    private int mScreenRightHeight;
    private int mScreenRightMarginLeft;
    private int mScreenRightMarginTop;

    private FrameLayout mScreenRight1;
    private int mScreenRight1Width;
    private int mScreenRight1Height;
    private int mScreenRight1MarginLeft;
    private int mScreenRight1MarginTop;

    private FrameLayout mScreenRight2;
    private int mScreenRight2Width;
    private int mScreenRight2Height;
    private int mScreenRight2MarginLeft;
    private int mScreenRight2MarginTop;

    private FrameLayout mScreenRight3;
    private int mScreenRight3Width;
    private int mScreenRight3Height;
    private int mScreenRight3MarginLeft;
    private int mScreenRight3MarginTop;

    private FrameLayout mScreenRight4;
    private int mScreenRight4Width;
    private int mScreenRight4Height;
    private int mScreenRight4MarginLeft;
    private int mScreenRight4MarginTop;

    private FrameLayout mScreenRight5;
    private int mScreenRight5Width;
    private int mScreenRight5Height;
    private int mScreenRight5MarginLeft;
    private int mScreenRight5MarginTop;

    /**
     * Areas below mScreen: mScreenBottom is a thin strip, and Bottom1 and Bottom2 sit side by side
     * under it.
     */
    private FrameLayout mScreenBottom;
    private int mScreenBottomWidth;
    private int mScreenBottomHeight;
    private int mScreenBottomMarginLeft;
    private int mScreenBottomMarginTop;

    private FrameLayout mScreenBottom1;
    private int mScreenBottom1Width;
    private int mScreenBottom1Height;
    private int mScreenBottom1MarginLeft;
    private int mScreenBottom1MarginTop;

    private FrameLayout mScreenBottom2;
    private int mScreenBottom2Width;
    private int mScreenBottom2Height;
    private int mScreenBottom2MarginLeft;
    private int mScreenBottom2MarginTop;


    /**
     * 旋钮
     */
    private FrameLayout mRotate1;
    private int mRotate1Width;
    private int mRotate1Height;
    private int mRotate1MarginLeft;
    private int mRotate1MarginTop;

    private FrameLayout mRotate2;
    private int mRotate2Width;
    private int mRotate2Height;
    private int mRotate2MarginLeft;
    private int mRotate2MarginTop;

    private FrameLayout mRotate3;
    private int mRotate3Width;
    private int mRotate3Height;
    private int mRotate3MarginLeft;
    private int mRotate3MarginTop;


    /**
     * 按键部分
     */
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

    private Button mButtonLoopStart;
    private int mButtonLoopStartWidth;
    private int mButtonLoopStartHeight;
    private int mButtonLoopStartMarginLeft;
    private int mButtonLoopStartMarginTop;

    private Button mButtonLoopStop;
    private int mButtonLoopStopWidth;
    private int mButtonLoopStopHeight;
    private int mButtonLoopStopMarginLeft;
    private int mButtonLoopStopMarginTop;

    private Button mButtonEnergencyStop;
    private int mButtonEnergencyStopWidth;
    private int mButtonEnergencyStopHeight;
    private int mButtonEnergencyStopMarginLeft;
    private int mButtonEnergencyStopMarginTop;

    /**
     * The child fields are bound only in onFinishInflate, which the framework calls after XML
     * inflation, so this constructor on its own leaves them null.
     */
    public Hnc210ALayout(Context context)
    {
        this(context, null);
    }

    /**
     * Called by the inflater when the view is declared in XML; it passes a zero default style
     * attribute.
     */
    public Hnc210ALayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so all pixel sizes are fixed before inflation finishes and
     * before any measure pass.
     */
    public Hnc210ALayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The inflater is built from this view's context and is exposed through getmInflater.
        mInflater = LayoutInflater.from(getContext());
        initView(context);
    }

    /**
     * Computes every size and offset once from the display metrics; nothing in this class
     * recomputes them later.
     */
    private void initView(Context context)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // heightPixels is the display height in the current orientation, and both panel dimensions
        // derive from it alone.
        int height = displayMetrics.heightPixels;
        // Example: a display 1080 px high gives mHeight = (int)(1080 * 0.8) = 864.
        mHeight = (int) (height * 0.8);
        // Continuing the example, mWidth = (int)(864 * 1.737) = (int)1500.768 = 1500; the cast
        // truncates toward zero.
        mWidth = (int) (mHeight * 1.737);

        /**
         * 半面板部分
         */
        mScreenWidth = (int) (mWidth * 0.33);
        // With mWidth 1500 and mHeight 864, the main screen is 495 by 375 px at offset (127, 75),
        // since 0.435 * 864 = 375.84 and 0.085 * 1500 = 127.5 are both truncated.
        mScreenHeight = (int) (mHeight * 0.435);
        mScreenMarginLeft = (int) (mWidth * 0.085);
        mScreenMarginTop = (int) (mHeight * 0.087);

        // The right column starts at 0.55 of the width, clear of mScreen, which ends at 0.085 +
        // 0.33 = 0.415.
        mScreenRightWidth = (int) (mWidth * 0.197);
        mScreenRightHeight = (int) (mHeight * 0.134);
        mScreenRightMarginLeft = (int) (mWidth * 0.55);
        mScreenRightMarginTop = (int) (mHeight * 0.09);

        mScreenRight1Width = (int) (mWidth * 0.087);
        mScreenRight1Height = (int) (mHeight * 0.134);
        // Right1 begins at 0.767, just after ScreenRight ends at 0.55 + 0.197 = 0.747; Right2 at
        // 0.87 ends at 0.957, inside the panel.
        mScreenRight1MarginLeft = (int) (mWidth * 0.767);
        mScreenRight1MarginTop = (int) (mHeight * 0.09);

        mScreenRight2Width = (int) (mWidth * 0.087);
        mScreenRight2Height = (int) (mHeight * 0.134);
        mScreenRight2MarginLeft = (int) (mWidth * 0.87);
        mScreenRight2MarginTop = (int) (mHeight * 0.09);

        mScreenRight3Width = (int) (mWidth * 0.124);
        mScreenRight3Height= (int) (mHeight * 0.191);
        mScreenRight3MarginLeft = (int) (mWidth * 0.555);
        // The second row starts at 0.265 of the height, below the first row's bottom edge at 0.09
        // + 0.134 = 0.224.
        mScreenRight3MarginTop = (int) (mHeight * 0.265);

        mScreenRight4Width = (int) (mWidth * 0.151);
        mScreenRight4Height = (int) (mHeight * 0.191);
        mScreenRight4MarginLeft = (int) (mWidth * 0.69);
        mScreenRight4MarginTop = (int) (mHeight * 0.265);

        mScreenRight5Width = (int) (mWidth * 0.087);
        mScreenRight5Height = (int) (mHeight * 0.191);
        mScreenRight5MarginLeft = (int) (mWidth * 0.87);
        mScreenRight5MarginTop = (int) (mHeight * 0.265);

        mScreenBottomWidth = (int) (mWidth * 0.342);
        mScreenBottomHeight = (int) (mHeight * 0.067);
        mScreenBottomMarginLeft = (int) (mWidth * 0.075);
        // The strip starts at 0.557, under mScreen's bottom edge at 0.087 + 0.435 = 0.522.
        mScreenBottomMarginTop = (int) (mHeight * 0.557);

        mScreenBottom1Width = (int) (mWidth * 0.16);
        mScreenBottom1Height = (int) (mHeight * 0.319);
        mScreenBottom1MarginLeft = (int) (mWidth * 0.048);
        // Bottom1 and Bottom2 both span from 0.631 to 0.95 of the height; Bottom1 ends at 0.048 +
        // 0.16 = 0.208 of the width, and Bottom2 starts at 0.222.
        mScreenBottom1MarginTop = (int) (mHeight * 0.631);

        mScreenBottom2Width = (int) (mWidth * 0.224);
        mScreenBottom2Height = (int) (mHeight * 0.319);
        mScreenBottom2MarginLeft = (int) (mWidth * 0.222);
        mScreenBottom2MarginTop = (int) (mHeight * 0.631);

        /**
         * 旋钮
         */
        mRotate1Width = (int) (mWidth * 0.073);
        // Rotate1 and Rotate2 share one size, but Rotate2 sits slightly higher, at 0.582 of the
        // height instead of 0.589.
        mRotate1Height = (int) (mHeight * 0.128);
        mRotate1MarginLeft = (int) (mWidth * 0.575);
        mRotate1MarginTop = (int) (mHeight * 0.589);

        mRotate2Width = (int) (mWidth * 0.073);
        mRotate2Height = (int) (mHeight * 0.128);
        mRotate2MarginLeft = (int) (mWidth * 0.723);
        mRotate2MarginTop = (int) (mHeight * 0.582);

        mRotate3Width = (int) (mWidth * 0.107);
        // Rotate3 is larger and lower; its bottom edge at 0.77 + 0.193 = 0.963 stays inside the
        // panel.
        mRotate3Height= (int) (mHeight * 0.193);
        mRotate3MarginLeft = (int) (mWidth * 0.552);
        mRotate3MarginTop = (int) (mHeight * 0.77);

        /**
         * 按键
         */
        mButtonPowerOnWidth = (int) (mWidth * 0.056);
        // Power on and power off share a row at 0.6 of the height, with their left edges 0.067 of
        // the width apart.
        mButtonPowerOnHeight = (int) (mHeight * 0.089);
        mButtonPowerOnMarginLeft = (int) (mWidth * 0.843);
        mButtonPowerOnMarginTop = (int) (mHeight * 0.600);

        mButtonPowerOffWidth = (int) (mWidth * 0.056);
        mButtonPowerOffHeight = (int) (mHeight * 0.089);
        mButtonPowerOffMarginLeft = (int) (mWidth * 0.910);
        mButtonPowerOffMarginTop = (int) (mHeight * 0.600);

        mButtonLoopStartWidth = (int) (mWidth * 0.053);
        mButtonLoopStartHeight = (int) (mHeight * 0.089);
        mButtonLoopStartMarginLeft = (int) (mWidth * 0.700);
        // The loop start and stop buttons sit on a lower row at 0.8 of the height, 0.065 of the
        // width apart.
        mButtonLoopStartMarginTop = (int) (mHeight * 0.800);

        mButtonLoopStopWidth = (int) (mWidth * 0.053);
        mButtonLoopStopHeight = (int) (mHeight * 0.089);
        mButtonLoopStopMarginLeft = (int) (mWidth * 0.765);
        mButtonLoopStopMarginTop = (int) (mHeight * 0.800);

        mButtonEnergencyStopWidth = (int) (mWidth * 0.105);
        // Its right and bottom edges fall at 0.848 + 0.105 = 0.953 and 0.8 + 0.161 = 0.961, so it
        // stays within the panel.
        mButtonEnergencyStopHeight = (int) (mHeight * 0.161);
        mButtonEnergencyStopMarginLeft = (int) (mWidth * 0.848);
        mButtonEnergencyStopMarginTop = (int) (mHeight * 0.800);

    }

    /**
     * Ignores the parent's specs and always reports the fixed panel size; each child is measured
     * against an exact mWidth by mHeight spec, combined with its own LayoutParams.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        // Because onMeasure runs before onLayout, the first pass measures children with the sizes
        // from the XML; the sizes written by initLayoutParams apply from a later measure pass.
        measureChildren(width, height);
        setMeasuredDimension(width, height);

    }

    /**
     * Places the children by the precomputed offsets, ignoring the given bounds and the
     * LinearLayout orientation; coordinates are relative to this view, so (0, 0) is its top-left
     * corner.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Runs first so that each child's LayoutParams hold its computed size; the layout calls
        // below set bounds straight from the same fields, so placement does not depend on measured
        // sizes.
        initLayoutParams();

        // Each call passes left, top, left + width and top + height; the order of the calls does
        // not change the result, as each child's bounds come only from its own fields.
        mScreenRight1.layout(mScreenRight1MarginLeft, mScreenRight1MarginTop,
                mScreenRight1MarginLeft + mScreenRight1Width, mScreenRight1MarginTop + mScreenRight1Height);

        mScreenRight2.layout(mScreenRight2MarginLeft, mScreenRight2MarginTop,
                mScreenRight2MarginLeft + mScreenRight2Width, mScreenRight2MarginTop + mScreenRight2Height);

        mScreenRight3.layout(mScreenRight3MarginLeft, mScreenRight3MarginTop,
                mScreenRight3MarginLeft + mScreenRight3Width, mScreenRight3MarginTop + mScreenRight3Height);

        mScreen.layout(mScreenMarginLeft, mScreenMarginTop,
                mScreenMarginLeft + mScreenWidth, mScreenMarginTop + mScreenHeight);

        mScreenRight.layout(mScreenRightMarginLeft, mScreenRightMarginTop,
                mScreenRightMarginLeft + mScreenRightWidth, mScreenRightMarginTop + mScreenRightHeight);

        mScreenRight4.layout(mScreenRight4MarginLeft, mScreenRight4MarginTop,
                mScreenRight4MarginLeft + mScreenRight4Width, mScreenRight4MarginTop + mScreenRight4Height);

        mScreenRight5.layout(mScreenRight5MarginLeft, mScreenRight5MarginTop,
                mScreenRight5MarginLeft + mScreenRight5Width, mScreenRight5MarginTop + mScreenRight5Height);

        mScreenBottom.layout(mScreenBottomMarginLeft, mScreenBottomMarginTop,
                mScreenBottomMarginLeft + mScreenBottomWidth, mScreenBottomMarginTop + mScreenBottomHeight);

        mScreenBottom1.layout(mScreenBottom1MarginLeft, mScreenBottom1MarginTop,
                mScreenBottom1MarginLeft + mScreenBottom1Width, mScreenBottom1MarginTop + mScreenBottom1Height);

        mScreenBottom2.layout(mScreenBottom2MarginLeft, mScreenBottom2MarginTop,
                mScreenBottom2MarginLeft + mScreenBottom2Width, mScreenBottom2MarginTop + mScreenBottom2Height);

        mRotate2.layout(mRotate2MarginLeft, mRotate2MarginTop,
                mRotate2MarginLeft + mRotate2Width, mRotate2MarginTop + mRotate2Height);
        mRotate3.layout(mRotate3MarginLeft, mRotate3MarginTop,
                mRotate3MarginLeft + mRotate3Width, mRotate3MarginTop + mRotate3Height);
        mButtonPowerOn.layout(mButtonPowerOnMarginLeft, mButtonPowerOnMarginTop,
                mButtonPowerOnMarginLeft + mButtonPowerOnWidth, mButtonPowerOnMarginTop + mButtonPowerOnHeight);

        mButtonPowerOff.layout(mButtonPowerOffMarginLeft, mButtonPowerOffMarginTop,
                mButtonPowerOffMarginLeft + mButtonPowerOffWidth, mButtonPowerOffMarginTop + mButtonPowerOffHeight);

        mRotate1.layout(mRotate1MarginLeft, mRotate1MarginTop,
                mRotate1MarginLeft + mRotate1Width, mRotate1MarginTop + mRotate1Height);

        mButtonLoopStart.layout(mButtonLoopStartMarginLeft, mButtonLoopStartMarginTop,
                mButtonLoopStartMarginLeft + mButtonLoopStartWidth, mButtonLoopStartMarginTop + mButtonLoopStartHeight);

        mButtonLoopStop.layout(mButtonLoopStopMarginLeft, mButtonLoopStopMarginTop,
                mButtonLoopStopMarginLeft + mButtonLoopStopWidth, mButtonLoopStopMarginTop + mButtonLoopStopHeight);

        mButtonEnergencyStop.layout(mButtonEnergencyStopMarginLeft, mButtonEnergencyStopMarginTop,
                mButtonEnergencyStopMarginLeft + mButtonEnergencyStopWidth, mButtonEnergencyStopMarginTop + mButtonEnergencyStopHeight);
    }

    /**
     * Copies the computed width and height into each child's LinearLayout.LayoutParams; the cast
     * holds because the children are attached to this LinearLayout. The fields must already be
     * bound by onFinishInflate.
     */
    private void initLayoutParams()
    {

        LayoutParams screenRight1LayoutParams = (LayoutParams) mScreenRight1.getLayoutParams();
        screenRight1LayoutParams.height = mScreenRight1Height;
        screenRight1LayoutParams.width = mScreenRight1Width;
        // setLayoutParams also requests a new layout, so the new size reaches the child on the
        // next measure pass.
        mScreenRight1.setLayoutParams(screenRight1LayoutParams);

        LayoutParams screenRight2LayoutParams = (LayoutParams) mScreenRight2.getLayoutParams();
        screenRight2LayoutParams.height = mScreenRight2Height;
        screenRight2LayoutParams.width = mScreenRight2Width;
        mScreenRight2.setLayoutParams(screenRight2LayoutParams);

        LayoutParams screenRight3LayoutParams = (LayoutParams) mScreenRight3.getLayoutParams();
        screenRight3LayoutParams.height = mScreenRight3Height;
        screenRight3LayoutParams.width = mScreenRight3Width;
        mScreenRight3.setLayoutParams(screenRight3LayoutParams);

        LayoutParams screenRight4LayoutParams = (LayoutParams) mScreenRight4.getLayoutParams();
        screenRight4LayoutParams.height = mScreenRight4Height;
        screenRight4LayoutParams.width = mScreenRight4Width;
        mScreenRight4.setLayoutParams(screenRight4LayoutParams);

        LayoutParams screenRight5LayoutParams = (LayoutParams) mScreenRight5.getLayoutParams();
        screenRight5LayoutParams.height = mScreenRight5Height;
        screenRight5LayoutParams.width = mScreenRight5Width;
        mScreenRight5.setLayoutParams(screenRight5LayoutParams);

        LayoutParams screenLayoutParams = (LayoutParams) mScreen.getLayoutParams();
        screenLayoutParams.height = mScreenHeight;
        screenLayoutParams.width = mScreenWidth;
        mScreen.setLayoutParams(screenLayoutParams);

        LayoutParams screenRightLayoutParams = (LayoutParams) mScreenRight.getLayoutParams();
        screenRightLayoutParams.height = mScreenRightHeight;
        screenRightLayoutParams.width = mScreenRightWidth;
        mScreenRight.setLayoutParams(screenRightLayoutParams);

        LayoutParams screenBottomLayoutParams = (LayoutParams) mScreenBottom.getLayoutParams();
        screenBottomLayoutParams.height = mScreenBottomHeight;
        screenBottomLayoutParams.width = mScreenBottomWidth;
        mScreenBottom.setLayoutParams(screenBottomLayoutParams);

        LayoutParams screenBottom1LayoutParams = (LayoutParams) mScreenBottom1.getLayoutParams();
        screenBottom1LayoutParams.height = mScreenBottom1Height;
        screenBottom1LayoutParams.width = mScreenBottom1Width;
        mScreenBottom1.setLayoutParams(screenBottom1LayoutParams);

        LayoutParams screenBottom2LayoutParams = (LayoutParams) mScreenBottom2.getLayoutParams();
        screenBottom2LayoutParams.height = mScreenBottom2Height;
        screenBottom2LayoutParams.width = mScreenBottom2Width;
        mScreenBottom2.setLayoutParams(screenBottom2LayoutParams);

        LayoutParams rotate1LayoutParams = (LayoutParams) mRotate1.getLayoutParams();
        rotate1LayoutParams.height = mRotate1Height;
        rotate1LayoutParams.width = mRotate1Width;
        mRotate1.setLayoutParams(rotate1LayoutParams);

        LayoutParams buttonPowerOnLayoutParams = (LayoutParams) mButtonPowerOn.getLayoutParams();
        buttonPowerOnLayoutParams.height = mButtonPowerOnHeight;
        buttonPowerOnLayoutParams.width = mButtonPowerOnWidth;
        mButtonPowerOn.setLayoutParams(buttonPowerOnLayoutParams);

        LayoutParams buttonPowerOffLayoutParams = (LayoutParams) mButtonPowerOff.getLayoutParams();
        buttonPowerOffLayoutParams.height = mButtonPowerOffHeight;
        buttonPowerOffLayoutParams.width = mButtonPowerOffWidth;
        mButtonPowerOff.setLayoutParams(buttonPowerOffLayoutParams);

        LayoutParams Rotate2LayoutParams = (LayoutParams) mRotate2.getLayoutParams();
        Rotate2LayoutParams.height = mRotate2Height;
        Rotate2LayoutParams.width = mRotate2Width;
        mRotate2.setLayoutParams(Rotate2LayoutParams);

        LayoutParams Rotate3LayoutParams = (LayoutParams) mRotate3.getLayoutParams();
        Rotate3LayoutParams.height = mRotate3Height;
        Rotate3LayoutParams.width = mRotate3Width;
        mRotate3.setLayoutParams(Rotate3LayoutParams);

        LayoutParams buttonLoopStartLayoutParams = (LayoutParams) mButtonLoopStart.getLayoutParams();
        buttonLoopStartLayoutParams.height = mButtonLoopStartHeight;
        buttonLoopStartLayoutParams.width = mButtonLoopStartWidth;
        mButtonLoopStart.setLayoutParams(buttonLoopStartLayoutParams);

        LayoutParams buttonLoopStopLayoutParams = (LayoutParams) mButtonLoopStop.getLayoutParams();
        buttonLoopStopLayoutParams.height = mButtonLoopStartHeight;
        buttonLoopStopLayoutParams.width = mButtonLoopStartWidth;
        mButtonLoopStop.setLayoutParams(buttonLoopStopLayoutParams);

        LayoutParams buttonEnergencyStopLayoutParams = (LayoutParams) mButtonEnergencyStop.getLayoutParams();
        buttonEnergencyStopLayoutParams.height = mButtonEnergencyStopHeight;
        buttonEnergencyStopLayoutParams.width = mButtonEnergencyStopWidth;
        mButtonEnergencyStop.setLayoutParams(buttonEnergencyStopLayoutParams);
    }

    /**
     * Binds the children by position, so reordering or inserting children in the XML shifts every
     * index. A child of the wrong type throws ClassCastException, and a missing one leaves its
     * field null, because getChildAt returns null past the last child.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Indices 0 to 12 must be FrameLayout or a subclass of it.
        mScreen = (FrameLayout) getChildAt(0);
        mScreenRight = (FrameLayout) getChildAt(1);

        mScreenRight1 = (FrameLayout) getChildAt(2);
        mScreenRight2 = (FrameLayout) getChildAt(3);
        mScreenRight3 = (FrameLayout) getChildAt(4);
        mScreenRight4 = (FrameLayout) getChildAt(5);
        mScreenRight5 = (FrameLayout) getChildAt(6);

        mScreenBottom = (FrameLayout) getChildAt(7);
        mScreenBottom1 = (FrameLayout) getChildAt(8);
        mScreenBottom2 = (FrameLayout) getChildAt(9);

        mRotate1 = (FrameLayout) getChildAt(10);
        mRotate2 = (FrameLayout) getChildAt(11);
        mRotate3 = (FrameLayout) getChildAt(12);

        // Indices 13 to 17 must be Button or a subclass of it.
        mButtonPowerOn = (Button) getChildAt(13);
        mButtonPowerOff = (Button) getChildAt(14);

        mButtonLoopStart = (Button) getChildAt(15);
        mButtonLoopStop = (Button) getChildAt(16);

        mButtonEnergencyStop = (Button) getChildAt(17);
    }

    /**
     * Returns the inflater created from this view's context in the constructor.
     */
    public LayoutInflater getmInflater() {
        return mInflater;
    }

    /**
     * Returns mScreen, child 0, which is null until onFinishInflate has run.
     */
    public FrameLayout getmShowPanel() {
        return mScreen;
    }

    public FrameLayout getScreenRight() {
        return mScreenRight;
    }

    public FrameLayout getScreenRight1() {
        return mScreenRight1;
    }

    public FrameLayout getScreenRight2() {
        return mScreenRight2;
    }

    public FrameLayout getScreenRight3() {
        return mScreenRight3;
    }

    public FrameLayout getScreenRight4() {
        return mScreenRight4;
    }

    public FrameLayout getScreenRight5() {
        return mScreenRight5;
    }

    public FrameLayout getRotate1() {
        return mRotate1;
    }

    public FrameLayout getRotate2() {
        return mRotate2;
    }

    public FrameLayout getRotate3() {
        return mRotate3;
    }

    /**
     * Returns the knob width in pixels computed in initView; these size getters give valid values
     * right after construction, unlike the knob views, which need inflation.
     */
    public int getRotate1Width() {
        return mRotate1Width;
    }

    public int getRotate1Height() {
        return mRotate1Height;
    }

    public int getRotate2Width() {
        return mRotate2Width;
    }

    public int getRotate2Height() {
        return mRotate2Height;
    }

    public int getRotate3Width() {
        return mRotate3Width;
    }

    public int getRotate3Height() {
        return mRotate3Height;
    }

    /**
     * The bottom containers come from indices 7 to 9 and are null on a view not inflated from XML.
     */
    public FrameLayout getmScreenBottom() {
        return mScreenBottom;
    }

    public FrameLayout getmScreenBottom1() {
        return mScreenBottom1;
    }

    public FrameLayout getmScreenBottom2() {
        return mScreenBottom2;
    }

    /**
     * Returns the button bound by onFinishInflate from index 13.
     */
    public Button getmButtonPowerOn() {
        return mButtonPowerOn;
    }

    public Button getmButtonPowerOff() {
        return mButtonPowerOff;
    }

    public Button getmButtonLoopStart() {
        return mButtonLoopStart;
    }

    public Button getButtonLoopStop() {
        return mButtonLoopStop;
    }

    /**
     * Returns the button bound from index 17, the last child read.
     */
    public Button getButtonEnergencyStop() {
        return mButtonEnergencyStop;
    }
}
