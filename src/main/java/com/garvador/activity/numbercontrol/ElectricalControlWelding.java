/*
 * Runs a welding page that shows only the 3D model. getDataFromServer stores the response and
 * passes its ModelData to the page callback. showUI places the activity's newly created surface
 * view inside the inflated layout and attaches that layout to the right frame. showModel then
 * loads the parameters into the engine and binds it to the surface's 3D object, and release frees
 * the engine and the activity's model views.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class ElectricalControlWelding implements IPageOperation {

	private MainActivity mActivity;
	private GarvaDorEngineEx mEngine;
	private View mainView;
	/**
	 * Set only by a non-null response; a null one leaves the previous bean, which the callback
	 * still reads.
	 */
	private ElectricalControlWeldingBean allData;
	/**
	 * 构造
	 */
	public ElectricalControlWelding() {
		LogUtils.e("构造开始");
		mEngine = new GarvaDorEngineEx() {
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
	public void getDataFromServer(final Context context, String[] strings, Object[] objects, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");

		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricalControlWeldingBean>() {
			@Override
			public void onSuccess(ElectricalControlWeldingBean response) {
				if (response!=null){
					allData = response;
				}
				iPageCallback.callback(allData.modelData);
			}

			@Override
			public void onFailure(Exception e) {
				e.printStackTrace();
				// The failure path shows a toast and skips the callback, so no model data reaches
				// showModel.
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
		LogUtils.e("showUI");
		// The host must be a MainActivity, or this cast throws.
		mActivity = (MainActivity) mainActivity;

		mainView = View.inflate(mActivity, R.layout.electrical_control_welding, null);
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);

		// The surface view is recreated here and must exist before it is fetched and added to the
		// container.
		mActivity.initOneSurfaceView();
		containerLl.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(mainView);
	}

	@Override
	public void showModel(OneSurfaceView oneSurfaceView, Object object) {
		LogUtils.e("showModel");
		initModelParam(oneSurfaceView,object);
	}

	private void initModelParam(OneSurfaceView oneSurfaceView, Object object) {
		LogUtils.e("initModelParam");
		if (mEngine!=null){
			// Expects the ModelData that the page callback returned; another type fails the cast.
			ModelData param = (ModelData) object;


			mEngine.InitParams(param);
			LogUtils.e("1111111111");
			// Runs after InitParams so that the engine already holds its parameters when it
			// attaches to the surface's 3D object.
			mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
			LogUtils.e("2222222222");
		}
	}


	@Override
	public void release() {
		if (mEngine != null) {
			mEngine.release();
		}
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}
}
