/*
 * Builds connected line segments from taps. The first release places the start point, and the next
 * only starts a timer. Each later release is timed against the previous one. A release within 500
 * ms commits a segment from the start to the release point, saves it and makes its end the new
 * start. A slower release shows a dashed preview and restarts the timer.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garvador.drawpanel.Utils;

/**
 * 直线
 */
public class Line extends Shape {
    private boolean isFirstPoint = true;
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = -1;
    private float mCurrentX;
    private float mCurrentY;

    public Line(Canvas cacheCanvas, Canvas cacheCanvasCurve) {
        super(cacheCanvas, cacheCanvasCurve);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // isFirstPoint is never set back to true here, so after the first release a press
                // no longer moves the start; only a committed segment does.
                if (isFirstPoint) {
                    mLastPointX = event.getX();
                    mLastPointY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                mCurrentX = event.getX();
                mCurrentY = event.getY();
                drawLine();
                break;
        }
        return true;
    }

    @Override
    public boolean onDraw() {
        mCacheCanvas.drawLine(mLastPointX, mLastPointY, mCurrentX, mCurrentY, mPaint);
        onRefresh();
        return true;
    }

    private void drawLine() {
        if (isFirstPoint) {
            isFirstPoint = false;
            // 绘制第一个点
            mCacheCanvas.drawLine(mLastPointX, mLastPointY, mLastPointX, mLastPointY, mPaint);
            onRefresh();
        } else if (lastClickTime < 0) {
            // 第一次点击, 开始计时
            lastClickTime = SystemClock.uptimeMillis();
        } else {
            {
                // 根据两次点击的时间间隔判断  画单线或是多线
                if (SystemClock.uptimeMillis() - lastClickTime < MIN_CLICK_DELAY_TIME) {
                    // 短时间内的再次点击(判断符合多线绘制)
                    mCacheCanvasCurve.drawPaint(mPaintClear);
                    onDraw();
                    // Using 0 rather than -1 keeps later releases in the timed branch. The next
                    // one, measured against 0, falls in the preview case and restarts the timer.
                    lastClickTime = 0;
                    callToSave();
                    mLastPointX = mCurrentX;
                    mLastPointY = mCurrentY;
                } else {
                    mCacheCanvasCurve.drawPaint(mPaintClear);
                    mPaintCurve.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
                    mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, mCurrentX, mCurrentY, mPaintCurve);
                    lastClickTime = SystemClock.uptimeMillis();
                    onRefresh();
                }
            }
        }
    }

    @Override
    public Shape save() {
        Line shape = null;
        try {
            shape = (Line) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return shape;

    }

    @Override
    public void restore(Shape shape) {
    }

    @Override
    public boolean isInRange(PointF pointF) {
        // A hit when the distance reported by Utils.pointToLine, from the point to the stored
        // segment ends, is under 10 px.
        return Math.abs(Utils.pointToLine(pointF.x, pointF.y, mLastPointX, mLastPointY, mCurrentX, mCurrentY)) < 10;
    }
}
