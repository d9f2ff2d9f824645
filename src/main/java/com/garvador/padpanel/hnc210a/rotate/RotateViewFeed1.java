/*
 * Draws a bitmap dial that snaps between three stop angles, 46, 90 and 141 degrees, and reports
 * each step to a listener as an integer string. setSize must be called with nonzero sizes before
 * the view is drawn or touched, because it creates the scaled bitmap that onDraw and ACTION_DOWN
 * read. dispatchTouchEvent records the touch angle on press. On each move it compares the new
 * angle with the last one using getAngleDiff, and it steps one stop once the gap exceeds
 * DELT_ROTATION. getCurrentAngle and getDistance both measure from the centre set by setSize.
 */
package com.garvador.padpanel.hnc210a.rotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garvador.padpanel.R;

public class RotateViewFeed1 extends ImageView {

    private float mPointX = 0, mPointY = 0;
    boolean isTouch = false;// 判断是否是在圆内
    /**
     * X of the press, not updated during moves, so direction is always judged against where the
     * finger went down.
     */
    private float mLastX;
    private double lastRotation; // 上一次角度
    private boolean isClockWise; // 是否为顺时针旋转
    private Bitmap bitmapBig;
    // 相对正北方向的角度
    protected float currentDiscRotation = absoluteDiscRotation;

    private static final float absoluteDiscRotation = 46.0f;
    private static final float absoluteDiscRotation2 = 90.0f;
    private static final float absoluteDiscRotation3 = 141.0f;

    private int mWidth;
    private int mHeight;

    // 判断是否要重画
    private static final int DELT_ROTATION = 25;
    private OnAngleChangeListener mListener;
    private boolean MuteAutoRotate = false;
    private Bitmap mTempBitmap;

    public RotateViewFeed1(Context context) {
        this(context, null);
    }

    public RotateViewFeed1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateViewFeed1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bitmapBig = BitmapFactory.decodeResource(getResources(),
                R.drawable.hnc_210a_rotate).copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * 设置大小
     *
     * @param width
     * @param height
     */
    public void setSize(final int width, final int height) {

        // A zero size would give a scale rate of 0 and a centre at the corner, so the call is
        // ignored and mTempBitmap keeps its previous value.
        if (width == 0 || height == 0) {
            return;
        }

        this.mWidth = width;
        this.mHeight = height;

        // 控件中心点坐标
        mPointX = width / 2;
        mPointY = height / 2;

        Matrix matrix = new Matrix();
        // Scale comes from the width alone and applies to both axes, keeping the aspect ratio; a
        // 600x600 bitmap in a 300-wide view becomes 300x300 whatever the height.
        float rate = (float) mWidth / (float) (bitmapBig.getWidth());
        if (rate > 0) {
            matrix.postScale(rate, rate);
            Bitmap newBitmapFalse = Bitmap.createBitmap(bitmapBig, 0, 0,
                    bitmapBig.getWidth(), bitmapBig.getHeight(), matrix, true);
            mTempBitmap = newBitmapFalse;

            if (!bitmapBig.isRecycled()) {
                bitmapBig.recycle();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        // 转盘旋转
        canvas.rotate(currentDiscRotation, mPointX, mPointY);

        // Centres the scaled bitmap; a 300x300 bitmap in a 300x400 view is drawn at (0, 50), and
        // the rotation about the same centre turns it in place.
        canvas.drawBitmap(mTempBitmap,
                mWidth / 2 - mTempBitmap.getWidth() / 2,
                mHeight / 2 - mTempBitmap.getHeight() / 2, null);

        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        boolean isEventValid = true;// 是否处理触屏事件

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                mLastX = event.getX();

                lastRotation = getCurrentAngle(event.getX(), event.getY()); // 在按下的时候检测角度

                // A press counts as on the dial within half the scaled bitmap width plus 10 px of
                // the centre, e.g. 160 px for a 300 px bitmap.
                float x_2 = (float) (mTempBitmap.getWidth() / 2 + 10d);

                if (getDistance(event.getX(), event.getY()) > x_2) {
                    isTouch = false;
                } else {
                    isTouch = true;

                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Any rightward offset from the press point counts as clockwise, and zero or
                // leftward as counter-clockwise.
                isClockWise = event.getX() - mLastX > 0 ? true : false;

                double newRotation = getCurrentAngle(event.getX(), event.getY());

                if (isClockWise) {
                    if (currentDiscRotation < 141) {
                        // Only the size of the gap matters: at 46 with lastRotation 180 and
                        // newRotation 150 the gap is 30, more than 25, so the dial steps to 90 and
                        // lastRotation becomes 150, needing another sweep over 25 degrees to reach
                        // 141.
                        if (getAngleDiff(newRotation, lastRotation) > DELT_ROTATION) {

                            if (currentDiscRotation == 46) {

                                currentDiscRotation = 90;

                            } else if (currentDiscRotation == 90) {

                                currentDiscRotation = 141;
                            }

                            lastRotation = newRotation;
                            this.invalidate();
                            if (mListener != null) {
                                mListener.onChange(String.valueOf((int) currentDiscRotation));
                            }
                        }
                    }

                } else {
                    if (currentDiscRotation > 46) {

                        if (getAngleDiff(newRotation, lastRotation) > DELT_ROTATION) {

                            if (currentDiscRotation == 141) {

                                currentDiscRotation = 90;
                            } else if (currentDiscRotation == 90) {

                                currentDiscRotation = 46;
                            }

                            lastRotation = newRotation;
                            this.invalidate();
                            if (mListener != null) {
                                mListener.onChange(String.valueOf((int) currentDiscRotation));
                            }
                        }
                    }
                }

                break;

            }

            // Only DOWN and MOVE return true, and returning true on DOWN is what lets the
            // following MOVE events reach this view.
            case MotionEvent.ACTION_CANCEL:
                isEventValid = false;
                break;
            default:
                isEventValid = false;
                break;
        }

        return isEventValid;
    }


    /**
     * 获取触点和中点的角度
     *
     * @return
     */
    private double getCurrentAngle(float xTouch, float yTouch) {

        double result = 0.0;

        double comp_y = (mPointY - yTouch);

        double comp_x = (xTouch - mPointX);

        if (comp_x != 0) {
            // atan only covers -90..90, so the quadrant adjustments below are needed; for example
            // a touch up-left, comp_y 1 and comp_x -1, gives -45 + 180 = 135.
            result = Math.toDegrees(Math.atan(comp_y / comp_x));

        } else if (comp_y < 0) {
            result = 270;

        } else if (comp_y > 0) {
            result = 90;
        }

        // Shifts atan's -90..90 output into 0..360 counter-clockwise from the right; a touch
        // down-right, comp_x 1 and comp_y -1, gives -45 + 360 = 315, and the exact centre gives 0.
        if (comp_x < 0) {
            result += 180;

        } else if (comp_y < 0) {
            if (comp_x > 0) {
                result += 360;
            }
        }

        return result;
    }

    /**
     * 计算触点与中点的距离
     *
     * @param xTouch
     * @param yTouch
     * @return
     */
    private float getDistance(float xTouch, float yTouch) {
        float result = 0f;

        float comp_y_2 = (yTouch - mPointY) * (yTouch - mPointY);

        float comp_x_2 = (xTouch - mPointX) * (xTouch - mPointX);

        result = ((float) Math.sqrt(comp_x_2 + comp_y_2));

        return result;
    }

    /**
     * Smallest difference between two angles in degrees, in the range [0, 180].
     */
    private double getAngleDiff(double a, double b) {
        // The modulo and fold handle wrap-around: angles 350 and 10 differ by 340, folded to 20.
        double diff = Math.abs(a - b) % 360;
        return diff > 180 ? 360 - diff : diff;
    }

    public void setListener(OnAngleChangeListener onAngleChangeListener) {
        mListener = onAngleChangeListener;
    }

    public static abstract interface OnAngleChangeListener {
        public void onChange(String angle);
    }
}
