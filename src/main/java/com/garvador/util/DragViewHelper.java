/*
 * Lets the user long-press a view, or an item of a list or grid, and drag a bitmap image of it
 * across the screen in a window added through the WindowManager. setDragView installs a long-press
 * listener, which calls handlerDrag to snapshot the view and add the floating image. It also
 * installs a touch listener, which records the start point on down and moves the window on move.
 * On up, that listener removes the window and reports the drop point to IDragUpListener, relative
 * to the 3D view given to setOneSurfaceView. The two listeners share isCanDrag, dragView and
 * startPoint, so moves only take effect after a long press has set them.
 */
package com.garvador.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garvador.garvador3d.Garvador3DViewGroup;

/**
 * 拖拽控制类
 * ListView 和 GridView必须设置OnItemLongClickListener
 */
public class DragViewHelper {

    // 拖拽的view的映像
    private ImageView dragView;
    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;

    // 拖拽的位图
    private Bitmap bitmap;
    // 是否可以拖拽
    private boolean isCanDrag = false;
    // 起始点坐标的偏移量
    private float dragOffsetX = -130;
    /**
     * The -130 offsets place the image's top-left corner 130 pixels up and left of the finger; a
     * touch at raw (500, 400) puts it at (370, 270).
     */
    private float dragOffsetY = -130;
    // 起始点坐标
    private int[] startPoint = new int[2];
    private int[] listPoint = new int[2];
    // 上下文对象
    private Context mContext;

    // 拖拽目标的3D视图
    private Garvador3DViewGroup mOneSurfaceView;

    /**
     * Adapter position of the long-pressed item. It is only set for an AbsListView, so for a plain
     * view it stays at its previous value, 0 at first.
     */
    private int mDragPosition;

    /**
     * The context must be an Activity, since the cast fails for any other context.
     */
    public DragViewHelper(Context context) {
        this.mContext = context;
        this.wm = ((Activity) context).getWindowManager();
        wmParams = new WindowManager.LayoutParams();
    }

    /**
     * set DragView
     *
     * @param view
     */
    public void setDragView(final View view, final IDragUpListener listener) {
        // Lists and grids report long presses per item, which also supplies the position passed to
        // onDragUp. Any other view uses its own long-click listener.
        if (view instanceof AbsListView){
            ((AbsListView) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    mDragPosition = position;
                    // The view passed here is the pressed item's row, so only that row is
                    // snapshotted, not the whole list.
                    handlerDrag(view);
                    return true;
                }
            });
        }else {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    handlerDrag(view);

                    return true;
                }
            });
        }
        // ACTION_DOWN arrives before the long press fires, so startPoint is already set when
        // handlerDrag reads it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        startPoint[0] = (int) (event.getRawX() + dragOffsetX);
                        startPoint[1] = (int) (event.getRawY() + dragOffsetY);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (isCanDrag && dragView != null) {
                            wmParams.x = (int) (event.getRawX() + dragOffsetX);
                            wmParams.y = (int) (event.getRawY() + dragOffsetY);
                            wm.updateViewLayout(dragView, wmParams);
                            // Returning true consumes the move, so the view's own touch handling,
                            // such as list scrolling, does not see it while dragging.
                            return true;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if (isCanDrag && dragView != null) {
                            isCanDrag = false;
                            int[] dragPoint = new int[2];
                            // The image's screen position is read while its window is still
                            // attached, before removeView.
                            dragView.getLocationOnScreen(dragPoint);
                            int[] surView = new int[2];
                            wm.removeView(dragView);
                            dragView = null;
                            // With no 3D view set, surView stays (0, 0) and the drop point is
                            // reported in raw screen coordinates.
                            if (mOneSurfaceView != null) {
                                mOneSurfaceView.getLocationOnScreen(surView);
                            }
                            if (listener != null) {
                                listener.onDragUp(mDragPosition, dragPoint[0] - surView[0], dragPoint[1] - surView[1]);
                            }
                        }
                        break;

                }
                // Returning false for down and for non-drag events lets the view's own handling,
                // including long-press detection, still run.
                return false;
            }
        });
    }

    /**
     * Copies the view's drawing cache into a bitmap, recycling the previous drag bitmap first. It
     * then adds an ImageView showing that bitmap as a new window at startPoint and enables
     * dragging.
     */
    private void handlerDrag(View view) {
        view.setDrawingCacheEnabled(true);
        // 根据拖拽的view生成位图
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        wmParams = new WindowManager.LayoutParams();
        // 此属性用于设置拖拽时变成的映像的坐标
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = startPoint[0];
        wmParams.y = startPoint[1];
        wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window takes neither focus nor touches, so the touch stream keeps going to the
        // original view's listener, which moves the window.
        wmParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        wmParams.windowAnimations = 0;

        dragView = new ImageView(mContext);
        dragView.setImageBitmap(bitmap);
        wm.addView(dragView, wmParams);

        isCanDrag = true;
    }

    public void setOneSurfaceView(Garvador3DViewGroup oneView) {
        this.mOneSurfaceView = oneView;
    }

    public interface IDragUpListener {
        /**
         * x and y are the dragged image's top-left corner relative to the 3D view.
         */
        void onDragUp(int position, float x, float y);
    }
}
