/*
 * Answers calls from the page shown in a MyWebView. Each callback takes a JSON string, usually
 * reads a "data" object and its "action", and then either does the work natively (model setup,
 * file download and opening, host checks, cache cleanup, version checks, experiment state) or
 * hands it to a MyWebView.IModelInterface or to StatusDrawViewer. Replies go back by loading a
 * javascript: URL that calls a named handler on window.top with a JSON string built by
 * JSBean.toJson. SystemCheckAnyFileExistsCallback instead returns its JSON directly. Several
 * callbacks post their work to the UI thread with runOnUiThread, and getInstance keeps one shared
 * helper tied to a given activity and webview.
 */
package com.garvador.util.view;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.StatusDrawViewer;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.teaching.TeachingPage;
import com.garvador.bean.JSBean;
import com.garvador.bean.TeacherContentsInfo;
import com.garvador.http.OSHttpService;
import com.garvador.util.Contants;
import com.garvador.util.DataCleanManager;
import com.garvador.util.FileDownloadHelper;
import com.garvador.util.FileUtils;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.util.SPHelper;
import com.garvador.util.Utils;
import com.garvador.util.intelligenttutoring.IntelligentTutoringManager;
import com.garvador.util.update.UpdateController;
import com.garvador.view.MyWebView;
import com.garvador.view.dialog.SelectYOrNDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewHelper {

    /**
     * Used for UI-thread posting, resources, dialogs, downloads and version queries; getInstance
     * compares it by identity to decide whether the shared instance can be reused.
     */
    private MainActivity mActivity;
    private static WebviewHelper sInstance;
    /**
     * Action value that makes FileOperateFileCallback download or open a file; any other action is
     * ignored there.
     */
    private static final String DOWNLOAD_FILE = "download_ppt_and_show";


    /**
     * Action names matched against data.action in ModelOperateModelCallback; the clear action is
     * also echoed back in the clear reply.
     */
    public static final String TEACHER_ACTION_SEND_DATA = "send_model_info";
    public static final String TEACHER_ACTION_RESIZE = "resize_current_model_and_video";
    public static final String TEACHER_ACTION_CLEAR = "clear_all_model";

    /**
     * Target of every javascript: reply, and the second half of the identity check in getInstance.
     */
    private MyWebView mWebview;



    /**
     * Receives data.url from each model payload that has one, whatever its action.
     */
    private IntelligentTutoringManager mIntelligentTutoringManager;


    /**
     * Each helper builds its own IntelligentTutoringManager, so when getInstance replaces the
     * shared instance it also drops the previous manager and the url stored in it.
     */
    public WebviewHelper(MainActivity activity, MyWebView webview) {
        mActivity = activity;
        mWebview = webview;
        mIntelligentTutoringManager = new IntelligentTutoringManager(activity);
    }

    /**
     * Lazy creation under a lock; a call passing a different activity or webview replaces the
     * instance so callbacks reach the current ones. sInstance is not volatile.
     */
    public static WebviewHelper getInstance(MainActivity activity, MyWebView webview) {
        synchronized (WebviewHelper.class) {
            if (sInstance == null || sInstance.mActivity != activity || sInstance.mWebview != webview) {
                sInstance = new WebviewHelper(activity, webview);
            }
            return sInstance;
        }
    }

    /**
     * 处理模型的清除、创建和位置调整
     * **/
    public void ModelOperateModelCallback(String params, final MyWebView.IModelInterface iModelInterface) {
        LogUtils.e("----------------------ModelOperateModelCallback-------------------");
        // The TypeToken keeps the full generic type at runtime, so the parse can fill each of the
        // three type parameters with its declared class.
        Type mType = new TypeToken<JSBean<TeacherContentsInfo,JSBean.Check,JSBean.Other>>(){}.getType();
        JSBean<TeacherContentsInfo,JSBean.Check, JSBean.Other> contentBaseInfo = (JSBean<TeacherContentsInfo,JSBean.Check,JSBean.Other>)
                GsonUtil.jsonToBean(params,mType);

        // The url is stored before the action is checked, so a payload with an unknown or missing
        // action still updates the manager.
        if (contentBaseInfo != null && contentBaseInfo.data != null
                && contentBaseInfo.data.url != null) {
            mIntelligentTutoringManager.setUrl(contentBaseInfo.data.url);
        }
        // A failed parse or a payload without data stops here and sends no reply to the page.
        if (contentBaseInfo == null || contentBaseInfo.data == null) {
            return;
        }

        if(TEACHER_ACTION_CLEAR.equals(contentBaseInfo.data.action)){
            LogUtils.e("action 去删除现有模型");
            ChoosePageUtil.clearOldModel();
            JSBean<JSBean.JSBeanHandler,JSBean.Check,JSBean.Other> jsBean = new JSBean<JSBean.JSBeanHandler,JSBean.Check,JSBean.Other>();
            JSBean.JSBeanHandler beanHandler = new JSBean.JSBeanHandler();
            beanHandler.action = TEACHER_ACTION_CLEAR;
            beanHandler.is_success = 1;
            // The 'in window.top' test turns the script into a no-op when the page has no such
            // handler, instead of raising a JavaScript error; is_success is reported as 1 once
            // clearOldModel returns.
            mWebview.loadUrl("javascript:(function(){ 'ModelOperateModelHandler' in window.top && window.top.ModelOperateModelHandler('" +
                    jsBean.toJson(jsBean,beanHandler,new JSBean.Check(),new JSBean.Other()) +
                    "')})()");
        }else if(TEACHER_ACTION_SEND_DATA.equals(contentBaseInfo.data.action)){
            LogUtils.e("action 去创建新的模型");
            // A send_model_info payload without modelData is dropped without a reply.
            if(contentBaseInfo.data.modelData != null){
                if(TextUtils.isEmpty(contentBaseInfo.data.modelData.language)){
                 // A null or empty language is set to "C" before the data is handed on.
                 contentBaseInfo.data.modelData.language = "C";
                }
                // The new TeachingPage is stored in the shared ChoosePageUtil.operation first, so
                // the interface receives the same object that other code reads from there.
                ChoosePageUtil.operation = new TeachingPage();
                if (iModelInterface != null) {
                    iModelInterface.getTeacherContentsInfo(contentBaseInfo.data, ChoosePageUtil.operation);
                }

            }
        }else if(TEACHER_ACTION_RESIZE.equals(contentBaseInfo.data.action)){
            // Position and size are passed on exactly as they appear in the payload; nothing is
            // scaled here.
            IPageOperation.ModelViewInfo modelViewInfo = new IPageOperation.ModelViewInfo(contentBaseInfo.data.x,contentBaseInfo.data.y,
                    contentBaseInfo.data.width,contentBaseInfo.data.height);
            if(iModelInterface != null){
                iModelInterface.updateContentPosition(modelViewInfo);
            }
        }

    }

    /**
     * Forwards the raw params string unchanged; with a null interface the call does nothing.
     */
    public void mobileFlash(String params, final MyWebView.IModelInterface anInterface) {
        if (null != anInterface) {
            anInterface.modelFlash(params);
        }
    }

    /**
     * 下载并打开文件，文件已存在时直接打开
     * **/
        public void FileOperateFileCallback(String params){
            // A missing data object or action key throws a JSONException, which is only logged;
            // this method never replies to the page.
            try {
                JSONObject jsonObject = new JSONObject(params);
                JSONObject data = jsonObject.getJSONObject("data");
                String action = data.getString("action");
                // Payloads with sync set to 1 are skipped before the action is even looked at.
                if(data.has("sync") && data.getInt("sync") == 1){
                    return;
                }
                if(DOWNLOAD_FILE.equals(action)){
                    String saveName = data.getString("file_local_save_name");
                    // The save name is appended directly to the download path, so it may contain
                    // subfolders or .. segments; the check below decides whether the resulting
                    // path is accepted.
                    File file = new File(Contants.DOWNLOAD_PATH+saveName);
                    if(!isInsideDownloadFolder(file)){
                        return;
                    }
                    if(!file.exists()){
                        FileDownloadHelper downloadHelper = new FileDownloadHelper(mActivity);
                        downloadHelper.setDownloadListener(new FileDownloadHelper.OnFileDownloadListener() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onFinish(boolean isDownloadSuccess,final String flashPath) {
                                if(isDownloadSuccess){
                                    final File file = new File(flashPath);
                                    if(file.exists()){
                                       FileUtils.openFile(file,mActivity);
                                    }
                                }
                            }
                        });
                        // file_whole_url is read only here, after the listener is set; if the key
                        // is missing, the JSONException skips the download.
                        downloadHelper.downloadFile(data.getString("file_whole_url"),saveName);
                    }else{
                        FileUtils.openFile(file,mActivity);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    /**
     * Both paths are made canonical, which removes . and .. segments and resolves symbolic links,
     * and the target must then start with the base plus a separator. With a base of /sdcard/dl,
     * /sdcard/dl/a.ppt passes. /sdcard/dl/../x.ppt resolves to /sdcard/x.ppt and fails, and
     * /sdcard/dl2/a.ppt fails because the required prefix is /sdcard/dl/. The base folder itself
     * also fails. Any IOException gives false.
     */
    private static boolean isInsideDownloadFolder(File file) {
        try {
            String base = new File(Contants.DOWNLOAD_PATH).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 检测文件是否存在
     * **/
    public String SystemCheckAnyFileExistsCallback(String params){
        // These start empty so the reply built in finally is well formed even when parsing fails;
        // protHost and id are never assigned, so prot_host and id always go out empty.
        String url = "";
        String protHost = "";
        String id = "";
        // A one-element array so the value can be set anywhere inside the try; it stays 0 unless a
        // response arrives in time.
        final int[] isExistValue = {0};//默认0
        try{
            JSONObject jsonObject = new JSONObject(params);
            JSONObject data = jsonObject.getJSONObject("data");
            url = data.getString("url");
            // Timeout in seconds; it is 3 unless the payload gives one.
            int time = 3;
            if(data.has("timeout")){
                time = data.getInt("timeout");
            }
            long startTime = System.currentTimeMillis();
            final int finalTime = time;
            // A blocking request, so the calling thread waits until it returns; the timeout is not
            // passed to it.
            final String response = OSHttpService.getService(mActivity).testCurHostIsAvailableSync(url, mActivity);
            // Elapsed time is checked only afterwards. With a timeout of 3, a response that took
            // 2500 ms gives is_exists 1, while one that took 3200 ms gives 0 even though the host
            // answered. A null response always gives 0.
            if(mActivity != null && System.currentTimeMillis() -startTime <=finalTime*1000){
                isExistValue[0] = response == null? 0 :1;
            }else{
                isExistValue[0] = 0;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception  e){
            e.printStackTrace();
        }finally {
            // Because the return sits in finally, a JSON reply is produced on every path,
            // including after any exception, and async is always 1.
            JSBean<JSBean.DataCkeckFile,JSBean.Check,JSBean.Other> jsBean = new JSBean<JSBean.DataCkeckFile,JSBean.Check,JSBean.Other>();
            JSBean.DataCkeckFile ckeckFile = new JSBean.DataCkeckFile();
            ckeckFile.url = url;
            ckeckFile.async = 1;
            ckeckFile.is_exists = isExistValue[0];
            ckeckFile.prot_host = protHost;
            ckeckFile.id = id;
            return jsBean.toJson(jsBean,ckeckFile,new JSBean.Check(),new JSBean.Other());
        }
    }

    /**
     * 查询缓存文件大小并清除缓存文件
     * **/
    public void CacheOperateCacheCallback(final String params){
        // JSON handling and the loadUrl reply both run on the UI thread, and the method itself
        // returns at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jsonObject = new JSONObject(params);
                    JSONObject datas = jsonObject.getJSONObject("data");
                    String action = datas.getString("action");
                    if("get_system_web_cache".equals(action)){



                        JSBean<JSBean.CacheSize,JSBean.Check,JSBean.Other> jsBean = new JSBean<JSBean.CacheSize,JSBean.Check,JSBean.Other>();
                        JSBean.CacheSize serverSetting = new JSBean.CacheSize();
                        serverSetting.action = action;
                        // size is whatever DataCleanManager reports for the activity together with
                        // Contants.MODEL_PATH.
                        serverSetting.size = DataCleanManager.getTotalCacheSize(mActivity,Contants.MODEL_PATH);
                        mWebview.loadUrl("javascript:(function(){ 'CacheOperateCacheHandler' in window.top && window.top.CacheOperateCacheHandler('" +
                                jsBean.toJson(jsBean,serverSetting,new JSBean.Check(),new JSBean.Other())+
                                "')})()");
                    }else if("clear_system_web_cache".equals(action)){
                       // Clearing waits for the user, and the page is answered only from the
                       // dialog's confirm button.
                       clearDialogTip(action);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
    /**
     * Shows a yes/no prompt. Confirming clears the cache for the activity and Contants.MODEL_PATH
     * and sends is_success 1 to CacheOperateCacheHandler; cancelling clears nothing and sends no
     * reply.
     */
    public void clearDialogTip(final String action) {
        SelectYOrNDialog dialog = new SelectYOrNDialog(mActivity, new SelectYOrNDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                DataCleanManager.clearAllCache(mActivity,Contants.MODEL_PATH);

                JSBean<JSBean.JSBeanHandler,JSBean.Check,JSBean.Other> jsBean = new JSBean<JSBean.JSBeanHandler,JSBean.Check,JSBean.Other>();
                JSBean.JSBeanHandler serverSetting = new JSBean.JSBeanHandler();
                serverSetting.action = action;
                serverSetting.is_success = 1;
                mWebview.loadUrl("javascript:(function(){ 'CacheOperateCacheHandler' in window.top && window.top.CacheOperateCacheHandler('" +
                        jsBean.toJson(jsBean,serverSetting,new JSBean.Check(),new JSBean.Other())+
                        "')})()");

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
        dialog.setContent(mActivity.getResources().getString(R.string.garvador_setting_Dialog_Prompt));
    }




    /**
     * 版本更新使用
     * **/
    public void VersionOperateVersionCallback(final String params){
        // Parsing and the reply run on the UI thread. An unknown action does nothing, and a parse
        // error is only logged.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jsonObject = new JSONObject(params);
                    JSONObject datas = jsonObject.getJSONObject("data");
                    String action = datas.getString("action");
                    if("get_current_app_version".equals(action)){
                        JSBean<JSBean.VersionSetting,JSBean.Check,JSBean.Other>  jsBean = new JSBean<JSBean.VersionSetting,JSBean.Check,JSBean.Other>();
                        JSBean.VersionSetting serverSetting = new JSBean.VersionSetting();
                        serverSetting.action = action;
                        serverSetting.current_version = Utils.getLocalVersionName(mActivity);
                        serverSetting.current_version_code = Utils.getVersionCode(mActivity);
                        // is_need_update is 0 only when SPHelper.getNoUpdateTime returns 0; any
                        // other stored value reports 1.
                        serverSetting.is_need_update = SPHelper.getNoUpdateTime(mActivity) == 0 ? 0 : 1;
                        mWebview.loadUrl("javascript:(function(){ 'VersionOperateVersionHandler' in window.top && window.top.VersionOperateVersionHandler('" +
                                jsBean.toJson(jsBean,serverSetting,new JSBean.Check(),new JSBean.Other()) +
                                "')})()");
                    }else if("check_latest_app_version_then_update".equals(action)){
                       // Starts the update check; the reply comes later, from checkUpdate's
                       // onFinish.
                       checkUpdate(action);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls UpdateController.checkUpdateMust with false as its second argument. It reports
     * is_success 1 to VersionOperateVersionHandler when onFinish fires, but onStart and onFail do
     * nothing, so a failed check leaves the page without a reply.
     */
    public void checkUpdate(final String action) {
        UpdateController controller = new UpdateController();
        controller.checkUpdateMust(mActivity, false, new UpdateController.OnUpdateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                JSBean<JSBean.JSBeanHandler, JSBean.Check, JSBean.Other> jsBean = new JSBean<JSBean.JSBeanHandler, JSBean.Check, JSBean.Other>();
                JSBean.JSBeanHandler serverSetting = new JSBean.JSBeanHandler();
                serverSetting.action = action;
                serverSetting.is_success = 1;
                mWebview.loadUrl("javascript:(function(){ 'VersionOperateVersionHandler' in window.top && window.top.VersionOperateVersionHandler('" +
                        jsBean.toJson(jsBean, serverSetting, new JSBean.Check(), new JSBean.Other())
                        + "')})()");
            }

            @Override
            public void onFail(String reason) {

            }
        });
    }


    /**
     * 版本更新使用
     * **/
    public void autoCadOperateMethodCallback(final String params){
        // Handles the same two actions with the same replies as VersionOperateVersionCallback,
        // including the VersionOperateVersionHandler target, so the page sees the same results
        // through either entry point.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jsonObject = new JSONObject(params);
                    JSONObject datas = jsonObject.getJSONObject("data");
                    String action = datas.getString("action");
                    if("get_current_app_version".equals(action)){
                        JSBean<JSBean.VersionSetting,JSBean.Check,JSBean.Other>  jsBean = new JSBean<JSBean.VersionSetting,JSBean.Check,JSBean.Other>();
                        JSBean.VersionSetting serverSetting = new JSBean.VersionSetting();
                        serverSetting.action = action;
                        serverSetting.current_version = Utils.getLocalVersionName(mActivity);
                        serverSetting.current_version_code = Utils.getVersionCode(mActivity);
                        serverSetting.is_need_update = SPHelper.getNoUpdateTime(mActivity) == 0 ? 0 : 1;
                        mWebview.loadUrl("javascript:(function(){ 'VersionOperateVersionHandler' in window.top && window.top.VersionOperateVersionHandler('" +
                                jsBean.toJson(jsBean,serverSetting,new JSBean.Check(),new JSBean.Other()) +
                                "')})()");
                    }else if("check_latest_app_version_then_update".equals(action)){
                        checkUpdate(action);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    public void CB_setEvent(final String params){

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null params is ignored. A non-null string that is not JSON, or that lacks key
                // "1" or "2", throws before either setter runs.
                if(params != null ){

                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        String JQueryEvent = jsonObject.getString("1");
                        String Url = jsonObject.getString("2");

                        // The event and the URL are set on the shared StatusDrawViewer in this
                        // order, both on the UI thread.
                        StatusDrawViewer.getinstance().SetJQueryEvent(JQueryEvent);
                        StatusDrawViewer.getinstance().SetUrl(Url);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }


    public void CB_InitScores(final String params){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null or empty input returns without touching StatusDrawViewer.
                if(params == null || "".equals(params)){
                    return;
                }
                // Every single quote is removed, so 'a','b' becomes a,b before it is passed on.
                String scores = params.replace("'","");
                StatusDrawViewer.getinstance().Invoke_InitScores(scores);

            }
        });
    }


    /**
     * 保存实验、专业和课程信息
     * **/
    public void CB_ZZZXContensID(final String params){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All nine keys are read before any setter is called, so a missing key throws a
                // JSONException and leaves StatusDrawViewer unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    long contents_parent_id = jsonObject.getLong("contents_parent_id");
                    int contents_types = jsonObject.getInt("contents_types");
                    String contents_name= jsonObject.getString("contents_name");
                    long zzzxid = jsonObject.getLong("zzzxid");
                    int modes = jsonObject.getInt("modes");
                    int iftemp = jsonObject.getInt("iftemp");
                    long course_id = jsonObject.getLong("course_id");
                    int DongleID = jsonObject.getInt("DongleID");
                    String userid = jsonObject.getString("userid");
                    //保存实验中需要的数据
                    StatusDrawViewer.getinstance().SetExperimentInfo(""+userid,DongleID,course_id,zzzxid);

                    // 保存专业信息和课程信息
                    StatusDrawViewer.getinstance().SetMajorID((short) DongleID,course_id);
                    // The casts to short here and in SetMajorID keep only the low 16 bits: a
                    // DongleID of 70000 becomes 4464, and a modes value of 40000 becomes -25536.
                    StatusDrawViewer.getinstance().SetMangerID(zzzxid,(short)modes,(short)iftemp,
                            (short)contents_types,contents_name,contents_parent_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
