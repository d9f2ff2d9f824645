/*
 * Drives a page whose 3D scene is run by a GarvaDorEngineEx subclass. getDataFromServer fetches
 * the page data over HTTP, keeps its datalist in mBean and passes modelData to the page callback.
 * showUI builds a NetSecurity3Render, attaches the activity's surface and fills the view with
 * mBean, so the fetch should succeed first. showModel waits for the surface and starts the engine.
 * The engine then calls back to open a web-view dialog, whose JavaScript hooks query engine
 * status, and to apply the task ID and web setting once the scene is loaded.
 */
package com.garvador.activity.computer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.SkQiJian;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.WebViewDialog;

/**
 * 网络保密设置3
 */
public class NetSecurity3Page extends AbsPageOperation {

	private NetSecurity3Render mRender;
	private GarvaDorEngineEx mEngine = null;
	private MainActivity mActivity;
	private WebViewDialog mDialog;
	private OneSurfaceView surfaceview;
	private NetSecurity3Bean.DataObject mBean;

	public NetSecurity3Page() {
		mEngine = new GarvaDorEngineEx() {

			@Override
			public void Fire_getMsgOut(String strMsg) {
				super.Fire_getMsgOut(strMsg);
				final String[] urls = strMsg.split("\t");
				LogUtils.e("Fire_getMsgOut strMsg = " + strMsg + " length = "
						+ urls.length);
				if (!TextUtils.isEmpty(strMsg)) {
					// The dialog is built once and reused. Its listener captures this first
					// message's urls, so CB_GetCOMStatus keeps sending that first field even after
					// later messages only re-show the dialog.
					if (mDialog == null) {
						mDialog = WebViewDialog.show(mActivity, urls[1],
								new WebViewDialog.JSInvokeListener() {

									@Override
									public String CB_GetPowerStatus() {
										LogUtils.e("CB_GetPowerStatus");
										String status = mEngine.GetStatus(
												"CB_GetPowerStatus", "");
										LogUtils.e("CB_GetPowerStatus status = "
												+ status);
										return status;
									}

									@Override
									public String CB_GetCOMStatus() {
										LogUtils.e("CB_GetCOMStatus ");
										String status = mEngine.GetStatus(
												"CB_GetCOMStatus", urls[0]);
										LogUtils.e("CB_GetCOMStatus status = "
												+ status);
										return status;
									}

									@Override
									public String CB_GetPowerSwitchStatus() {
										LogUtils.e("CB_GetPowerSwitchStatus ");
										String status = mEngine.GetStatus(
												"CB_GetPowerSwitchStatus", "");
										LogUtils.e("CB_GetPowerSwitchStatus status = "
												+ status);
										return status;
									}

									@Override
									public void CB_MoveWindow() {
									}

									@Override
									public String CB_GetRouteStatus() {
										String status = mEngine.GetStatus(
												"CB_GetRouteStatus", "");
										LogUtils.e("CB_GetRouteStatus status = "
												+ status);
										return status;
									}

									@Override
									public String CB_GetETHStatus() {
										LogUtils.e("CB_GetETHStatus ");
										String status = mEngine.GetStatus(
												"CB_GetETHStatus", "");
										LogUtils.e("CB_GetETHStatus status = "
												+ status);
										return status;
									}

									@Override
									public String CB_GetUTPStatus() {
										LogUtils.e("CB_GetUTPStatus ");
										String status = mEngine.GetStatus(
												"CB_GetUTPStatus", "");
										LogUtils.e("CB_GetUTPStatus status = "
												+ status);
										return status;
									}

									@Override
									public void CB_HideWindow() {
										// Hiding rather than dismissing keeps mDialog non-null, so
										// the next engine message re-shows the same dialog instead
										// of building a new one.
										mDialog.hide();
									}
								});
					} else {
						mDialog.show();
					}
				}
			}

			@Override
			public void Fire_OnSceneLoaded() {
				super.Fire_OnSceneLoaded();
				// Once the scene has loaded, the task ID and then the web setting from the fetched
				// data are pushed into the engine; each is skipped when it is null, and both are
				// skipped if the data never arrived.
				if (mBean != null && mBean.EngineMain != null) {
					LogUtils.e("Fire_OnSceneLoaded  "
							+ mBean.EngineMain.SetTaskID + "=="
							+ mBean.EngineMain.ShowWebSetting);
					String setTask = mBean.EngineMain.SetTaskID;
					String showWebSetting = mBean.EngineMain.ShowWebSetting;
					if (setTask != null) {
						SetTaskID(setTask);
					}
					if (showWebSetting != null) {
						ShowWebSetting(showWebSetting);
					}
				}
			}

		};
	}

	@Override
	public void getDataFromServer(final Context context, String[] keys,
			Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer url=" + url);

		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NetSecurity3Bean>() {
			@Override
			public void onSuccess(NetSecurity3Bean response) {
				if (response != null) {
					NetSecurity3Bean bean = response;
					// The datalist is kept for showUI and for the scene-loaded callback, and only
					// its modelData goes to the page callback.
					mBean = bean.datalist;
					iPageCallback.callback(mBean.modelData);
				}
			}
			@Override
			public void onFailure(Exception e) {
				// On failure mBean stays unchanged and the page callback is never invoked, so the
				// model is not shown.
				e.printStackTrace();
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void setData(Context context,
			final NetSecurity3Bean.DataObject items) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mRender != null) {
					mRender.setData(items);
				}
			}
		});
	}

	@Override
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
		mActivity = (MainActivity) mainActivity;
		mRender = new NetSecurity3Render(mainActivity, mEngine,
				new NetSecurity3Render.INoticeFactoryListener() {
					@Override
					public void revoked() {
						LogUtils.e("zxc","撤销");
						// Undo and redo are sent to the engine as key events with state 2,
						// differing only in key code.
						short keyCode = 90;
						short state = 2;
						mEngine.OnKeyDownCortona(keyCode, state);
					}

					@Override
					public void redo() {
						LogUtils.e("zxc", "重做");
						short keyCode = 89;
						short state = 2;
						mEngine.OnKeyDownCortona(keyCode, state);
					}

					@Override
					public void roaming() {
						if (surfaceview != null) {
							surfaceview
									.put_Navigation(0);
						}
					}

					@Override
					public void pan() {
						if (surfaceview != null) {
							surfaceview
									.put_Navigation(2);
						}
					}

					@Override
					public void spin() {
						if (surfaceview != null) {
							surfaceview
									.put_Navigation(1);
						}
					}

					@Override
					public void fit() {
						if (surfaceview != null) {
							surfaceview
									.put_Navigation(3);
						}
					}

					@Override
					public void onItemClick(SkQiJian skQiJian) {
						// A clicked component is dropped into the scene by its wrlpath with a "#"
						// prefix, at zero coordinates.
						mEngine.OnDropCortona("#" + skQiJian.wrlpath, (short) 0, (short) 0, 0L, 0L);
					}
				});
		// render must run first because addSurfaceView and setData use the views and adapter it
		// creates.
		mRender.render();
		mRender.addSurfaceView();
		mActivity.getRightFrame().addView(mRender.getView());

		setData(mActivity, mBean);
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("zxc", "showModel");
		this.surfaceview = surfaceview;
		//等待surface初始化完毕
		while (null != surfaceview && !surfaceview.bOninitSuccess()) { }
		initNetSerurity(surfaceview, object);
	}

	/**
	 * Parameters are loaded with InitParams before OnInitDialog binds the engine to the surface's
	 * 3D handle.
	 */
	protected void initNetSerurity(OneSurfaceView surfaceview, Object object) {
		if (null != mEngine) {
			ModelData param = (ModelData) object;
			mEngine.InitParams(param);
			mEngine.OnInitDialog(surfaceview.GetGarvaDor3D());
		}
	}

	@Override
	public void release() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		if (mEngine != null) {
			mEngine.release();
			mEngine = null;
		}

		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}

}
