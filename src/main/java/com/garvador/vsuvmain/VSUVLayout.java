/*
 * Builds a fixed-proportion control panel whose size and every child rectangle come from the
 * screen height. initView computes all sizes once at construction. onFinishInflate then binds the
 * fifteen inflated children by position and turns clicks on five buttons into callback indices 0
 * to 4. onLayout rewrites each child's LayoutParams and places child i into rectangle i. The
 * children must therefore come from inflation in the expected order and types before the first
 * layout pass, and text setters must run on the UI thread.
 */
package com.garvador.vsuvmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/*
 * 模式显示，名称显示，
 */

public class VSUVLayout extends ViewGroup {

    /**
     * Each constructor funnels into the three-argument one, so initView runs exactly once
     * whichever constructor the inflater or caller uses.
     */
    public VSUVLayout(Context context) {
        this(context, null);
    }
    public VSUVLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public VSUVLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Runs after super so that getResources is usable; all geometry below is fixed from here
        // on and is not recomputed on rotation or resize.
        initView(context);
    }

    /**
     * Fills every size and margin field from two base values; the fields are pixel offsets
     * relative to this panel's top-left corner, later read by onLayout and initLayoutParams.
     */
    private void  initView(Context context){
        // The panel is 70% of the display height, truncated by the int cast; e.g. heightPixels
        // 1000 gives mHeight 700.
        mHeight			= (int)(context.getResources().getDisplayMetrics().heightPixels * 0.7);
        // Width derives from height, not from screen width, so the aspect ratio stays 0.956 on
        // every device; 700 gives (int)669.2 = 669.
        mWidth			= (int)(mHeight * 0.956);

        // Every value below is a fraction of mWidth (horizontal) or mHeight (vertical), so the
        // layout scales as a whole; with 669x700, text 1 starts at (216,108) and is 152 wide and
        // 58 tall.
        mTxt1MarginLeft = (int)(mWidth * 0.323);
        mTxt1MarginTop	= (int)(mHeight * 0.155);
        mTxt1Width		= (int)(mWidth * 0.228);
        mTxt1Height		= (int)(mHeight * 0.084);

        mTxt2MarginLeft = (int)(mWidth * 0.545);
        mTxt2MarginTop	= (int)(mHeight * 0.205);
        mTxt2Width		= (int)(mWidth * 0.057);
        mTxt2Height		= (int)(mHeight * 0.038);

        mTxt4MarginLeft = (int)(mWidth * 0.635);
        mTxt4MarginTop	= (int)(mHeight * 0.249);
        mTxt4Width	    = (int)(mWidth * 0.06);
        mTxt4Height		= (int)(mHeight * 0.054);

        mTxt3MarginLeft = (int)(mWidth * 0.328);
        mTxt3MarginTop	= (int)(mHeight * 0.245);
        mTxt3Width		= (int)(mWidth * 0.284);
        mTxt3Height		= (int)(mHeight * 0.113);

        // A thin vertical strip: with 669x700 it is 6 wide and 58 tall at (401,107), the same
        // height as text 1.
        mViewWidth		=(int)(mWidth * 0.009);
        mViewHeight		=(int)(mHeight * 0.084);
        mViewMarginLeft	=(int)(mWidth * 0.6);
        mViewMarginTop	=(int)(mHeight * 0.153);

        // A thin horizontal strip: with 669x700 it is 257 wide and 5 tall at (204,166).
        mView1Width		=(int)(mWidth * 0.385);
        mView1Height	=(int)(mHeight * 0.008);
        mView1MarginLeft=(int)(mWidth * 0.306);
        mView1MarginTop	=(int)(mHeight * 0.238);

        // Four stacked frame slots: row 1 is wide and short, while rows 2 to 4 share width 0.58
        // and height 0.111 and start at tops 0.569, 0.69 and 0.812, leaving a small gap between
        // rows.
        mLinearLayout1Width		 = (int)(mWidth * 0.849);
        mLinearLayout1Height     = (int)(mHeight * 0.07);
        mLinearLayout1MarginLeft = (int)(mWidth * 0.057);
        mLinearLayout1MarginTop  = (int)(mHeight * 0.458);

        mLinearLayout2Width		 = (int)(mWidth * 0.58);
        mLinearLayout2Height     = (int)(mHeight * 0.111);
        mLinearLayout2MarginLeft = (int)(mWidth * 0.057);
        mLinearLayout2MarginTop  = (int)(mHeight * 0.569);

        mLinearLayout3Width		 = (int)(mWidth * 0.58);
        mLinearLayout3Height     = (int)(mHeight * 0.111);
        mLinearLayout3MarginLeft = (int)(mWidth * 0.057);
        mLinearLayout3MarginTop  = (int)(mHeight * 0.69);

        mLinearLayout4Width		 = (int)(mWidth * 0.58);
        mLinearLayout4Height     = (int)(mHeight * 0.111);
        mLinearLayout4MarginLeft = (int)(mWidth * 0.057);
        mLinearLayout4MarginTop  = (int)(mHeight * 0.812);

        // Buttons 5 and 6 share a column at 0.656 and one size, and their tops (0.577 and 0.692)
        // sit just below rows 2 and 3.
        mImage5Width     = (int)(mWidth * 0.112);
        mImage5Height    = (int)(mHeight * 0.107);
        mImage5MarginTop = (int)(mHeight * 0.577);
        mImage5MarginLeft= (int)(mWidth * 0.656);

        mImage6Width     = (int)(mWidth * 0.112);
        mImage6Height    = (int)(mHeight * 0.107);
        mImage6MarginTop = (int)(mHeight * 0.692);
        mImage6MarginLeft= (int)(mWidth * 0.656);

        // Buttons 4 and 3 form a second column at 0.78, level with buttons 5 and 6.
        mImage4Width     = (int)(mWidth * 0.149);
        mImage4Height    = (int)(mHeight * 0.0816);
        mImage4MarginLeft= (int)(mWidth * 0.78);
        mImage4MarginTop = (int)(mHeight * 0.577);

        mImage3Width     = (int)(mWidth * 0.149);
        mImage3Height    = (int)(mHeight * 0.0816);
        mImage3MarginLeft= (int)(mWidth * 0.78);
        mImage3MarginTop = (int)(mHeight * 0.692);

        // Button 2 is wider and shares its top (0.812) with the fourth frame slot.
        mImage2Width     = (int)(mWidth * 0.263);
        mImage2Height    = (int)(mHeight * 0.0858);
        mImage2MarginLeft= (int)(mWidth * 0.674);
        mImage2MarginTop = (int)(mHeight * 0.812);

		// A background drawable is stretched to the view's bounds, so the artwork follows the
		// computed panel size.
		setBackgroundDrawable
				(this.getResources().getDrawable(R.drawable.vsuv_bgaa));
    }

    /**
     * Ignores the parent's specs and builds EXACTLY specs from the precomputed size;
     * measureChildren combines them with each visible child's LayoutParams, so the pixel sizes
     * written by initLayoutParams take effect on the measure pass after the one that follows their
     * setLayoutParams calls.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量子控件
        int wid = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int hei = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        measureChildren(wid, hei);
        setMeasuredDimension(wid, hei);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Reapplied on every layout pass; setLayoutParams requests another layout, which is how
        // the new child sizes reach measurement.
        initLayoutParams();
        // Children are placed purely by index, so reordering them in the layout XML moves them
        // into different rectangles; any child past index 14 is never laid out.
        for(int i = 0; i < this.getChildCount(); i++) {
            View chid = this.getChildAt(i);
            if(chid != null) {
                switch(i) {
                    case 0:
                        // Index 0 gets the text 1 rectangle; with 669x700 that is
                        // (216,108,368,166) as left, top, left+width, top+height.
                        chid.layout(mTxt1MarginLeft, mTxt1MarginTop, mTxt1MarginLeft+mTxt1Width, mTxt1MarginTop+mTxt1Height);
                        break;
                    case 1:
                        chid.layout(mTxt2MarginLeft, mTxt2MarginTop, mTxt2MarginLeft+mTxt2Width, mTxt2MarginTop+mTxt2Height);
                        break;
                    case 2:
                        // Index 2 gets the vertical strip, 6x58 at (401,107) for a 669x700 panel.
                        chid.layout(mViewMarginLeft, mViewMarginTop, mViewMarginLeft+mViewWidth, mViewMarginTop+mViewHeight);
                        break;
                    case 3:
                        // Index 3 gets the horizontal strip, 257x5 at (204,166) for a 669x700
                        // panel.
                        chid.layout(mView1MarginLeft, mView1MarginTop, mView1MarginLeft+mView1Width, mView1MarginTop+mView1Height);
                        break;
                    case 4:
                        chid.layout(mTxt3MarginLeft, mTxt3MarginTop, mTxt3MarginLeft+mTxt3Width, mTxt3MarginTop+mTxt3Height);
                        break;
                    // Slot 5 uses the mTxt4 rectangle. Its layout params are given
                    // mTxt4's height and width.
                    case 5:
                        chid.layout(mTxt4MarginLeft, mTxt4MarginTop, mTxt4MarginLeft+mTxt4Width, mTxt4MarginTop+mTxt4Height);
                        break;
                    case 6:
                        // Indices 6 to 9 are the frame slots that callers fill through the
                        // getLinearLayout getters.
                        chid.layout(mLinearLayout1MarginLeft, mLinearLayout1MarginTop, mLinearLayout1MarginLeft+mLinearLayout1Width, mLinearLayout1MarginTop+mLinearLayout1Height);
                        break;
                    case 7:
                        chid.layout(mLinearLayout2MarginLeft, mLinearLayout2MarginTop, mLinearLayout2MarginLeft+mLinearLayout2Width, mLinearLayout2MarginTop+mLinearLayout2Height);
                        break;
                    case 8:
                        chid.layout(mLinearLayout3MarginLeft, mLinearLayout3MarginTop, mLinearLayout3MarginLeft+mLinearLayout3Width, mLinearLayout3MarginTop+mLinearLayout3Height);
                        break;
                    case 9:
                        chid.layout(mLinearLayout4MarginLeft, mLinearLayout4MarginTop, mLinearLayout4MarginLeft+mLinearLayout4Width, mLinearLayout4MarginTop+mLinearLayout4Height);
                        break;
                    case 10:
                        // Indices 10 to 14 are the buttons; onFinishInflate reports them as
                        // callback indices 0 to 4 in this order.
                        chid.layout(mImage5MarginLeft, mImage5MarginTop, mImage5MarginLeft+mImage5Width, mImage5MarginTop+mImage5Height);
                        break;
                    case 11:
                        chid.layout(mImage6MarginLeft, mImage6MarginTop, mImage6MarginLeft+mImage6Width, mImage6MarginTop+mImage6Height);
                        break;
                    case 12:
                        chid.layout(mImage4MarginLeft, mImage4MarginTop, mImage4MarginLeft+mImage4Width, mImage4MarginTop+mImage4Height);
                        break;
                    case 13:
                        chid.layout(mImage3MarginLeft, mImage3MarginTop, mImage3MarginLeft+mImage3Width, mImage3MarginTop+mImage3Height);
                        break;
                    case 14:
                        chid.layout(mImage2MarginLeft, mImage2MarginTop, mImage2MarginLeft+mImage2Width, mImage2MarginTop+mImage2Height);
                        break;
                }
            }
        }
    }

    //重新布局
    private void initLayoutParams(){
        // Writes stored pixel sizes into each bound child's existing LayoutParams; every field
        // used here is set in onFinishInflate, so this must not run before inflation finishes.
        ViewGroup.LayoutParams layoutParam = mViewView.getLayoutParams();
        layoutParam.height = mViewHeight;
        layoutParam.width = mViewWidth;
        mViewView.setLayoutParams(layoutParam);

        // The four text params are mutated first and applied together at 204 to 207, each on its
        // own view.
        ViewGroup.LayoutParams layoutParamTxt1 = mTxt1.getLayoutParams();
        layoutParamTxt1.height = mTxt1Height;
        layoutParamTxt1.width = mTxt1Width;

        ViewGroup.LayoutParams layoutParamTxt2 = mTxt2.getLayoutParams();
        layoutParamTxt2.height = mTxt2Height;
        layoutParamTxt2.width = mTxt2Width;

        ViewGroup.LayoutParams layoutParamTxt3 = mTxt3.getLayoutParams();
        layoutParamTxt3.height = mTxt3Height;
        layoutParamTxt3.width = mTxt3Width;

        ViewGroup.LayoutParams layoutParamTxt4 = mTxt4.getLayoutParams();
        // Height and width here come from mTxt4.
        layoutParamTxt4.height = mTxt4Height;
        layoutParamTxt4.width = mTxt4Width;

        mTxt1.setLayoutParams(layoutParamTxt1);
        mTxt2.setLayoutParams(layoutParamTxt2);
        mTxt3.setLayoutParams(layoutParamTxt3);
        mTxt4.setLayoutParams(layoutParamTxt4);

        layoutParam = mViewView1.getLayoutParams();
        layoutParam.width = mView1Height;
        layoutParam.height = mView1Width;

        mViewView1.setLayoutParams(layoutParam);

        // Button params are collected here and applied after the frame slots at 259 to 263.
        ViewGroup.LayoutParams layoutParamImage2 = mImageView2.getLayoutParams();
        layoutParamImage2.width= mImage2Width;
        layoutParamImage2.height= mImage2Height;

        ViewGroup.LayoutParams layoutParamImage3 = mImageView3.getLayoutParams();
        layoutParamImage3.width= mImage3Width;
        layoutParamImage3.height= mImage3Height;

        ViewGroup.LayoutParams layoutParamImage4 = mImageView4.getLayoutParams();
        layoutParamImage4.width= mImage4Width;
        layoutParamImage4.height= mImage4Height;

        ViewGroup.LayoutParams layoutParamImage5 = mImageView5.getLayoutParams();
        layoutParamImage5.width= mImage5Width;
        layoutParamImage5.height= mImage5Height;

        ViewGroup.LayoutParams layoutParamImage6 = mImageView6.getLayoutParams();
        layoutParamImage6.width= mImage5Width;
        layoutParamImage6.height= mImage5Height;

        // With 669x700, row 1 becomes 567x49 and rows 2 to 4 become 388x77.
        layoutParam = mLinearLayout1.getLayoutParams();
        layoutParam.width 	= mLinearLayout1Width;
        layoutParam.height 	= mLinearLayout1Height;

        mLinearLayout1.setLayoutParams(layoutParam);

        layoutParam = mLinearLayout2.getLayoutParams();
        layoutParam.width 	= mLinearLayout2Width;
        layoutParam.height 	= mLinearLayout2Height;

        mLinearLayout2.setLayoutParams(layoutParam);

        layoutParam = mLinearLayout3.getLayoutParams();
        layoutParam.width 	= mLinearLayout3Width;
        layoutParam.height 	= mLinearLayout3Height;

        mLinearLayout3.setLayoutParams(layoutParam);

        layoutParam = mLinearLayout4.getLayoutParams();
        layoutParam.width 	= mLinearLayout4Width;
        layoutParam.height 	= mLinearLayout4Height;

        mLinearLayout4.setLayoutParams(layoutParam);

        mImageView2.setLayoutParams(layoutParamImage2);
        mImageView3.setLayoutParams(layoutParamImage3);
        mImageView4.setLayoutParams(layoutParamImage4);
        mImageView5.setLayoutParams(layoutParamImage5);
        mImageView6.setLayoutParams(layoutParamImage6);


    }

    /**
     * Binds children strictly by position with casts. A child of another type throws
     * ClassCastException, and fewer than fifteen children leave null fields that fail at
     * setOnClickListener or in initLayoutParams.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //得到所有的子控件
        mTxt1 = (TextView) getChildAt(0);
        mTxt2 = (TextView) getChildAt(1);
        mViewView = getChildAt(2);
        mViewView1 = getChildAt(3);
        mTxt3 = (TextView) getChildAt(4);
        mTxt4 = (TextView) getChildAt(5);
        mLinearLayout1 = (FrameLayout)getChildAt(6);
        mLinearLayout2 = (FrameLayout)getChildAt(7);
        mLinearLayout3 = (FrameLayout)getChildAt(8);
        mLinearLayout4 = (FrameLayout)getChildAt(9);
        mImageView5 = (Button)getChildAt(10);
        mImageView6 = (Button)getChildAt(11);
        mImageView4 = (Button)getChildAt(12);
        mImageView3 = (Button)getChildAt(13);
        mImageView2 = (Button)getChildAt(14);

        // Each listener reads mCallback when clicked, so the callback can be set or replaced after
        // inflation; while it is null, clicks do nothing.
        mImageView5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClickStall(0, v);
                }
            }
        });
        mImageView6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClickStall(1, v);
                }
            }
        });
        mImageView4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClickStall(2, v);
                }
            }
        });
        mImageView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClickStall(3, v);
                }
            }
        });
        mImageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClickStall(4, v);
                }
            }
        });
    }

    /**
     * The single listener for button clicks; null until setCallback is called.
     */
    private VsuvCallback mCallback;
    /**
     * idx is 0 to 4 for the buttons at child indices 10 to 14, and object is the clicked View.
     */
    public interface VsuvCallback {
        void onClickStall(int idx, Object object);
    }
    /**
     * Replaces any earlier callback; passing null silences the buttons.
     */
    public void setCallback(VsuvCallback callback) {
        mCallback = callback;
    }

    /**
     * Writes into child 0; as a view mutation it must run on the UI thread.
     */
    public void setUpText(String strTxt) {
        mTxt1.setText( strTxt );
    }

    /**
     * Writes into child 4, the larger text box below the horizontal strip.
     */
    public void setDownText(String strText) {
        mTxt3.setText( strText );
    }

    /**
     * Returns child 6, a frame slot for external content; this is null before onFinishInflate.
     */
    public FrameLayout getLinearLayout1() {
        return mLinearLayout1;
    }

    public FrameLayout getLinearLayout2() {
        return mLinearLayout2;
    }

    public FrameLayout getLinearLayout3() {
        return mLinearLayout3;
    }

    public FrameLayout getLinearLayout4() {
        return mLinearLayout4;
    }

    private	TextView 	 	mTxt1;
    private int				mTxt1MarginLeft;
    private int				mTxt1MarginTop;
    private int 			mTxt1Width;
    private int 			mTxt1Height;

    private TextView		mTxt2;
    private int				mTxt2MarginLeft;
    private int 			mTxt2MarginTop;
    private int 			mTxt2Width;
    private int				mTxt2Height;

    private TextView		mTxt3;
    private int				mTxt3MarginLeft;
    private int 			mTxt3MarginTop;
    private int 			mTxt3Width;
    private int				mTxt3Height;

    private TextView		mTxt4;
    private int				mTxt4MarginLeft;
    private int 			mTxt4MarginTop;
    private int 			mTxt4Width;
    private int				mTxt4Height;

    private FrameLayout mLinearLayout1;
    private int 			mLinearLayout1Width;
    private int				mLinearLayout1Height;
    private int				mLinearLayout1MarginLeft;
    private int				mLinearLayout1MarginTop;

    private FrameLayout mLinearLayout2;
    private int 			mLinearLayout2Width;
    private int				mLinearLayout2Height;
    private int				mLinearLayout2MarginLeft;
    private int				mLinearLayout2MarginTop;

    private FrameLayout mLinearLayout3;
    private int 			mLinearLayout3Width;
    private int				mLinearLayout3Height;
    private int				mLinearLayout3MarginLeft;
    private int				mLinearLayout3MarginTop;

    private FrameLayout mLinearLayout4;
    private int 			mLinearLayout4Width;
    private int				mLinearLayout4Height;
    private int				mLinearLayout4MarginLeft;
    private int				mLinearLayout4MarginTop;

    private Button  mImageView5;
    private int 	mImage5Width;
    private int 	mImage5Height;
    private int 	mImage5MarginTop;
    private int 	mImage5MarginLeft;

    private Button  mImageView6;
    private int		mImage6Width;
    private int 	mImage6Height;
    private int 	mImage6MarginTop;
    private int 	mImage6MarginLeft;

    private Button  mImageView4;
    private int 	mImage4Width;
    private int 	mImage4Height;
    private int 	mImage4MarginTop;
    private int 	mImage4MarginLeft;

    private Button  mImageView3;
    private int 	mImage3Width;
    private int 	mImage3Height;
    private int 	mImage3MarginTop;
    private int 	mImage3MarginLeft;

    private Button  mImageView2;
    private int 	mImage2Width;
    private int 	mImage2Height;
    private int 	mImage2MarginTop;
    private int		mImage2MarginLeft;

    /**
     * Panel base size in pixels, from which every other geometry field is derived.
     */
    private int		mWidth;
    private int		mHeight;
    /**
     * Child 2, the vertical strip; it is bound only for sizing and never given content.
     */
    private View	mViewView;
    private int 	mViewWidth;
    private int 	mViewHeight;
    private int		mViewMarginLeft;
    private int		mViewMarginTop;

    /**
     * Child 3, the horizontal strip.
     */
    private View	mViewView1;
    private int		mView1Width;
    private int		mView1Height;
    private int		mView1MarginLeft;
    private int		mView1MarginTop;


}
