/*
 * Plain FrameLayout subclass with the three standard constructors and no added behaviour, giving
 * layouts a distinct type to use as JaydenDragLayout's drag container.
 */
package com.garvador.pmcpanelctl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可被 JaydenDragLayout 拖动的内容容器
 */
public class JaydenFrameLayout extends FrameLayout {

    public JaydenFrameLayout(Context context) {
        super(context);
    }

    public JaydenFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JaydenFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
