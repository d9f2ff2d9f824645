/*
 * Drives a page whose 3D view is run by a DisassembleCtrl instead of an engine object.
 * getDataFromServer fetches the bean with OkHttpUtils, keeps it in mShowBean and passes
 * datalist.modelData to the callback. showUI builds the render, adds the surface and hands it
 * mShowBean. showModel creates the controller, fills in defaults, initialises it on the surface
 * and gives it to the render. release unloads the controller and the activity's model views.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class NCTechnologyP91T82Page extends AbsPageOperation{

	private MainActivity mActivity;
	private Web3DViewer web3DViewer;
	private NCTechnologyP91T82Render mRender;
	private NCTechnologyP91T82Bean mShowBean;

	@Override
	public void getDataFromServer(Context context,
			String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NCTechnologyP91T82Bean>(){

			@Override
			public void onSuccess(NCTechnologyP91T82Bean response) {
				NCTechnologyP91T82Bean bean = response;
				setData(bean);
				// bean.datalist must be non-null here; otherwise this line throws
				// NullPointerException inside the success callback.
				iPageCallback.callback(bean.datalist.modelData);
			}

			@Override
			public void onFailure(Exception e) {
				LogUtils.e("getDataFromServer failed: " + e);
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void setData(NCTechnologyP91T82Bean items){
		mShowBean = items;
	}

	@Override
	public void showUI(Activity activity,IPageOperation.ModelViewInfo info) {
		mActivity = (MainActivity)activity;
		mActivity = (MainActivity)activity;
		mRender = new NCTechnologyP91T82Render(activity);
		mRender.render();
		mRender.addSurfaceView();
		mActivity.getRightFrame().addView(mRender.getView());
		// mShowBean holds whatever the last successful reply stored, or null if none has arrived
		// yet.
		mRender.setData(mShowBean);
	}

	@Override
	public void showModel(OneSurfaceView surfaceview,Object object) {
		if(object!=null){
			initDisassembleCtrl(surfaceview, object);
		}
	}
	
	private boolean initDisassembleCtrl(OneSurfaceView surfaceview,Object param) {
	    web3DViewer = new DisassembleCtrl();
	    ModelData data = (ModelData)param;
	    LogUtils.e("1111111111111111");
	    if (data != null) {
		    try {
		    	// Missing continued and language values get defaults before the native init. The
		    	// defaults are written into the ModelData object itself, so other holders of it
		    	// see them.
		    	if(data.continued==null){
		    		data.continued = "1";
		    	}
		    	if(data.language==null){
		    		data.language = "C";
		    	}
		        LogUtils.e("src = " + data.src);
		        LogUtils.e("PlayMode = " + data.PlayMode);
		        LogUtils.e("continued = " + data.continued);
		        LogUtils.e("WebRoot = " + data.WebRoot);
		        LogUtils.e("CourseDir = " + data.CourseDir);
		        LogUtils.e("WebServer = " + data.WebServer);
		        LogUtils.e("WebPort = " + data.WebPort);
		        LogUtils.e("DongleID = " + data.DongleID);
		        LogUtils.e("CourseID = " + data.CourseID);
		        LogUtils.e("language = " + data.language);
		        LogUtils.e("2222222222");
		        web3DViewer.jniInitParam(data);
		        LogUtils.e("3333333333333");
		        web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
		        LogUtils.e("444444444444444");
		        // mRender is assigned in showUI, so showModel must follow showUI. An exception
		        // anywhere in this block is swallowed, and the render then never receives the
		        // controller.
		        mRender.setWeb3DViewer(web3DViewer);
		    } catch (Exception e) {
		    }
	    }

	    // web3DViewer is assigned at the start of the method, so this returns true even when data
	    // is null or initialisation throws.
	    return (web3DViewer != null) ? true : false;
	}

	@Override
	public void release() {
		if(web3DViewer != null) {
			web3DViewer.jniUnLoadCtrl();
			web3DViewer = null;
		}
		if(mActivity!=null){
			mActivity.destoryModelViews();
		}
	}
}
