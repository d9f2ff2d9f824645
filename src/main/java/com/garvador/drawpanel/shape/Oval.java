/*
 * Draws an ellipse centred on the press point. Dragging previews it on the preview canvas, and
 * release saves it and commits it to the main canvas. Each half-axis equals the pointer's offset
 * from the centre on that axis.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.garvador.drawpanel.Utils;

/**
 * 椭圆
 */
public class Oval extends Shape {


    /**
     * Release point, set only on ACTION_UP; onDraw and isInRange use it, not the drag position.
     */
    private float currentX;
    private float currentY;
    float mOvalWidth;
    float mOvalHeight;
    float mOvalStartWidth;
    float mOvalStartHeight;
    float mOvalEndWidth;
    float mOvalEndHeight;


    public Oval(Canvas cacheCanvas,Canvas cacheCanvasCurve) {
        super(cacheCanvas,cacheCanvasCurve);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastPointX = event.getX();
                mLastPointY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mCacheCanvasCurve.drawPaint(mPaintClear);
                // E.g. centre (50,50) and pointer (80,70) give width 60, height 40 and box
                // (20,30)-(80,70). Dragging in any direction by the same offsets gives the same
                // box.
                mOvalWidth = Math.abs(event.getX() - mLastPointX) * 2;
                mOvalHeight = Math.abs(event.getY() - mLastPointY) * 2;
                mOvalStartWidth = mLastPointX - mOvalWidth / 2;
                mOvalStartHeight = mLastPointY - mOvalHeight / 2;
                mOvalEndWidth = mLastPointX + mOvalWidth / 2;
                mOvalEndHeight = mLastPointY + mOvalHeight / 2;
                RectF oval = new RectF(mOvalStartWidth, mOvalStartHeight, mOvalEndWidth, mOvalEndHeight);
                mCacheCanvasCurve.drawOval(oval, mPaintCurve);
                onRefresh();
                break;
            case MotionEvent.ACTION_UP:
                currentX = event.getX();
                currentY = event.getY();
                // callToSave runs before onDraw commits the ellipse.
                callToSave();
                onDraw();
                break;
        }
        return true;
    }

    @Override
    public boolean onDraw() {
        // Clearing the preview first removes the last drag outline before the committed ellipse is
        // drawn.
        mCacheCanvasCurve.drawPaint(mPaintClear);
        mOvalWidth = Math.abs(currentX - mLastPointX) * 2;
        mOvalHeight = Math.abs(currentY - mLastPointY) * 2;
        mOvalStartWidth = mLastPointX - mOvalWidth / 2;
        mOvalStartHeight = mLastPointY - mOvalHeight / 2;
        mOvalEndWidth = mLastPointX + mOvalWidth / 2;
        mOvalEndHeight = mLastPointY + mOvalHeight / 2;
        RectF oval = new RectF(mOvalStartWidth, mOvalStartHeight, mOvalEndWidth, mOvalEndHeight);
        mCacheCanvas.drawOval(oval, mPaint);
        onRefresh();
        return true;
    }

    @Override
    public Shape save() {
        Oval oval = null;
        try {
            oval = (Oval) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return oval;
    }

    @Override
    public void restore(Shape shape) {
    }

    @Override
    public boolean isInRange(PointF pointF) {

        float a = Math.abs(currentX - mLastPointX);
        float b = Math.abs(currentY - mLastPointY);
        // 椭圆方程  x²/a² + y²/b² = 1  (x,y 为椭圆上的点)
        float x1 = (float) Utils.getXForOval(a, b, pointF.y,mLastPointX,mLastPointY);
        Log.d("coords", "x1: " + x1);
        Log.d("coords", "y1: " + pointF.y);
        Log.d("coords", "x2: " + pointF.x);

        // A hit when the point lies within 10 px horizontally of that x.
        return Math.abs(pointF.x-x1) <= 10 && Math.abs(pointF.x-x1) >= 0;
    }

}
