/*
 * Drives one page that loads its data from the server, shows it in a NetSecurityRender panel next
 * to a 3D surface, and posts the user's choices back to the server. getDataFromServer parses the
 * reply into a NetSecurityBean, keeps its datalist in mBean and hands modelData to the page
 * callback. showUI builds the render and passes mBean to it, while showModel waits for the surface
 * and then sets up the engine with the model data. The engine's scene-loaded callback and getData
 * both read mBean, so they act only after a fetch has succeeded. A "1" reply to getData can lead
 * to this page being released and the next page being loaded.
 */
package com.garvador.activity.computer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.PracticeContentsInfo;
import com.garvador.bean.SkQiJian;
import com.garvador.http.OSHttpService;
import com.garvador.http.callback.StringCallback;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.AppUtils;
import com.garvador.util.Contants;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.TextDialog;
import com.garvador.view.dialog.WebViewDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetSecurityPage extends AbsPageOperation {

    /**
     * Created in showUI and null until then, which is why setData checks it.
     */
    private NetSecurityRender mRender;
    /**
     * Set to null by release, after which initNetSerurity skips all engine setup.
     */
    private GarvaDorEngineEx mEngine = null;
    /**
     * The datalist from the last response that parsed; it stays null, or keeps its old value, when
     * parsing fails.
     */
    private NetSecurityBean.DatalistBean mBean;

    /**
     * Assigned in showUI and used later by the engine's message callback and by getData.
     */
    private MainActivity mActivity;

    public NetSecurityPage() {

        // Anonymous subclass that reacts to two engine events and still runs the base handling
        // first.
        mEngine = new GarvaDorEngineEx() {

            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);

                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);

                // Null or empty messages are dropped, so only a real message opens the web view
                // dialog.
                if (TextUtils.isEmpty(strMsg)) {
                    return;
                }

                WebViewDialog.show(mActivity, strMsg, null);
            }

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
                LogUtils.e("Fire_OnSceneLoaded  ");
                // If the scene loads before any data arrives, no task id or PC setting is sent to
                // the engine.
                if (null != mBean) {
                    SetTaskID(mBean.url.SetTaskID);
                    ShowWebSetting(mBean.url.PC);
                }
            }

        };

    }

    @Override
    public void getDataFromServer(Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer url=" + url);
        OSHttpService.getService(context).makeModelAssembleRequest(
                keys,
                values,
                url,
                new OSHttpService.IModelAssembleListener() {
                    @Override
                    public void onModelAssembleSuccess(String content) {
                        LogUtils.e("onModelAssembleSuccess");
                        try {
                            // The anonymous TypeToken subclass captures the full generic type so
                            // Gson can deserialize into NetSecurityBean.
                            Type type = new TypeToken<NetSecurityBean>() {
                            }.getType();
                            NetSecurityBean bean = (NetSecurityBean) GsonUtil.jsonToBean(content, type);
                            // A bad parse or a null bean throws into the catch below, so the page
                            // callback never runs for that reply.
                            mBean = bean.datalist;
                            LogUtils.e("content = " + content);
                            iPageCallback.callback(mBean.modelData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onModelAssembleError(String content, int textStatus, Throwable error) {
                        LogUtils.e("onModelAssembleError textStatus=" + textStatus + " content=" + content);
                        // The error is shown in a dialog only when the context is a MainActivity;
                        // in every other case it is only logged.
                        if (context instanceof MainActivity) {
                            final MainActivity activity = (MainActivity) context;
                            // The message falls back in order: the content, then the error's
                            // message, then the status code. For example, empty content, a null
                            // error and textStatus 500 give "500".
                            final String msg = !TextUtils.isEmpty(content) ? content
                                    : (error != null ? String.valueOf(error.getMessage()) : String.valueOf(textStatus));
                            // The dialog is posted through runOnUiThread, so it is built on the
                            // main thread whichever thread delivers this callback.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TextDialog.show(activity, msg);
                                }
                            });
                        }
                    }
                },
                true
        );
    }

    /**
     * Posts the update to the UI thread and does nothing if the render has not been created yet.
     */
    private void setData(Context context, final NetSecurityBean.DatalistBean items) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRender != null)
                    mRender.setData(items);
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        mActivity = (MainActivity) mainActivity;

        // notice forwards the render's choice flags to getData, and an item click drops that
        // item's wrlpath, with a leading "#", into the engine.
        mRender = new NetSecurityRender(mainActivity, new NetSecurityRender.INoticeFactoryListener() {
            @Override
            public void notice(List<Integer> isChooseList) {
                getData(isChooseList);
            }

            @Override
            public void onItemClick(SkQiJian skQiJian) {
                mEngine.OnDropCortona("#" + skQiJian.wrlpath, (short) 0, (short) 0, 0, 0);
            }
        });
        // render must run before addSurfaceView, because it creates the container and the drag
        // helper that addSurfaceView uses.
        mRender.render();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());

        // Passes the render whatever mBean holds at this moment, which is the result of an earlier
        // getDataFromServer.
        setData(mActivity, mBean);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {

        LogUtils.e("zxc", "showModel");
        // Busy-wait until the 3D surface has finished initialising
        while ((null != surfaceview) && !surfaceview.bOninitSuccess()) ;
        initNetSerurity(surfaceview, object);
    }

    protected void initNetSerurity(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "initNetSerurity");
        LogUtils.e("zxc", "mEngine != null" + (null != mEngine));
        if (mEngine != null) {
            // The object has to be a ModelData. Its WebPort is overwritten with a fixed value
            // before InitParams, and only then is the engine bound to the surface's 3D object.
            ModelData param = (ModelData) object;
            param.WebPort = "8000";
            mEngine.InitParams(param);
            mEngine.OnInitDialog(surfaceview.GetGarvaDor3D());
        }
    }

    private void getData(List<Integer> isChooseList) {
        // Nothing is sent until server data has been loaded.
        if (mBean == null) {
            return;
        }

        String contents_id = mBean.obj.contents_id;
        String owner_id = mBean.obj.owner_id;
        String statue = mBean.obj.statue;
        String teacherid = mBean.obj.teacherid;
        String url_id = mBean.obj.url_id;
        String userid = mBean.obj.userid;
        int usertype = mBean.obj.usertype;

        // selinfo holds each list entry's name, then "|", then its 0/1 flag, then ",". For
        // example, entries A and B with flags [1,0] give "A|1,B|0,". isChooseList needs at least
        // as many entries as sk_list_result.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mBean.sk_list_result.size(); i++) {
            sb.append(mBean.sk_list_result.get(i).list_name);
            sb.append("|");
            sb.append(isChooseList.get(i));
            sb.append(",");
        }

        // The site root is picked by the IS_INNER_NETWORK flag and then joined to the notice path.
        String url = (Contants.IS_INNER_NETWORK ? Contants.CUR_SITE_ROOT_INNER : Contants.CUR_SITE_ROOT) + "/" + Contants.NET_SECURITY_NOTICE;

        // If a put fails, the error is only printed, and the request still goes out with the
        // fields added before it.
        JSONObject params = new JSONObject();
        try {
            params.put("sysid", "0");
            params.put("qubie", "judge_1");
            params.put("contents_id", contents_id);
            params.put("owner_id", owner_id);
            params.put("statue", statue);
            params.put("teacherid", teacherid);
            params.put("url_id", url_id);
            params.put("userid", userid);
            params.put("usertype", usertype);
            params.put("selinfo", sb.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OSHttpService.getService(mActivity).sendPost(mActivity, url, params, null, new StringCallback() {
            @Override
            public Object parseNetworkResponse(String result) throws Exception {
                LogUtils.e("zxc", result.toString());
                return result;
            }

            @Override
            public void onError(Context context, int errorCode, String errorTip) {
                // A network error shows the same message resource as a "0" response.
                TextDialog.show(mActivity, mActivity.getResources().getString(R.string.net_security_list_without_choose));
            }

            @Override
            public void onResponse(Object response) {
                LogUtils.e("zxc", response.toString());
                // "1" opens a confirm dialog and "0" shows a message; any other reply is only
                // logged.
                if ("1".equals(response)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle(mActivity.getResources().getString(R.string.garvador_notice_title));
                    builder.setMessage(mActivity.getResources().getString(R.string.garvador_notice_content));
                    builder.setPositiveButton(mActivity.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // The engine and model views are released before the next page is
                            // requested. The practice info's url is switched to mBean.url.next,
                            // and the old url and the PC value go to NetSecurityNextPage.
                            NetSecurityPage.this.release();
                            PracticeContentsInfo contentsInfo = mActivity.getPracticeInfo();
                            if (null != contentsInfo) {
                                String preUrl = contentsInfo.data.url;
                                contentsInfo.data.url = mBean.url.next;
                                mActivity.getPracticeContentsInfo(contentsInfo, new NetSecurityNextPage(contentsInfo, preUrl, mBean.url.PC));

                            }
                        }
                    });
                    builder.setNegativeButton(mActivity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    // The window is sized to 230 by 190 dp, converted to pixels, after create and
                    // before show.
                    dialog.getWindow().setLayout((int) AppUtils.dipToPx(mActivity, 230), (int) AppUtils.dipToPx(mActivity, 190));
                    dialog.show();
                } else if ("0".equals(response)) {
                    TextDialog.show(mActivity, mActivity.getResources().getString(R.string.net_security_list_without_choose));
                }
            }
        });

    }

    @Override
    public void release() {
        // After the first call the engine is null, so later calls only destroy the activity's
        // model views again.
        LogUtils.e("zxc", "release 释放控件");
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
