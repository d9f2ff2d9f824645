package com.garvador.ck7136fanuc.showpanel;

/**
 * Base for show panels that only records whether the panel has been started.
 */
public class BaseShowPanel {

    protected boolean isStart;

    public void setStart(boolean start) {
        isStart = start;
    }
}
