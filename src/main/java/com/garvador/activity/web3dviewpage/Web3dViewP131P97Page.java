/*
 * Runs a 3D page whose data lists several models. The server reply is parsed into a bean, the
 * first model's settings go to the page callback, and a Web3dViewP131P97Render shows the surface
 * and a model chooser. showUI must run before showModel, because showModel hands the new
 * controller to the render that showUI creates. release stops the render's worker before unloading
 * the controller.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewP131P97Bean;
import com.garvador.http.OSHttpService;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.GsonUtil;

import java.lang.reflect.Type;

public class Web3dViewP131P97Page extends AbsPageOperation {
	private MainActivity mActivity;
	private Web3DViewer web3DViewer;
	private Web3dViewP131P97Render mRender;
	private Web3dViewP131P97Bean mShowBean;

	@Override
	public void getDataFromServer(final Context context, String[] keys,
			Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
		OSHttpService
				.getService(context)
				.makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
					@Override
					public void onModelAssembleSuccess(String content) {
						try {
							// A parse failure, a null bean or an empty model_list all throw inside
							// the try, so they are only logged and the callback is not called.
							Type type = new TypeToken<Web3dViewP131P97Bean>() {
							}.getType();
							Web3dViewP131P97Bean bean = (Web3dViewP131P97Bean) GsonUtil
									.jsonToBean(content, type);
							setData(bean);
							// Only the first model's data is sent back; the other models can be
							// chosen later from the render's spinner.
							iPageCallback.callback(bean.datalist.model_list.get(0).modelData);
						} catch (Exception e) {
							e.printStackTrace();
						}
	
					}
	
					@Override
					public void onModelAssembleError(String content,
							int textStatus, Throwable error) {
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

	private void setData(Web3dViewP131P97Bean items) {
		mShowBean = items;
	}

	@Override
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo model) {
		mActivity = (MainActivity) mainActivity;
		mRender = new Web3dViewP131P97Render(mainActivity);
		mRender.render();
		mRender.addSurfaceView();
		mActivity.getRightFrame().addView(mRender.getView());
		// Builds the spinner from the bean stored by getDataFromServer; a null bean leaves the
		// spinner empty.
		mRender.setData(mShowBean);
	}

	@Override
	public void showModel(OneSurfaceView surfaceView, Object object) {
		if (object == null) {
			return;
		}
		initDisassembleCtrl(surfaceView, object);
	}

	private boolean initDisassembleCtrl(OneSurfaceView surfaceView,
			Object object) {
		// Each call builds a new controller.
		web3DViewer = new DisassembleCtrl();
		ModelData param = (ModelData) object;
		// The port comes from Contants.IS_INNER_NETWORK (8000 or 80) rather than from the model
		// data; PlayMode and continued must parse as shorts.
		web3DViewer.initParams(param.src,
				Short.parseShort(param.PlayMode),
				Short.parseShort(param.continued), param.WebRoot,
				param.CourseDir, param.WebServer,
				Contants.IS_INNER_NETWORK ? 8000L : 80L, param.DongleID,
				param.CourseID, param.language);
		if (surfaceView != null) {
			web3DViewer.initDialog(surfaceView.GetGarvaDor3D());
			// Without a surface the controller is not bound and the render never receives it, so
			// spinner choices do not switch scenes.
			mRender.setWeb3DViewer(web3DViewer);
		}
		return web3DViewer != null;
	}

	@Override
	public void release() {
		if (mRender != null) {
			// The render is released first, so no queued or running scene switch uses the
			// controller after it is unloaded.
			mRender.release();
		}
		if (web3DViewer != null) {
			web3DViewer.jniUnLoadCtrl();// 3DC++退出时处理逻辑
			web3DViewer = null;
		}
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}

}
