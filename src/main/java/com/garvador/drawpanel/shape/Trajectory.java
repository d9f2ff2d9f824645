/*
 * Rebuilds a freehand path from string tokens: onAction type 0 moves to, and type 1 draws a line
 * to, the point parsed from pos[1] and pos[2]. onDraw strokes the accumulated path onto the cache
 * canvas. Touches are not handled, save returns null and isInRange is always false.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

public class Trajectory extends Shape {

    public Trajectory(Canvas cacheCanvas, Canvas cacheCanvasCurve) {
        super(cacheCanvas, cacheCanvasCurve);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDraw() {
        mCacheCanvas.drawPath(mPath, mPaint);
        onRefresh();
        return true;
    }

    @Override
    public Shape save() {
        return null;
    }

    @Override
    public void restore(Shape shape) {

    }

    @Override
    public boolean isInRange(PointF pointF) {
        return false;
    }

    public void onAction(int type, String[] pos) {
        if (type == 0) {
            mPath.moveTo(Float.parseFloat(pos[1]), Float.parseFloat(pos[2]));
        } else if (type == 1) {
            mPath.lineTo(Float.parseFloat(pos[1]), Float.parseFloat(pos[2]));
        }
    }
}
