/*
 * Static geometry helpers in screen coordinates, where y grows downward: the clockwise angle of a
 * touch around a centre, point distances, point-on-segment tests, point-to-segment distance and
 * the x of an ellipse at a given y. isLineSegment combines a bounding-box check with isInLine's
 * collinearity tolerance.
 */
package com.garvador.drawpanel;

import android.graphics.Point;
import android.graphics.PointF;

public class Utils {

    public static  int getRotationBetweenLines(float centerX, float centerY, float touchX, float touchY) {
        // k1 is the slope of a horizontal line through the centre, so it is always 0.
        double k1 = (double) (centerY - centerY) / (2 * centerX - centerX);
        double k2 = (double) (touchY - centerY) / (touchX - centerX);
        // With k1 zero this reduces to atan(|k2|), the touch's angle from horizontal in degrees.
        double tmpDegree = Math.atan(Math.abs(k1 - k2) / (1 + k1 * k2)) / Math.PI * 180;
        double rotation = 0;
        // Angles run clockwise from straight up, e.g. a touch 10 right and 10 above the centre
        // gives k2 = -1, 45 degrees; 10 right and 10 below gives 90 + 45 = 135.
        if ((touchX > centerX) && (touchY < centerY)) { //第一象限
            rotation = 90 - tmpDegree;
        } else if (touchX > centerX && touchY > centerY) { //第二象限
            rotation = 90 + tmpDegree;
        } else if (touchX < centerX && touchY > centerY) { //第三象限
            rotation = 270 - tmpDegree;
        } else if (touchX < centerX && touchY < centerY) { //第四象限
            rotation = 270 + tmpDegree;
        } else if (touchX == centerX && touchY < centerY) {
            rotation = 0;
        } else if (touchX == centerX && touchY > centerY) {
            rotation = 180;
        }
        // The cast truncates toward zero, e.g. 44.9 becomes 44.
        return (int) rotation;
    }

    /**
     * Euclidean distance; the squared sum is computed from int coordinates before the square root.
     */
    public static float getDistance(Point A, Point B) {
        //两点间距离公式
        float dis = (A.x - B.x) * (A.x - B.x) + (A.y - B.y) * (A.y - B.y);
        return (float) Math.sqrt(dis);
    }

    /**
     * 判断点在直线线段上
     */
    public static boolean isLineSegment(PointF ptStart, PointF ptEnd, PointF p) {
        boolean IsIn = false;
        //首先判断点p是否在以ptStart,ptEnd为连线端点的矩形内
        IsIn = ((p.x >= Math.min(ptStart.x, ptEnd.x)) && (p.x <= Math.max(ptStart.x, ptEnd.x))
                && (p.y >= Math.min(ptStart.y, ptEnd.y)) && (p.y <= Math.max(ptStart.y, ptEnd.y)));
        //若IsIn == true，则可能在区域内(还有可能在对角线区域外);IsIn == false的话则一定在矩形外
        if (IsIn)
            IsIn = isInLine(ptStart, ptEnd, p);

        return IsIn;
    }

    /**
     * 判断点在直线上
     *
     * @param ptStart 直线端点
     * @param ptEnd   直线端点
     * @param p       点
     */
    public static boolean isInLine(PointF ptStart, PointF ptEnd, PointF p) {
        // Collinear within 10 px: |cross| is twice the triangle's area, and that over the longest
        // side is the distance of the remaining point from the line through the other two.
        float cross = (ptEnd.x - ptStart.x) * (p.y - ptStart.y) - (ptEnd.y - ptStart.y) * (p.x - ptStart.x);
        double longest = Math.max(lineSpace(ptStart.x, ptStart.y, ptEnd.x, ptEnd.y),
                Math.max(lineSpace(ptStart.x, ptStart.y, p.x, p.y), lineSpace(ptEnd.x, ptEnd.y, p.x, p.y)));

        // e.g. start (0,0), end (100,0), p (50,5): cross = 500, longest = 100, and 500 <= 1000, so
        // p counts as on the line.
        return Math.abs(cross) <= 10 * longest;
    }

    /**
     * Gives the right-hand x where the horizontal line at y meets an ellipse with semi-axes a
     * along x and b along y centred at (oX,oY), e.g. a 10, b 5, y = oY + 3 gives sqrt(64) = 8 plus
     * oX; abs keeps the root defined when |y0| exceeds b.
     */
    public static double getXForOval(float a, float b, float y, float oX, float oY) {
        float y0 = y - oY;
        return Math.sqrt(Math.abs(a * a * ((1) - (y0 * y0 / (b * b))))) + oX;
    }

    /**
     * Distance from (x0,y0) to the segment from (x1,y1) to (x2,y2); a is the segment length and b
     * and c the distances to its two ends.
     */
    public static double pointToLine(
            float x1, float y1, float x2, float y2, float x0, float y0) {
        double space = 0;
        double a, b, c;
        a = lineSpace(x1, y1, x2, y2);
        b = lineSpace(x1, y1, x0, y0);
        c = lineSpace(x2, y2, x0, y0);
        // A point on either endpoint is at distance 0.
        if (c <= 0.000001 || b <= 0.000001) {
            space = 0;
            return space;
        }
        if (a <= 0.000001) {
            space = b;
            return space;
        }// 线段两端点重合

        // c² ≥ a² + b² means the angle at (x1,y1) is right or obtuse, so that endpoint is the
        // nearest point; the next check does the same for (x2,y2).
        if (c * c >= a * a + b * b) {
            space = b;
            return space;
        }
        if (b * b >= a * a + c * c) {
            space = c;
            return space;
        }
        // Heron's formula gives the triangle's area, and height = 2·area / base, e.g. segment
        // (0,0)-(4,0) with point (2,3): p ≈ 5.606, area 6, distance 3.
        double p = (a + b + c) / 2;
        double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));
        space = 2 * s / a;
        return space;
    }

    /**
     * Euclidean length between two float points.
     */
    public static double lineSpace(float x1, float y1, float x2, float y2) {
        double lineLength = 0;
        lineLength = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        return lineLength;
    }
}
