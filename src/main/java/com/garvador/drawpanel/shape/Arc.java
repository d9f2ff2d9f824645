/*
 * Draws an elliptical arc in two gestures. A first tap fixes the centre and shows a dashed
 * half-circle marker on the preview canvas. The second gesture takes its start angle from where it
 * presses, previews the arc while dragging, and on release saves and commits it to the main
 * canvas. isFirstPoint flips on every release and selects which half of this cycle a touch belongs
 * to.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.garvador.drawpanel.ShapeData;
import com.garvador.drawpanel.Utils;
import com.garvador.drawpanel.creator.FactoryCreator;

/**
 * 弧线
 */
public class Arc extends Shape {


    /**
     * True while waiting for the centre tap; flipped on each ACTION_UP.
     */
    private boolean isFirstPoint = true;
    /**
     * Bounding box of the ellipse, centred on the first point, with each half-size equal to the
     * pointer's offset on that axis.
     */
    float mOvalWidth;
    float mOvalHeight;
    float mOvalStartWidth;
    float mOvalStartHeight;
    float mOvalEndWidth;
    float mOvalEndHeight;

    public Arc(Canvas cacheCanvas, Canvas cacheCanvasCurve) {
        super(cacheCanvas, cacheCanvasCurve);
        mShapeType = FactoryCreator.TYPE_ARC;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isFirstPoint) {
                    mLastPointX = event.getX();
                    mLastPointY = event.getY();
                } else {
                    // Second gesture: the angle from the centre to the press point becomes the
                    // arc's start angle.
                    startAngle = Utils.getRotationBetweenLines(mLastPointX, mLastPointY, event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                mCurrentX = event.getX();
                mCurrentY = event.getY();
                mCacheCanvasCurve.drawPaint(mPaintClear);
                if (isFirstPoint) {
                    mPaintCurve.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
                    mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, mLastPointX, mLastPointY, mPaintCurve);
                    // A fixed 50 px radius half circle, from 0 to 180 degrees, shows where the
                    // centre was placed.
                    RectF arc = new RectF(mLastPointX - 50, mLastPointY - 50, mLastPointX + 50, mLastPointY + 50);
                    mCacheCanvasCurve.drawArc(arc, 0, 180, false, mPaintCurve);
                    onRefresh();
                } else {
                    // callToSave runs before onDraw, so it happens before the arc is drawn onto
                    // the main canvas.
                    callToSave();
                    onDraw();
                }
                // Toggling after the branch means a centre tap arms the arc gesture, and a
                // finished arc re-arms the centre tap.
                isFirstPoint = !isFirstPoint;
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentX = event.getX();
                mCurrentY = event.getY();
                if (!isFirstPoint) {
                    mCacheCanvasCurve.drawPaint(mPaintClear);
                    sweepAngle = Utils.getRotationBetweenLines(mLastPointX, mLastPointY, mCurrentX, mCurrentY);
                    // E.g. centre (100,100) and pointer (130,80) give width 60, height 40 and box
                    // (70,80)-(130,120). The sweep is recomputed from the pointer's angle on each
                    // move.
                    mOvalWidth = Math.abs(mCurrentX - mLastPointX) * 2;
                    mOvalHeight = Math.abs(mCurrentY - mLastPointY) * 2;
                    mOvalStartWidth = mLastPointX - mOvalWidth / 2;
                    mOvalStartHeight = mLastPointY - mOvalHeight / 2;
                    mOvalEndWidth = mLastPointX + mOvalWidth / 2;
                    mOvalEndHeight = mLastPointY + mOvalHeight / 2;
                    mPaintCurve.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
                    mCacheCanvasCurve.drawLine(mLastPointX, mLastPointY, mLastPointX, mLastPointY, mPaintCurve);
                    RectF arc = new RectF(mOvalStartWidth, mOvalStartHeight, mOvalEndWidth, mOvalEndHeight);
                    mCacheCanvasCurve.drawArc(arc, startAngle, sweepAngle, false, mPaintCurve);
                    mPathCurve.reset();
                    onRefresh();
                }
                break;
        }
        return true;
    }


    @Override
    public Shape save() {
        Arc arc = null;
        try {
            arc = (Arc) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return arc;
    }

    @Override
    public void restore(Shape shape) {
    }

    @Override
    public boolean onDraw() {
        // Recomputes the box and sweep from the stored points rather than reusing the preview
        // values. This lets it also work after changeAttribute, which restores the points and
        // start angle but not the sweep.
        mOvalWidth = Math.abs(mCurrentX - mLastPointX) * 2;
        mOvalHeight = Math.abs(mCurrentY - mLastPointY) * 2;
        mOvalStartWidth = mLastPointX - mOvalWidth / 2;
        mOvalStartHeight = mLastPointY - mOvalHeight / 2;
        mOvalEndWidth = mLastPointX + mOvalWidth / 2;
        mOvalEndHeight = mLastPointY + mOvalHeight / 2;
        sweepAngle = Utils.getRotationBetweenLines(mLastPointX, mLastPointY, mCurrentX, mCurrentY);
        RectF arc = new RectF(mOvalStartWidth, mOvalStartHeight, mOvalEndWidth, mOvalEndHeight);
        mCacheCanvas.drawArc(arc, startAngle, sweepAngle, false, mPaint);
        onRefresh();
        return true;
    }

    @Override
    public void changeAttribute(ShapeData shapeData) {
        mLastPointX = shapeData.mLastPointX;
        mLastPointY = shapeData.mLastPointY;
        mCurrentX = shapeData.currentX;
        mCurrentY = shapeData.currentY;
        startAngle = shapeData.startAngle;
    }

    @Override
    public boolean isInRange(PointF pointF) {
        float a = Math.abs(mCurrentX - mLastPointX);
        float b = Math.abs(mCurrentY - mLastPointY);
        // The point is measured from the centre and must lie in the band of 10 px either side of
        // the ellipse, as Line allows; with a or b of 10 px the inner term may be infinite or NaN.
        float dx = pointF.x - mLastPointX;
        float dy = pointF.y - mLastPointY;
        float w = 10;
        float f = (dx * dx) / ((a + w) * (a + w)) + (dy * dy) / ((b + w) * (b + w));
        float g = (dx * dx) / ((a - w) * (a - w)) + (dy * dy) / ((b - w) * (b - w));
        Log.d("coords", "a: " + a);
        Log.d("coords", "b: " + b);

        Log.d("coords", "f: " + f);

        Log.d("coords", "pointF.y: " + pointF.y);
        Log.d("coords", "pointF.x: " + pointF.x);

        // E.g. a=30, b=20, centre (100,100) and a point at (130,100): f=900/1600≈0.56 and
        // g=900/400=2.25, so the point lies in the band and is a hit.
        return f <= 1 && g >= 1;
    }
}
