/*
 * Runs a batch download on an AsyncTask background thread. The caller must call setModelDataObject
 * and setPanelTemps before execute, because installDownload reads mModelData.WebServer and loops
 * over mPanelTemps. installDownload builds the native JavInstallDownLoad client, sets its web root
 * to shukongV4_user_program and fetches each panel's file in turn. The client is kept in a field
 * so that onPostExecute, which runs on the UI thread, can release it after the background work
 * ends.
 */
package com.garvador.util;

import android.os.AsyncTask;

import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.PanelTemp;
import com.garvador.jni.JavInstallDownLoad;

import java.io.File;
import java.util.List;

/**
 * 组建下载多个地址的方法接口
 */
public class DownloadMoreUrlTask extends AsyncTask<Object, Integer, Boolean> {

    private MainActivity mActivity;
    private ModelData mModelData;
    private List<PanelTemp> mPanelTemps;
    private JavInstallDownLoad mJavInstallDownLoad;

    public void setModelDataObject(ModelData mModelData) {
        this.mModelData = mModelData;
    }

    public void setPanelTemps(List<PanelTemp> temps) {
        this.mPanelTemps = temps;
    }

    public DownloadMoreUrlTask(MainActivity activity) {
        this.mActivity = activity;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Object... params) {


        // The params passed to execute are ignored; all input comes from the setters.
        return installDownload();
    }

    @Override
    protected void onPostExecute(Boolean isLoaded) {
        super.onPostExecute(isLoaded);
        // Runs after doInBackground has returned, so the native client is released only once every
        // transfer in the loop has ended.
        mJavInstallDownLoad.Release();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Returns the result of the last panel's download only. An earlier failure is logged but is
     * overwritten by a later success. An empty panel list or a rejected web root returns false.
     */
    private boolean installDownload() {
        boolean isLoaded = false;
        //初始化正式网络配置信息
        mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.modelhost.example",
                "shukongV4_user_program",
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                mModelData.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);

        File file = new File(Contants.MODEL_PATH + "shukongV4_user_program");
        if (!file.exists() || !file.isDirectory()) file.mkdirs();

        boolean isExit = mJavInstallDownLoad.JavaPutWebRoot("shukongV4_user_program");
        if (isExit) {
            // Once the web root is accepted, the local folder for it is deleted before the loop,
            // so files from earlier runs are not kept.
            FileUtils.deleteDir(Contants.MODEL_PATH + "shukongV4_user_program");
            for (PanelTemp temp : mPanelTemps) {
                // Each request joins the panel's real file name and the web root with a '|'
                // separator, e.g. "a.bin|shukongV4_user_program".
                String realNames = temp.realfilename + "|shukongV4_user_program";

                isLoaded = mJavInstallDownLoad.JavaGetFile(realNames);
                if (isLoaded) {
                    LogUtils.e("zxc", "程序列表 模型下载成功");
                } else {
                    LogUtils.e("zxc", "程序列表 模型下载失败");
                }
            }

        }

        return isLoaded;
    }
}
