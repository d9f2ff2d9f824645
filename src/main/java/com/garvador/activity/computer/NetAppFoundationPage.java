/*
 * Drives one 3D page: it downloads the page data, builds the render view around a surface view,
 * starts the engine with the model parameters, and turns engine messages into a web dialog.
 * getDataFromServer stores mBean and passes its modelData to the page callback. showUI then builds
 * the render and hands it mBean, so the download is expected to have finished. showModel waits for
 * the surface and starts the engine. When the engine reports the scene as loaded, the task id and
 * web settings from mBean are pushed into it. release tears down the engine and the activity's
 * model views.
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

public class NetAppFoundationPage extends AbsPageOperation {
    /**
     * Set in showModel; the navigation callbacks do nothing while it is still null.
     */
    private OneSurfaceView surfaceview;


    private MainActivity mActivity;
    private WebViewDialog mDialog;

    /**
     * Engine subclass built in the constructor; release sets it to null and nothing here creates
     * it again.
     */
    private GarvaDorEngineEx mEngine = null;
    private NetAppFoundationRender mRender;

    /**
     * Inner payload of the last successful download, read by showUI and by the scene-loaded
     * callback.
     */
    private NetAppFoundationBean.DatalistBean mBean;

    public NetAppFoundationPage() {
        // Anonymous subclass so the engine callbacks can reach this page's dialog, activity and
        // data.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                // message format: "<address>\t<page url>"
                final String[] urls = strMsg.split("\t");
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg + " length = " + urls.length);
                if (TextUtils.isEmpty(strMsg)) {
                    return;
                }
                // The dialog is built once and then reused; later messages only show it again, so
                // a different page url in a later message is not loaded.
                if (mDialog == null) {
                    mDialog = WebViewDialog.show(mActivity, urls[1], new WebViewDialog.JSInvokeListener() {
                        @Override
                        public String CB_GetPowerStatus() {
                            LogUtils.e("CB_GetPowerStatus");
                            String status = mEngine.GetStatus("CB_GetPowerStatus", "");
                            LogUtils.e("CB_GetPowerStatus status = " + status);
                            return status;
                        }

                        @Override
                        public String CB_GetCOMStatus() {
                            LogUtils.e("CB_GetCOMStatus ");
                            // Only the COM query passes an argument: the first part of the
                            // message.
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

                        @Override
                        public void CB_MoveWindow() {

                        }

                        @Override
                        public void CB_HideWindow() {
                            // Hides rather than dismisses, so the next engine message can show the
                            // same dialog again.
                            mDialog.hide();
                        }
                    });
                } else {
                    mDialog.show();
                }
            }

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
                LogUtils.e("Fire_OnSceneLoaded  ");
                // Applies settings only if the download finished before the scene loaded;
                // otherwise nothing is pushed to the engine.
                if (mBean != null) {
                    if (mBean != null && mBean.EngineMain != null) {
                        SetTaskID(mBean.EngineMain.SetTaskID);
                        if (mBean.EngineMain.ShowWebSetting != null && mBean.EngineMain.ShowWebSetting.size() > 0) {
                            for (int i = 0; i < mBean.EngineMain.ShowWebSetting.size(); i++) {
                                LogUtils.e("mBean.EngineMain.ShowWebSetting.size()" + mBean.EngineMain.ShowWebSetting.get(i).get(0));
                                // Entries 0 and 1 pass through as strings and entry 2 goes through
                                // Long.parseLong. For example ["a", "b", "30"] becomes
                                // SetWebSetting("a", "b", 30L), and a non-numeric third entry
                                // throws NumberFormatException.
                                SetWebSetting(mBean.EngineMain.ShowWebSetting.get(i).get(0), mBean.EngineMain.ShowWebSetting.get(i).get(1), Long.parseLong(mBean.EngineMain.ShowWebSetting.get(i).get(2)));
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer url=" + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NetAppFoundationBean>() {
            @Override
            public void onSuccess(NetAppFoundationBean response) {
                if (response != null) {
                    // Only the inner datalist is kept; its modelData is handed to the page
                    // callback.
                    mBean = response.datalist;
                    iPageCallback.callback(mBean.modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure mBean keeps its previous value and the page callback is not called.
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the data to the render on the UI thread; does nothing if showUI has not yet created
     * the render.
     */
    private void setData(Context context, final NetAppFoundationBean.DatalistBean items) {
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
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        mActivity = (MainActivity) mainActivity;
        // The render's undo, redo and list clicks come back through this listener and become
        // engine key presses or drops.
        mRender = new NetAppFoundationRender(mainActivity, mEngine, new NetAppFoundationRender.INoticeFactoryListener() {
            @Override
            public void revoked() {
                LogUtils.e("zxc", "撤销");
                // key 'Z' with modifier 2
                mEngine.OnKeyDownCortona((short) 90, (short) 2);

            }

            @Override
            public void redo() {
                LogUtils.e("zxc", "重做");
                // key 'Y' with modifier 2
                mEngine.OnKeyDownCortona((short) 89, (short) 2);
            }

            @Override
            public void roaming() {
                // Navigation modes sent here: 0 for roaming, 1 for spin, 2 for pan, 3 for fit.
                if (surfaceview != null)
                    surfaceview.put_Navigation(0);
            }

            @Override
            public void pan() {
                if (surfaceview != null)
                    surfaceview.put_Navigation(2);
            }

            @Override
            public void spin() {
                if (surfaceview != null)
                    surfaceview.put_Navigation(1);
            }

            @Override
            public void fit() {
                if (surfaceview != null)
                    surfaceview.put_Navigation(3);
            }

            @Override
            public void onItemClick(SkQiJian skQiJian) {
                // Drops the part's model path, prefixed with '#', at coordinates zero.
                mEngine.OnDropCortona("#" + skQiJian.wrlpath, (short) 0, (short) 0, 0, 0);
            }
        });
        // render must run before addSurfaceView, which puts the surface view into the container
        // that render inflates; getView returns null until render has run.
        mRender.render();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());
        // Hands over whatever mBean holds at this moment.
        setData(mActivity, mBean);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object o) {
        LogUtils.e("zxc", "showModel");
        // Stored before the wait so the navigation callbacks can use it as soon as it is set.
        this.surfaceview = surfaceview;
        // wait until the surface view has finished initialising
        while (surfaceview != null && !surfaceview.bOninitSuccess()) {
        }

        // Runs only after the surface reports it is ready, because the engine attaches to its 3D
        // object; the wait above spins on the calling thread with no sleep.
        initNetSerurity(surfaceview, o);
    }

    protected void initNetSerurity(OneSurfaceView surfaceview, Object o) {
        LogUtils.e("zxc", "initNetSerurity");
        LogUtils.e("zxc", "mEngine != null" + (mEngine != null));
        if (mEngine != null) {
            ModelData param = (ModelData) o;
            // Overwrites the web port on the passed object before the engine reads it, replacing
            // any value that came from the server data.
            param.WebPort = "8000";
            mEngine.InitParams(param);
            // Parameters must be given to the engine before it attaches to the surface's 3D
            // object.
            mEngine.OnInitDialog(surfaceview.GetGarvaDor3D());
        }
    }

    @Override
    public void release() {
        LogUtils.e("zxc", "release 释放控件");
        if (mEngine != null) {
            // Clearing the field makes a second release skip the engine, and initNetSerurity then
            // does nothing.
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
