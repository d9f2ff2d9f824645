/*
 * Draws a knob bitmap turned by a drag-driven angle kept between 0 and 121 degrees, and maps that
 * angle to one of five labels. setSize must run first, because it fixes the rotation center and
 * builds the scaled bitmap that onDraw and the touch code use. A drag updates absoluteDiscRotation
 * and asks for a redraw. Each draw recomputes the label, and lifting the finger reports the label
 * from the last draw to the listener.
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

public class RotateViewHand1 extends ImageView {
    private int mHeight;
    private int mWidth;
    private Bitmap bitmapBig;
    private Bitmap mTempBitmap;
    private float mPointX = 0;
    private float mPointY = 0;
    /**
     * Finger angle from the previous touch event, in degrees counterclockwise from the right; it
     * is brought back to 360 or below after each move.
     */
    private double lastRotation;
    // 判断是否开始旋转
    boolean isTouch = false;
    // 一个指针转动的角度，以度计算。
    protected float absoluteDiscRotation = 0;

    /**
     * Label sent on release; it starts at "Off" and changes only inside callBackAngle.
     */
    private String angle = mArray[0];

    public final static String[] mArray = {"Off", "X", "Y", "Z", "A"};

    private OnAngleChangeListener mListener;


    public RotateViewHand1(Context context) {
        this(context, null);
    }

    public RotateViewHand1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateViewHand1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bitmapBig = BitmapFactory.decodeResource(this.getResources(), R.drawable.hndpanel_rotator1).copy(Bitmap.Config.ARGB_8888, true);
    }

    public void setSize(int width, int height) {

        if (width == 0 || height == 0) {
            return;
        }

        this.mWidth = width;
        this.mHeight = height;
        // Integer division, so a 151-pixel height puts the center at 75, not 75.5.
        mPointX = mWidth / 2;
        mPointY = mHeight / 2;

        Matrix matrix = new Matrix();
        // Scales the bitmap so its width matches the view width while keeping its aspect ratio; a
        // 300-pixel source fitted to 150 gives 0.5.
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
        // Bands in degrees: below 13 Off, below 38 X, below 65 Y, below 95 Z, up to 120 A. A value
        // in (120, 121] matches no band and keeps the previous label, and no label is updated
        // while no listener is set.
        if (absoluteDiscRotation >= 0 && absoluteDiscRotation < 13) {
            angle = mArray[0];
        } else if (absoluteDiscRotation >= 13 && absoluteDiscRotation < 38) {
            angle = mArray[1];
        } else if (absoluteDiscRotation >= 38 && absoluteDiscRotation < 65) {
            angle = mArray[2];
        } else if (absoluteDiscRotation >= 65 && absoluteDiscRotation < 95) {
            angle = mArray[3];
        } else if (absoluteDiscRotation >= 95 && absoluteDiscRotation <= 120) {
            angle = mArray[4];
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 摁下
                // 获取当前点击位置的角度
                lastRotation = getCurrentAngle(event.getX(), event.getY());
                // 判断是否点在转盘范围内
                double dis = getDistance(event.getX(), event.getY());
                // The limit is the scaled bitmap's half-width plus 10 pixels; the result only sets
                // isTouch.
                if (dis > mTempBitmap.getWidth() / 2 + 10) {
                    isTouch = false;
                } else {
                    isTouch = true;
                }
                // Returning true for the down event is what makes the view receive the move and up
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    mListener.onChange(angle);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                /*  当前角度 **/
                double newRotation = getCurrentAngle(event.getX(), event.getY());
                // A jump of more than 200 degrees means the finger crossed the 0/360 line. For
                // example, last 350 and new 5 becomes new 365, a delta of 15; last 5 and new 350
                // becomes last 365, a delta of -15.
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

                // The delta is subtracted because finger angles grow counterclockwise while canvas
                // rotation grows clockwise. A move that would leave the 0 to 121 range is dropped
                // whole, so the knob stops at either end and the event returns false.
                if ((0 <= absoluteDiscRotation - deltaRotation && absoluteDiscRotation - deltaRotation <= 120 + 1)) {
                    absoluteDiscRotation -= deltaRotation;

                    invalidate();

                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 获取当前点击的位置的角度值
     */
    private double getCurrentAngle(float xTouch, float yTouch) {
        // Screen y is flipped so up is positive: right gives 0, up 90, left 180, and a point at dx
        // 10, dy -10 gives -45 + 360 = 315. A touch exactly at the center gives 0.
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

    public void setListener(OnAngleChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnAngleChangeListener {
        void onChange(String angle);
    }


}
