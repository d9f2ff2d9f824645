/*
 * A custom View that draws shapes into two full-size off-screen bitmaps and, in onDraw, paints the
 * first and then the second over it. onSizeChanged builds the bitmaps and a ShapeCaretaker holding
 * saved shapes. onAction(0, type) makes the active shape through FactoryCreator, and touches go to
 * it unless a saved shape is being selected or deselected. Shapes and the trajectory report back
 * through one listener protocol: 0 asks for a redraw, 1 saves a copy, 2 asks whether a shape
 * overlaps saved ones. setColor, setPaintWidth and setStyle act on the active shape, so
 * onAction(0, …) must come first.
 */
package com.garvador.drawpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvador.drawpanel.backup.ShapeCaretaker;
import com.garvador.drawpanel.creator.FactoryCreator;
import com.garvador.drawpanel.shape.Shape;
import com.garvador.drawpanel.shape.Trajectory;

import java.util.ArrayList;
import java.util.List;

public class DrawPanel extends View {
    private Bitmap mCacheBitmap;
    private Canvas mCacheCanvas;
    /**
     * Drawn over mCacheBitmap in onDraw, so its content appears on top.
     */
    private Bitmap mCacheBitmapCurve;
    private Canvas mCacheCanvasCurve;
    private Paint mBitmapPaint;
    private Paint mPaintClear;
    /**
     * Type used when a resize rebuilds the shape; it is overwritten by each onAction(0, …).
     */
    private int mType = FactoryCreator.TYPE_CIRCLE;
    private int mWidth;
    private int mHeight;
    private Shape mShape;
    private ArrayList<Shape> mSavePath;
    private ShapeCaretaker mShapeCaretaker;
    private Trajectory mTrajectory;
    /**
     * When true, an ACTION_DOWN first tries to select a saved shape instead of drawing.
     */
    private boolean mHandleClickDrawingRange;
    protected OnDrawPanelListener mDrawPanelListener;

    public DrawPanel(Context context) {
        super(context);
    }

    public DrawPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bitmaps cannot be created with zero size, so setup waits for a real layout; each resize
        // rebuilds the caches, the current shape and the trajectory, and replaces the caretaker,
        // dropping all saved shapes.
        if (w > 0 && h > 0) {
            mSavePath = new ArrayList<>();
            mHeight = h;
            mWidth = w;
            init();
            mShapeCaretaker = new ShapeCaretaker(this);
            mTrajectory = null;
            // The old shape was built with the discarded canvases, so it is recreated with the new
            // ones, keeping the last chosen type.
            if (mShape != null) {
                onAction(0, mType);
            }
        }
    }

    private void init() {
        mPaintClear = new Paint();
        // Drawing with this paint erases pixels to transparent; clearScreen and every shape use
        // it.
        mPaintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // ARGB_8888 keeps alpha, so erased areas stay transparent and the lower bitmap shows
        // through the upper one.
        mCacheBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas(mCacheBitmap);
        mBitmapPaint = new Paint();
        mBitmapPaint.setDither(true);
        mCacheBitmapCurve = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mCacheCanvasCurve = new Canvas(mCacheBitmapCurve);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mCacheBitmap, 0, 0, mBitmapPaint);
        //绘制在视图层
        canvas.drawBitmap(mCacheBitmapCurve, 0, 0, mBitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first non-zero layout or before a shape is chosen, touches are declined; the
        // caretaker is created together with the curve canvas, so it exists past this check.
        if (mCacheCanvasCurve == null || mShape == null) {
            return false;
        }
        if (mHandleClickDrawingRange && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mShapeCaretaker != null) {
                // The first saved shape containing the touch becomes selected; after the redraw,
                // false is returned, so the rest of this gesture is not delivered here.
                if ((mShapeCaretaker.handleClickByPoint(new PointF(event.getX(), event.getY()), mDrawPanelListener))) {
                    mShapeCaretaker.refreshDraw();
                    return false;
                }
            }
        }
        // setSelectIndex(-1) returns true only if a selection existed, so the first touch after a
        // selection just clears it, and drawing resumes with the next gesture.
        if (!mShapeCaretaker.setSelectIndex(-1)) {
            return mShape.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Dispatches on action: 3 feeds a trajectory point, 0 picks the shape type, 1 undoes the last
     * saved shape, 2 changes the selected shape's attributes.
     */
    public void onAction(int action, Object object) {
        if (action == 3) {
            // The object's text is split on commas; the first field is also parsed as an integer
            // below to choose the color.
            String[] pos = object.toString().split(",");
            // The first action-3 call creates the trajectory and starts it with onAction(0, pos);
            // later calls continue it with onAction(1, pos).
            if (mTrajectory == null) {
                mTrajectory = new Trajectory(mCacheCanvas, mCacheCanvasCurve);
                mTrajectory.setPaintClear(mPaintClear);
                mTrajectory.setActionListener(new Shape.OnActionListener() {
                    @Override
                    public Object onAction(int action, Object object) {
                        if (action == 0) {
                            // post queues invalidate on the UI thread, so the callback can arrive
                            // from any thread.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    invalidate();
                                }
                            });
                        } else if (action == 1) {
                            mShapeCaretaker.setMemento(mShape.save());
                        } else if (action == 2) {
                            return mShapeCaretaker.isIntersection((Shape) object);
                        }
                        return null;
                    }
                });
                mTrajectory.onAction(0, pos);
            } else {
                mTrajectory.onAction(1, pos);
            }
            // A first field of "3" draws green and any other number red; a non-numeric field
            // throws NumberFormatException.
            switch (Integer.parseInt(pos[0])) {
                case 3:
                    mTrajectory.setColor(Color.GREEN);
                    break;
                default:
                    mTrajectory.setColor(Color.RED);
                    break;
            }
            mTrajectory.onDraw();
        } else if (action == 0) {
            // The object must be an Integer; the new shape replaces the active one, while shapes
            // already saved stay in the caretaker.
            mType = (Integer) object;
            mShape = FactoryCreator.getShape(mType, mCacheCanvas, mCacheCanvasCurve);
            mShape.setPaintClear(mPaintClear);
            mShape.setActionListener(new Shape.OnActionListener() {
                @Override
                public Object onAction(int action, Object object) {
                    if (action == 0) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                invalidate();
                            }
                        });
                    } else if (action == 1) {
                        mShapeCaretaker.setMemento(mShape.save());
                    } else if (action == 2) {
                        return mShapeCaretaker.isIntersection((Shape) object);
                    }
                    return null;
                }
            });
        } else if (action == 1) {
            // Undo runs only with at least one saved shape: both bitmaps are cleared and the
            // caretaker redraws all but the last, e.g. with 3 saved it draws the first 2 and
            // removes the third.
            if (mShapeCaretaker != null && mShapeCaretaker.getMementoList().size() > 0) {
                clearScreen();
                mShapeCaretaker.undo();
                invalidate();
            }
        } else if (action == 2) {
            if (mShapeCaretaker != null) {
                // The object is handed on as ShapeData to the selected shape.
                mShapeCaretaker.onAction(2, object);
            }
        }
    }

    /**
     * Erases both bitmaps without invalidating, so callers redraw or invalidate afterwards; the
     * canvases exist only after a non-zero layout.
     */
    public void clearScreen() {
        mCacheCanvas.drawPaint(mPaintClear);
        mCacheCanvasCurve.drawPaint(mPaintClear);
    }

    public void setColor(@ColorInt int color) {
        // Affects only the active shape, which exists after onAction(0, …).
        mShape.setColor(color);
    }

    public void setPaintWidth(int paintWidth) {
        mShape.setPaintWidth(paintWidth);
    }

    public void setStyle(Paint.Style style) {
        mShape.setStyle(style);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSavePath != null) {
            mSavePath.clear();
        }
    }

    public Shape getSelectShape() {
        // Delegates to the caretaker, which is created on the first non-zero layout.
        return mShapeCaretaker.getSelectShape();
    }

    public List<Shape> getMementoList() {
        return mShapeCaretaker.getMementoList();
    }

    public PointF getTouchPointF(){
        return  mShapeCaretaker.getTouchPointF();
    }

    public void setDrawPanelListener(OnDrawPanelListener drawPanelListener) {
        this.mDrawPanelListener = drawPanelListener;
    }

    public void setHandleClickDrawingRange(boolean b) {
        mHandleClickDrawingRange = b;
    }

    /**
     * The caretaker calls this with action 1 and the shape that a touch selected.
     */
    public interface OnDrawPanelListener {
        public void onPanelAction(int action, Object object);
    }

}
