/*
 * Drives the network-organization page. getDataFromServer fetches the bean and keeps datalist in
 * mBean. showUI builds a NetOrganizationRender whose callbacks go to the engine and surface view,
 * then hands it mBean. showModel waits for the 3D surface, then initializes the engine with the
 * ModelData. The engine subclass reacts to scene load by applying mBean's task ID and web
 * settings. Outgoing engine messages open a WebViewDialog whose JS status queries are answered by
 * the engine. showUI needs mBean already filled, because it passes mBean straight to the render.
 * release tears down the dialog, the engine and the model views.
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
 * descripe: 网络组织
 */
public class NetOrganizationPage extends AbsPageOperation {

    /**
     * 转递数据
     */
    private NetOrganizationBean.DataObject mBean;
    private NetOrganizationRender mRender;
    private MainActivity mActivity;
    /**
     * This one engine instance is shared with the render, which sends key events to it directly.
     * It is nulled by release.
     */
    private GarvaDorEngineEx mEngine = null;
    /**
     * Created on the first non-empty engine message and reused after that.
     */
    private WebViewDialog mDialog;
    /**
     * Set only by showModel, so the navigation callbacks null-check it in case they run earlier.
     */
    private OneSurfaceView surfaceview;

    public NetOrganizationPage() {
        mEngine = new GarvaDorEngineEx() {

            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                // Fields are tab-separated: urls[0] is later passed to the COM status query and
                // urls[1] is the dialog URL. For example, "p\tu" gives urls = ["p","u"].
                final String[] urls = strMsg.split("\t");
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg + " length = " + urls.length);
                if (!TextUtils.isEmpty(strMsg)) {
                    // Only the first message creates the dialog and loads a URL. Later messages
                    // just show the existing dialog again and ignore their own fields.
                    if (mDialog == null) {
                        mDialog = WebViewDialog.show(mActivity, urls[1], new WebViewDialog.JSInvokeListener() {
                            @Override
                            public void CB_MoveWindow() {

                            }

                            @Override
                            public void CB_HideWindow() {
                                // The window is hidden, not dismissed, so the next engine message
                                // can show the same dialog again.
                                mDialog.hide();
                            }

                            @Override
                            public String CB_GetPowerStatus() {
                                LogUtils.e("CB_GetPowerStatus");
                                // Each status callback forwards to GetStatus keyed by its own
                                // callback name and returns the engine's string to the page
                                // script.
                                String status = mEngine.GetStatus("CB_GetPowerStatus","");
                                LogUtils.e("CB_GetPowerStatus status = " + status );
                                return status;
                            }

                            @Override
                            public String CB_GetCOMStatus() {
                                LogUtils.e("CB_GetCOMStatus ");
                                // The captured urls array is the one from the message that created
                                // the dialog. The COM query therefore always sends that message's
                                // first field.
                                String status = mEngine.GetStatus("CB_GetCOMStatus", urls[0]);
                                LogUtils.e("CB_GetCOMStatus status = " + status);
                                return status;
                            }

                            @Override
                            public String CB_GetPowerSwitchStatus() {
                                LogUtils.e("CB_GetPowerSwitchStatus ");
                                String status = mEngine.GetStatus("CB_GetPowerSwitchStatus", "");
                                LogUtils.e("CB_GetPowerSwitchStatus status = " + status);
                                return status;
                            }

                            @Override
                            public String CB_GetRouteStatus() {
                                String status = mEngine.GetStatus("CB_GetRouteStatus", "");
                                LogUtils.e("CB_GetRouteStatus status = " + status);
                                return status;
                            }

                            @Override
                            public String CB_GetETHStatus() {
                                LogUtils.e("CB_GetETHStatus ");
                                String status = mEngine.GetStatus("CB_GetETHStatus", "");
                                LogUtils.e("CB_GetETHStatus status = " + status);
                                return status;
                            }

                            @Override
                            public String CB_GetUTPStatus() {
                                LogUtils.e("CB_GetUTPStatus ");
                                String status = mEngine.GetStatus("CB_GetUTPStatus", "");
                                LogUtils.e("CB_GetUTPStatus status = " + status);
                                return status;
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
                LogUtils.e("Fire_OnSceneLoaded  ");
                // Engine setup depends on fetched data. If the scene loads before
                // getDataFromServer succeeds, nothing is applied.
                if (mBean != null) {
                    if (mBean.EngineMain != null) {
                        String taskID = mBean.EngineMain.SetTaskID;
                        if (taskID != null) {
                            // The task ID is applied only when present, before any web settings.
                            SetTaskID(taskID);
                        }
                        if (mBean.EngineMain.ShowWebSetting != null && mBean.EngineMain.ShowWebSetting.size() > 0) {
                            for (int i = 0; i < mBean.EngineMain.ShowWebSetting.size() ; i++) {
                                LogUtils.e("mBean.EngineMain.ShowWebSetting.size()" + mBean.EngineMain.ShowWebSetting.get(i).get(0));
                                // Example: a row ["a","b","300"] becomes SetWebSetting("a", "b",
                                // 300L). A non-numeric third field throws NumberFormatException
                                // from Long.parseLong.
                                SetWebSetting(mBean.EngineMain.ShowWebSetting.get(i).get(0),mBean.EngineMain.ShowWebSetting.get(i).get(1), Long.parseLong(mBean.EngineMain.ShowWebSetting.get(i).get(2)));
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, final String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer url=" + url);

        // The GET is asynchronous, and the result callback deserializes the body into
        // NetOrganizationBean.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NetOrganizationBean>() {
            @Override
            public void onSuccess(NetOrganizationBean response) {
                if (response != null) {
                    NetOrganizationBean bean = response;
                    // Keeping datalist in mBean lets showUI and Fire_OnSceneLoaded read it later.
                    mBean = bean.datalist;
                    // Only modelData is passed on; the rest of datalist stays in mBean.
                    iPageCallback.callback(mBean.modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // On failure mBean keeps its previous value and only a toast is shown.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 刷新UI
    private void setData(final Context context, final NetOrganizationBean.DataObject items) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mRender exists only after showUI, so an earlier call is dropped. Posting to the
                // UI thread requires the context to be an Activity, because of the cast.
                if (mRender != null) {
                    mRender.setData(items);
                }
            }
        });
    }

    @Override
    public void showUI(final Activity mainActivity, final IPageOperation.ModelViewInfo info) {
            // showUI requires a MainActivity, because of this cast.
            mActivity = (MainActivity) mainActivity;
            // The listener turns render actions into calls on the surface view's navigation mode:
            // roaming 0, spin 1, pan 2, fit 3. Item clicks become engine drops, and undo/redo
            // become engine key events.
            mRender = new NetOrganizationRender(mainActivity, mEngine, new NetOrganizationRender.INoticeFactoryListener() {
                @Override
                public void roaming() {
                    if (surfaceview != null) {
                        surfaceview.put_Navigation(0);
                    }
                }

                @Override
                public void onItemClick(SkQiJian skQiJian) {
                    // The clicked component's wrlpath, prefixed with "#", is dropped at coordinate
                    // (0,0).
                    mEngine.OnDropCortona( "#" + skQiJian.wrlpath, (short) 0, (short) 0, 0,0);
                }

                @Override
                public void spin() {
                    if (surfaceview != null) {
                        surfaceview.put_Navigation(1);
                    }
                }

                @Override
                public void pan() {
                    if (surfaceview != null) {
                        surfaceview.put_Navigation(2);
                    }
                }

                @Override
                public void fit() {
                    if (surfaceview != null) {
                        surfaceview.put_Navigation(3);
                    }
                }

                @Override
                public void revoked() {
                        LogUtils.e("zxc","撤销");
                    // Undo and redo differ only in key code, 90 versus 89. Both pass flag 2.
                    short keyCode = 90;
                    short flag = 2;
                        mEngine.OnKeyDownCortona(keyCode, flag);
                }

                @Override
                public void redo() {
                        LogUtils.e("zxc","重做");
                    short keyCode = 89;
                    short flag = 2;
                        mEngine.OnKeyDownCortona(keyCode, flag);
                }
            });
            // render() must run first: it inflates mView, the container and the list, and creates
            // the adapter that addSurfaceView, getView and setData rely on.
            mRender.render();
            mRender.addSurfaceView();
            mActivity.getRightFrame().addView(mRender.getView());
        // The render receives the stored response through the UI thread.
        setData(mActivity, mBean);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview,Object object) {
        LogUtils.e("zxc","showModel");
        // Stored so the navigation callbacks in showUI can reach the view.
        this.surfaceview = surfaceview;
        // 等待3D视图初始化完成
        while(surfaceview != null && !surfaceview.bOninitSuccess()){

        }
        // The engine is initialized only after the wait loop above exits.
        initNetSerurity(surfaceview,object);
    }

    protected void initNetSerurity(OneSurfaceView surfaceview,Object object) {
        if (mEngine != null) {
            // object must be a ModelData, or the cast throws ClassCastException. InitParams runs
            // before OnInitDialog binds the engine to the view's GarvaDor3D.
            ModelData param = (ModelData) object;
            mEngine.InitParams(param);
            mEngine.OnInitDialog(surfaceview.GetGarvaDor3D());
        }
    }

    @Override
    public void release() {
        // Each resource is nulled after release, so a second call skips it.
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
