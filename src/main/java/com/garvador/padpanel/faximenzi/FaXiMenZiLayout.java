/*
 * A fixed-aspect panel that splits into three background parts and places ten more child views at
 * set rectangles, all derived from the display height. The constructor's initView computes every
 * size and offset once. onFinishInflate binds the thirteen inflated children by index and sets the
 * three part backgrounds. onMeasure forces the panel to mWidth by mHeight. Each onLayout pass
 * first writes the computed sizes into the children's layout params, then places every child at
 * absolute coordinates. The getters hand the inner FrameLayouts and the inflater to other code so
 * it can fill them with content.
 */
package com.garvador.padpanel.faximenzi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garvador.padpanel.R;

/**
 * 绘制这个整体框架，然后提供对应的类来获取这些控件，灵活处理
 */
public class FaXiMenZiLayout extends LinearLayout {
	
	/**
	 * Taken from this view's context after initView runs, and exposed through getmInflater so
	 * callers can inflate content into the containers below.
	 */
	private LayoutInflater mInflater;
	//整个面板的数据
	private int mHeight;
	/**
	 * Always (int)(mHeight * 2.201), so the panel keeps a fixed ratio whatever the screen width
	 * is.
	 */
	private int mWidth;
	
	//三部分包含的数据
	private FrameLayout part1;
	private FrameLayout part2;
	private FrameLayout part3;
	//布局三部分包括的数据
	private int mPart1Width;
	/**
	 * Every MarginLeft/MarginTop value in this class is an offset from the panel's own top-left
	 * corner, not from the part that visually contains the child.
	 */
	private int mPart1Height;
	private int mPart1MarginLeft;
	private int mPart1MarginTop;
	
	private int mPart2Width;
	private int mPart2Height;
	private int mPart2MarginLeft;
	private int mPart2MarginTop;
	
	private int mPart3Width;
	private int mPart3Height;
	private int mPart3MarginLeft;
	private int mPart3MarginTop;
	
	//screen
	private FrameLayout mScreen;
	/**
	 * These two strips sit beside and below mScreen, inside the horizontal range of part1.
	 */
	private FrameLayout mScreenRight;
	private FrameLayout mScreenBottom;
	//screen的布局
	private int mScreenWidth;
	private int mScreenHeight;
	private int mScreenMarginLeft;
	private int mScreenMarginTop;
	
	private int mScreenRightWidth;
	private int mScreenRightHeight;
	private int mScreenRightMarginLeft;
	private int mScreenRightMarginTop;
	
	private int mScreenBottomWidth;
	private int mScreenBottomHeight;
	private int mScreenBottomMarginLeft;
	private int mScreenBottomMarginTop;
	
	//edit的数据
	private FrameLayout mEditTop;
	private FrameLayout mEditLeft;
	private FrameLayout mEditRight;
	private FrameLayout mEditBottom1;
	private FrameLayout mEditBottom2;
	//edit的布局
	private int mEditTopWidth;
	private int mEditTopHeight;
	/**
	 * The edit margins (about 0.481 to 0.612 of mWidth) fall inside part2's horizontal span, which
	 * starts at 0.454 of mWidth.
	 */
	private int mEditTopMarginLeft;
	private int mEditTopMarginTop;
	
	private int mEditLeftWidth;
	private int mEditLeftHeight;
	private int mEditLeftMarginLeft;
	private int mEditLeftMarginTop;
	
	private int mEditRightWidth;
	private int mEditRightHeight;
	private int mEditRightMarginLeft;
	private int mEditRightMarginTop;
	
	private int mEditBottom1Width;
	private int mEditBottom1Height;
	private int mEditBottom1MarginLeft;
	private int mEditBottom1MarginTop;
	
	private int mEditBottom2Width;
	private int mEditBottom2Height;
	private int mEditBottom2MarginLeft;
	private int mEditBottom2MarginTop;
	
	//operate
	private FrameLayout mOperatePart;
	//布局
	private int mOperatePartWidth;
	private int mOperatePartHeight;
	private int mOperatePartMarginLeft;
	private int mOperatePartMarginTop;
	
	//operate
	private Button mButton;
	//布局
	private int mButtonWidth;
	/**
	 * With mWidth 1760, left is (int)(1760*0.881)=1550 and width is (int)(1760*0.0875)=154, so the
	 * button ends at 1704, inside part3's span of 1276 to 1754.
	 */
	private int mButtonHeight;
	private int mButtonMarginLeft;
	private int mButtonMarginTop;

	public FaXiMenZiLayout(Context context) {
		// Both shorter constructors chain here, so initView runs exactly once for every instance
		// however it is created.
		this(context, null);
	}

	public FaXiMenZiLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FaXiMenZiLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		
		mInflater = LayoutInflater.from(getContext());
		
	}

	private void initView(Context context) {
		// Only the height is read from the display; the width follows from the height, so on
		// narrow screens the panel can be wider than the display.
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		//定高度80%
		mHeight = (int) (screenHeight*0.80);
		// Example: heightPixels 1000 gives mHeight (int)800.0 = 800 and mWidth (int)1760.8 = 1760,
		// truncated toward zero.
		mWidth = (int) (mHeight*2.201);
		
		//三个子部分
		mPart1Width = (int) (mWidth*0.45625);
		// With mWidth 1760, part1 is 803 wide, part2 starts at 799 and ends at 1277, and part3
		// starts at 1276, so neighbouring parts overlap by a few pixels and part3 ends at 1754.
		mPart1Height  = 1*mHeight;
		mPart1MarginLeft = 0;
		mPart1MarginTop = 0;
		//相对于整体布局的宽度和高度占比
		mPart2Width = (int) (mWidth*0.272);
		mPart2Height  = 1*mHeight;
		mPart2MarginLeft = (int) (mWidth*0.454);
		mPart2MarginTop = 0;
		
		mPart3Width = (int) (mWidth*0.272);
		mPart3Height  = 1*mHeight;
		mPart3MarginLeft = (int) (mWidth*0.725);
		mPart3MarginTop = 0;
		
		//第一部分
		mScreenWidth = (int) (mWidth*0.36);
		mScreenHeight = (int) (mHeight*0.596);
		mScreenMarginLeft = (int) (mWidth*0.035);
		mScreenMarginTop = (int) (mHeight*0.160);
		mScreenRightWidth = (int) (mWidth*0.027);
		mScreenRightHeight = (int) (mHeight*0.509);
		mScreenRightMarginLeft = (int) (mWidth*0.416);
		mScreenRightMarginTop = (int) (mHeight*0.197);
		mScreenBottomWidth = (int) (mWidth*0.405);
		mScreenBottomHeight = (int) (mHeight*0.05);
		mScreenBottomMarginLeft = (int) (mWidth*0.015);
		mScreenBottomMarginTop = (int) (mHeight*0.803);
		
		//第二部分
		mEditTopWidth = (int) (mWidth*0.218);
		mEditTopHeight = (int) (mHeight*0.08);
		// With mWidth 1760 this is (int)846.56 = 846, inside part2's range of 799 to 1277.
		mEditTopMarginLeft = (int) (mWidth*0.481);
		mEditTopMarginTop = (int) (mHeight*0.062);
		mEditLeftWidth = (int) (mWidth*0.118);
		mEditLeftHeight = (int) (mHeight*0.400);
		mEditLeftMarginLeft = (int) (mWidth*0.481);
		mEditLeftMarginTop = (int) (mHeight*0.165);
		mEditRightWidth = (int) (mWidth*0.085);
		mEditRightHeight = (int) (mHeight*0.460);
		mEditRightMarginLeft = (int) (mWidth*0.612);
		mEditRightMarginTop = (int) (mHeight*0.165);
		mEditBottom1Width = (int) (mWidth*0.085);
		mEditBottom1Height = (int) (mHeight*0.200);
		mEditBottom1MarginLeft = (int) (mWidth*0.481);
		mEditBottom1MarginTop = (int) (mHeight*0.633);
		mEditBottom2Width = (int) (mWidth*0.085);
		mEditBottom2Height = (int) (mHeight*0.150);
		mEditBottom2MarginLeft = (int) (mWidth*0.612);
		mEditBottom2MarginTop = (int) (mHeight*0.697);
		//第三部分
		mOperatePartWidth = (int) (mWidth*0.092);
		mOperatePartHeight = (int) (mHeight*0.750);
		mOperatePartMarginLeft = (int) (mWidth*0.770);
		mOperatePartMarginTop = (int) (mHeight*0.124);
		
		mButtonWidth = (int) (mWidth*0.0875);
		mButtonHeight = (int) (mHeight*0.193);
		mButtonMarginLeft = (int) (mWidth*0.881);
		mButtonMarginTop = (int) (mHeight*0.096);
	}

	/**
	 * The specs passed in by the parent are ignored; children are measured against an exact mWidth
	 * by mHeight spec.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
		measureChildren(width, height);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Params are written only here, so the first onMeasure still measures children at their
		// XML sizes. setLayoutParams requests another layout, so later measure passes pick up the
		// computed sizes.
		initLayoutParams();
		// The l, t, r and b arguments are unused. Every child is placed at an absolute rectangle
		// (left, top, left+width, top+height) in this view's coordinates, so the XML order of the
		// children does not affect their positions.
		part1.layout(mPart1MarginLeft, mPart1MarginTop, mPart1MarginLeft+mPart1Width, mPart1MarginTop+mPart1Height);
		part2.layout(mPart2MarginLeft, mPart2MarginTop, mPart2MarginLeft+mPart2Width, mPart2MarginTop+mPart2Height);
		part3.layout(mPart3MarginLeft, mPart3MarginTop, mPart3MarginLeft+mPart3Width, mPart3MarginTop+mPart3Height);
		mScreen.layout(mScreenMarginLeft, mScreenMarginTop, mScreenMarginLeft+mScreenWidth, mScreenMarginTop+mScreenHeight);
		mScreenRight.layout(mScreenRightMarginLeft, mScreenRightMarginTop, mScreenRightMarginLeft+mScreenRightWidth, mScreenRightMarginTop+mScreenRightHeight);
		mScreenBottom.layout(mScreenBottomMarginLeft, mScreenBottomMarginTop, mScreenBottomMarginLeft+mScreenBottomWidth, mScreenBottomMarginTop+mScreenBottomHeight);
		mEditBottom1.layout(mEditBottom1MarginLeft, mEditBottom1MarginTop, mEditBottom1MarginLeft+mEditBottom1Width, mEditBottom1MarginTop+mEditBottom1Height);
		mEditBottom2.layout(mEditBottom2MarginLeft, mEditBottom2MarginTop, mEditBottom2MarginLeft+mEditBottom2Width, mEditBottom2MarginTop+mEditBottom2Height);
		mEditLeft.layout(mEditLeftMarginLeft, mEditLeftMarginTop, mEditLeftMarginLeft+mEditLeftWidth, mEditLeftMarginTop+mEditLeftHeight);
		mEditRight.layout(mEditRightMarginLeft, mEditRightMarginTop, mEditRightMarginLeft+mEditRightWidth, mEditRightMarginTop+mEditRightHeight);
		mEditTop.layout(mEditTopMarginLeft, mEditTopMarginTop, mEditTopMarginLeft+mEditTopWidth, mEditTopMarginTop+mEditTopHeight);
		mOperatePart.layout(mOperatePartMarginLeft, mOperatePartMarginTop, mOperatePartMarginLeft+mOperatePartWidth, mOperatePartMarginTop+mOperatePartHeight);
		mButton.layout(mButtonMarginLeft, mButtonMarginTop, mButtonMarginLeft+mButtonWidth, mButtonMarginTop+mButtonHeight);
	}
	
	/**
	 * 初始化子控件的相关布局参数
	 */
	private void initLayoutParams() {
		// LayoutParams here is LinearLayout.LayoutParams. The cast works because children inflated
		// into this LinearLayout receive that type. Each block replaces only width and height and
		// keeps the child's other params.
		LayoutParams lp = (LayoutParams) part1.getLayoutParams();
		lp.height = mPart1Height;
		lp.width = mPart1Width;
		part1.setLayoutParams(lp);
		 lp = (LayoutParams) part2.getLayoutParams();
		lp.height = mPart2Height;
		lp.width = mPart2Width;
		part2.setLayoutParams(lp);
		lp = (LayoutParams) part3.getLayoutParams();
		lp.height = mPart3Height;
		lp.width = mPart3Width;
		part3.setLayoutParams(lp);
		//初始化screen相关的
		lp = (LayoutParams) mScreen.getLayoutParams();
		lp.height = mScreenHeight;
		lp.width = mScreenWidth;
		mScreen.setLayoutParams(lp);
		lp = (LayoutParams) mScreenRight.getLayoutParams();
		lp.height = mScreenRightHeight;
		lp.width = mScreenRightWidth;
		mScreenRight.setLayoutParams(lp);
		lp = (LayoutParams) mScreenBottom.getLayoutParams();
		lp.height = mScreenBottomHeight;
		lp.width = mScreenBottomWidth;
		mScreenBottom.setLayoutParams(lp);
		//初始化Edit的信息
		lp = (LayoutParams) mEditTop.getLayoutParams();
		lp.height = mEditTopHeight;
		lp.width = mEditTopWidth;
		mEditTop.setLayoutParams(lp);
		lp = (LayoutParams) mEditLeft.getLayoutParams();
		lp.height = mEditLeftHeight;
		lp.width = mEditLeftWidth;
		mEditLeft.setLayoutParams(lp);
		lp = (LayoutParams) mEditRight.getLayoutParams();
		lp.height = mEditRightHeight;
		lp.width = mEditRightWidth;
		mEditRight.setLayoutParams(lp);
		lp = (LayoutParams) mEditBottom1.getLayoutParams();
		lp.height = mEditBottom1Height;
		lp.width = mEditBottom1Width;
		mEditBottom1.setLayoutParams(lp);
		lp = (LayoutParams) mEditBottom2.getLayoutParams();
		lp.height = mEditBottom2Height;
		lp.width = mEditBottom2Width;
		mEditBottom2.setLayoutParams(lp);
		//初始化选中按钮的相关信息
		lp = (LayoutParams) mOperatePart.getLayoutParams();
		lp.height = mOperatePartHeight;
		lp.width = mOperatePartWidth;
		mOperatePart.setLayoutParams(lp);
		lp = (LayoutParams) mButton.getLayoutParams();
		lp.height = mButtonHeight;
		lp.width = mButtonWidth;
		mButton.setLayoutParams(lp);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		//获取总布局中的控件(main xml )
		part1 = (FrameLayout) getChildAt(0);
		part2 = (FrameLayout) getChildAt(1);
		part3 = (FrameLayout) getChildAt(2);
		mScreen = (FrameLayout) getChildAt(3);
		mScreenRight = (FrameLayout) getChildAt(4);
		mScreenBottom = (FrameLayout) getChildAt(5);
		mEditTop = (FrameLayout) getChildAt(6);
		mEditLeft = (FrameLayout) getChildAt(7);
		mEditRight = (FrameLayout) getChildAt(8);
		mEditBottom1 = (FrameLayout) getChildAt(9);
		mEditBottom2 = (FrameLayout) getChildAt(10);
		mOperatePart = (FrameLayout) getChildAt(11);
		mButton = (Button) getChildAt(12);
		//设置背景图片
		part1.setBackgroundResource(R.drawable.faximenzi_bg_screen);
		part2.setBackgroundResource(R.drawable.faximenzi_bg_edit1);
		part3.setBackgroundResource(R.drawable.faximenzi_bg_operate1);
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	/**
	 * Returns the container placed at 0.035 by 0.160 of the panel. It is null until
	 * onFinishInflate has run.
	 */
	public FrameLayout getmScreen() {
		return mScreen;
	}

	public FrameLayout getmScreenRight() {
		return mScreenRight;
	}

	public FrameLayout getmScreenBottom() {
		return mScreenBottom;
	}

	public FrameLayout getmEditBottom1() {
		return mEditBottom1;
	}

	public FrameLayout getmEditLeft() {
		return mEditLeft;
	}

	public FrameLayout getmEditRight() {
		return mEditRight;
	}

	public FrameLayout getmEditTop() {
		return mEditTop;
	}

	public FrameLayout getmOperatePart() {
		return mOperatePart;
	}

	public FrameLayout getmEditBottom2() {
		return mEditBottom2;
	}

}
