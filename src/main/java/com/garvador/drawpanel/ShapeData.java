/*
 * Public mutable fields carrying a shape's two points, radius and arc angles for changeAttribute.
 */
package com.garvador.drawpanel;

public class ShapeData {

    public float mLastPointX;
    public float mLastPointY;
    public float currentX;
    public float currentY;
    public float mRadius;
    public int startAngle;
    public int sweepAngle;

}
