/*
 * Records a freehand stroke. A press starts a path, and each drag appends a straight segment once
 * the pointer has moved far enough, then redraws the whole path onto the main canvas. A release
 * calls callToSave, and hit-testing always reports a miss.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 贝塞尔
 */
public class Bezier extends Shape {

    private float currentX;
    private float currentY;

    public Bezier(Canvas cacheCanvas, Canvas cacheCanvasCurve) {
        super(cacheCanvas, cacheCanvasCurve);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastPointX = event.getX();
                mLastPointY = event.getY();
                mPath.moveTo(mLastPointX, mLastPointY);
                break;
            case MotionEvent.ACTION_UP:
                callToSave();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                currentY = event.getY();
                onDraw();
                onRefresh();
                break;
        }

        return true;
    }

    @Override
    public boolean onDraw() {
        float x = Math.abs(currentX - mLastPointX);
        float y = Math.abs(currentY - mLastPointY);

        // Moves under 3 px on both axes are skipped without advancing the last point, so small
        // steps add up. E.g. (10,10) to (12,11) is skipped, but a later (13,11) is taken.
        if (x >= 3 || y >= 3) {

            mPath.lineTo(currentX, currentY);
            mLastPointX = currentX;
            mLastPointY = currentY;
            mCacheCanvas.drawPath(mPath, mPaint);
        }
        return true;
    }

    @Override
    public Shape save() {
        Bezier bezier = null;
        try {
            bezier = (Bezier) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bezier;
    }

    @Override
    public void restore(Shape shape) {

    }

    @Override
    public boolean isInRange(PointF pointF) {
        // Freehand strokes are never selected by a point.
        return false;
    }
}
