/*
 * Draws rays with the same tap timing as Line. The first release marks the start and the next
 * starts a timer. A later release within 500 ms commits a line from the start through the release
 * point to the canvas edge, while a slower one previews it dashed. After a commit the next press
 * picks a fresh start. rayEnd computes the edge point and is shared by drawing, preview and
 * hit-testing.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garvador.drawpanel.Utils;

/**
 * 射线绘制
 */
public class Rays extends Shape {

    /**
     * True while the next press should set the start point; reset to true after each committed
     * ray.
     */
    private boolean isFirstPoint = true;
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = -1;
    private float currentX;
    private float currentY;

    public Rays(Canvas cacheCanvas, Canvas cacheCanvasTemp) {
        super(cacheCanvas, cacheCanvasTemp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isFirstPoint) {
                    mLastPointX = event.getX();
                    mLastPointY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                currentX = event.getX();
                currentY = event.getY();
                drawRays();
                break;
        }
        return true;
    }

    @Override
    public boolean onDraw() {
        // The preview layer is cleared before the committed ray is drawn on the main canvas.
        mCacheCanvasCurve.drawPaint(mPaintClear);
        PointF end = rayEnd();
        // A right-going ray runs from the press point through the release point to the canvas
        // edge.
        if (currentX >= mLastPointX) {
            if (currentY >= mLastPointY) {
                mCacheCanvas.drawLine(mLastPointX, mLastPointY, end.x, end.y, mPaint);
            } else {
                mCacheCanvas.drawLine(mLastPointX, mLastPointY, end.x, end.y, mPaint);
            }
        } else {
            // A left-going ray likewise ends where it leaves the canvas, whichever way it points
            // vertically.
            if (currentY >= mLastPointY) {
                mCacheCanvas.drawLine(mLastPointX, mLastPointY, end.x, end.y, mPaint);
            } else {
                mCacheCanvas.drawLine(mLastPointX, mLastPointY, end.x, end.y, mPaint);
            }
        }
        return true;
    }

    private void drawRays() {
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
                long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
                    // 短时间内的再次点击(判断符合多线绘制)
                    mCacheCanvasCurve.drawPaint(mPaintClear);
                    onDraw();
                    // Resetting isFirstPoint lets the next press choose a new start, overwriting
                    // the start copied from the release point just below.
                    isFirstPoint = true;
                    // With lastClickTime at 0, the release after the next start tap is timed
                    // against 0, so it shows a preview instead of only starting the timer.
                    lastClickTime = 0;
                    callToSave();
                    mLastPointX = currentX;
                    mLastPointY = currentY;
                } else {
                    mCacheCanvasCurve.drawPaint(mPaintClear);
                    mPaintCurve.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
                    PointF end = rayEnd();
                    if (currentX >= mLastPointX) {
                        if (currentY >= mLastPointY) {
                            mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, end.x, end.y, mPaintCurve);
                        } else {
                            mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, end.x, end.y, mPaintCurve);
                        }
                    } else {
                        if (currentY >= mLastPointY) {
                            mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, end.x, end.y, mPaintCurve);
                        } else {
                            mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, end.x, end.y, mPaintCurve);
                        }
                    }
                    // Paint.reset returns mPaintCurve to default settings, dropping the dash
                    // effect and anything else set on it.
                    mPaintCurve.reset();
                    lastClickTime = SystemClock.uptimeMillis();
                }
            }
            // Runs after both timed branches, but not after the release that only starts the
            // timer.
            onRefresh();
        }
    }

    /**
     * Extends the start-to-release direction to the canvas border. t is the smallest multiple of
     * (dx,dy) that reaches the right or left edge on x, or the bottom or top edge on y.
     */
    private PointF rayEnd() {
        float dx = currentX - mLastPointX;
        float dy = currentY - mLastPointY;
        float t = Float.MAX_VALUE;
        if (dx != 0) {
            t = ((dx > 0 ? mCacheCanvas.getWidth() : 0) - mLastPointX) / dx;
        }
        if (dy != 0) {
            t = Math.min(t, ((dy > 0 ? mCacheCanvas.getHeight() : 0) - mLastPointY) / dy);
        }
        // With both offsets zero, t is left unset and the release point itself is returned.
        if (t == Float.MAX_VALUE) {
            return new PointF(currentX, currentY);
        }
        // E.g. canvas 1000x800, start (100,100), release (200,150): t from x is 900/100=9 and from
        // y 700/50=14, so t=9 and the end is (1000,550).
        return new PointF(mLastPointX + dx * t, mLastPointY + dy * t);
    }

    @Override
    public Shape save() {
        Rays shape = null;
        try {
            shape = (Rays) clone();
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
        // The result of isInLine for the drawn ray is returned.
        boolean inRange = false;
        if (currentX >= mLastPointX) {
            if (currentY >= mLastPointY) {
                inRange = Utils.isInLine(pointF, new PointF(mLastPointX, mLastPointY), rayEnd());
            } else {
                inRange = Utils.isInLine(pointF, new PointF(mLastPointX, mLastPointY), rayEnd());
            }
        } else {
            if (currentY >= mLastPointY) {
                inRange = Utils.isInLine(pointF, new PointF(mLastPointX, mLastPointY), rayEnd());
            } else {
                inRange = Utils.isInLine(pointF, new PointF(mLastPointX, mLastPointY), rayEnd());
            }
        }
        return inRange;
    }
}
