/*
 * Places five clickable children at fixed fractions of this view's size over a background image
 * and tracks which one is selected. onSizeChanged turns the width and height into a box for each
 * child, and onLayout applies those boxes. onFinishInflate takes the first five children, gives
 * them the unselected drawable and wires their clicks. A click stores the child's index in
 * mSelectNum and calls onAction(0, 0), which resets all five children before marking the chosen
 * one, so after any click exactly one shows as selected.
 */
package com.garvador.workpiecehole;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ClampingMethodLayout extends ViewGroup {
	/**
	 * Index of the selected child, 0 to 4 in child order. It starts at 0, so getSelectNum returns
	 * 0 before any click even though no child is drawn as selected until the first click.
	 */
	private int mSelectNum;
	private int mWidth;
	private int mHeight;

	private int mView1Width;
	private int mView1Height;
	private int mView1MarginTop;
	private int mView1MarginLeft;

	private int mView2Width;
	private int mView2Height;
	private int mView2MarginTop;
	private int mView2MarginLeft;

	private int mView3Width;
	private int mView3Height;
	private int mView3MarginTop;
	private int mView3MarginLeft;

	private int mView4Width;
	private int mView4Height;
	private int mView4MarginTop;
	private int mView4MarginLeft;

	private int mView5Width;
	private int mView5Height;
	private int mView5MarginTop;
	private int mView5MarginLeft;

	private View mView1;
	private View mView2;
	private View mView3;
	private View mView4;
	private View mView5;

	public ClampingMethodLayout(Context context) {
		this(context, null);
	}

	public ClampingMethodLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The shorter constructors chain here, so every way of creating the view sets the same
	 * background.
	 */
	public ClampingMethodLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setBackgroundDrawable(getResources().getDrawable(R.drawable.clampbg));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// All five boxes share the same width and height and differ only in their offsets. For a
		// 1000 by 500 view the first child gets left 220, top 135, width 42 and height 30, so its
		// bounds run from 220,135 to 262,165.
		mWidth=w;
		mHeight=h;
		// Child bounds as fractions of this view's size
		mView1Width=(int) (mWidth*0.042);
		mView1Height=(int) (mHeight*0.06);
		mView1MarginTop=(int) (mHeight*0.27);
		mView1MarginLeft=(int) (mWidth*0.22);
		
		mView2Width=(int) (mWidth*0.042);
		mView2Height=(int) (mHeight*0.06);
		mView2MarginTop=(int) (mHeight*0.27);
		mView2MarginLeft=(int) (mWidth*0.77);
		
		mView3Width=(int) (mWidth*0.042);
		mView3Height=(int) (mHeight*0.06);
		mView3MarginTop=(int) (mHeight*0.59);
		mView3MarginLeft=(int) (mWidth*0.475);
		
		mView4Width=(int) (mWidth*0.042);
		mView4Height=(int) (mHeight*0.06);
		// The bottom row starts at 94 percent of the height and is 6 percent tall, so it ends at
		// the bottom edge. For height 500 that gives top 470 and bottom 500.
		mView4MarginTop=(int) (mHeight*0.94);
		mView4MarginLeft=(int) (mWidth*0.22);
		
		mView5Width=(int) (mWidth*0.042);
		mView5Height=(int) (mHeight*0.06);
		mView5MarginTop=(int) (mHeight*0.94);
		mView5MarginLeft=(int) (mWidth*0.77);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Needs at least five children in inflation order. With fewer, getChildAt returns null and
		// the setBackgroundDrawable calls below throw. Children past the fifth are neither styled
		// nor placed by this class.
		mView1=getChildAt(0);
		mView2=getChildAt(1);
		mView3=getChildAt(2);
		mView4=getChildAt(3);
		mView5=getChildAt(4);
		
		mView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
		mView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
		mView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
		mView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
		mView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
		// The listeners differ only in the index they store. Each sets the index before calling
		// onAction, so the redraw sees the new choice.
		mView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectNum=0;
				onAction(0, 0);
			}
		});
		mView2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectNum=1;
				onAction(0, 0);
			}
		});
		mView3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectNum=2;
				onAction(0, 0);
			}
		});
		mView4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectNum=3;
				onAction(0, 0);
			}
		});
		mView5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectNum=4;
				onAction(0, 0);
			}
		});
	}
	
	public void onAction(int action, Object obj)
	{
		// Only action 0 does anything. It clears every highlight first so the previous selection
		// never stays marked, then highlights the child at mSelectNum. A value outside 0 to 4
		// falls to the default branch and leaves all five unselected.
		if (action==0) {
			mView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
			mView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
			mView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
			mView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
			mView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel));
			switch (mSelectNum) {
			case 0:
				mView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_));
				break;
			case 1:
				mView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_));
				break;
			case 2:
				mView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_));
				break;
			case 3:
				mView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_));
				break;
			case 4:
				mView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_));
				break;
			default:
				break;
			}
		}
	}
	
	public int getSelectNum()
	{
		return mSelectNum;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each child's size goes into its layout params, and the child is then placed at absolute
		// coordinates inside this view. The l, t, r and b arguments are ignored, so the children
		// always sit at the same fractions.
		LayoutParams layoutParams=mView1.getLayoutParams();
		layoutParams.height=mView1Height;
		layoutParams.width=mView1Width;
		mView1.setLayoutParams(layoutParams);
		
		LayoutParams layoutParams2=mView2.getLayoutParams();
		layoutParams2.height=mView2Height;
		layoutParams2.width=mView2Width;
		mView2.setLayoutParams(layoutParams2);
		
		LayoutParams layoutParams3=mView3.getLayoutParams();
		layoutParams3.height=mView3Height;
		layoutParams3.width=mView3Width;
		mView3.setLayoutParams(layoutParams3);
		
		LayoutParams layoutParams4=mView4.getLayoutParams();
		layoutParams4.height=mView4Height;
		layoutParams4.width=mView4Width;
		mView4.setLayoutParams(layoutParams4);
		
		LayoutParams layoutParams5=mView5.getLayoutParams();
		layoutParams5.height=mView5Height;
		layoutParams5.width=mView5Width;
		mView5.setLayoutParams(layoutParams5);
		
		mView1.layout(mView1MarginLeft, mView1MarginTop, 
				mView1MarginLeft+mView1Width, mView1MarginTop+mView1Height);
		
		mView2.layout(mView2MarginLeft, mView2MarginTop, 
				mView2MarginLeft+mView2Width, mView2MarginTop+mView2Height);
		
		mView3.layout(mView3MarginLeft, mView3MarginTop, 
				mView3MarginLeft+mView3Width, mView3MarginTop+mView3Height);
		
		mView4.layout(mView4MarginLeft, mView4MarginTop, 
				mView4MarginLeft+mView4Width, mView4MarginTop+mView4Height);
		
		mView5.layout(mView5MarginLeft, mView5MarginTop, 
				mView5MarginLeft+mView5Width, mView5MarginTop+mView5Height);
	}
}
