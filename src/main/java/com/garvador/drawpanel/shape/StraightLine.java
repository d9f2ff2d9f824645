/*
 * Draws a straight line from a sequence of taps rather than a drag; move events are ignored. The
 * first tap fixes point 1 and marks it with a dot on the main cache canvas, and later taps set
 * point 2. A tap within 500 ms of the previous one commits the line and asks the listener to save.
 * A slower tap redraws a dashed preview on the trajectory canvas. The drawn line, and the line
 * isInRange tests, run edge to edge across the canvas using mWidth and mHeight.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garvador.drawpanel.Utils;

/**
 * @Description: 直线,点击0.5s能绘制直线
 */

public class StraightLine extends Shape {

    public static final int MIN_CLICK_DELAY_TIME = 500; //连续点击间隔时间:ms
    private float currentX;
    private float currentY;
    /**
     * True while waiting for the first tap of a line; only then does a press set point 1.
     */
    private boolean isFirstPoint = true;
    /**
     * -1 until the first timed tap, 0 after a commit, otherwise the uptime of the last preview
     * tap.
     */
    private long lastClickTime = -1;


    public StraightLine(Canvas cacheCanvas,Canvas cacheCanvasCurve) {
        super(cacheCanvas,cacheCanvasCurve);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isFirstPoint) {
                    mLastPointX = event.getX();     //点1的x坐标值
                    mLastPointY = event.getY();     //点1的y坐标值
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                currentX = event.getX();        //记录点2的x坐标
                currentY = event.getY();        //记录点2的y坐标

                drawStraightLine();
                break;
        }
        return true;
    }

    @Override
    public boolean onDraw() {
        mCacheCanvasCurve.drawPaint(mPaintClear);
        // The line is stretched across the canvas, not drawn between the two taps. Example: point
        // 1 (100,200), point 2 (150,300) and mHeight 800 give a line from (100,0) to (150,800).
        if (currentX >= mLastPointX) {
            if (currentY >= mLastPointY) {
                mCacheCanvas.drawLine(mLastPointX, 0, currentX, mHeight, mPaint);
            } else {
                mCacheCanvas.drawLine(mLastPointX, mHeight, currentX, 0, mPaint);
            }
        } else {
            if (currentY >= mLastPointY) {
                mCacheCanvas.drawLine(mWidth,mLastPointY,0,currentY,mPaint);
            } else {
                mCacheCanvas.drawLine(mWidth,mLastPointY,0,currentY,mPaint);
            }
        }
        return true;
    }

    /**
     * @Description: 功能说明：在一定时间间隔内双击才能绘制直线
     */
    private void drawStraightLine() {
        if (isFirstPoint) {
            isFirstPoint = false;
            mCacheCanvas.drawLine(mLastPointX, mLastPointY, mLastPointX, mLastPointY, mPaint); // 一条线
            onRefresh();
        } else if (lastClickTime >= 0) {
            // A tap within 500 ms of the previous one commits; a slower tap only moves the dashed
            // preview and restarts the timer. After a commit lastClickTime is 0, so in later
            // rounds the current uptime minus 0 is compared.
            if (SystemClock.uptimeMillis() - lastClickTime < MIN_CLICK_DELAY_TIME) {
                onDraw();
                isFirstPoint = true;
                lastClickTime = 0;
                mPath.reset();
                callToSave();
                // 更新点1，这时重置点1
                mLastPointX = currentX;
                mLastPointY = currentY;
            } else {
                mCacheCanvasCurve.drawPaint(mPaintClear);
                // Dash pattern of 3 on and 2 off; it stays set on the preview paint afterwards.
                mPaintCurve.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
                if (currentX >= mLastPointX) {
                    if (currentY >= mLastPointY) {
                        mCacheCanvasCurve.drawLine(mLastPointX, 0, currentX, mHeight, mPaintCurve);
                    } else {
                        mCacheCanvasCurve.drawLine(mLastPointX, mHeight, currentX, 0, mPaintCurve);
                    }
                } else {
                    if (currentY >= mLastPointY) {
                        mCacheCanvasCurve.drawLine(mWidth,mLastPointY,0,currentY,mPaintCurve);
                    } else {
                        mCacheCanvasCurve.drawLine(mWidth,mLastPointY,0,currentY,mPaintCurve);
                    }
                }
                lastClickTime = SystemClock.uptimeMillis(); // 记录这次点击时间
            }
            onRefresh();
        } else {
            // 第一次点击后记下时间
            lastClickTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public Shape save() {
        StraightLine straightLine = null;
        try {
            straightLine = (StraightLine) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return straightLine;
    }

    @Override
    public void restore(Shape shape) {

    }

    @Override
    public boolean isInRange(PointF pointF) {
        boolean inRange;
        // Uses the same endpoint choice as onDraw, so hit testing follows the stretched line that
        // was drawn.
        if (currentX >= mLastPointX) {
            if (currentY >= mLastPointY) {
                inRange = Utils.isInLine(pointF,new PointF(mLastPointX,0),new PointF(currentX,mHeight));
            } else {
                inRange = Utils.isInLine(pointF,new PointF(mLastPointX,mHeight),new PointF(currentX,0));
            }
        } else {
            if (currentY >= mLastPointY) {
                inRange = Utils.isInLine(pointF,new PointF(mWidth,mLastPointY),new PointF(0,currentY));
            } else {
                inRange = Utils.isInLine(pointF,new PointF(mWidth,mLastPointY),new PointF(0,currentY));
            }
        }
        return inRange;
    }
}
