/*
 * Places sixteen child views, ten FrameLayout panels and six Buttons, at fixed pixel rectangles
 * inside a custom LinearLayout whose size comes from the screen height. The constructor runs
 * initView, which derives the view's overall size and then each child's size and offset as
 * fractions of it. onFinishInflate binds the children by their index, onMeasure forces the
 * computed overall size, and onLayout writes each child's size into its layout params before
 * placing it at its rectangle. Getters hand selected children, the rotate panels' sizes and the
 * inflater to callers.
 */
package com.garvador.padpanel.hnc210b;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Extends LinearLayout but places every child itself in onLayout, so orientation, gravity and
 * weights from XML have no effect on where the sixteen children end up.
 */
public class Hnc210BLayout extends LinearLayout {

	/**
	 * Created once in the constructor from this view's context; nothing in this class uses it
	 * except its getter.
	 */
	private LayoutInflater mInflater;

	/**
	 * Overall view size in pixels, set once in initView; every other size and margin below is a
	 * fraction of one of these two.
	 */
	private int mWidth;

	private int mHeight;

	/**
	 * Each child has four values: a size and a left and top offset, all in pixels relative to this
	 * view's own top-left corner rather than margins in the LayoutParams sense. Widths and left
	 * offsets scale with mWidth, heights and top offsets with mHeight.
	 */
	private int mShowPanelWidth;

	private int mShowPanelHeight;

	private int mShowPanelMarginLeft;

	private int mShowPanelMarginTop;

	private int mRightPanelWidth;

	private int mRightPanelHeight;

	private int mRightPanelMarginLeft;

	private int mRightPanelMarginTop;

	private int mRotatePanel1Width;

	private int mRotatePanel1Height;

	private int mRotatePanel1MarginLeft;

	private int mRotatePanel1MarginTop;

	private int mRotatePanel2Width;

	private int mRotatePanel2Height;

	private int mRotatePanel2MarginLeft;

	private int mRotatePanel2MarginTop;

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

	private int mButtonEnergencyStopWidth;

	private int mButtonEnergencyStopHeight;

	private int mButtonEnergencyStopMarginLeft;

	private int mButtonEnergencyStopMarginTop;

	private int mButtonPowerOnWidth;

	private int mButtonPowerOnHeight;

	private int mButtonPowerOnMarginLeft;

	private int mButtonPowerOnMarginTop;

	private int mButtonPowerOffWidth;

	private int mButtonPowerOffHeight;

	private int mButtonPowerOffMarginLeft;

	private int mButtonPowerOffMarginTop;

	private int mButtonCancelLimitWidth;

	private int mButtonCancelLimitHeight;

	private int mButtonCancelLimitMarginLeft;

	private int mButtonCancelLimitMarginTop;

	private int mButtonLoopStartWidth;

	private int mButtonLoopStartHeight;

	private int mButtonLoopStartMarginLeft;

	private int mButtonLoopStartMarginTop;

	private int mButtonLoopStopWidth;

	private int mButtonLoopStopHeight;

	private int mButtonLoopStopMarginLeft;

	private int mButtonLoopStopMarginTop;

	/**
	 * Child views bound by position in onFinishInflate; they stay null until inflation finishes,
	 * so the getters return null if called before then.
	 */
	private FrameLayout mShowPanel;

	private FrameLayout mRightPanel;

	private FrameLayout mRotatePanel1;

	private FrameLayout mRotatePanel2;

	private FrameLayout mBottomPanel1;

	private FrameLayout mBottomPanel2;

	private FrameLayout mBottomPanel3;

	private FrameLayout mBottomPanel4;

	private FrameLayout mBottomPanel5;

	private FrameLayout mBottomPanel6;

	private Button mButtonEnergencyStop;

	private Button mButtonPowerOn;

	private Button mButtonPowerOff;

	private Button mButtonCancelLimit;

	private Button mButtonLoopStart;

	private Button mButtonLoopStop;

	/**
	 * Code-only construction; it passes a null AttributeSet and reaches initView through the
	 * three-argument constructor.
	 */
	public Hnc210BLayout(Context context) {
		this(context, null);
	}

	public Hnc210BLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor ends here, so the sizes are always computed before inflation binds the
	 * children or any measure pass runs.
	 */
	public Hnc210BLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Taken from getContext(), which is the context passed to super.
		mInflater = LayoutInflater.from(getContext());

		// Sizes are read from the display metrics only here; nothing in this class recomputes them
		// later, so a change in screen size after construction keeps the old values.
		initView(context);

	}

	/**
	 * Converts fixed ratios into pixel rectangles, truncating each product toward zero by the int
	 * cast. Worked example, heightPixels 1000: mHeight = 800 and mWidth = 900, so the show panel
	 * is 462 by 341 (0.514*900 = 462.6, 0.427*800 = 341.6) at left 91, top 43.
	 */
	private void initView(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// The height is 80 percent of the screen height, and the width is 1.125 times that height,
		// a 9:8 ratio. The width is never checked against the screen width: a 1080 by 1920
		// portrait screen gives 1536 by 1728, wider than the screen.
		mHeight = (int) (dm.heightPixels * 0.8);
		mWidth = (int) (1.125 * mHeight);

		// init show panel
		mShowPanelWidth = (int) (mWidth * 0.514);
		mShowPanelHeight = (int) (mHeight * 0.427);

		mShowPanelMarginLeft = (int) (mWidth * 0.102);
		mShowPanelMarginTop = (int) (mHeight * 0.054);

		// init right panel
		mRightPanelWidth = (int) (mWidth * 0.306);
		mRightPanelHeight = (int) (mHeight * 0.470);

		// Right panel runs from 592 to 867 of 900 in the worked example (0.658*900 = 592.2,
		// 0.306*900 = 275.4), leaving a gap to the right edge.
		mRightPanelMarginLeft = (int) (mWidth * 0.658);
		mRightPanelMarginTop = (int) (mHeight * 0.054);

		// init bottom panel 1
		mBottomPanel1Width = (int) (mWidth * 0.508);
		mBottomPanel1Height = (int) (mHeight * 0.064);

		mBottomPanel1MarginLeft = (int) (mWidth * 0.102);
		// Bottom panel 1 shares the show panel's left offset (0.102), so the two line up on their
		// left edges, and it starts below the show panel (0.495 > 0.054 + 0.427).
		mBottomPanel1MarginTop = (int) (mHeight * 0.495);
		// init bottom panel 2
		mBottomPanel2Width = (int) (mWidth * 0.294);
		mBottomPanel2Height = (int) (mHeight * 0.118);

		mBottomPanel2MarginLeft = (int) (mWidth * 0.063);
		// Panels 2 and 3 share one top (0.608) and height, making a row; panel 3 starts at 0.396,
		// just past panel 2's right edge at 0.063 + 0.294 = 0.357.
		mBottomPanel2MarginTop = (int) (mHeight * 0.608);

		// init bottom panel 3
		mBottomPanel3Width = (int) (mWidth * 0.240);
		mBottomPanel3Height = (int) (mHeight * 0.118);

		mBottomPanel3MarginLeft = (int) (mWidth * 0.396);
		mBottomPanel3MarginTop = (int) (mHeight * 0.608);

		// init bottom panel 4
		mBottomPanel4Width = (int) (mWidth * 0.180);
		mBottomPanel4Height = (int) (mHeight * 0.230);

		mBottomPanel4MarginLeft = (int) (mWidth * 0.063);
		// Panels 4, 5 and 6 form a row at top 0.730 with height 0.230, ending at 0.960 of the
		// height; for 800 px that is 584 + 184 = 768.
		mBottomPanel4MarginTop = (int) (mHeight * 0.730);

		// init bottom panel 5
		mBottomPanel5Width = (int) (mWidth * 0.129);
		mBottomPanel5Height = (int) (mHeight * 0.230);

		mBottomPanel5MarginLeft = (int) (mWidth * 0.255);
		mBottomPanel5MarginTop = (int) (mHeight * 0.730);

		// init bottom panel 6
		mBottomPanel6Width = (int) (mWidth * 0.246);
		mBottomPanel6Height = (int) (mHeight * 0.230);

		mBottomPanel6MarginLeft = (int) (mWidth * 0.390);
		mBottomPanel6MarginTop = (int) (mHeight * 0.730);

		// init rotate panel 1
		mRotatePanel1Width = (int) (mWidth * 0.090);
		mRotatePanel1Height = (int) (mHeight * 0.115);

		mRotatePanel1MarginLeft = (int) (mWidth * 0.695);
		// Both rotate panels sit in a column near 0.695 to 0.698 of the width. Their sizes are
		// exposed through getters, unlike the other children's.
		mRotatePanel1MarginTop = (int) (mHeight * 0.618);
		// init rotate panel 2
		mRotatePanel2Width = (int) (mWidth * 0.087);
		mRotatePanel2Height = (int) (mHeight * 0.090);

		mRotatePanel2MarginLeft = (int) (mWidth * 0.698);
		mRotatePanel2MarginTop = (int) (mHeight * 0.785);
		// init button energency stop
		mButtonEnergencyStopWidth = (int) (mWidth * 0.132);
		mButtonEnergencyStopHeight = (int) (mHeight * 0.149);

		mButtonEnergencyStopMarginLeft = (int) (mWidth * 0.838);
		// Worked example at 900 by 800: left 754 (0.838*900 = 754.2), width 118 (118.8), top 668
		// (668.8), height 119 (119.2), so the rectangle ends at x 872 and y 787, inside the view.
		mButtonEnergencyStopMarginTop = (int) (mHeight * 0.836);

		// init button power on
		mButtonPowerOnWidth = (int) (mWidth * 0.078);
		mButtonPowerOnHeight = (int) (mHeight * 0.088);

		mButtonPowerOnMarginLeft = (int) (mWidth * 0.823);
		// Power on and power off share size and top; their lefts 0.823 and 0.900 place power off
		// at 810 to 880 of 900 in the example.
		mButtonPowerOnMarginTop = (int) (mHeight * 0.628);

		// init button power off
		mButtonPowerOffWidth = (int) (mWidth * 0.078);
		mButtonPowerOffHeight = (int) (mHeight * 0.088);

		mButtonPowerOffMarginLeft = (int) (mWidth * 0.900);
		mButtonPowerOffMarginTop = (int) (mHeight * 0.628);

		// init button cancel limit
		mButtonCancelLimitWidth = (int) (mWidth * 0.060);
		mButtonCancelLimitHeight = (int) (mHeight * 0.044);

		mButtonCancelLimitMarginLeft = (int) (mWidth * 0.865);
		mButtonCancelLimitMarginTop = (int) (mHeight * 0.750);

		// init button loop start
		mButtonLoopStartWidth = (int) (mWidth * 0.060);
		mButtonLoopStartHeight = (int) (mHeight * 0.070);

		mButtonLoopStartMarginLeft = (int) (mWidth * 0.679);
		// Loop start and loop stop share a top of 0.926 and a height of 0.070, ending at 0.996 of
		// the height (740 + 56 = 796 of 800), the lowest children in the view.
		mButtonLoopStartMarginTop = (int) (mHeight * 0.926);

		// init button loop stop
		mButtonLoopStopWidth = (int) (mWidth * 0.060);
		mButtonLoopStopHeight = (int) (mHeight * 0.070);

		mButtonLoopStopMarginLeft = (int) (mWidth * 0.760);
		mButtonLoopStopMarginTop = (int) (mHeight * 0.926);
	}

	/**
	 * Ignores the parent's measure specs and always claims exactly mWidth by mHeight. Children are
	 * measured against that exact spec together with their own layout params, so the sizes written
	 * by initLayoutParams apply from the next measure pass on.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure custom width and height
		int widthSize = MeasureSpec.makeMeasureSpec(mWidth,
				MeasureSpec.EXACTLY);
		int heightSize = MeasureSpec.makeMeasureSpec(mHeight,
				MeasureSpec.EXACTLY);
		measureChildren(widthSize, heightSize);
		// Receives the packed spec values from makeMeasureSpec rather than plain sizes, so the
		// measured width and height come from those packed ints.
		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * The l, t, r and b arguments are unused; each child gets absolute coordinates computed from
	 * this view's origin.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Writes each child's computed size into its layout params before placing it.
		// setLayoutParams requests a fresh layout, which is how a child's later measure pass picks
		// up these sizes.
		initLayoutParams();
		// Each call passes left and top as the offsets and right and bottom as offset plus size,
		// e.g. show panel 91, 43, 553, 384 in the 900 by 800 example.
		mShowPanel.layout(mShowPanelMarginLeft, mShowPanelMarginTop,
				mShowPanelMarginLeft + mShowPanelWidth, mShowPanelMarginTop
						+ mShowPanelHeight);

		mRightPanel.layout(mRightPanelMarginLeft, mRightPanelMarginTop,
				mRightPanelMarginLeft + mRightPanelWidth, mRightPanelMarginTop
						+ mRightPanelHeight);

		// Placement order here does not matter, since each rectangle is absolute; overlapping
		// children still draw in child-index order.
		mBottomPanel5.layout(mBottomPanel5MarginLeft, mBottomPanel5MarginTop,
				mBottomPanel5MarginLeft + mBottomPanel5Width,
				mBottomPanel5MarginTop + mBottomPanel5Height);

		mBottomPanel6.layout(mBottomPanel6MarginLeft, mBottomPanel6MarginTop,
				mBottomPanel6MarginLeft + mBottomPanel6Width,
				mBottomPanel6MarginTop + mBottomPanel6Height);

		mRotatePanel1.layout(mRotatePanel1MarginLeft, mRotatePanel1MarginTop,
				mRotatePanel1MarginLeft + mRotatePanel1Width,
				mRotatePanel1MarginTop + mRotatePanel1Height);

		mRotatePanel2.layout(mRotatePanel2MarginLeft, mRotatePanel2MarginTop,
				mRotatePanel2MarginLeft + mRotatePanel2Width,
				mRotatePanel2MarginTop + mRotatePanel2Height);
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
		mButtonEnergencyStop.layout(mButtonEnergencyStopMarginLeft,
				mButtonEnergencyStopMarginTop, mButtonEnergencyStopMarginLeft
						+ mButtonEnergencyStopWidth,
				mButtonEnergencyStopMarginTop + mButtonEnergencyStopHeight);
		mButtonPowerOn.layout(mButtonPowerOnMarginLeft, mButtonPowerOnMarginTop,
				mButtonPowerOnMarginLeft + mButtonPowerOnWidth,
				mButtonPowerOnMarginTop + mButtonPowerOnHeight);
		mButtonPowerOff.layout(mButtonPowerOffMarginLeft,
				mButtonPowerOffMarginTop, mButtonPowerOffMarginLeft
						+ mButtonPowerOffWidth, mButtonPowerOffMarginTop
						+ mButtonPowerOffHeight);
		mButtonCancelLimit.layout(mButtonCancelLimitMarginLeft,
				mButtonCancelLimitMarginTop, mButtonCancelLimitMarginLeft
						+ mButtonCancelLimitWidth, mButtonCancelLimitMarginTop
						+ mButtonCancelLimitHeight);
		mButtonLoopStart.layout(mButtonLoopStartMarginLeft,
				mButtonLoopStartMarginTop, mButtonLoopStartMarginLeft
						+ mButtonLoopStartWidth, mButtonLoopStartMarginTop
						+ mButtonLoopStartHeight);
		mButtonLoopStop.layout(mButtonLoopStopMarginLeft,
				mButtonLoopStopMarginTop, mButtonLoopStopMarginLeft
						+ mButtonLoopStopWidth, mButtonLoopStopMarginTop
						+ mButtonLoopStopHeight);
	}

	/**
	 * Runs on every layout pass and reassigns the same values each time. Each cast assumes the
	 * child's params are LinearLayout.LayoutParams, which holds for children added to this
	 * LinearLayout.
	 */
	private void initLayoutParams() {
		// A null result here, from a missing child, throws before any param is set, so all sixteen
		// children must be present.
		LinearLayout.LayoutParams showPanelLayoutParams = (LinearLayout.LayoutParams) mShowPanel
				.getLayoutParams();
		showPanelLayoutParams.height = mShowPanelHeight;
		showPanelLayoutParams.width = mShowPanelWidth;
		mShowPanel.setLayoutParams(showPanelLayoutParams);

		LinearLayout.LayoutParams rightPanelLayoutParams = (LinearLayout.LayoutParams) mRightPanel
				.getLayoutParams();
		rightPanelLayoutParams.height = mRightPanelHeight;
		rightPanelLayoutParams.width = mRightPanelWidth;
		mRightPanel.setLayoutParams(rightPanelLayoutParams);

		LinearLayout.LayoutParams bottomPanel5LayoutParams = (LinearLayout.LayoutParams) mBottomPanel5
				.getLayoutParams();
		bottomPanel5LayoutParams.height = mBottomPanel5Height;
		bottomPanel5LayoutParams.width = mBottomPanel5Width;
		mBottomPanel5.setLayoutParams(bottomPanel5LayoutParams);

		LinearLayout.LayoutParams bottomPanel6LayoutParams = (LinearLayout.LayoutParams) mBottomPanel6
				.getLayoutParams();
		bottomPanel6LayoutParams.height = mBottomPanel6Height;
		bottomPanel6LayoutParams.width = mBottomPanel6Width;
		mBottomPanel6.setLayoutParams(bottomPanel6LayoutParams);

		LinearLayout.LayoutParams rotatePanel1LayoutParams = (LinearLayout.LayoutParams) mRotatePanel1
				.getLayoutParams();
		rotatePanel1LayoutParams.height = mRotatePanel1Height;
		rotatePanel1LayoutParams.width = mRotatePanel1Width;
		mRotatePanel1.setLayoutParams(rotatePanel1LayoutParams);

		LinearLayout.LayoutParams rotatePanel2LayoutParams = (LinearLayout.LayoutParams) mRotatePanel2
				.getLayoutParams();
		rotatePanel2LayoutParams.height = mRotatePanel2Height;
		rotatePanel2LayoutParams.width = mRotatePanel2Width;
		mRotatePanel2.setLayoutParams(rotatePanel2LayoutParams);

		LinearLayout.LayoutParams bottomPanel1LayoutParams = (LinearLayout.LayoutParams) mBottomPanel1
				.getLayoutParams();
		bottomPanel1LayoutParams.height = mBottomPanel1Height;
		bottomPanel1LayoutParams.width = mBottomPanel1Width;
		mBottomPanel1.setLayoutParams(bottomPanel1LayoutParams);

		LinearLayout.LayoutParams bottomPanel2LayoutParams = (LinearLayout.LayoutParams) mBottomPanel2
				.getLayoutParams();
		bottomPanel2LayoutParams.height = mBottomPanel2Height;
		bottomPanel2LayoutParams.width = mBottomPanel2Width;
		mBottomPanel2.setLayoutParams(bottomPanel2LayoutParams);

		LinearLayout.LayoutParams bottomPanel3LayoutParams = (LinearLayout.LayoutParams) mBottomPanel3
				.getLayoutParams();
		bottomPanel3LayoutParams.height = mBottomPanel3Height;
		bottomPanel3LayoutParams.width = mBottomPanel3Width;
		mBottomPanel3.setLayoutParams(bottomPanel3LayoutParams);

		LinearLayout.LayoutParams bottomPanel4LayoutParams = (LinearLayout.LayoutParams) mBottomPanel4
				.getLayoutParams();
		bottomPanel4LayoutParams.height = mBottomPanel4Height;
		bottomPanel4LayoutParams.width = mBottomPanel4Width;
		mBottomPanel4.setLayoutParams(bottomPanel4LayoutParams);

		LinearLayout.LayoutParams buttonEnergencyStopLayoutParams = (LinearLayout.LayoutParams) mButtonEnergencyStop
				.getLayoutParams();
		buttonEnergencyStopLayoutParams.height = mButtonEnergencyStopHeight;
		buttonEnergencyStopLayoutParams.width = mButtonEnergencyStopWidth;
		mButtonEnergencyStop.setLayoutParams(buttonEnergencyStopLayoutParams);

		LinearLayout.LayoutParams buttonPowerOnLayoutParams = (LinearLayout.LayoutParams) mButtonPowerOn
				.getLayoutParams();
		buttonPowerOnLayoutParams.height = mButtonPowerOnHeight;
		buttonPowerOnLayoutParams.width = mButtonPowerOnWidth;
		mButtonPowerOn.setLayoutParams(buttonPowerOnLayoutParams);

		LinearLayout.LayoutParams buttonPowerOffLayoutParams = (LinearLayout.LayoutParams) mButtonPowerOff
				.getLayoutParams();
		buttonPowerOffLayoutParams.height = mButtonPowerOffHeight;
		buttonPowerOffLayoutParams.width = mButtonPowerOffWidth;
		mButtonPowerOff.setLayoutParams(buttonPowerOffLayoutParams);

		LinearLayout.LayoutParams buttonCancelLimitLayoutParams = (LinearLayout.LayoutParams) mButtonCancelLimit
				.getLayoutParams();
		buttonCancelLimitLayoutParams.height = mButtonCancelLimitHeight;
		buttonCancelLimitLayoutParams.width = mButtonCancelLimitWidth;
		mButtonCancelLimit.setLayoutParams(buttonCancelLimitLayoutParams);

		LinearLayout.LayoutParams buttonLoopStartLayoutParams = (LinearLayout.LayoutParams) mButtonLoopStart
				.getLayoutParams();
		buttonLoopStartLayoutParams.height = mButtonLoopStartHeight;
		buttonLoopStartLayoutParams.width = mButtonLoopStartWidth;
		mButtonLoopStart.setLayoutParams(buttonLoopStartLayoutParams);

		LinearLayout.LayoutParams buttonLoopStopLayoutParams = (LinearLayout.LayoutParams) mButtonLoopStop
				.getLayoutParams();
		buttonLoopStopLayoutParams.height = mButtonLoopStopHeight;
		buttonLoopStopLayoutParams.width = mButtonLoopStopWidth;
		mButtonLoopStop.setLayoutParams(buttonLoopStopLayoutParams);
	}

	/**
	 * Binds the children strictly by position, so the XML must list them in exactly this order:
	 * show, right, bottom 1 to 6, rotate 1 and 2, then power on, power off, loop start, loop stop,
	 * cancel limit and the stop button. A child of another type throws ClassCastException here,
	 * and a missing index yields null, which later fails in onLayout.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mShowPanel = (FrameLayout) getChildAt(0);
		mRightPanel = (FrameLayout) getChildAt(1);
		mBottomPanel1 = (FrameLayout) getChildAt(2);
		mBottomPanel2 = (FrameLayout) getChildAt(3);
		mBottomPanel3 = (FrameLayout) getChildAt(4);
		mBottomPanel4 = (FrameLayout) getChildAt(5);
		mBottomPanel5 = (FrameLayout) getChildAt(6);
		mBottomPanel6 = (FrameLayout) getChildAt(7);
		mRotatePanel1 = (FrameLayout) getChildAt(8);
		mRotatePanel2 = (FrameLayout) getChildAt(9);
		// Buttons are bound in a different order from their layout in onLayout; only the index
		// order here must match the XML.
		mButtonPowerOn = (Button) getChildAt(10);
		mButtonPowerOff = (Button) getChildAt(11);
		mButtonLoopStart = (Button) getChildAt(12);
		mButtonLoopStop = (Button) getChildAt(13);
		mButtonCancelLimit = (Button) getChildAt(14);
		mButtonEnergencyStop = (Button) getChildAt(15);
	}

	/**
	 * Returns null if called before inflation has finished.
	 */
	public FrameLayout getmShowPanel() {
		return mShowPanel;
	}

	public FrameLayout getRightPanel() {
		return mRightPanel;
	}

	public FrameLayout getmBottomPanel5() {
		return mBottomPanel5;
	}

	public FrameLayout getmBottomPanel6() {
		return mBottomPanel6;
	}

	public FrameLayout getmRotatePanel1() {
		return mRotatePanel1;
	}

	/**
	 * Rotate panel sizes are valid right after construction, because initView runs in the
	 * constructor, even before the panels themselves are bound.
	 */
	public int getRotatePanel1Width() {
		return mRotatePanel1Width;
	}

	public int getRotatePanel1Height() {
		return mRotatePanel1Height;
	}

	public int getRotatePanel2Width() {
		return mRotatePanel2Width;
	}

	public int getRotatePanel2Height() {
		return mRotatePanel2Height;
	}

	public FrameLayout getmRotatePanel2() {
		return mRotatePanel2;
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

	/**
	 * Returns the inflater built in the constructor from this view's context.
	 */
	public LayoutInflater getmInflater() {
		return mInflater;
	}
}
