/*
 * Splits this view into three stacked regions at fixed fractions of its size: a narrow top strip,
 * a large middle area and a narrow bottom strip. onFinishInflate finds the regions by id and
 * onSizeChanged computes their boxes. onLayout then replaces LinearLayout's own placement with
 * those absolute boxes. getViewgroupByIndex hands a region to callers by its position from top to
 * bottom.
 */
package com.garvador.workpiecehole;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class WorkPieceLayout extends LinearLayout{
	
	private int mWidth;
	private int mHeight;
	private FrameLayout mFrameLayout2;
	/**
	 * Found by the id frame1 and cast to LinearLayout, unlike the other two regions.
	 */
	private LinearLayout mFrameLayout1;
	private FrameLayout mFrameLayout3;
	private int mFrameLayout1Width;
	private int mFrameLayout1Height;
	private int mFrameLayout1MarginTop;
	private int mFrameLayout1MarginLeft;
	
	private int mFrameLayout2Width;
	private int mFrameLayout2Height;
	private int mFrameLayout2MarginTop;
	private int mFrameLayout2MarginLeft;
	
	private int mFrameLayout3Width;
	private int mFrameLayout3Height;
	private int mFrameLayout3MarginTop;
	private int mFrameLayout3MarginLeft;

	public WorkPieceLayout(Context context) {
		this(context, null);
	}

	public WorkPieceLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressWarnings("deprecation")
	public WorkPieceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		setBackgroundDrawable(getResources().getDrawable(R.drawable.background));
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The middle region ends where the bottom one starts. For height 1000 it spans 105 to 912
		// and the bottom strip spans 912 to 971. For width 1000, all three regions share the left
		// offset 33.
		mWidth=w;
		mHeight=h;
		// Child bounds as fractions of this view's size
		mFrameLayout1Width=(int) (mWidth*0.562);
		mFrameLayout1Height=(int) (mHeight*0.059);
		mFrameLayout1MarginTop=(int) (mHeight*0.047);
		mFrameLayout1MarginLeft=(int) (mWidth*0.033);
		
		mFrameLayout2Width=(int) (mWidth*0.93);
		mFrameLayout2Height=(int) (mHeight*0.807);
		mFrameLayout2MarginTop=(int) (mHeight*0.105);
		mFrameLayout2MarginLeft=(int) (mWidth*0.033);
		
		mFrameLayout3Width=(int) (mWidth*0.93);
		mFrameLayout3Height=(int) (mHeight*0.059);
		mFrameLayout3MarginTop=(int) (mHeight*0.912);
		mFrameLayout3MarginLeft=(int) (mWidth*0.033);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// findViewById also searches nested descendants, so the three ids need not belong to
		// direct children. A missing id leaves a field null, and onLayout then throws.
		mFrameLayout1=(LinearLayout) findViewById(R.id.frame1);
		mFrameLayout2=(FrameLayout) findViewById(R.id.frame2);
		mFrameLayout3=(FrameLayout) findViewById(R.id.frame3);
	}
	public ViewGroup getViewgroupByIndex(int index)
	{
		// Index 0, 1 and 2 map to the top, middle and bottom regions. Any other index returns
		// null.
		return index==0?mFrameLayout1:(index==1?mFrameLayout2:(index==2?mFrameLayout3:null));
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		// Children are not stacked by this view's orientation. Each region gets only the box
		// computed in onSizeChanged, placed relative to this view's top-left corner.
		ViewGroup.LayoutParams layoutParams=mFrameLayout1.getLayoutParams();
		layoutParams.height=mFrameLayout1Height;
		layoutParams.width=mFrameLayout1Width;
		mFrameLayout1.setLayoutParams(layoutParams);
		
		ViewGroup.LayoutParams layoutParams2=mFrameLayout2.getLayoutParams();
		layoutParams2.height=mFrameLayout2Height;
		layoutParams2.width=mFrameLayout2Width;
		mFrameLayout2.setLayoutParams(layoutParams2);
		
		ViewGroup.LayoutParams layoutParams3=mFrameLayout3.getLayoutParams();
		layoutParams3.height=mFrameLayout3Height;
		layoutParams3.width=mFrameLayout3Width;
		mFrameLayout3.setLayoutParams(layoutParams3);
		
		mFrameLayout1.layout(mFrameLayout1MarginLeft, mFrameLayout1MarginTop,
				mFrameLayout1MarginLeft+mFrameLayout1Width, mFrameLayout1MarginTop+mFrameLayout1Height);
		
		mFrameLayout2.layout(mFrameLayout2MarginLeft, mFrameLayout2MarginTop,
				mFrameLayout2MarginLeft+mFrameLayout2Width, mFrameLayout2MarginTop+mFrameLayout2Height);
		
		mFrameLayout3.layout(mFrameLayout3MarginLeft, mFrameLayout3MarginTop,
				mFrameLayout3MarginLeft+mFrameLayout3Width, mFrameLayout3MarginTop+mFrameLayout3Height);
	}
}
