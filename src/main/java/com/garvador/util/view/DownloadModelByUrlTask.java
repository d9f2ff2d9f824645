/*
 * Downloads a model file in the background through the native-backed JavInstallDownLoad. setData
 * must be called before execute, because installDownload reads the model data and URL. The
 * downloader is built in doInBackground and released in onPostExecute.
 */
package com.garvador.util.view;

import android.os.AsyncTask;

import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;

public class DownloadModelByUrlTask extends AsyncTask<Object, Integer, Boolean> {

	private JavInstallDownLoad mJavInstallDownLoad;
	private MainActivity mActivity;
	private ModelData mModelData;
	private String mDownloadUrl;

	public DownloadModelByUrlTask(MainActivity activity) {
		mActivity = activity;
	}

	/**
	 * Must be called before execute; installDownload dereferences mModelData in the background.
	 */
	public void setData(ModelData modelData, String url) {
		mModelData = modelData;
		mDownloadUrl = url;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return installDownload();
	}

	@Override
	protected void onPostExecute(Boolean isLoaded) {
		super.onPostExecute(isLoaded);
		// Runs on the UI thread after doInBackground has returned, so the downloader created there
		// is already assigned.
		mJavInstallDownLoad.Release();
	}


	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	private boolean installDownload() {
		boolean isLoaded = false;

		// IS_INNER_NETWORK picks both the base URL and the port: 8000 for the inner network, 80
		// otherwise.
		mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
				Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.modelhost.example", mModelData.WebRoot,
				Contants.MODEL_PATH, "/common/recv_file_from_startx.php", mModelData.WebServer,
				Contants.IS_INNER_NETWORK ? 8000 : 80);

		String phoneModel = "shukongV4_alex_program";
		// The download is tried only if registering this fixed phone model succeeds; otherwise the
		// result stays false.
		if (mJavInstallDownLoad.JavaPutWebRoot(phoneModel)) {
			// 下载地址与WebRoot以"|"拼接后交给native层
			String wrl = mDownloadUrl + "|" + mModelData.WebRoot;
			// For example, a URL "m/a.zip" and WebRoot "root" give "m/a.zip|root".
			isLoaded = mJavInstallDownLoad.JavaGetFile(wrl);
			if (isLoaded) {
				LogUtils.e("zxc", "程序列表 模型下载成功");
			} else {
				LogUtils.e("zxc", "程序列表 模型下载失败");
			}
		}
		return isLoaded;
	}

}
