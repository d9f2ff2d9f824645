package com.garvador.drawpanel.util;

/**
 * Whether a circle and an axis-aligned rectangle overlap.
 */
public class CircleRectangleIntersect {

    /**
     * The rectangle is given by its centre and size. The circle overlaps it when the point of the
     * rectangle nearest to the circle's centre lies within the radius.
     */
    public boolean isIntersect(float circleX, float circleY, float rectCenterX, float rectCenterY, float height, float width, float radius) {
        // Distance from the circle's centre to the rectangle's nearest edge, 0 when inside. Note
        // that height comes before width in the parameters. Circle (10,0) r=5 and rect centre
        // (0,0) w=10 h=4 give dx=5, dy=0, 25 <= 25, so touching counts.
        float dx = Math.max(Math.abs(circleX - rectCenterX) - width / 2, 0);
        float dy = Math.max(Math.abs(circleY - rectCenterY) - height / 2, 0);
        return dx * dx + dy * dy <= radius * radius;
    }
}
