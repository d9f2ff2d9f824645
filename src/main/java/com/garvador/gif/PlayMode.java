package com.garvador.gif;

/**
 * PlayMode ： 播放模式
 */
public enum PlayMode {
    
    /**
     * CONTINUOUS ： 连续模式 <br>
     * 连续播放
     */
    CONTINUOUS(0x0),
    
    /**
     * ONCE ： 单循环模式 <br>
     * 只循环一次
     */
    ONCE(0x1)
    ;
    
    /**
     * Kept as a raw int beside the enum so it can be handed on as a plain number, 0 or 1.
     */
    final int nativeInt;
    private PlayMode(int ni) {
        nativeInt = ni;
    }
    
}
