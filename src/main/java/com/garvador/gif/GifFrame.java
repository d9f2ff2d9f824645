/*
 * Holds one decoded frame's bitmap and delay, chained to the next frame through nextFrame to form
 * a linked list.
 */
package com.garvador.gif;

import android.graphics.Bitmap;

public class GifFrame {  
    // 当前帧的图片   
    public Bitmap image;  
    // 当前帧的延迟   
    public int delay;  
    // 指向下一帧  
    public GifFrame nextFrame = null;  
      
    public GifFrame(Bitmap im, int del) {  
        image = im;  
        delay = del;  
    }  
}
