/*
 * Frame layout that turns touches landing on itself into gestures: a scroll shifts the drag
 * content by changing its translation, and a double tap reports action 0 with a null value to the
 * registered listener. The drag target is the view given to setDragContentContainer, or the first
 * child when none is set. Touch events pass through the GestureDetector before normal FrameLayout
 * handling.
 */
package com.garvador.pmcpanelctl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 拖动布局：在空白处拖动时移动内容容器（未设置时为第一个子布局），双击时通知监听（显示手轮）
 */
public class JaydenDragLayout extends FrameLayout {

    private View mDragContent;
    private IJaydenDragLayout mIJaydenDragLayout;
    private GestureDetector mGestureDetector;

    public interface IJaydenDragLayout {
        void onAction(int mode, Object value);
    }

    public JaydenDragLayout(Context context) {
        this(context, null);
    }

    public JaydenDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JaydenDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                View content = getDragContent();
                if (content != null) {
                    // distanceX/Y are the finger's movement since the last event with the sign
                    // reversed, so subtracting moves content with the finger; a 10 px drag right
                    // gives distanceX -10 and translation +10.
                    content.setTranslationX(content.getTranslationX() - distanceX);
                    content.setTranslationY(content.getTranslationY() - distanceY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mIJaydenDragLayout != null) {
                    mIJaydenDragLayout.onAction(0, null);
                }
                return true;
            }
        });
    }

    public void setDragContentContainer(View dragContent) {
        mDragContent = dragContent;
    }

    public void setIFncLayout(IJaydenDragLayout iJaydenDragLayout) {
        mIJaydenDragLayout = iJaydenDragLayout;
    }

    private View getDragContent() {
        if (mDragContent != null) {
            return mDragContent;
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        // The detector always sees the event first; the layout then counts it as consumed if
        // either side did.
        return super.onTouchEvent(event) || handled;
    }
}
