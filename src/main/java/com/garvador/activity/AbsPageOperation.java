/*
 * Fetches model-assembly data over HTTP and hands the parsed model data to a page callback;
 * subclasses inherit this request logic.
 */
package com.garvador.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.bean.ModelAssembleJsonBean;
import com.garvador.http.OSHttpService;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;

public abstract class AbsPageOperation implements IPageOperation {
	@Override
	public void getDataFromServer(final Context mContext, String[] keys,
			Object[] params, String className, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer ");
		
		OSHttpService.getService(mContext).makeModelAssembleRequest(keys, params, className, new OSHttpService.IModelAssembleListener() {
			
			@Override
			public void onModelAssembleSuccess(String content) {
				LogUtils.e("content = " + content);
				
				try {
					// The anonymous TypeToken subclass keeps the generic type at runtime, so Gson
					// can build the bean from the JSON text.
					Type type = new TypeToken<ModelAssembleJsonBean>(){}.getType();
					ModelAssembleJsonBean entity = (ModelAssembleJsonBean)GsonUtil.jsonToBean(content, type);
					ModelAssembleJsonBean.DataObject dataObject = entity.datalist;

					// Only datalist.modelData reaches the callback; a null entity or datalist
					// throws here, lands in the catch below and the callback is skipped.
					iPageCallback.callback(dataObject.modelData);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			
			// On failure a message is shown and iPageCallback is not called.
			@Override
			public void onModelAssembleError(String content, int errorCode, Throwable e) {
				// Called on the HTTP thread: the toast is shown on the UI thread.
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// mContext must be an Activity, or the cast above throws
						// ClassCastException before the toast is queued.
						Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}, true);
	}
}
