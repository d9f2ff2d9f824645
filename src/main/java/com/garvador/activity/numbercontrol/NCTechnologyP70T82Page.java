/*
 * Drives one page in three steps. getDataFromServer parses the reply into allData and passes its
 * modelData to the callback. showUI builds a NCTechnologyP70T82Render, adds the 3D surface, places
 * the view in the activity's right frame and hands the render the current allData. showModel waits
 * until the surface reports it is initialised, then gives the model data to the engine made in the
 * constructor. release frees that engine and the activity's model views. The render gets a
 * non-null bean only when the reply arrived before showUI.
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

public class NCTechnologyP70T82Page implements IPageOperation{
	
	private MainActivity mActivity;
	
	private NCTechnologyP70T82Bean allData;
	private NCTechnologyP70T82Render mRender;
	private GarvaDorEngineEx mEngine;
	
	public NCTechnologyP70T82Page() {
		LogUtils.e("构造开始");
		// The subclass adds logging to the engine's message and scene-loaded callbacks; each
		// override calls the superclass version first.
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
					Type type = new TypeToken<NCTechnologyP70T82Bean>() {
					}.getType();
					// A malformed reply, or a reply that parses to null, throws inside this try.
					// The catch only prints the trace, so the callback then never fires.
					allData = (NCTechnologyP70T82Bean) GsonUtil.jsonToBean(content, type);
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
		mRender = new NCTechnologyP70T82Render(mainActivity, new NCTechnologyP70T82Render.INoticeFactoryListener() {});
		mRender.render();
		mRender.addSurfaceView();
		mActivity.getRightFrame().addView(mRender.getView());
		// Posted to the UI thread; items is the value allData had at this moment, not any later
		// reply.
		setData(mActivity,allData);
	}

	private void setData(final Context context,final NCTechnologyP70T82Bean items){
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
			// The engine attaches to the activity's shared surface view; the surfaceview argument
			// is only used for the readiness wait.
			mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		}
	}

	@Override
	public void release() {
		if(mEngine!=null){
			mEngine.release();
			// Nulling the field makes a repeated release skip the engine, and initModelParam does
			// nothing afterwards.
			mEngine = null;
		}
		if(mActivity!=null){
			mActivity.destoryModelViews();
		}
	}
}
