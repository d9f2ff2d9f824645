/*
 * Keeps a reference to the shared rendering array that subclasses edit in place.
 */
package com.garvador.garvador3d.modeloption.rendering;

public class BaseRenderingDataRender {
    protected String[] mRenderingArray;

    public void setRenderingArray(String[] renderingArray) {
        mRenderingArray = renderingArray;
    }
}
