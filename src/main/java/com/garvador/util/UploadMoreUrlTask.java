/*
 * Uploads a model file in the background through a JavInstallDownLoad. The ModelData supplies the
 * web server and web root, and the path set by setUploadWrl names the file. The host and port come
 * from Contants.IS_INNER_NETWORK. setUploadWrl must be called before execute, because
 * doInBackground reads mUploadWrl. When the task finishes, onPostExecute releases the native
 * object on the main thread. The constructor does not use its argument.
 */
package com.garvador.util;

import android.os.AsyncTask;

import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.jni.JavInstallDownLoad;

public class UploadMoreUrlTask extends AsyncTask<Object, Integer, Boolean> {

    private JavInstallDownLoad mJavInstallDownLoad;
    private ModelData mModelData;
    private String mUploadWrl;

    public void setUploadWrl(String uploadWrl) {
        this.mUploadWrl = uploadWrl;
    }

    public UploadMoreUrlTask(MainActivity mainActivity) {

    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
    @Override
    protected Boolean doInBackground(Object... obj)
    {
        // execute must be given a ModelData as its first argument; any other type throws
        // ClassCastException on the background thread.
        mModelData = (ModelData) obj[0];
        return installDownload();
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);
        // installDownload always creates mJavInstallDownLoad before it returns, so it is set by
        // the time this runs.
        mJavInstallDownLoad.Release();
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    private boolean installDownload()
    {
        boolean result = false;
        String Ipadress =  "http://www.courseware.example";
        // The port passed below follows the same flag: 8000 for the inner network, 80 otherwise.
        if (Contants.IS_INNER_NETWORK)
            Ipadress = "http://192.168.3.157:8000";
        mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Ipadress,
                "shukongV4_user_program",
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                mModelData.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);

        // The upload is tried only when setting the web root succeeds; otherwise the task returns
        // false.
        if (mJavInstallDownLoad.JavaPutWebRoot(mModelData.WebRoot))
        {
            result = mJavInstallDownLoad.JavaUploadFile(mUploadWrl);
            if (result)
            {
                LogUtils.e("zxc", "程序列表 模型上传成功");
            } else
            {
                LogUtils.e("zxc", "程序列表 模型成功失败");
            }
        }
        return result;
    }
}
