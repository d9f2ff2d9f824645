package com.garvador.pmcpanelctl.showpanel;

import android.view.View;

import com.garvador.pmcpanelctl.FncLayout;

/**
 * Holds only the started flag for subclasses to read.
 */
public abstract class BaseShowPanel {

    protected boolean isStart;

    /**
     * set this panel is started
     * @param start is start
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public abstract void createView(FncLayout fncLayout);

    public abstract View getView();
}
