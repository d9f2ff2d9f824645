/*
 * Fetches one program's main file through the native JavInstallDownLoad client and shows a
 * progress dialog from construction until the result is known. The constructor builds the client
 * from a ModelData and opens the dialog. execute then sets the remote web root on ThreadUtil's
 * executor, skips the download if a non-empty local copy exists and otherwise requests the file.
 * finish dismisses the dialog and calls IDownloadListener on the UI thread. The native progress
 * callback updates the dialog title. releaseInstall frees the client and is left to the caller.
 */
package com.garvador.util;

import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.jni.JavInstallDownLoad;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 单个程序安装下载任务组件 用于组装任务流程
 */
public class OnlyOneInstallTask {
    private MainActivity mActivity;
    private IDownloadListener mListener;
    /**
     * The dialog is static, so all instances share it: creating a new task replaces the dialog
     * that an older task's progress callback and finish will use.
     */
    private static SweetAlertDialog pDialog;
    private JavInstallDownLoad mJavInstallDownLoad;

    /**
     * object must be a ModelData; any other type leaves mJavInstallDownLoad null, so execute and
     * releaseInstall then throw NullPointerException.
     */
    public OnlyOneInstallTask(MainActivity activity,Object object) {
        this.mActivity = activity;
        initInstall(object);
        pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(true);
        pDialog.show();
    }

    private void initInstall(Object object) {
        if (object instanceof ModelData) {
            ModelData controllerBean = (ModelData) object;
            //初始化正式网络配置信息
            mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                    Contants.DOCUMENT_PATH,
                    Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.modelhost.example",
                    controllerBean.WebRoot,
                    Contants.MODEL_PATH,
                    "/common/recv_file_from_startx.php",
                    controllerBean.WebServer,
                    Contants.IS_INNER_NETWORK ? 8000 : 80);
            mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
                @Override
                public void DownLoadSpeed(String realName, long size, final long ratio) {
                    // The title is changed through runOnUiThread, because dialogs must be updated
                    // on the UI thread; ratio is shown as a whole percent, e.g. "Loading 42%".
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pDialog != null) {
                                pDialog.setTitleText("Loading " + (int) ratio + "%");
                            }
                        }
                    });
                }
            });
        }

    }

    public void execute(final String webRoot, final String mainFileName, IDownloadListener listener) {
        this.mListener = listener;
        ThreadUtil.singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSetRootSuccess = mJavInstallDownLoad.JavaPutWebRoot(webRoot);//设备机器远程web目录名
                // The local check looks for MODEL_PATH + webRoot + "/" + mainFileName.
                String modelPath = Contants.MODEL_PATH + webRoot;
                if (isSetRootSuccess) {
                    int fileLength = getFileLength(modelPath, mainFileName);
                    // A local file with more than zero readable bytes counts as installed and the
                    // request is skipped; a missing or empty file is downloaded.
                    if (fileLength > 0) {
                        LogUtils.e("DownloadModelTask---------------------------本地存在模型");
                        finish(true);
                    } else {
                        boolean isLoaded = mJavInstallDownLoad.JavaGetFile(mainFileName);
                        if (isLoaded) {
                            LogUtils.e("DownloadModelTask---------------------------模型下载成功");
                            finish(true);
                        } else {
                            LogUtils.e("DownloadModelTask---------------------------模型下载失败");
                            finish(false);
                        }
                    }
                } else {
                    finish(false);
                }

            }
        });
    }

    /**
     * Every outcome goes through here: the dialog is dismissed on the UI thread before the
     * listener runs.
     */
    private void finish(final Boolean isLoaded) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onFinish(isLoaded);
                }
            }
        });
    }

    public void releaseInstall() {
        mJavInstallDownLoad.Release();
    }

    /**
     * Uses available() on the opened file as its length. It returns 0 when the file is missing or
     * reading throws IOException.
     */
    private int getFileLength(String rootModel, String startapplication) {
        int result = 0;
        String path = rootModel + "/" + startapplication;
        File file = new File(path);
        boolean exit = file.exists();
        if (exit == true) {
            try {
                FileInputStream is = new FileInputStream(path);
                try {
                    result = is.available();
                } finally {
                    is.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public interface IDownloadListener {
        void onFinish(boolean isSuccess);
    }
}
