/*
 * Runs a practice page built from server data: it fetches a page description, builds a render view
 * and 3D surface from it, and starts an engine on the model data. Calls must come in order:
 * getDataFromServer stores mBean, showUI builds the render and copies engine settings out of
 * mBean, and showModel waits for the surface before initializing the engine. When the engine
 * reports the scene loaded, the stored settings are applied. When it sends a message, a web dialog
 * opens whose page queries the engine for device statuses. Going back releases the dialog, engine
 * and model views and reopens NetSecurityPage.
 */
package com.garvador.activity.computer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.PracticeContentsInfo;
import com.garvador.bean.SkQiJian;
import com.garvador.http.OSHttpService;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.WebViewDialog;

import java.lang.reflect.Type;

public class NetSecurityNextPage extends AbsPageOperation {

    /**
     * Created in showUI and null until then, so setData does nothing before it exists.
     */
    private NetSecurityNextRender mRender;
    /**
     * Engine subclass whose callbacks open the web dialog and apply the stored settings; release
     * nulls it.
     */
    private GarvaDorEngineEx mEngine = null;
    /**
     * Engine settings copied from mBean.EngineMain in showUI and applied in Fire_OnSceneLoaded.
     * They start empty, and a setting is skipped there only when it is null.
     */
    private String setTaskID = "";
    private String showWebSetting = "";
    private String showSwitchSetting = "";
    /**
     * Set by a successful parse in getDataFromServer; showUI reads it without a null check, so the
     * fetch must have succeeded first.
     */
    private NetSecurityNextBean.DataObject mBean;
    private MainActivity mActivity;
    /**
     * Built by the first non-empty engine message and reused afterwards; release dismisses and
     * clears it.
     */
    private WebViewDialog mDialog;
    private String PC;
    private PracticeContentsInfo mInfo;
    /**
     * URL given at construction, written back into mInfo before returning to NetSecurityPage.
     */
    private String mUrl;
    /**
     * Stored by showModel; the navigation callbacks do nothing while it is null.
     */
    private OneSurfaceView surfaceview;

    public NetSecurityNextPage(PracticeContentsInfo practiceInfo, String url, String pc) {
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                // The message is tab separated: part 0 is the COM status argument and part 1 is
                // the dialog URL, e.g. "A\tB" gives urls[0]="A" and urls[1]="B".
                final String[] urls = strMsg.split("\t");
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg + " length = " + urls.length);
                if (!TextUtils.isEmpty(strMsg)) {
                    // Only the first message builds the dialog and its listener, which capture
                    // that message's parts. Later messages just show the same dialog again, so a
                    // new URL or COM argument in them is not used.
                    if (mDialog == null) {
                        mDialog = WebViewDialog.show(mActivity,
                                urls[1], new WebViewDialog.JSInvokeListener() {

                                    @Override
                                    public void CB_MoveWindow() {

                                    }

                                    @Override
                                    public void CB_HideWindow() {
                                        LogUtils.e("CB_HideWindow ");
                                        // Hidden rather than dismissed, so the next engine message
                                        // can show the same dialog again.
                                        mDialog.hide();
                                    }

                                    @Override
                                    public String CB_GetUTPStatus() {
                                        LogUtils.e("CB_GetUTPStatus ");
                                        // Each status callback passes its own name to the engine
                                        // as the query key and returns the engine's answer to the
                                        // page unchanged.
                                        String status = mEngine.GetStatus("CB_GetUTPStatus", "");
                                        LogUtils.e("CB_GetUTPStatus status = " + status);
                                        return status;
                                    }

                                    @Override
                                    public String CB_GetPowerStatus() {
                                        LogUtils.e("CB_GetPowerStatus");
                                        String status = mEngine.GetStatus("CB_GetPowerStatus", "");
                                        LogUtils.e("CB_GetPowerStatus status = " + status);
                                        return status;
                                    }

                                    @Override
                                    public String CB_GetRouteStatus() {
                                        String status = mEngine.GetStatus("CB_GetRouteStatus", "");
                                        LogUtils.e("CB_GetRouteStatus status = " + status);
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
                                    public String CB_GetETHStatus() {
                                        LogUtils.e("CB_GetETHStatus ");
                                        String status = mEngine.GetStatus("CB_GetETHStatus", "");
                                        LogUtils.e("CB_GetETHStatus status = " + status);
                                        return status;
                                    }

                                    @Override
                                    public String CB_GetCOMStatus() {
                                        LogUtils.e("CB_GetCOMStatus ");
                                        // Only the COM query passes an argument: the first tab
                                        // field of the message that created the dialog.
                                        String status = mEngine.GetStatus("CB_GetCOMStatus", urls[0]);
                                        LogUtils.e("CB_GetCOMStatus status = " + status);
                                        return status;
                                    }


                                });
                    } else {
                        mDialog.show();
                    }
                }

            }

            ;

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();

                LogUtils.e("Fire_OnSceneLoaded  " + setTaskID + "==" + showWebSetting);
                if (setTaskID != null) {
                    SetTaskID(setTaskID);
                }
                if (showWebSetting != null) {

                    ShowWebSetting(showWebSetting);
                }
                if (showSwitchSetting != null) {
                    ShowSwitchSetting(showSwitchSetting);
                }
            }
        };

        mInfo = practiceInfo;
        mUrl = url;
        PC = pc;
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {

        LogUtils.e("getDataFromServer url=" + url);
        // The response body is parsed into NetSecurityNextBean; only its datalist is kept, and
        // that list's modelData is handed to the page callback.
        OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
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

            @Override
            public void onModelAssembleSuccess(String content) {
                LogUtils.e("onModelAssembleSuccess");
                try {
                    Type type = new TypeToken<NetSecurityNextBean>() {
                    }.getType();
                    NetSecurityNextBean bean = GsonUtil.jsonToBean(content, type);
                    LogUtils.e("content = " + content);

                    mBean = bean.datalist;
                    iPageCallback.callback(mBean.modelData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);

    }

    /**
     * Posts the data to the render on the UI thread; it is dropped if no render exists yet.
     */
    private void setData(final Context context, final NetSecurityNextBean.DataObject items) {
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
        mRender = new NetSecurityNextRender(mainActivity, mEngine, new NetSecurityNextRender.IUpStepListener() {
            @Override
            public void upStep() {
                // Releases the dialog, engine and model views first. mInfo's URL is then restored
                // to the one this page was created with before NetSecurityPage is requested.
                release();
                mInfo.data.url = mUrl;
                mActivity.getPracticeContentsInfo(mInfo, new NetSecurityPage());
            }

            @Override
            public void onItemClick(SkQiJian skQiJian) {

                // Drops the component's wrlpath with a leading '#' at zero coordinates; the
                // render's drag path instead drops it at the release point.
                mEngine.OnDropCortona("#" + skQiJian.wrlpath, (short) 0, (short) 0, 0, 0);
            }

            @Override
            public void revoked() {
                LogUtils.e("zxc", "撤销");
                mEngine.OnKeyDownCortona((short) 90, (short) 2);
            }

            @Override
            public void redo() {
                LogUtils.e("zxc", "重做");
                mEngine.OnKeyDownCortona((short) 89, (short) 2);
            }

            @Override
            public void roaming() {
                // Each navigation callback passes a fixed mode to the surface: 0 roaming, 2 pan, 1
                // spin, 3 fit.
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
        });


        mRender.render();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());
        setData(mActivity, mBean);
        // Copied for Fire_OnSceneLoaded; this reads mBean directly, so a prior successful fetch is
        // required.
        setTaskID = mBean.EngineMain.SetTaskID;
        showWebSetting = mBean.EngineMain.ShowWebSetting;
        showSwitchSetting = mBean.EngineMain.ShowSwitchSetting;
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        // Stored first so the navigation callbacks can reach the surface.
        this.surfaceview = surfaceview;
        // busy-wait until the 3D surface has finished initializing
        while (surfaceview != null && !surfaceview.bOninitSuccess()) {

        }
        initNetSerurity(surfaceview, object);
    }

    /**
     * Chooses the scene, then hands the engine its parameters before binding it to the surface's
     * 3D object. After release mEngine is null and nothing happens.
     */
    protected void initNetSerurity(OneSurfaceView surfaceview, Object object) {
        if (mEngine != null) {
            ModelData param = (ModelData) object;
            // A non-empty src overrides Scene: src "a" sets Scene to "a", while a null or empty
            // src leaves Scene as it was.
            param.Scene = TextUtils.isEmpty(param.src) ? param.Scene : param.src;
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
