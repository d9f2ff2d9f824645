/*
 * Callback contract that reports whether parsing succeeded, with the frame count, and when
 * playback ends.
 */
package com.garvador.gif;

public interface GifAction {
	void parseOk(boolean parseStatus, int frameCount);//解析的状态
	void OnGifEnd();
}
