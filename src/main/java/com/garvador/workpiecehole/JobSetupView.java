/*
 * Lays three text fields over a background image at fixed fractions of this view's size and lets
 * callers write or read each field by index 0, 1 or 2. onSizeChanged computes each field's box and
 * onLayout applies the boxes. onFinishInflate binds the first three children, which must be
 * EditText instances or the cast throws. onAction and getTextByIndex use the same index order as
 * the children.
 */
package com.garvador.workpiecehole;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

public class JobSetupView extends ViewGroup{
	private int mWidth;
	private int mHeight;
	private int mEditText1Width;
	private int mEditText1Height;
	private int mEditText1MarginTop;
	private int mEditText1MarginLeft;
	
	private int mEditText2Width;
	private int mEditText2Height;
	private int mEditText2MarginTop;
	private int mEditText2MarginLeft;
	
	private int mEditText3Width;
	private int mEditText3Height;
	private int mEditText3MarginTop;
	private int mEditText3MarginLeft;
	
	private EditText mEditText1;
	private EditText mEditText2;
	private EditText mEditText3;

	public JobSetupView(Context context) {
		this(context, null);
	}

	public JobSetupView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JobSetupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setBackgroundDrawable(getResources().getDrawable(R.drawable.sizebg));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// For a 1000 by 600 view the first field gets width 142, height 51, top 96 and left 489,
		// so it spans 489,96 to 631,147.
		mWidth=w;
		mHeight=h;
		// Child bounds as fractions of this view's size
		mEditText1Width=(int) (mWidth*0.142);
		mEditText1Height=(int) (mHeight*0.085);
		mEditText1MarginTop=(int) (mHeight*0.16);
		mEditText1MarginLeft=(int) (mWidth*0.489);
		
		mEditText2Width=(int) (mWidth*0.11);
		mEditText2Height=(int) (mHeight*0.082);
		mEditText2MarginTop=(int) (mHeight*0.33);
		mEditText2MarginLeft=(int) (mWidth*0.274);
		
		mEditText3Width=(int) (mWidth*0.105);
		mEditText3Height=(int) (mHeight*0.082);
		mEditText3MarginTop=(int) (mHeight*0.679);
		mEditText3MarginLeft=(int) (mWidth*0.128);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mEditText1=(EditText) getChildAt(0);
		mEditText2=(EditText) getChildAt(1);
		mEditText3=(EditText) getChildAt(2);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Sizes go into the layout params, and positions are absolute offsets inside this view.
		// The l, t, r and b arguments are not used.
		LayoutParams layoutParams=mEditText1.getLayoutParams();
		layoutParams.height=mEditText1Height;
		layoutParams.width=mEditText1Width;
		mEditText1.setLayoutParams(layoutParams);
		
		LayoutParams layoutParams2=mEditText2.getLayoutParams();
		layoutParams2.height=mEditText2Height;
		layoutParams2.width=mEditText2Width;
		mEditText2.setLayoutParams(layoutParams2);
		
		LayoutParams layoutParams3=mEditText3.getLayoutParams();
		layoutParams3.height=mEditText3Height;
		layoutParams3.width=mEditText3Width;
		mEditText3.setLayoutParams(layoutParams3);
		
		mEditText1.layout(mEditText1MarginLeft, mEditText1MarginTop,
				mEditText1MarginLeft+mEditText1Width, mEditText1MarginTop+mEditText1Height);
		
		mEditText2.layout(mEditText2MarginLeft, mEditText2MarginTop,
				mEditText2MarginLeft+mEditText2Width, mEditText2MarginTop+mEditText2Height);
		
		mEditText3.layout(mEditText3MarginLeft, mEditText3MarginTop,
				mEditText3MarginLeft+mEditText3Width, mEditText3MarginTop+mEditText3Height);
	}
	
	public void onAction(int action, Object object)
	{
		// The action number picks the field: 0, 1 or 2. Any other value changes nothing. The
		// object is written through toString, so a null object throws.
		if (action==0) {
			mEditText1.setText(object.toString());
		}
		else if (action==1) {
			mEditText2.setText(object.toString());
		}
		else if (action==2) {
			mEditText3.setText(object.toString());
		}
	}
	
	public String getTextByIndex(int index)
	{
		// Starts as an empty string, so an index other than 0, 1 or 2 returns empty text rather
		// than null.
		String content="";
		if (index==0) {
			content=mEditText1.getText().toString();
		}
		else if(index==1) {
			content=mEditText2.getText().toString();
		}
		else if (index==2) {
			content=mEditText3.getText().toString();
		}
		return content;
	}
}
