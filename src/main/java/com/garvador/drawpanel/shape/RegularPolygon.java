/*
 * Draws a regular polygon centred on the press point, with a radius set by how far the finger
 * moves away from that point. Each move clears the trajectory canvas and redraws a preview there
 * with mPathCurve, unless the listener reports an intersection. On release the polygon is drawn
 * into mPath on the main cache canvas and the shape asks to be saved. drawStar does the geometry
 * by translating and rotating the canvas, building the path around the origin and undoing both
 * transforms. save hands the accumulated path to the saved copy, and isInRange tests the
 * circumscribed circle.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.garvador.drawpanel.ShapeData;
import com.garvador.drawpanel.Utils;
import com.garvador.drawpanel.creator.FactoryCreator;

/**
 * @Description: 以按下点为中心绘制正多边形
 */

public class RegularPolygon extends Shape {

    /**
     * Vertex count. It is set through setPolygonNum, and drawStar draws nothing while it is below
     * 3.
     */
    private int mPolygonNum;
    private Point mFirstPoint;

    public RegularPolygon(Canvas cacheCanvas,Canvas cacheCanvasCurve) {
        super(cacheCanvas,cacheCanvasCurve);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastPointX = event.getX();
                mLastPointY = event.getY();
                mFirstPoint = new Point((int) event.getX(), (int) event.getY());
                mRadius = 0;
                isIntersection = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isIntersection) {
                    Point pt = new Point((int) event.getX(), (int) event.getY());
                    float distance = Utils.getDistance(mFirstPoint, pt);
                    float lastRadius = mRadius;
                    // The radius only grows. Example: a press at (100,100) and a move to (130,140)
                    // give 50, and moving back to (110,100), a distance of 10, keeps 50.
                    if (mRadius <= distance) {
                        mRadius = distance;
                    }
                    mCacheCanvasCurve.drawPaint(mPaintClear);
                    // The intersection query sees the radius that has already grown, so a rejected
                    // MOVE restores the previous mRadius.
                    if ((boolean) isIntersection()) {
                        isIntersection = true;
                        mRadius = lastRadius;
                        return handled;
                    }
                    drawStar(mCacheCanvasCurve, mPathCurve, mRadius, mPolygonNum, false);
                    // Emptying the preview path after drawing stops the next move from adding a
                    // second outline to it.
                    mPathCurve.reset();
                } else {
                    return handled;
                }
                break;
            case MotionEvent.ACTION_UP:
                // mPath is not reset here; onDraw resets it and save replaces it.
                drawStar(mCacheCanvas, mPath, mRadius, mPolygonNum, false);
                callToSave();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onDraw() {
        // The reset stops a redraw after changeAttribute from stacking a new outline onto the old
        // path.
        mPath.reset();
        drawStar(mCacheCanvas, mPath, mRadius, mPolygonNum, false);
        return true;
    }

    @Override
    public void changeAttribute(ShapeData shapeData) {
        mLastPointX = shapeData.mLastPointX;
        mLastPointY = shapeData.mLastPointY;
        mRadius = shapeData.mRadius;
    }

    public void setPolygonNum(int polygonNum) {
        mPolygonNum = polygonNum;
        // Only 3, 5, 6 and 8 map to a shape type. Any other count leaves mShapeType as it was.
        switch (polygonNum){
            case 3:
                mShapeType = FactoryCreator.TYPE_REGULAR_POLYGON_THREE;
                break;
            case 5:
                mShapeType = FactoryCreator.TYPE_REGULAR_POLYGON_FIVE;
                break;
            case 6:
                mShapeType = FactoryCreator.TYPE_REGULAR_POLYGON_SIX;
                break;
            case 8:
                mShapeType = FactoryCreator.TYPE_REGULAR_POLYGON_EIGHT;
                break;
        }
    }

    /**
     * 以(mLastPointX, mLastPointY)为中心绘制正多边形，isStar为true时绘制星形
     */
    private void drawStar(Canvas canvas, Path path, float radius, int count, boolean isStar) {
        // The vertices are computed around the origin, so every exit must undo this translation;
        // that is why the early return translates back.
        canvas.translate(mLastPointX, mLastPointY);
        if (isStar == false && count < 3 || isStar && count < 5) {
            canvas.translate(-mLastPointX, -mLastPointY);
            return;
        }

        // After the -90 degree rotation, angle 0 points straight up on screen, so the first vertex
        // sits above the centre. Example: count 5 puts vertices at 0, 72, 144, 216 and 288 degrees
        // from there.
        canvas.rotate(-90);
        // The inner radius is used only when isStar is true, and every call in this class passes
        // false.
        float inerRadius;
        if (count % 2 == 0)
            inerRadius = (radius
                    * (cos(360 / count / 2) - sin(360 / count / 2) * sin(90 - 360 / count)
                    / cos(90 - 360 / count)));
        else
            inerRadius = radius * sin(360 / count / 4)
                    / sin(180 - 360 / count / 2 - 360 / count / 4);
        for (int i = 0; i < count; i++) {

            // Angles use integer division: 360 / count is 120 for 3, 72 for 5, 60 for 6 and 45 for
            // 8.
            if (i == 0)
                path.moveTo(radius * cos(360 / count * i), radius * sin(360 / count * i));
            else
                path.lineTo(radius * cos(360 / count * i), radius * sin(360 / count * i));
            if (isStar)
                path.lineTo(inerRadius * cos(360 / count * i + 360 / count / 2), inerRadius
                        * sin(360 / count * i + 360 / count / 2));

        }
        path.close();
        canvas.drawPath(path, mPaint);
        // Rotation and translation are undone in reverse order so later drawing on the same canvas
        // is not shifted.
        canvas.rotate(90);
        canvas.translate(-mLastPointX, -mLastPointY);
        onRefresh();
    }

    float sin(int num) {
        return (float) Math.sin(num * Math.PI / 180);
    }

    float cos(int num) {
        return (float) Math.cos(num * Math.PI / 180);
    }

    @Override
    public Shape save() {
        RegularPolygon regularPolygon = null;
        try {
            regularPolygon = (RegularPolygon) clone();
            // clone is shallow apart from the paint, so the copy takes the current path and this
            // object gets a fresh one. The saved copy keeps its outline and the next polygon
            // starts empty.
            regularPolygon.mPath = mPath;
            mPath = new Path();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return regularPolygon;
    }

    @Override
    public void restore(Shape shape) {

    }

    @Override
    public boolean isInRange(PointF p) {
        // Circle test around the centre, with each step truncated to int. Example: centre
        // (100,100) and point (103,104) give x 3, y 4 and z 5, which is inside when mRadius is at
        // least 5.
        int x = (int) Math.abs(mLastPointX - p.x);
        int y = (int) Math.abs(mLastPointY - p.y);
        int z = (int) Math.sqrt(Math.pow(x,2) + Math.pow(y,2));
        return z <= mRadius ? true : false;
    }

    public int getPolygonNum() {
        return mPolygonNum;
    }
}
