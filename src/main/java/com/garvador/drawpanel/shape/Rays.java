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
        mCacheCanvasCurve.drawPaint(mPaintClear);
        // A right-going ray ends at the release x on the bottom edge (mHeight) when going down, or
        // the top edge when going up.
        if (currentX >= mLastPointX) {
            if (currentY >= mLastPointY) {
                mCacheCanvas.drawLine(mLastPointX, mLastPointY, currentX, mHeight, mPaint);
            } else {
                mCacheCanvas.drawLine(mLastPointX, mLastPointY, currentX, 0, mPaint);
            }
        } else {
            // A left-going ray ends on the left edge at the release y, whichever way it points
            // vertically.
            if (currentY >= mLastPointY) {
                mCacheCanvas.drawLine(mLastPointX, mLastPointY, 0, currentY, mPaint);
            } else {
                mCacheCanvas.drawLine(mLastPointX, mLastPointY, 0, currentY, mPaint);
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
                    // Unlike Line, a commit resets isFirstPoint, so the next tap starts a fresh
                    // ray.
                    isFirstPoint = true;
                    lastClickTime = 0;
                    callToSave();
                    mLastPointX = currentX;
                    mLastPointY = currentY;
                } else {
                    mCacheCanvasCurve.drawPaint(mPaintClear);
                    mPaintCurve.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
                    if (currentX >= mLastPointX) {
                        if (currentY >= mLastPointY) {
                            mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, currentX, mHeight, mPaintCurve);
                        } else {
                            mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, currentX, 0, mPaintCurve);
                        }
                    } else {
                        if (currentY >= mLastPointY) {
                            mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, 0, currentY, mPaintCurve);
                        } else {
                            mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, 0, currentY, mPaintCurve);
                        }
                    }
                    // reset clears the dashed effect and every other setting on mPaintCurve after
                    // the preview is drawn.
                    mPaintCurve.reset();
                    lastClickTime = SystemClock.uptimeMillis();
                }
            }
            onRefresh();
        }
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
        // The isInLine results are discarded, so this method always returns false.
        if (currentX >= mLastPointX) {
            if (currentY >= mLastPointY) {
                Utils.isInLine(pointF, new PointF(mLastPointX, mLastPointY), new PointF(currentX, mHeight));
            } else {
                Utils.isInLine(pointF, new PointF(mLastPointX, mLastPointY), new PointF(currentX, 0));
            }
        } else {
            if (currentY >= mLastPointY) {
                Utils.isInLine(pointF, new PointF(mLastPointX, mLastPointY), new PointF(0, currentY));
            } else {
                Utils.isInLine(pointF, new PointF(mLastPointX, mLastPointY), new PointF(0, currentY));
            }
        }
        return false;
    }
}
