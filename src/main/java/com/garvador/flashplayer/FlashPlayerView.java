/*
 * SurfaceView whose playback calls are native, with only the constructor in Java; the native
 * library must be loaded before Load or release can run.
 */
package com.garvador.flashplayer;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Flash（swf）播放控件，播放由本地播放器完成
 */
public class FlashPlayerView extends SurfaceView {

	public FlashPlayerView(Context context) {
		super(context);
	}

	//载入并播放swf文件，strParams为播放参数（可为空），成功返回true
	public native boolean Load(String strFilePath, String strParams);

	//停止播放并释放本地播放器
	public native void release();
}
