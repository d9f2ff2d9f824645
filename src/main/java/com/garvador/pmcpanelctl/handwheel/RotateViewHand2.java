/*
 * Works like RotateViewHand1 but with its own bitmap, a range of 0 to 61 degrees and three step
 * labels. setSize must come before any draw or touch. Each draw recomputes the label from
 * absoluteDiscRotation, and releasing the finger reports it.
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

public class RotateViewHand2 extends ImageView {
    private int mHeight;
    private int mWidth;
    private Bitmap bitmapBig;
    private Bitmap mTempBitmap;
    private float mPointX = 0;
    private float mPointY = 0;
    private double lastRotation;
    // 判断是否开始旋转
    boolean isTouch = false;
    // 一个指针转动的角度，以度计算。
    protected float absoluteDiscRotation = 0;

    private String angle = mArray[0];

    public final static String[] mArray = {"X1", "X10", "X100"};

    private OnAngleChangeListener mListener;


    public RotateViewHand2(Context context) {
        this(context, null);
    }

    public RotateViewHand2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateViewHand2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bitmapBig = BitmapFactory.decodeResource(this.getResources(), R.drawable.hndpanel_rotator2).copy(Bitmap.Config.ARGB_8888, true);
    }

    public void setSize(int width, int height) {

        // A zero size leaves the earlier center and bitmap in place; if setSize has never
        // succeeded, mTempBitmap stays null for onDraw and the touch code.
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

            // Rebuilt from the full-size source on each call, so repeated resizing does not
            // compound scaling loss.
            mTempBitmap = Bitmap.createBitmap(bitmapBig, 0, 0, bitmapBig.getWidth(), bitmapBig.getHeight(), matrix, true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(absoluteDiscRotation, mPointX, mPointY);
        callBackAngle();
        // Integer offsets center the scaled bitmap in the view; a bitmap taller than the view is
        // shifted up by half the excess.
        canvas.drawBitmap(mTempBitmap, mWidth / 2 - mTempBitmap.getWidth() / 2, mHeight / 2 - mTempBitmap.getHeight() / 2, null);

        canvas.restore();
    }


    private void callBackAngle() {
        Log.e("zxc", "mCurrentAngle:" + absoluteDiscRotation);
        if (mListener == null) {
            return;
        }
        // Bands in degrees: below 15 X1, below 45 X10, up to 60 X100. The (60, 61] slack allowed
        // by the drag check matches no band, so the last label stays.
        if (absoluteDiscRotation >= 0 && absoluteDiscRotation < 15) {
            angle = mArray[0];
        } else if (absoluteDiscRotation >= 15 && absoluteDiscRotation < 45) {
            angle = mArray[1];
        } else if (absoluteDiscRotation >= 45 && absoluteDiscRotation <= 60) {
            angle = mArray[2];
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Masking leaves only the action code, so secondary-pointer down and up events match no
        // case here and return false.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 摁下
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
                // The label reported is the one set by the most recent draw, not one computed from
                // the final finger position.
                if (mListener != null) {
                    mListener.onChange(angle);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                /*  当前角度 **/
                double newRotation = getCurrentAngle(event.getX(), event.getY());
                // Same wrap handling as the other knobs: last 355 and new 10 turns new into 370, a
                // delta of 15 instead of -345.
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

                // The end stop is 60 degrees plus one degree of slack. A step that would pass
                // either end is dropped whole rather than clamped, so a fast drag can stop short
                // of the limit.
                if ((0 <= absoluteDiscRotation - deltaRotation && absoluteDiscRotation - deltaRotation <= 60 + 1)) {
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
        // Gives the angle counterclockwise from the right in [0, 360); straight down, with dx 0
        // and dy negative, gives 270.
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
