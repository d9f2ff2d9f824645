/*
 * Fetches one model file for a ModelData in the background while a progress dialog shows the
 * percentage, then reports the outcome through IDownloadListener. The background step derives the
 * course directory and file name from the bean, builds a JavInstallDownLoad whose site root and
 * port follow Contants.IS_INNER_NETWORK, and sets the web root. It skips the download when the
 * file already exists with nonzero length. Downloader progress callbacks become publishProgress
 * calls that retitle the dialog. Cancelling the dialog reports false at once and keeps
 * onPostExecute from reporting a second time.
 */
package com.garvador.util;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.jni.JavInstallDownLoad;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;


public class DownloadModelTask extends AsyncTask<Object, Integer, Boolean> {

    public interface IDownloadListener {
        void onFinish(boolean isFinished);
    }

    private MainActivity mActivity;
    private JavInstallDownLoad mJavInstallDownLoad;
    private IDownloadListener mListener;
    private static SweetAlertDialog pDialog;
    private boolean isCanceled = false;

    public DownloadModelTask(MainActivity mainActivity, IDownloadListener listener) {
        mActivity = mainActivity;
        mListener = listener;
        pDialog = new SweetAlertDialog(mainActivity, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mActivity.getResources().getString(R.string.downloading));
        pDialog.setCancelable(true);
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // This only sets the flag; the background work keeps running, and its result is
                // not passed to the listener.
                isCanceled = true;
                mListener.onFinish(false);
            }
        });
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog.show();
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // Only the first argument is read. Anything other than a ModelData leaves the root unset,
        // so the task returns false.
        return installDownload(params[0]);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the percent from the downloader callback; e.g. 42 gives the downloading
        // text followed by " 42%".
        pDialog.setTitleText(mActivity.getResources().getString(R.string.downloading) + " " + values[0] + "%");
    }

    @Override
    protected void onPostExecute(Boolean isLoaded) {
        super.onPostExecute(isLoaded);
        // isLoaded can be true only after the downloader was created, so mJavInstallDownLoad is
        // non-null whenever Release is called.
        if (isLoaded) {
            mJavInstallDownLoad.Release();
        }
        // After a cancel, onCancel has already reported false, so skipping here avoids a second
        // callback.
        if (!isCanceled) {
            mListener.onFinish(isLoaded);
            pDialog.dismiss();
        }
    }

    private boolean installDownload(Object bean) {
        boolean isSetRootSuccess = false;
        boolean isLoaded = false;
        String coursedir = null;
        String wrl = null;
        if (bean instanceof ModelData) {
            ModelData param = (ModelData) bean;
            if (TextUtils.isEmpty(param.CourseDir)) {
                coursedir = param.WebRoot;
            } else {
                coursedir = param.CourseDir;
            }

            // coursedir is null when CourseDir is empty and WebRoot is null. No downloader is
            // built in that case, and the task returns false.
            if (coursedir != null) {
                mJavInstallDownLoad = new JavInstallDownLoad(
                        Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                        Contants.IS_INNER_NETWORK ? Contants.CUR_SITE_ROOT_INNER : Contants.CUR_SITE_ROOT,
                        (TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir),
                        Contants.MODEL_PATH,
                        Contants.FILEACCESSURL,
                        param.WebServer,
                        Contants.IS_INNER_NETWORK ? Contants.PORT_INNER : Contants.PORT
                );
                // If setting the web root fails, nothing is checked or downloaded, and the result
                // stays false.
                isSetRootSuccess = mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
                mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
                    @Override
                    public void DownLoadSpeed(String s, long l, long i) {
                        // The third callback argument is taken as the percent and narrowed from
                        // long to int.
                        publishProgress((int) i);
                    }
                });

                // Fallback chain: src, else FileName, then Scene, ModeType and ModelFile in turn,
                // each used only when every earlier choice is empty.
                if (TextUtils.isEmpty(param.src)) {
                    wrl = param.FileName;
                } else {
                    wrl = param.src;
                }
                if (TextUtils.isEmpty(wrl)) {
                    wrl = param.Scene;
                }
                if (TextUtils.isEmpty(wrl)) {
                    wrl = param.ModeType;
                }
                if (TextUtils.isEmpty(wrl)) {
                    wrl = param.ModelFile;
                }
                LogUtils.e("wrl: " + wrl);
            }
        }

        String path = Contants.MODEL_PATH + coursedir;
        if (isSetRootSuccess) {
            // A file that is present with a length above zero counts as loaded without a download;
            // an empty file is downloaded again.
            int length = getFileLength(path, wrl);
            if (length > 0) {
                isLoaded = true;
            } else {
                // The downloader is asked for name|coursedir; e.g. scene.zip and course1 give
                // scene.zip|course1.
                wrl = wrl + "|" + coursedir;
                isLoaded = mJavInstallDownLoad.JavaGetFile(wrl);
                if (isLoaded) {
                    LogUtils.e("11111111");
                } else {
                    LogUtils.e("22222222");
                }
            }
        }
        return isLoaded;
    }

    /**
     * Returns 0 when the file is missing or cannot be read. Otherwise it returns available(),
     * which for a local file is the bytes not yet read, here the whole file.
     */
    private int getFileLength(String filePath, String filename) {
        String path = filePath + "/" + filename;
        int length = 0;
        boolean isExit = new File(path).exists();
        if (isExit) {
            try (FileInputStream fin = new FileInputStream(path)) {
                length = fin.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return length;
    }
}
