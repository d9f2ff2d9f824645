/*
 * Drives one model page in three calls. getDataFromServer sends the request, parses the reply into
 * NCP111T79Bean with Gson and hands datalist.modelData to the page callback. showUI then builds
 * NCP111T79Render, adds the shared 3D surface and posts the URL block to it. showModel waits for
 * the surface to report init success and feeds the model data to the engine. The bean is shared
 * through mBean, so showUI needs a successful fetch first, and release frees the engine and
 * removes the activity's model views.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OSHttpService;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;

public class NCP111T79Page extends AbsPageOperation {

	/**
	 * Created in the constructor and nulled by release; initModelParam and release check it before
	 * use.
	 */
	private GarvaDorEngineEx mEngine;

	private MainActivity mActivity;

	private NCP111T79Render mRender;

	/**
	 * Set only by a successful parse; showUI reads it later on the UI thread.
	 */
	private NCP111T79Bean mBean ;

	public NCP111T79Page()
	{
		LogUtils.e("构造开始");
		mEngine = new GarvaDorEngineEx(){
			@Override
			public void Fire_getMsgOut(String strMsg) {
				super.Fire_getMsgOut(strMsg);
				LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
			}


			@Override
			public void Fire_OnSceneLoaded() {
				super.Fire_OnSceneLoaded();
				LogUtils.e("Fire_OnSceneLoaded  ");
			}
		};
		LogUtils.e("构造结束");
	}

	@Override
	public void getDataFromServer(Context context, String[] params, Object[] value, String url, MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer url=" + url);
		OSHttpService.getService(context).makeModelAssembleRequest(params,value,url, new OSHttpService.IModelAssembleListener() {
			@Override
			public void onModelAssembleSuccess(String content) {
				LogUtils.e("onModelAssembleSuccess");

				LogUtils.e("content = "+ content);
				try {
					// TypeToken captures the bean type so GsonUtil can build the object from the
					// response text.
					Type type = new TypeToken<NCP111T79Bean>(){}.getType();

					mBean = (NCP111T79Bean) GsonUtil.jsonToBean(content, type);
					// A parse failure or a null datalist throws into the catch below, which only
					// prints the trace, so the callback is skipped.
					iPageCallback.callback(mBean.datalist.modelData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// On failure a message is shown, the page gets no callback and mBean stays null.
			@Override
			public void onModelAssembleError(String content, int status, Throwable e) {
				// Called on the HTTP thread: the toast is shown on the UI thread.
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		},true);
	}

	@Override
	public void showUI(Activity activity, IPageOperation.ModelViewInfo modelViewInfo) {
		mActivity = (MainActivity) activity;
		// render must run before addSurfaceView, which adds the surface into the container that
		// render inflated.
		mRender = new NCP111T79Render(activity);
		mRender.render();
		mRender.addSurfaceView();
		mActivity.getRightFrame().addView(mRender.getView());

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null datalist leaves the render without URLs, so its popup buttons do nothing.
				if(mBean.datalist != null) {
					mRender.setData(mBean.datalist.url);
				}
			}
		});
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		if(object != null )
		{
			// Spins without sleeping until the surface reports success; a null surfaceview skips
			// the wait.
			while(surfaceview != null && !surfaceview.bOninitSuccess()){
			}
			initModelParam(surfaceview, object);
		}
	}

	private void initModelParam(OneSurfaceView surfaceview, final Object object) {
		if( mEngine != null ) {
			try {
				// A non-ModelData object or a failed parse below is caught and only logs the
				// engine, skipping InitParams and OnInitDialog.
				ModelData modelData = (ModelData) object;
				LogUtils.e("param.WebServer=" + modelData.WebServer);
				LogUtils.e("param.WebRoot=" + modelData.WebRoot);
				LogUtils.e("param.WebPort=" + modelData.WebPort);
				LogUtils.e("param.CourseID=" + modelData.CourseID);
				LogUtils.e("param.Scene=" + modelData.Scene);
				LogUtils.e("param.CourseDir=" + modelData.CourseDir);
				LogUtils.e("param.DongleID=" + modelData.DongleID);
				// Short.parseShort throws on a null or non-numeric mode string, which also skips
				// engine setup.
				LogUtils.e("param.BrowseMode=" + Short.parseShort(modelData.BrowseMode));
				LogUtils.e("param.OperationMode=" + Short.parseShort(modelData.OperationMode));
				LogUtils.e("param.PosRequest=" + Short.parseShort(modelData.PosRequest));

				if (modelData.CourseDir == null) {
					modelData.CourseDir = "";
				}
				// Scene falls back to src only when it is null; an empty Scene is kept.
				if (modelData.Scene == null) {
					modelData.Scene = modelData.src;
				}

				mEngine.InitParams(modelData);

				mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
			}catch(Exception ee){
				LogUtils.e(""+mEngine.toString());
			}
		}
	}



	@Override
	public void release() {
		if(mEngine != null)
		{
			mEngine.release();
			// Nulling the engine lets a second release skip it and stops initModelParam from using
			// it.
			mEngine = null;
		}
		if( mActivity != null) {
			mActivity.destoryModelViews();
		}
	}

}
