/*
 * Holds one lazily created instance that asks the server for the latest version info and keeps the
 * answer for later reads. updateApk reports start at once, then either fail with the exception
 * text or finish after storing the result, so getUpdate returns null until a request has
 * succeeded.
 */
package com.garvador.util.update;

import android.content.Context;

import com.garvador.http.ApiRequest;
import com.garvador.http.HttpHandler;

import okhttp3.Request;

/**
 * 版本更新管理：向服务器请求最新版本信息，结果通过 {@link #getUpdate()} 取得
 */
public class UpdateManager {

	private static UpdateManager sInstance;

	private UpdateInfoBean mUpdateInfo;

	public static UpdateManager getInstance() {
		if (sInstance == null) {
			sInstance = new UpdateManager();
		}
		return sInstance;
	}

	public void updateApk(Context context, final UpdateController.OnUpdateListener listener) {
		listener.onStart();
		ApiRequest.checkUpdate(context, new HttpHandler.ResultCallback<UpdateInfoBean>() {
			@Override
			public void onError(Request request, Exception e) {
				listener.onFail(e == null ? "" : e.toString());
			}

			@Override
			public void onResponse(UpdateInfoBean response) {
				mUpdateInfo = response;
				listener.onFinish();
			}
		});
	}

	public UpdateInfoBean getUpdate() {
		return mUpdateInfo;
	}
}
