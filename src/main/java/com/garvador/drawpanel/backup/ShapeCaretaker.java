/*
 * Keeps a DrawPanel's saved shapes, which one is selected and the touch that selected it. Shapes
 * are appended by setMemento and removed only from the end by undo, which redraws every shape but
 * the last without clearing, so the panel clears first. handleClickByPoint selects the first shape
 * containing a touch; setSelectIndex clears a selection; onAction(2) changes the selected shape
 * and redraws everything through the panel's clearScreen. isIntersection tests a new shape against
 * saved ones by type pair.
 */
package com.garvador.drawpanel.backup;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import com.garvador.drawpanel.DrawPanel;
import com.garvador.drawpanel.ShapeData;
import com.garvador.drawpanel.Utils;
import com.garvador.drawpanel.shape.Circle;
import com.garvador.drawpanel.shape.Rectangle;
import com.garvador.drawpanel.shape.RegularPolygon;
import com.garvador.drawpanel.shape.Shape;
import com.garvador.drawpanel.util.CircleRectangleIntersect;

import java.util.ArrayList;
import java.util.List;

public class ShapeCaretaker {

    private List<Shape> mMementoList;
    /**
     * -1 means no selection; undo can shrink the list below it, so readers also check it against
     * the size.
     */
    private int mSelectIndex = -1;
    private DrawPanel mDrawPanel;
    private PointF mTouchPointF;

    public ShapeCaretaker(DrawPanel drawPanel) {
        mMementoList = new ArrayList<>();
        this.mDrawPanel = drawPanel;
    }

    public Shape getSelectShape() {
        return mSelectIndex != -1 && mSelectIndex < mMementoList.size() ? mMementoList.get(mSelectIndex) : null;
    }

    public PointF getTouchPointF(){
        return  mTouchPointF;
    }

    public List<Shape> getMementoList() {
        // Returns the list itself, so changes made by callers show up here.
        return mMementoList;
    }

    public void setMemento(Shape shape) {
        mMementoList.add(shape);
    }

    public void undo() {
        if (mMementoList != null && mMementoList.size() > 0) {
            // Stops one short of the end so the shape about to be removed is not redrawn.
            for (int i = 0; i < mMementoList.size()-1; i++) {
                Shape shape = mMementoList.get(i);
                shape.onDraw();
            }
            mMementoList.remove(mMementoList.size() - 1);
        }
    }

    public boolean handleClickByPoint(PointF pointF, DrawPanel.OnDrawPanelListener drawPanelListener) {
        Shape shape;
        boolean isFirstSelect = false;
        if (mMementoList != null && mMementoList.size() > 0) {
            for (int i = 0, length = mMementoList.size(); i < length; i++) {
                shape = mMementoList.get(i);
                // Shapes are tested oldest first and only the first hit is selected; a later shape
                // that also contains the point is colored as unselected.
                if (!isFirstSelect && shape.isInRange(pointF)) {
                    // Colors are only set here; the caller's refreshDraw paints them.
                    shape.setColor(Color.RED);
                    mSelectIndex = i;
                    isFirstSelect = true;
                    mTouchPointF = pointF;
                    if(drawPanelListener !=null){
                        drawPanelListener.onPanelAction(1,shape);
                    }
                } else {
                    shape.setColor(Color.BLUE);
                }
            }
        }
        // When nothing is hit, every shape turns blue but the previous index is kept.
        return isFirstSelect;
    }

    public boolean setSelectIndex(int selectIndex) {
        // Acts only on a valid selection: it redraws all shapes, forgets the touch point, stores
        // the new index and reports true.
        if (mSelectIndex != -1 && mSelectIndex < mMementoList.size()) {
            refreshDraw();
            mTouchPointF = null;
            mSelectIndex = selectIndex;
            return true;
        }
        return false;
    }

    public void refreshDraw() {
        mDrawPanel.clearScreen();
        // Drawn in list order, so later shapes paint over earlier ones.
        for (Shape shape : mMementoList) {
            shape.onDraw();
        }
    }

    public boolean isIntersection(Shape secondShape) {
        boolean result = false;
        // The new shape's last point, truncated to ints, serves as its centre in the
        // circle-versus-circle case.
        Point firstPoint = new Point((int) secondShape.getLastPointX(), (int) secondShape.getLastPointY());
        // An empty list gives false; the loop stops at the first overlapping saved shape.
        for (Shape sp : mMementoList) {
            if (secondShape instanceof Rectangle && sp instanceof Rectangle) {
                Rectangle tangle = (Rectangle) secondShape;
                Rectangle tangle1 = (Rectangle) sp;
                // Axis-aligned overlap: centres closer than half the summed widths and heights on
                // both axes; widths and heights are taken as absolute values.
                if (((Math.abs(((tangle.getLastPointX() + tangle.getCurrentX()) / 2) - ((tangle1.getLastPointX() + tangle1.getCurrentX()) / 2)) < ((Math.abs(tangle.getCurrentX() - tangle.getLastPointX()) + Math.abs(tangle1.getCurrentX() - tangle1.getLastPointX())) / 2)))
                        && (Math.abs(((tangle.getLastPointY() + tangle.getCurrentY()) / 2) - ((tangle1.getLastPointY() + tangle1.getCurrentY()) / 2)) < ((Math.abs(tangle.getCurrentY() - tangle.getLastPointY()) + Math.abs(tangle1.getCurrentY() - tangle1.getLastPointY())) / 2))) {
                    // e.g. rectangles (0,0)-(100,50) and (80,10)-(180,60): centre x gap 80 < 100
                    // and y gap 10 < 50, so they overlap.
                    result = true;
                } else {
                    result = false;
                }
            } else if (secondShape instanceof Rectangle && (sp instanceof Circle || sp instanceof RegularPolygon)) {
                Rectangle tangel = (Rectangle) secondShape;
                CircleRectangleIntersect cri = new CircleRectangleIntersect();
                int width = Math.abs((int) (tangel.getCurrentX() - tangel.getLastPointX()));
                int height = Math.abs((int) (tangel.getCurrentY() - tangel.getLastPointY()));
                // The rectangle is given by the midpoint of its two corners with absolute height
                // and width, the other shape by its last point and radius.
                result = cri.isIntersect(sp.getLastPointX(), sp.getLastPointY(), (tangel.getLastPointX() + tangel.getCurrentX()) / 2, (tangel.getLastPointY() + tangel.getCurrentY()) / 2, height, width, sp.getRadius());
            } else if ((secondShape instanceof Circle || secondShape instanceof RegularPolygon) && sp instanceof Rectangle) {
                Rectangle tangel = (Rectangle) sp;
                CircleRectangleIntersect cri = new CircleRectangleIntersect();
                int width = Math.abs((int) (tangel.getCurrentX() - tangel.getLastPointX()));
                int height = Math.abs((int) (tangel.getCurrentY() - tangel.getLastPointY()));
                result = cri.isIntersect(secondShape.getLastPointX(), secondShape.getLastPointY(), (tangel.getLastPointX() + tangel.getCurrentX()) / 2, (tangel.getLastPointY() + tangel.getCurrentY()) / 2, height, width, secondShape.getRadius());
            } else {
                // Every other pair is treated as two circles that overlap when their centres are
                // no farther apart than the sum of the radii, e.g. radii 30 and 20 at a distance
                // of 50 overlap.
                Point twoPoint = new Point((int) sp.getLastPointX(), (int) sp.getLastPointY());
                float distance = Utils.getDistance(firstPoint, twoPoint);
                if (distance <= (secondShape.getRadius() + sp.getRadius())) {
                    result = true;
                } else {
                    result = false;
                }
            }
            if (result) {
                break;
            }
        }
        return result;
    }

    public void onAction(int action, Object object) {
        // Only action 2 with a valid selection does anything; the object must be ShapeData.
        if (action == 2 && mSelectIndex != -1 && mSelectIndex < mMementoList.size()) {
            Shape shape = mMementoList.get(mSelectIndex);
            shape.changeAttribute((ShapeData) object);
            refreshDraw();
        }
    }

}
