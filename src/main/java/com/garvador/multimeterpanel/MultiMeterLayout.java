/*
 * Draws a fixed-size meter panel with ten children, taken by position in the order the layout file
 * declares them: three text views, one RotateView and six image views. initView derives every size
 * and offset from the screen height, onMeasure forces that size, and onLayout first copies the
 * sizes into the children's layout params through initLayoutParams and then places each child by
 * its index. Taps on the first three images slide the third image sideways through animator and
 * report a value to the MultiMeterCallback. The fifth image toggles power, which shows or hides
 * the texts, and the sixth flips a 0/1 holder flag. Outside callers drive the same state through
 * startPower, stopPower, toggle, setImageStall and setCurrentIndex.
 */
package com.garvador.multimeterpanel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class MultiMeterLayout extends ViewGroup {
    private int mWidth;
    private int mHeight;

    private int mTxt1Width;
    private int mTxt1Height;
    private int mTxt1MarginLeft;
    private int mTxt1MarginTop;

    private int mTxt2Width;
    private int mTxt2Height;
    private int mTxt2MarginLeft;
    private int mTxt2MarginTop;

    private int mTxt3Width;
    private int mTxt3Height;
    private int mTxt3MarginLeft;
    private int mTxt3MarginTop;

    private int mRotateWidth;
    private int mRotateHeight;
    private int mRotateMarginLeft;
    private int mRotateMarginTop;

    private int mImageWidth;
    private int mImageHeight;
    private int mImageMarginLeft;
    private int mImageMarginTop;

    private int mImage2Width;
    private int mImage2Height;
    private int mImage2MarginLeft;
    private int mImage2MarginTop;

    private int mImage3Width;
    private int mImage3Height;
    private int mImage3MarginLeft;
    private int mImage3MarginTop;

    private int mImage4Width;
    private int mImage4Height;
    private int mImage4MarginLeft;
    private int mImage4MarginTop;

    private int mImage5Width;
    private int mImage5Height;
    private int mImage5MarginLeft;
    private int mImage5MarginTop;

    private int mImage6Width;
    private int mImage6Height;
    private int mImage6MarginLeft;
    private int mImage6MarginTop;

    private TextView mTxt1;
    private TextView mTxt2;
    private TextView mTxt3;
    private RotateView mRotateView;
    private ImageView mImageView1;
    private ImageView mImageView2;
    private ImageView mImageView3;
    private ImageView mImageView4;
    private ImageView mImageView5;
    private ImageView mImageView6;

    /**
     * These hold the slot of the third image (1, 2 or 3) after its last slide, and the slot that
     * the latest tap or setImageStall asked for. Both start at 3, where the image sits with no
     * translation, and animator moves it only when the two differ.
     */
    private int mImageCurPos = 3;
    private int mImageClick = 3;

    /**
     * In the shown code both take only 0 or 1; toggle and the sixth image's click flip them and
     * report the new value.
     */
    private int mPower = 0;
    private int mHolder = 0;

    /**
     * onClickStall receives 2, 1 or 0 for the first, second and third image, that is 3 minus the
     * slot number; setImageStall maps those values back to slots.
     */
    public interface MultiMeterCallback {
        void onRotateChange(String angle, int num);

        void onClickPower(int power);

        void onClickHolder(int holder);

        void onClickStall(int Stall);
    }

    private MultiMeterCallback mCallback;

    public MultiMeterLayout(Context context) {
        this(context, null);
    }

    public MultiMeterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiMeterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Panel height is 80% of the screen height and the width is 46% of that. For example, a
        // screen 1080 px tall gives mHeight 864 and mWidth (int) 397.44 = 397. Every field below
        // is a fraction of these two values, so the panel keeps its proportions on any screen.
        mHeight = (int) (0.8 * context.getResources().getDisplayMetrics().heightPixels);
        mWidth = (int) (0.46 * mHeight);

        // With the example sizes, the first text starts at (65, 95) and is 268 by 113 px, each
        // value truncated by the int cast.
        mTxt1MarginLeft = (int) (0.164 * mWidth);
        mTxt1MarginTop = (int) (0.11 * mHeight);
        mTxt1Width = (int) (mWidth * 0.676);
        mTxt1Height = (int) (mHeight * 0.131);

        // The second and third texts share the same top-left corner, so they overlap; the second
        // is only 0.194 of the width wide.
        mTxt2MarginLeft = (int) (0.164 * mWidth);
        mTxt2MarginTop = (int) (0.245 * mHeight);
        mTxt2Width = (int) (mWidth * 0.194);
        mTxt2Height = (int) (mHeight * 0.0655);

        mTxt3MarginLeft = (int) (0.164 * mWidth);
        mTxt3MarginTop = (int) (0.245 * mHeight);
        mTxt3Width = (int) (mWidth * 0.676);
        mTxt3Height = (int) (mHeight * 0.0655);

        // The RotateView gets a square of 0.65 of the panel width, 258 px in the example, whatever
        // the panel height.
        mRotateWidth = mRotateHeight = (int) (0.65 * mWidth);
        mRotateMarginLeft = (int) (0.185 * mWidth);
        mRotateMarginTop = (int) (0.415 * mHeight);

        mImage5MarginLeft = (int) (0.133 * mWidth);
        mImage5MarginTop = (int) (0.3486 * mHeight);
        mImage5Height = (int) (0.0336 * mHeight);
        mImage5Width = (int) (0.147 * mWidth);

        mImage6MarginLeft = (int) (0.733 * mWidth);
        mImage6MarginTop = (int) (0.3486 * mHeight);
        mImage6Height = (int) (0.0336 * mHeight);
        mImage6Width = (int) (0.147 * mWidth);

        // The first four images share one size. The first three left offsets step by 0.123 of the
        // width, the same as the image width, so images one to three sit side by side, and
        // animator relies on this spacing when it shifts the third image by one or two image
        // widths. The fourth image starts further right, at 0.7799.
        mImageHeight = (int) (0.188 * mHeight);
        mImage2Height = (int) (0.188 * mHeight);
        mImage3Height = (int) (0.188 * mHeight);
        mImage4Height = (int) (0.188 * mHeight);
        mImageWidth = (int) (0.123 * mWidth);
        mImage4Width = (int) (0.123 * mWidth);
        mImage3Width = (int) (0.123 * mWidth);
        mImage2Width = (int) (0.123 * mWidth);

        mImageMarginLeft = (int) (0.332 * mWidth);
        mImage2MarginLeft = (int) (0.455 * mWidth);
        mImage3MarginLeft = (int) (0.578 * mWidth);
        mImage4MarginLeft = (int) (0.7799 * mWidth);
        mImage4MarginTop = (int) (0.814 * mHeight);
        mImage3MarginTop = (int) (0.814 * mHeight);
        mImage2MarginTop = (int) (0.814 * mHeight);
        mImageMarginTop = (int) (0.814 * mHeight);

        setBackgroundDrawable(getResources().getDrawable(R.drawable.wanyongbiao));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: the panel always asks for exactly mWidth by mHeight, and
        // the children are measured against those same exact specs.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout params are rewritten on every layout pass before the children are placed, so the
        // computed sizes replace whatever the inflated XML set.
        initLayoutParams();
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            if (view == null) {
                continue;
            }
            // Position is chosen by child index, matching the casts in onFinishInflate; children
            // past index 9 get no layout call.
            switch (i) {
                case 0: {
                    view.layout(mTxt1MarginLeft, mTxt1MarginTop, mTxt1MarginLeft + mTxt1Width, mTxt1MarginTop + mTxt1Height);
                }

                break;

                case 1: {
                    view.layout(mTxt2MarginLeft, mTxt2MarginTop, mTxt2MarginLeft + mTxt2Width, mTxt2MarginTop + mTxt2Height);
                }

                break;

                case 2: {
                    view.layout(mTxt3MarginLeft, mTxt3MarginTop, mTxt3MarginLeft + mTxt3Width, mTxt3MarginTop + mTxt3Height);
                }

                break;

                case 3: {
                    view.layout(mRotateMarginLeft, mRotateMarginTop, mRotateMarginLeft + mRotateWidth, mRotateMarginTop + mRotateHeight);
                }

                break;

                case 4: {
                    view.layout(mImageMarginLeft, mImageMarginTop, mImageMarginLeft + mImageWidth, mImageMarginTop + mImageHeight);
                }

                break;

                case 5: {
                    view.layout(mImage2MarginLeft, mImage2MarginTop, mImage2MarginLeft + mImage2Width, mImage2MarginTop + mImage2Height);
                }

                break;

                case 6: {
                    view.layout(mImage3MarginLeft, mImage3MarginTop, mImage3MarginLeft + mImage3Width, mImage3MarginTop + mImage3Height);
                }

                break;

                case 7: {
                    view.layout(mImage4MarginLeft, mImage4MarginTop, mImage4MarginLeft + mImage4Width, mImage4MarginTop + mImage4Height);
                }

                break;

                case 8: {
                    view.layout(mImage5MarginLeft, mImage5MarginTop, mImage5MarginLeft + mImage5Width, mImage5MarginTop + mImage5Height);
                }

                break;

                case 9: {
                    view.layout(mImage6MarginLeft, mImage6MarginTop, mImage6MarginLeft + mImage6Width, mImage6MarginTop + mImage6Height);
                }

            }
        }

        // Gravity is reapplied after every layout: the first text is right-aligned and the third
        // centred.
        mTxt1.setGravity(Gravity.RIGHT);
        mTxt3.setGravity(Gravity.CENTER);
    }

    private void initLayoutParams() {
        ViewGroup.LayoutParams rotateParams = mRotateView.getLayoutParams();
        rotateParams.height = mRotateHeight;
        rotateParams.width = mRotateWidth;
        ViewGroup.LayoutParams txt1Params = mTxt1.getLayoutParams();
        txt1Params.height = mTxt1Height;
        txt1Params.width = mTxt1Width;
        ViewGroup.LayoutParams txt2Params = mTxt2.getLayoutParams();
        txt2Params.height = mTxt2Height;
        txt2Params.width = mTxt2Width;
        ViewGroup.LayoutParams txt3Params = mTxt3.getLayoutParams();
        txt3Params.height = mTxt3Height;
        txt3Params.width = mTxt3Width;
        mTxt1.setLayoutParams(txt1Params);
        mTxt2.setLayoutParams(txt2Params);
        mTxt3.setLayoutParams(txt3Params);
        ViewGroup.LayoutParams imageParams = mImageView1.getLayoutParams();
        imageParams.width = mImageWidth;
        imageParams.height = mImageHeight;
        ViewGroup.LayoutParams imageParams2 = mImageView2.getLayoutParams();
        imageParams2.width = mImage2Width;
        imageParams2.height = mImage2Height;
        ViewGroup.LayoutParams imageParams3 = mImageView3.getLayoutParams();
        imageParams3.width = mImage3Width;
        imageParams3.height = mImage3Height;
        ViewGroup.LayoutParams imageParams4 = mImageView4.getLayoutParams();
        imageParams4.width = mImage4Width;
        imageParams4.height = mImage4Height;
        ViewGroup.LayoutParams imageParams5 = mImageView5.getLayoutParams();
        imageParams5.width = mImage5Width;
        imageParams5.height = mImage5Height;
        ViewGroup.LayoutParams imageParams6 = mImageView6.getLayoutParams();
        // The sixth image takes the fifth image's size; both are computed from the same fractions,
        // so the values are equal.
        imageParams6.width = mImage5Width;
        imageParams6.height = mImage5Height;
        mRotateView.setLayoutParams(rotateParams);
        mImageView1.setLayoutParams(imageParams);
        mImageView2.setLayoutParams(imageParams2);
        mImageView3.setLayoutParams(imageParams3);
        mImageView4.setLayoutParams(imageParams4);
        mImageView5.setLayoutParams(imageParams5);
        mImageView6.setLayoutParams(imageParams6);
        // RotateView receives its square size here on every layout, and once at the end of
        // onFinishInflate before the first layout.
        mRotateView.setSize(mRotateWidth, mRotateHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;
        float x = ev.getX();
        float y = ev.getY();
        // The hit test uses the third image's resting bounds, not its translated position, so a
        // touch in the third slot selects it even after the image has slid left. With mWidth 397
        // and mHeight 864 that is x between 229 and 277 and y between 703 and 865.
        if ((x > mImage3MarginLeft) && (x < mImage3MarginLeft + mImage3Width) && (y > mImage3MarginTop)
                && (y < mImage3MarginTop + mImage3Height)) {
            mImageClick = 3;
            animator();
            if (mCallback != null) {
                mCallback.onClickStall(0);
            }
            // Returning true takes the gesture away from the children; Android then sends its
            // remaining events to this view's onTouchEvent instead of back through this method.
            intercept = true;
        } else {
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are cast by index, so the layout file must declare at least ten children in
        // exactly this order and of these types for the casts and the listener setup below to
        // succeed.
        mTxt1 = (TextView) getChildAt(0);
        mTxt2 = (TextView) getChildAt(1);
        mTxt3 = (TextView) getChildAt(2);
        mRotateView = (RotateView) getChildAt(3);
        mImageView1 = (ImageView) getChildAt(4);
        mImageView2 = (ImageView) getChildAt(5);
        mImageView3 = (ImageView) getChildAt(6);
        mImageView4 = (ImageView) getChildAt(7);
        mImageView5 = (ImageView) getChildAt(8);
        mImageView6 = (ImageView) getChildAt(9);

        // Each of the first three images records its slot, slides the third image there and
        // reports 3 minus the slot as the stall value.
        mImageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageClick = 1;
                animator();
                if (mCallback != null) {
                    mCallback.onClickStall(2);
                }
            }
        });

        mImageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageClick = 2;
                animator();
                if (mCallback != null) {
                    mCallback.onClickStall(1);
                }
            }
        });

        mImageView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageClick = 3;
                animator();
                if (mCallback != null) {
                    mCallback.onClickStall(0);
                }
            }
        });

        // The fourth image gets no listener; the fifth toggles power and the sixth flips mHolder
        // between 0 and 1.
        mImageView5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        mImageView6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHolder == 0) {
                    mHolder = 1;
                } else {
                    mHolder = 0;
                }
                if (mCallback != null) {
                    mCallback.onClickHolder(mHolder);
                }
            }
        });

        // Each knob change is shown as text in the third text view before the callback gets the
        // same angle and index.
        mRotateView.setListener(new RotateView.OnAngleChangeListener() {
            @Override
            public void onChange(String angle, int num) {
                mTxt3.setText(angle);
                if (mCallback != null) {
                    mCallback.onRotateChange(angle, num);
                }
            }
        });

        mRotateView.setSize(mRotateWidth, mRotateHeight);
    }

    /**
     * Shows the three texts and reports 1; stopPower hides them and reports 0. Neither checks the
     * current state, so repeated calls report the same value again.
     */
    public void startPower() {
        mPower = 1;
        mTxt1.setVisibility(VISIBLE);
        mTxt2.setVisibility(VISIBLE);
        mTxt3.setVisibility(VISIBLE);
        if (mCallback != null) {
            mCallback.onClickPower(mPower);
        }
    }

    public void toggle() {
        if (mPower == 0) {
            startPower();
        } else {
            stopPower();
        }
    }

    public void stopPower() {
        mPower = 0;
        mTxt1.setVisibility(INVISIBLE);
        mTxt2.setVisibility(INVISIBLE);
        mTxt3.setVisibility(INVISIBLE);
        if (mCallback != null) {
            mCallback.onClickPower(mPower);
        }
    }

    /**
     * Offsets are relative to the third image's place in the layout: slot 3 is 0, slot 2 is one
     * image width left and slot 1 is two. For example, with mImageWidth 48, moving from slot 3 to
     * slot 1 animates translationX from 0 to -96 over 300 ms.
     */
    private void animator() {
        float start = 0;
        float to = 0;

        if (mImageCurPos != mImageClick) {

            switch (mImageCurPos) {
                case 1:
                    start = -2 * mImageWidth;
                    break;
                case 2:
                    start = -1 * mImageWidth;
                    break;
                case 3:
                    start = 0;
                    break;
                default:
                    break;
            }

            switch (mImageClick) {
                case 1:
                    to = -2 * mImageWidth;
                    break;
                case 2:
                    to = -1 * mImageWidth;
                    break;
                case 3:
                    to = 0;
                    break;
                default:
                    break;
            }

            final ObjectAnimator triangleAnim = ObjectAnimator.ofFloat(mImageView3, "translationX",
                    new float[] {start, to});
            triangleAnim.setDuration(300);
            triangleAnim.start();
            // mImageCurPos is updated at once, not when the animation ends, so a tap during a
            // slide starts the next animation from the previous target offset.
            mImageCurPos = mImageClick;
        }
    }

    public void setTextContent(String str) {
        mTxt1.setText(str);
    }

    /**
     * The call is ignored until onFinishInflate has found the RotateView.
     */
    public void setCurrentIndex(int num) {
        if (mRotateView != null) {
            mRotateView.setCurrentIndex(num);
        }
    }

    /**
     * Maps 0, 1 and 2 to slots 3, 2 and 1, the reverse of the click mapping. Other values keep the
     * last slot, and animator then does nothing because the slot has not changed. Unlike a tap,
     * this reports nothing to the callback.
     */
    public void setImageStall(int index) {
        switch (index) {
            case 0:
                mImageClick = 3;
                break;
            case 1:
                mImageClick = 2;
                break;
            case 2:
                mImageClick = 1;
                break;
            default:
                break;
        }
        animator();
    }

    /**
     * Until a callback is set, taps still change the view, but the null checks skip every report.
     */
    public void setMultiMeterCallback(MultiMeterCallback callback) {
        mCallback = callback;
    }
}
