/*
 * Loads a page's data over HTTP and shows its URL in a web view. getDataFromServer parses the
 * response into mBean and then invokes the page callback with null. showUI reads mBean, builds a
 * WebViewPageRender, adds its view to the activity's right frame and hands it the URL. release
 * tears down the activity's model views and the render.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.webviewpage.WebViewPageRender;
import com.garvador.http.OSHttpService;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;

public class NCTechnologyWebP70T81Page extends AbsPageOperation {
	
	private MainActivity mActivity;
    private WebViewPageRender mRender;
    private NCTechnologyWebP70T81Bean mBean;

	@Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url,
    		final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer url=" + url);
		OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
			@Override
			public void onModelAssembleSuccess(String content) {
				LogUtils.e("onModelAssembleSuccess");
				LogUtils.e("content = " + content);
				try {
					Type type = new TypeToken<NCTechnologyWebP70T81Bean>() {}.getType();
					// If parsing throws, the exception is only printed, the callback is not
					// invoked and mBean keeps its previous value.
					mBean = (NCTechnologyWebP70T81Bean)GsonUtil.jsonToBean(content, type);
					// The callback receives null rather than model data, and showModel here does
					// nothing.
					iPageCallback.callback(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// On failure a message is shown and the callback is not invoked.
			@Override
			public void onModelAssembleError(String content, int textStatus,
					Throwable e) {
				// Called on the HTTP thread: the toast is shown on the UI thread.
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}, true);
	}

	@Override
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
		mRender = new WebViewPageRender(mainActivity);
		mRender.render();
        mActivity = (MainActivity)mainActivity;
        mActivity.getRightFrame().addView(mRender.getView());
        // Without a URL the render is still added to the frame but is given no data.
        if(mBean.datalist.url != null){
        	mRender.setData(mBean.datalist.url);
        }
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {

	}

	@Override
	public void release() {
		// Both checks allow release to be called before showUI, when neither field has been set.
		if(mActivity != null){
			mActivity.destoryModelViews();
		}
		if(mRender != null){
			mRender.destroy();
		}
	}
	

}
