/*
 * Draws an axis-aligned rectangle from the press point to the finger. On each move the trajectory
 * canvas is cleared and a preview rectangle is drawn on it, unless the listener reports an
 * intersection. In that case the last accepted corner is kept and further moves are ignored until
 * the next press. On release the shape asks the listener to save, then commits the rectangle to
 * the main cache canvas with the last accepted corner. save clones the shape and changeAttribute
 * reloads both corners from ShapeData.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.garvador.drawpanel.ShapeData;
import com.garvador.drawpanel.creator.FactoryCreator;

/**
 * @Description: 绘制矩形
 */

public class Rectangle extends Shape {

    /**
     * Opposite corner of the rectangle. During a drag it holds the last corner that passed the
     * intersection check, and onDraw, isInRange and the getters read it.
     */
    private float currentX;
    private float currentY;

    public Rectangle(Canvas cacheCanvas,Canvas cacheCanvasCurve) {
        super(cacheCanvas,cacheCanvasCurve);
        mShapeType = FactoryCreator.TYPE_RECTANGLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastPointX = event.getX();
                mLastPointY = event.getY();
                currentX = mLastPointX;
                currentY = mLastPointY;
                isIntersection = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isIntersection) {
                    return false;
                }
                // Remember the accepted corner so a move whose preview intersects another shape
                // can be rolled back to it.
                float acceptedX = currentX;
                float acceptedY = currentY;
                currentX = event.getX();
                currentY = event.getY();
                // The trajectory canvas is cleared before the intersection query, so a rejected
                // move leaves no preview on it.
                mCacheCanvasCurve.drawPaint(mPaintClear);
                if ((boolean) isIntersection()) {
                    currentX = acceptedX;
                    currentY = acceptedY;
                    isIntersection = true;
                    return false;
                }
                mCacheCanvasCurve.drawRect(mLastPointX, mLastPointY, event.getX(), event.getY(), mPaintCurve);
                onRefresh();
                break;
            case MotionEvent.ACTION_UP:
                callToSave();
                onDraw();
                break;
            default:
                break;
        }
        return true;

    }

    @Override
    public boolean onDraw() {
        mCacheCanvas.drawRect(mLastPointX, mLastPointY, currentX, currentY, mPaint);
        onRefresh();
        return true;
    }

    @Override
    public void changeAttribute(ShapeData shapeData) {
        mLastPointX = shapeData.mLastPointX;
        mLastPointY = shapeData.mLastPointY;
        currentX = shapeData.currentX;
        currentY = shapeData.currentY;
    }

    @Override
    public Shape save() {
        Rectangle rectangle = null;
        try {
            rectangle =  (Rectangle)clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return rectangle;
    }

    @Override
    public void restore(Shape shape) {

    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    @Override
    public boolean isInRange(PointF p) {
        // Min and max make a drag in any direction work, and the edges count as inside. Example:
        // corners (100,50) and (20,80) give x 20..100 and y 50..80, so (60,60) is inside and
        // (10,60) is not.
        return (p.x >= Math.min(mLastPointX, currentX) && p.x <= Math.max(mLastPointX, currentX)
                && p.y >= Math.min(mLastPointY, currentY) && p.y <= Math.max(mLastPointY, currentY)) ? true : false;
    }
}
