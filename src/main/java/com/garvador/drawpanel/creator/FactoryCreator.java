/*
 * Builds the drawing tool for a numeric type code. getShape picks one Shape subclass and hands it
 * both canvases; for the polygon codes it also sets the side count. Callers switch tools by asking
 * for a new shape with a different code.
 */
package com.garvador.drawpanel.creator;

import android.graphics.Canvas;

import com.garvador.drawpanel.shape.Arc;
import com.garvador.drawpanel.shape.Bezier;
import com.garvador.drawpanel.shape.Circle;
import com.garvador.drawpanel.shape.Line;
import com.garvador.drawpanel.shape.Oval;
import com.garvador.drawpanel.shape.Rays;
import com.garvador.drawpanel.shape.Rectangle;
import com.garvador.drawpanel.shape.RegularPolygon;
import com.garvador.drawpanel.shape.Shape;
import com.garvador.drawpanel.shape.StraightLine;

public class FactoryCreator {
    /**
     * Type codes read by getShape. Each value from 0 to 11 matches exactly one case there, and any
     * other value yields no shape.
     */
    public static final int TYPE_LINE = 0;
    public static final int TYPE_RAYS = 1;
    public static final int TYPE_STRAIGHTLINE = 2;
    public static final int TYPE_BEZIER = 3;
    public static final int TYPE_RECTANGLE = 4;
    public static final int TYPE_CIRCLE = 5;
    public static final int TYPE_ARC = 6;
    public static final int TYPE_OVAL = 7;
    /**
     * The four polygon codes all produce RegularPolygon and differ only in the side count: 3, 5, 6
     * or 8.
     */
    public static final int TYPE_REGULAR_POLYGON_THREE = 8;
    public static final int TYPE_REGULAR_POLYGON_FIVE = 9;
    public static final int TYPE_REGULAR_POLYGON_SIX = 10;
    public static final int TYPE_REGULAR_POLYGON_EIGHT = 11;

    public static final float AXI_RATIO = 0.001f;
    public static final float RADIUS_RATIO = 0.001f;


    /**
     * Each call constructs a new instance. Both canvases go to the constructor unchanged and in
     * the same order for every type.
     */
    public static Shape getShape(int type, Canvas cacheCanvas, Canvas cacheCanvasCurve) {
        // Stays null when type matches no case, e.g. 12 or -1, so callers must check the result
        // before use.
        Shape shape = null;
        switch (type) {
            case TYPE_LINE:
                shape = new Line(cacheCanvas, cacheCanvasCurve);
                break;
            case TYPE_RAYS:
                shape = new Rays(cacheCanvas, cacheCanvasCurve);
                break;
            case TYPE_STRAIGHTLINE:
                shape = new StraightLine(cacheCanvas, cacheCanvasCurve);
                break;
            case TYPE_BEZIER:
                shape = new Bezier(cacheCanvas, cacheCanvasCurve);
                break;
            case TYPE_RECTANGLE:
                shape = new Rectangle(cacheCanvas, cacheCanvasCurve);
                break;
            case TYPE_CIRCLE:
                shape = new Circle(cacheCanvas, cacheCanvasCurve);
                break;
            case TYPE_ARC:
                shape = new Arc(cacheCanvas, cacheCanvasCurve);
                break;
            case TYPE_OVAL:
                shape = new Oval(cacheCanvas, cacheCanvasCurve);
                break;
            case TYPE_REGULAR_POLYGON_THREE:
                // The variable is typed Shape, so the cast is needed to reach setPolygonNum, which
                // can only run once the object exists.
                shape = new RegularPolygon(cacheCanvas, cacheCanvasCurve);
                ((RegularPolygon) shape).setPolygonNum(3);
                break;
            case TYPE_REGULAR_POLYGON_FIVE:
                shape = new RegularPolygon(cacheCanvas, cacheCanvasCurve);
                ((RegularPolygon) shape).setPolygonNum(5);
                break;
            case TYPE_REGULAR_POLYGON_SIX:
                shape = new RegularPolygon(cacheCanvas, cacheCanvasCurve);
                ((RegularPolygon) shape).setPolygonNum(6);
                break;
            case TYPE_REGULAR_POLYGON_EIGHT:
                shape = new RegularPolygon(cacheCanvas, cacheCanvasCurve);
                ((RegularPolygon) shape).setPolygonNum(8);
                break;
        }
        return shape;
    }

}
