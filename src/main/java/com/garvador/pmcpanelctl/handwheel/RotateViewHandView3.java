/*
 * Draws a dial bitmap that turns freely with the finger, with no end stops, and maps its angle to
 * one of ten labels spaced 36 degrees apart. As with the smaller knobs, setSize must run before
 * drawing, each onDraw recomputes the label, and release reports it to the listener.
 * MuteAutoRotate is set on touch down and cleared on release, and move events turn the dial only
 * while it is set. setCurrentIndex sets the angle directly in steps of 11.25 degrees.
 */
package com.garvador.pmcpanelctl.handwheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garvador.padpanel.R;

public class RotateViewHandView3 extends ImageView {
    private int mHeight;
    private int mWidth;
    private Bitmap bitmapBig;
    private Bitmap mTempBitmap;
    private float mPointX = 0;
    private float mPointY = 0;
    private double lastRotation;
    // 判断是否开始旋转
    boolean isTouch = false;
    private boolean MuteAutoRotate = false;

    // 一个指针转动的角度，以度计算。
    protected float absoluteDiscRotation = 0;

    /**
     * Index 0 covers 0 to 35 degrees; the labels run "50" up to "100", then wrap to "10" through
     * "40".
     */
    private String[] mArray = {"50", "60", "70", "80", "90", "100", "10", "20", "30", "40"};

    private String angle = mArray[0];

    private OnAngleChangeListener mListener;


    public RotateViewHandView3(Context context) {
        this(context, null);
    }

    public RotateViewHandView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateViewHandView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bitmapBig = BitmapFactory.decodeResource(this.getResources(), R.drawable.hndpanel_rotator3).copy(Bitmap.Config.ARGB_8888, true);

    }

    public void setSize(int width, int height) {

        if (width == 0 || height == 0) {
            return;
        }

        this.mWidth = width;
        this.mHeight = height;
        mPointX = mWidth / 2;
        mPointY = mHeight / 2;

        Matrix matrix = new Matrix();
        float size = (float) mWidth / bitmapBig.getWidth();
        if (size > 0) {
            matrix.postScale(size, size);

            mTempBitmap = Bitmap.createBitmap(bitmapBig, 0, 0, bitmapBig.getWidth(), bitmapBig.getHeight(), matrix, true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(absoluteDiscRotation, mPointX, mPointY);
        callBackAngle();
        canvas.drawBitmap(mTempBitmap, mWidth / 2 - mTempBitmap.getWidth() / 2, mHeight / 2 - mTempBitmap.getHeight() / 2, null);

        canvas.restore();
    }


    private void callBackAngle() {
        Log.e("zxc", "mCurrentAngle:" + absoluteDiscRotation);
        if (mListener == null) {
            return;
        }

        int index;
        if (absoluteDiscRotation > 360) {
            // The whole-degree part is reduced modulo 360; for example 400 gives 40, index 1,
            // label "60".
            int a = (int) absoluteDiscRotation - ((int) (absoluteDiscRotation / 360)) * 360;
            index = a / 36;
        } else if (absoluteDiscRotation < 0) {
            // When the rotation is an exact negative multiple of 360, such as -360, a is 0 and
            // the index is 0.
            int a = ((int) absoluteDiscRotation % 360 + 360) % 360;
            // For -50 this gives (-50 + 360) % 360 = 310, index 8, label "30".
            index = a / 36;

        } else {
            // Exactly 360 lands here and gives index 10, which the length check below skips, so
            // the previous label stays.
            index = (int) absoluteDiscRotation / 36;
        }

        if (Math.abs(index) < mArray.length) {
            angle = mArray[Math.abs(index)];
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 摁下
                MuteAutoRotate = true;
                // 获取当前点击位置的角度
                lastRotation = getCurrentAngle(event.getX(), event.getY());
                // 判断是否点在转盘范围内
                double dis = getDistance(event.getX(), event.getY());
                if (dis > mTempBitmap.getWidth() / 2 + 10) {
                    isTouch = false;
                } else {
                    isTouch = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // invalidate only schedules a redraw, so the label sent is the one from the last
                // finished draw; the index argument is always 0.
                MuteAutoRotate = false;
                invalidate();
                if (mListener != null) {
                    mListener.onChange(angle, 0);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                /*  当前角度 **/
                double newRotation = getCurrentAngle(event.getX(), event.getY());
                // Finger angles that jump across the 0/360 line are unwrapped: last 10 and new 355
                // turns last into 370, a delta of -15.
                if (Math.abs(newRotation - lastRotation) > 200) {
                    if (newRotation < lastRotation)
                        newRotation += 360;
                    else
                        lastRotation += 360;
                }
                double deltaRotation = newRotation - lastRotation;
                lastRotation = newRotation;
                while (lastRotation > 360) {
                    lastRotation -= 360;
                }

                // There is no range check here, unlike the smaller knobs. Every move event returns
                // true, even when the dial is not turned.
                if (MuteAutoRotate) {
                    absoluteDiscRotation -= deltaRotation;
                    invalidate();
                }

                return true;
        }
        return false;
    }

    /**
     * 获取当前点击的位置的角度值
     */
    private double getCurrentAngle(float xTouch, float yTouch) {
        // Gives the angle counterclockwise from the right in [0, 360); straight up gives 90,
        // straight left 180.
        double result = 0;
        double dy = mPointY - yTouch;
        double dx = xTouch - mPointX;
        if (dx == 0) {
            if (dy < 0) {
                result = 270;
            } else if (dy > 0) {
                result = 90;
            }
        } else {
            result = Math.toDegrees(Math.atan(dy / dx));
        }
        if (dx < 0) {
            result += 180;
        } else {
            if (dy < 0 && dx > 0) {
                result += 360;
            }
        }
        return result;
    }


    private float getDistance(float xTouch, float yTouch) {
        float x = xTouch - mPointX;
        float y = yTouch - mPointY;
        return (float) Math.sqrt(x * x + y * y);
    }


    public void setCurrentIndex(int index) {
        // 360 / 11.25 is 32, so indexes 1 to 32 are accepted and any other is ignored. Index 4
        // sets 45 degrees, which callBackAngle maps to index 1, label "60".
        if (index < 1 || index > 360 / 11.25) {
            return;
        }

        absoluteDiscRotation = (float) (11.25 * index);
        invalidate();
    }

    public void setListener(OnAngleChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnAngleChangeListener {
        void onChange(String angle, int index);
    }


}
