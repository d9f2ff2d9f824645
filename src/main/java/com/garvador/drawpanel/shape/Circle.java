/*
 * Draws a circle by dragging out from its centre. The radius only grows, to the largest distance
 * seen in the drag. Once growth makes isIntersection report a hit, further moves are refused until
 * the next press. On release callToSave runs and the circle is committed to the main canvas.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.garvador.drawpanel.ShapeData;
import com.garvador.drawpanel.Utils;
import com.garvador.drawpanel.creator.FactoryCreator;

/**
 * 圆形
 */
public class Circle extends Shape {

    /**
     * Press point truncated to int pixels; drag distances are measured from it, while drawing uses
     * the float centre.
     */
    private Point mFirstPoint;

    public Circle(Canvas cacheCanvas, Canvas cacheCanvasCurve) {
        super(cacheCanvas, cacheCanvasCurve);
        mShapeType = FactoryCreator.TYPE_CIRCLE;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastPointX = event.getX();
                mLastPointY = event.getY();
                mFirstPoint = new Point((int) event.getX(), (int) event.getY());
                // Each press resets the radius and lifts any earlier intersection stop.
                mRadius = 0;
                isIntersection = false;
                break;
            case MotionEvent.ACTION_UP:
                callToSave();
                onDraw();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a move has hit an intersection, every later move returns false without
                // drawing until the next press.
                if (isIntersection) {
                    return false;
                }
                Point pt = new Point((int) event.getX(), (int) event.getY());
                // Distance between truncated points, so it can differ slightly from the float
                // distance to the drawn centre.
                float distance = Utils.getDistance(mFirstPoint, pt);
                float lastRadius = mRadius;
                // 取最大半径
                if (mRadius <= distance) {
                    mRadius = distance;
                }
                mCacheCanvasCurve.drawPaint(mPaintClear);
                // The preview layer is cleared before the intersection test, so on a hit no
                // preview remains; the previous radius is restored.
                if ((boolean) isIntersection()) {
                    isIntersection = true;
                    mRadius = lastRadius;
                    return false;
                }
                mCacheCanvasCurve.drawCircle(mLastPointX, mLastPointY, mRadius, mPaintCurve);
                onRefresh();
                break;
        }
        return true;
    }

    @Override
    public boolean onDraw() {
        mCacheCanvas.drawCircle(mLastPointX, mLastPointY, mRadius, mPaint);
        onRefresh();
        return true;
    }

    @Override
    public void changeAttribute(ShapeData shapeData) {
        mLastPointX = shapeData.mLastPointX;
        mLastPointY = shapeData.mLastPointY;
        mRadius = shapeData.mRadius;
    }

    @Override
    public Shape save() {
        Circle circle = null;
        try {
            circle = (Circle) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return circle;
    }

    @Override
    public void restore(Shape shape) {
    }

    @Override
    public boolean isInRange(PointF p) {
        // 根据公式 (x1-x2)² + (y1-y2)² = R²  ==>  x²+y² = R²
        int x = (int) Math.abs(mLastPointX - p.x);
        int y = (int) Math.abs(mLastPointY - p.y);
        int z = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        // Tests the filled disc, not only the outline. Truncation rounds down, e.g. offset
        // (3.9,4.9) gives 3 and 4, so z=5.
        return z <= mRadius;
    }
}
