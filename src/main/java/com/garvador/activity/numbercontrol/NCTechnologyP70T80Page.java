/*
 * Drives one page in three steps. getDataFromServer parses the reply into allData and passes its
 * modelData to the callback. showUI builds a NCTechnologyP70T80Render, adds the 3D surface and
 * places the view in the activity's right frame. showModel waits for the surface to finish
 * initialising, then feeds the model data to the engine created in the constructor. allData is
 * shared between the HTTP callback and showUI, so the render only gets a bean if the reply arrived
 * before showUI ran.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OSHttpService;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;

public class NCTechnologyP70T80Page implements IPageOperation{
	
	private MainActivity mActivity;
	
	private NCTechnologyP70T80Bean allData;
	private NCTechnologyP70T80Render mRender;
	private GarvaDorEngineEx mEngine;
	
	public NCTechnologyP70T80Page() {
		LogUtils.e("构造开始");
		// The anonymous subclass only adds logging to the engine's message and scene-loaded
		// callbacks; the superclass versions still run first.
		mEngine = new GarvaDorEngineEx(){
			 public void Fire_getMsgOut(String strMsg) {
			        super.Fire_getMsgOut(strMsg);
			        LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
			    }
			 
			 public void  Fire_OnSceneLoaded(){
			        super.Fire_OnSceneLoaded();
			        LogUtils.e("Fire_OnSceneLoaded  ");
			    }
		};
		LogUtils.e("构造结束");
	}

	@Override
	public void getDataFromServer(Context context,
			String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
		OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onModelAssembleSuccess(String content) {
				try{
					LogUtils.e("content=" + content);
					Type type = new TypeToken<NCTechnologyP70T80Bean>() {
					}.getType();
					// A malformed reply, or a null allData on the next line, throws here. The
					// catch only prints the trace, so the callback is then never invoked.
					allData = (NCTechnologyP70T80Bean) GsonUtil.jsonToBean(content, type);
					iPageCallback.callback(allData.modelData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onModelAssembleError(String content, int textStatus, Throwable error) {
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
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
		LogUtils.e("showUI");
		mActivity = (MainActivity)mainActivity;
		mRender = new NCTechnologyP70T80Render(mainActivity, new NCTechnologyP70T80Render.INoticeFactoryListener() {});
		
		mRender.render();
		mRender.addSurfaceView();
		mActivity.getRightFrame().addView(mRender.getView());
		setData(mActivity,allData);
	}

	private void setData(final Context context,final NCTechnologyP70T80Bean items){
		((Activity)context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(mRender != null){
					mRender.setData(items);
				}
			}

		});
	}

	@Override
	public void showModel(OneSurfaceView surfaceview,Object object) {
		LogUtils.e("showModel");
		//确保视图已经创建完成再继续，以免OneSoftEngineEx initDialog时找不到parentView
		while(surfaceview!=null&&!surfaceview.bOninitSuccess()){
			
		}
		initModelParam(surfaceview, object);
	}
	
	private void initModelParam(OneSurfaceView surfaceview,Object object){
		if(mEngine!=null){
			ModelData param = (ModelData)object;
			mEngine.InitParams(param);
			// The engine is attached to the activity's shared surface view, not to the surfaceview
			// parameter, which is used only for the readiness wait in showModel.
			mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		}
	}

	@Override
	public void release() {
		if(mEngine!=null){
			mEngine.release();
			// Clearing the field makes a second release skip the engine, and initModelParam does
			// nothing after release.
			mEngine = null;
		}
		if(mActivity!=null){
			mActivity.destoryModelViews();
		}
	}
}
