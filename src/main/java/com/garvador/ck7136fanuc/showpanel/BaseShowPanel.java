/*
 * Abstract base for show panels: subclasses build their view from an FncLayout, hand it back on
 * request, and inherit a start flag.
 */
package com.garvador.ck7136fanuc.showpanel;

import android.view.View;

import com.garvador.ck7136fanuc.FncLayout;

public abstract class BaseShowPanel {

    protected boolean isStart;

    public void setStart(boolean start) {
        isStart = start;
    }

    public abstract void createView(FncLayout fncLayout);

    public abstract View getView();
}
