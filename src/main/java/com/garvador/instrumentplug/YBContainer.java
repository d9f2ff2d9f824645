/*
 * Holds a native object for Java code: loading the class loads two native libraries, the
 * constructor creates the native object and release deletes it.
 */
package com.garvador.instrumentplug;

public class YBContainer {

    /**
     * Returned by getThis; no Java code here writes it after its initial 0.
     */
    private long lReverse = 0;

    // 系统初始化动态库
    static {
        System.loadLibrary("MultimeterPanel");
        System.loadLibrary("InstrumentPlug");
    }

    public YBContainer() {
        newObj();
    }

    public void release() {
        deleteObj();
    }

    public long getThis() {
        return lReverse;
    }

    private native void newObj();

    private native void deleteObj();

    public native long getIYBContainerLong();

}
