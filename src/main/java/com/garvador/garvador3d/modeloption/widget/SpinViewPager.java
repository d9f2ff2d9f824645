/*
 * A ViewPager whose finger paging can be switched off through setScrollble; it starts with paging
 * off.
 */
package com.garvador.garvador3d.modeloption.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

// ViewPager whose swiping can be switched off
public class SpinViewPager extends ViewPager {
    private boolean scrollble = false;

    public SpinViewPager(Context context) {
        super(context);
    }

    public SpinViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When scrolling is off, returning true consumes every touch so the pager never moves;
     * otherwise the normal ViewPager handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollble)
            return true;
        else
            return super.onTouchEvent(event);
    }

    /**
     * Never intercepts, so child views get touches first and the pager pages only from touches
     * that reach its own onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
