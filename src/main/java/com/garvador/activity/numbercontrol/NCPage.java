/*
 * Runs a model page whose panel follows the engine. getDataFromServer fetches an NCBean, passes
 * its modelData to the page callback and starts .wrl downloads named from SystemType and username.
 * showUI builds NCRender, adds the surface, then gives the render the data and the engine.
 * showModel hands the model data to the engine. The engine's overrides forward messages, step
 * numbers and position arrays to the render's onAction with a type code once mRender exists, and
 * release sends a process command, frees the engine and removes the activity's model views.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.util.view.DownloadModelByUrlTask;

public class NCPage  extends AbsPageOperation {


	/**
	 * Created with the page; each override calls the base handler, logs, then forwards to mRender,
	 * which is null until showUI runs.
	 */
	private GarvaDorEngineEx mEngine = new GarvaDorEngineEx(){
		@Override
		public void Fire_getMsgOut(String strMsg) {
			super.Fire_getMsgOut(strMsg);
			LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
			if(mRender != null) {
				mRender.onAction(4, strMsg);
			}
		}

		@Override
		public void Fire_getPlayingStep(short step) {
			super.Fire_getPlayingStep(step);
			LogUtils.e("Fire_getPlayingStep step = " + step);
			if(mRender != null) {
				mRender.onAction(5,step);
			}
		}

		@Override
		public void Fire_OnSceneLoaded() {
			super.Fire_OnSceneLoaded();
		}

		@Override
		public void Fire_getRemainposition(float[] remainposition) {
			super.Fire_getRemainposition(remainposition);
			// Indexes 0 to 2 are read for logging, so each array needs at least three values.
			LogUtils.e("Fire_getRemainposition " + remainposition[0] + " " + remainposition[1] + " "+ remainposition[2]);
			if(mRender != null) {
				// Remaining, command and relative positions share type 0; directive uses 1 and
				// maching uses 2.
				mRender.onAction(0,remainposition);
			}
		}

		@Override
		public void Fire_getCommandPosition(float[] commandposition) {
			super.Fire_getCommandPosition(commandposition);
			LogUtils.e("Fire_getCommandPosition " + commandposition[0] + " " + commandposition[1] + " "+ commandposition[2]);
			if(mRender != null) {
				mRender.onAction(0,commandposition);
			}
		}

		@Override
		public void Fire_getRelativePosition(float[] relativeposition) {
			super.Fire_getRelativePosition(relativeposition);
			LogUtils.e("Fire_getRelativePosition " + relativeposition[0] + " " + relativeposition[1] + " "+ relativeposition[2]);
			if(mRender != null) {
				mRender.onAction(0,relativeposition);
			}
		}

		@Override
		public void Fire_getDirectivePosition(float[] directiveposition) {
			super.Fire_getDirectivePosition(directiveposition);
			LogUtils.e("Fire_getDirectivePosition " + directiveposition[0] + " " + directiveposition[1] + " "+ directiveposition[2]);
			if(mRender != null) {
				mRender.onAction(1,directiveposition);
			}
		}

		@Override
		public void Fire_getMachingPosition(float[] machingposition) {
			super.Fire_getMachingPosition(machingposition);
			LogUtils.e("Fire_getMachingPosition " + machingposition[0] + " " + machingposition[1] + " "+ machingposition[2]);
			if(mRender != null) {
				mRender.onAction(2,machingposition);
			}
		}
	};

	/**
	 * Set from response.datalist on success and passed unchanged to the render by showUI.
	 */
	private NCBean.DataObject mBean ;
	@Override
	public void getDataFromServer(final Context context, String[] params, Object[] value, String url, MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer url=" + url);
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NCBean>() {
			@Override
			public void onSuccess(final NCBean response) {
				mBean = response.datalist;

				// Both response.datalist and its modelData must be non-null, or these lines throw
				// before any download starts.
				iPageCallback.callback(mBean.modelData);
				// mActivity is set only in showUI, so the task gets whatever showUI last stored,
				// or null if showUI has not run.
				DownloadModelByUrlTask task = new DownloadModelByUrlTask(mActivity);

				// Example: SystemType "2" with username u1 gives Hnc_u1_Param.wrl. "4" and "9"
				// start a second task for another file. Any other type reaches execute with no
				// setData call.
				if("2".equals(mBean.modelData.SystemType))
					task.setData(mBean.modelData,"Hnc_" + mBean.username+ "_Param.wrl");
				else if("8".equals(mBean.modelData.SystemType)){
					task.setData(mBean.modelData,"Fnc_" + mBean.username+ "_Param.wrl");
				}else if("4".equals(mBean.modelData.SystemType)) {
					DownloadModelByUrlTask task2 = new DownloadModelByUrlTask(mActivity);
					task.setData(mBean.modelData, mBean.username + "@ToolList@GSK-ToolList.wrl");
					task2.setData(mBean.modelData, mBean.username + "@Coordinate@GSK-Coordinate.wrl");
					task2.execute();
				}else if("9".equals(mBean.modelData.SystemType)) {
					DownloadModelByUrlTask task2 = new DownloadModelByUrlTask(mActivity);
					task.setData(mBean.modelData, mBean.username + "@ToolList@Sms802D-ToolList.wrl");
					task2.setData(mBean.modelData, mBean.username + "@RVariables@Sms802D-RVar.wrl");
					task2.execute();
				}
				task.execute();
			}

			// Failures only show a toast, so mBean stays null and showUI will then throw in setData.
			@Override
			public void onFailure(Exception e) {
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private MainActivity mActivity;

	private NCRender mRender;

	@Override
	public void showUI(Activity activity, IPageOperation.ModelViewInfo modelViewInfo) {
		mRender = new NCRender(activity);
		mRender.render();
		mRender.addSurfaceView();
		mActivity = (MainActivity) activity;
		mActivity.getRightFrame().addView(mRender.getView());
		// setData must come before setGarvaDorEngineEx, because the panel is created inside
		// setData.
		mRender.setData(mBean);
		mRender.setGarvaDorEngineEx(mEngine);
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("showModel");
		if( mEngine != null ) {
			// 1. 初始化参数配置
			ModelData modelData = (ModelData) object;

			// There is no wait on bOninitSuccess and no CourseDir default here; modelData goes to
			// InitParams as received.
			mEngine.InitParams(modelData);

			// 2. 初始化Dialog
			mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		}
	}

	@Override
	public void release() {
		if(mRender != null) {
			// The process command is sent only if showUI built the render, and always before the
			// engine is released.
			if (mEngine != null)
				mEngine.putProcessCmd((short) 22);
		}
		if( mEngine != null ) {
			mEngine.release();
			// Nulling the engine lets a repeated release skip it and makes showModel do nothing.
			mEngine = null;
		}
		if( mActivity != null) {
			mActivity.destoryModelViews();
		}
	}
}
