package com.garvador.pmcpanelctl.showpanel;

/**
 * Holds only the started flag for subclasses to read.
 */
public class BaseShowPanel {

    protected boolean isStart;

    /**
     * set this panel is started
     * @param start is start
     */
    public void setStart(boolean start) {
        isStart = start;
    }
}
