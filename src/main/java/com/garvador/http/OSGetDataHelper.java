/*
 * Probes a host by posting three fixed form fields through HttpHandler and forwarding the outcome
 * to an optional listener.
 */
package com.garvador.http;

import android.content.Context;

import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 发起异步请求获取数据，提供接口，供外部调用，同时提供监听器，供外部处理数据。
 * 
 */
public class OSGetDataHelper
{
	//回调接口
	public interface IGetDataResultListener
	{
		void onError();

		void onResult(Object reulst);
	}

	public void testCurHostIsAvailable(final String tempUrl,Context context,final IGetDataResultListener listener)
	{

		List<HttpHandler.Param> params = new ArrayList<>();
		params.add(new HttpHandler.Param("action", "get_ar_typelists"));
		params.add(new HttpHandler.Param("type", "book"));
		params.add(new HttpHandler.Param("build", "0"));
		// A null listener is allowed; both outcomes are then only logged.
		HttpHandler.getInstance(context).postAsync(context, tempUrl, params, new HttpHandler.ResultCallback<Object>() {
			@Override
			public void onError(Request request, Exception e)
			{
				LogUtils.d("testCurHostIsAvailable onError");
				if (listener != null) {
					listener.onError();
				}
			}

			@Override
			public void onResponse(Object response) {
				LogUtils.d("testCurHostIsAvailable onResponse");
				if (listener != null) {
					listener.onResult(response);
				}
			}
		});
	}
}
