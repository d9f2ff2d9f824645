/*
 * Lays three rotary knob views over a panel background, sizes them from the screen height, and
 * passes their selections to one callback. The constructor works out every size and offset once.
 * onMeasure forces that panel size, and each onLayout pushes the knob sizes through
 * initLayoutParams before placing the knobs at fixed offsets. onFinishInflate binds the first
 * three children by position and sets their listeners, so the inflated children must be knob 1,
 * knob 2 and knob 3, in that order.
 */
package com.garvador.pmcpanelctl.handwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvador.padpanel.R;

public class HandWheelLayout extends LinearLayout {

    private RotateViewHand1 mRotateViewHand1;
    private RotateViewHand2 mRotateViewHand2;
    private RotateViewHandView3 mRotateViewHand3;

    /**
     * Null until setHandWheel is called; every callback checks it, so knob and key events that
     * arrive before then are dropped.
     */
    private IHandWheel mHandWheel;

    /**
     * Panel height is half the display height in pixels and width is 0.57 of that; a
     * 1920-pixel-high screen gives 960 by 547.
     */
    private int mHeight;
    private int mWidth;

    /**
     * Each knob box is a fraction of the panel size, cast down to int; on a 547 by 960 panel knob
     * 1 is 150 wide and 151 high, at left 67 and top 370.
     */
    private int mRotate1Width;
    private int mRotate1Height;
    private int mRotate1MarginLeft;
    private int mRotate1MarginTop;

    private int mRotate2Width;
    private int mRotate2Height;
    private int mRotate2MarginLeft;
    private int mRotate2MarginTop;

    /**
     * On the same panel knob 3 is 362 square at left 86 and top 570, so its bottom edge at 932
     * stays inside the 960-pixel height.
     */
    private int mRotate3Width;
    private int mRotate3Height;
    private int mRotate3MarginLeft;
    private int mRotate3MarginTop;


    public HandWheelLayout(Context context) {
        this(context, null);
    }

    public HandWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5);
        mWidth = (int) (mHeight * 0.57);

        mRotate1Width = (int) (mWidth * 0.2759);
        mRotate1Height = (int) (mHeight * 0.1575);
        mRotate1MarginLeft = (int) (mWidth * 0.124);
        mRotate1MarginTop = (int) (mHeight * 0.3858);

        mRotate2Width = (int) (mWidth * 0.2759);
        mRotate2Height = (int) (mHeight * 0.1575);
        mRotate2MarginLeft = (int) (mWidth * 0.586);
        mRotate2MarginTop = (int) (mHeight * 0.3858);

        mRotate3Width = (int) (mWidth * 0.6621);
        mRotate3Height = (int) (mHeight * 0.37795);
        mRotate3MarginLeft = (int) (mWidth * 0.1586);
        mRotate3MarginTop = (int) (mHeight * 0.5945);

        setBackgroundDrawable(getResources().getDrawable(R.drawable.hndpanel));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are replaced, so the panel is always exactly mWidth by mHeight
        // whatever space it is offered; children are measured against that full size but get their
        // real bounds in onLayout.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs on every pass before the knobs are placed, because setSize also builds the scaled
        // bitmap each knob's onDraw uses.
        initLayoutParams();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child != null) {
                switch (i) {
                    case 0:
                        child.layout(mRotate1MarginLeft, mRotate1MarginTop, mRotate1MarginLeft + mRotate1Width, mRotate1MarginTop + mRotate1Height);
                        break;
                    case 1:
                        child.layout(mRotate2MarginLeft, mRotate2MarginTop, mRotate2MarginLeft + mRotate2Width, mRotate2MarginTop + mRotate2Height);
                        break;
                    case 2:
                        child.layout(mRotate3MarginLeft, mRotate3MarginTop, mRotate3MarginLeft + mRotate3Width, mRotate3MarginTop + mRotate3Height);
                        break;
                }
            }
        }
    }

    private void initLayoutParams() {
        // Assumes onFinishInflate has already bound all three knobs.
        ViewGroup.LayoutParams layoutParams1 = mRotateViewHand1.getLayoutParams();
        layoutParams1.width = mRotate1Width;
        layoutParams1.height = mRotate1Height;

        ViewGroup.LayoutParams layoutParams2 = mRotateViewHand2.getLayoutParams();
        layoutParams2.width = mRotate2Width;
        layoutParams2.height = mRotate2Height;

        ViewGroup.LayoutParams layoutParams3 = mRotateViewHand3.getLayoutParams();
        layoutParams3.width = mRotate3Width;
        layoutParams3.height = mRotate3Height;

        mRotateViewHand1.setLayoutParams(layoutParams1);
        mRotateViewHand2.setLayoutParams(layoutParams2);
        mRotateViewHand3.setLayoutParams(layoutParams3);

        mRotateViewHand1.setSize(mRotate1Width, mRotate1Height);
        mRotateViewHand2.setSize(mRotate2Width, mRotate2Height);
        mRotateViewHand3.setSize(mRotate3Width, mRotate3Height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If the children come in another order or have other types, these casts throw
        // ClassCastException.
        mRotateViewHand1 = (RotateViewHand1) getChildAt(0);
        mRotateViewHand2 = (RotateViewHand2) getChildAt(1);
        mRotateViewHand3 = (RotateViewHandView3) getChildAt(2);

        mRotateViewHand1.setListener(new RotateViewHand1.OnAngleChangeListener() {
            @Override
            public void onChange(String angle) {

                Log.e("zxc", "mRotateViewHand1 callBackAngle angle:" + angle);

                if(mHandWheel!=null){
                    // Ids 1, 2 and 3 name the knob; the data is the knob's label string, such as
                    // "X" or "X10".
                    mHandWheel.onAction(1,angle);
                }

            }
        });

        mRotateViewHand2.setListener(new RotateViewHand2.OnAngleChangeListener() {
            @Override
            public void onChange(String angle) {
                Log.e("zxc", "mRotateViewHand2 callBackAngle angle:" + angle);

                if(mHandWheel!=null){
                    mHandWheel.onAction(2,angle);
                }

            }
        });

        mRotateViewHand3.setListener(new RotateViewHandView3.OnAngleChangeListener() {
            @Override
            public void onChange(String angle, int index) {
                Log.e("zxc", "mRotateViewHand3 callBackAngle angle:" + angle);
                if(mHandWheel!=null){
                    mHandWheel.onAction(3,angle);
                }
            }
        });

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key action is not checked, so one back or menu press reports on both its down and
        // its up event, each time as id 0 with the Integer 0. The event then goes on to normal
        // dispatch.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:

                if (mHandWheel != null) {
                    mHandWheel.onAction(0, 0);
                }

                break;
        }
        return super.dispatchKeyEvent(event);
    }


    public void setHandWheel(IHandWheel handWheel) {
        mHandWheel = handWheel;
    }

    public interface IHandWheel {
        void onAction(int id, Object data);
    }
}
