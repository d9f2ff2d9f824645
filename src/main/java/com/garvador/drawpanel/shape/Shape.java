/*
 * Abstract base for drawable shapes that share two canvases: the main cache canvas for committed
 * drawings and a trajectory canvas for previews. It holds the start point, radius, angles, canvas
 * size, paints and paths that subclasses use when they handle touches, draw, save copies and
 * hit-test points. Subclasses reach their owner only through one OnActionListener with integer
 * codes. onRefresh sends 0, callToSave sends 1, and isIntersection sends 2 with the shape itself
 * and returns the listener's answer.
 */
package com.garvador.drawpanel.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.garvador.drawpanel.ShapeData;

public abstract class Shape implements Cloneable {

    protected Canvas mCacheCanvas;      //缓存bitmap的画布
    protected Canvas mCacheCanvasCurve; //缓存轨迹bitmap的画布
    protected float mLastPointX;        //开始x坐标
    protected float mLastPointY;        //开始y坐标
    protected Paint mPaint;             //画笔
    protected Paint mPaintCurve;        //手指移动轨迹画笔，画到另外一个画布
    protected int mShapeType;           //图形类型
    protected Path mPath;               //画笔路径
    protected Path mPathCurve;          //移动轨迹路径
    protected Paint mPaintClear;        //清理画布
    protected float mCurrentX;          //手指移动时终点X坐标
    protected float mCurrentY;          //手指移动时终点Y坐标
    protected float mRadius;            //半径
    protected boolean isIntersection;   //是否与其他图形相交
    protected int startAngle;
    protected int sweepAngle;
    protected int mWidth;               //画布宽度
    protected int mHeight;              //画布高度

    /**
     * These defaults configure both the preview paint and the drawing paint at construction. The
     * setters below change only mPaint, so the preview stays blue, stroked and 2 wide.
     */
    protected int mPaintColor = Color.BLUE;
    protected Paint.Style mPaintStyle = Paint.Style.STROKE;
    protected int mPaintWidth = 2;

    protected OnActionListener mActionListener;

    public Shape(Canvas cacheCanvas, Canvas cacheCanvasCurve) {
        mCacheCanvas = cacheCanvas;
        mCacheCanvasCurve = cacheCanvasCurve;
        mPath = new Path();

        mPaintCurve = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCurve.setDither(true);
        mPathCurve = new Path();
        mPaintCurve.setColor(mPaintColor);
        mPaintCurve.setStyle(mPaintStyle);
        mPaintCurve.setStrokeWidth(mPaintWidth);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(mPaintColor);
        mPaint.setStyle(mPaintStyle);
        mPaint.setStrokeWidth(mPaintWidth);
    }

    /**
     * 重写clone, 为克隆对象复制一个新的画笔
     * @return 克隆后对象
     * @throws CloneNotSupportedException
     */
    @Override
    protected Shape clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the copy shares the canvases, paths, preview
        // paint and listener. Only mPaint is replaced, carrying over color, style and stroke
        // width, so later setColor or setPaintWidth calls on this shape leave the copy unchanged.
        Shape shape = (Shape)super.clone();
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(this.mPaint.getColor());
        mPaint.setStyle(this.mPaint.getStyle());
        mPaint.setStrokeWidth(this.mPaint.getStrokeWidth());
        shape.mPaint = mPaint;
        return shape;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    /**
     * 绘制
     * @return true:绘制成功
     *         false:绘制失败
     */
    public abstract boolean onDraw();

    public abstract Shape save();

    public abstract void restore(Shape shape);

    /**
     * 点是否在图形范围内
     * @param p 点坐标
     * @return true false
     */
    public abstract boolean isInRange(PointF p);

    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    /**
     * 画笔颜色
     * @param color
     */
    public void setColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * Subclasses pass this paint to drawPaint to wipe the trajectory canvas, so it must be set
     * before their touch handling runs.
     */
    public void setPaintClear(Paint paintClear) {
        mPaintClear = paintClear;
    }

    /**
     * 画笔宽度
     * @param width
     */
    public void setPaintWidth(int width) {
        mPaint.setStrokeWidth(width);
    }

    public int getShapeType() {
        return mShapeType;
    }

    public float getLastPointX() {
        return mLastPointX;
    }

    public void setLastPointX(float mLastPointX) {
        this.mLastPointX = mLastPointX;
    }

    public float getLastPointY() {
        return mLastPointY;
    }

    public void setLastPointY(float mLastPointY) {
        this.mLastPointY = mLastPointY;
    }

    public float getmCurrentX() {
        return mCurrentX;
    }

    public void setmCurrentX(float mCurrentX) {
        this.mCurrentX = mCurrentX;
    }

    public float getmCurrentY() {
        return mCurrentY;
    }

    public void setmCurrentY(float mCurrentY) {
        this.mCurrentY = mCurrentY;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void changeAttribute(ShapeData shapeData) {

    }

    /**
     * Sends code 0 with argument 0; callToSave below sends 1 with argument 1. Both do nothing when
     * no listener is set.
     */
    protected void onRefresh() {
        if (null != mActionListener) {
            mActionListener.onAction(0, 0);
        }
    }

    protected void callToSave() {
        if (null != mActionListener) {
            mActionListener.onAction(1, 1);
        }
    }

    /**
     * Returns whatever the listener returns for code 2, or null when no listener is set. Callers
     * cast the result to boolean.
     */
    protected Object isIntersection() {
        if (null != mActionListener) {
            return mActionListener.onAction(2, this);
        }
        return null;
    }

    public void setActionListener(OnActionListener listener) {
        this.mActionListener = listener;
    }

    /**
     * The single callback through which shapes reach their owner. The action code selects the
     * request, and this file reads the return value only for code 2.
     */
    public interface OnActionListener {
        /**
         * @param action：命令，
         * @param object，对象
         */
        abstract Object onAction(int action, Object object);
    }
}
