package com.garvador.gif;

public interface GifAction {
	void parseOk(boolean parseStatus, int frameIndex);//解析的状态
	void OnGifEnd();
}
