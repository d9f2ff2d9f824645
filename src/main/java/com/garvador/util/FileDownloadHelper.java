/*
 * Downloads a URL to a file under DOWNLOAD_PATH on ThreadUtil's executor and shows a loading
 * dialog with a percentage while it runs. The worker thread sends DOWNLOAD_PROGRESS,
 * DOWNLOAD_SUCCESS or DOWNLOAD_ERROR messages to a Handler on the main looper. That Handler hides
 * the dialog and calls the registered OnFileDownloadListener on the UI thread. The listener must
 * be set before the success message is handled, or onFinish is missed.
 */
package com.garvador.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadHelper {

    public static final int DOWNLOAD_ERROR = 0;
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_PROGRESS = 2;
    private String mFilePath;
    private Context mContext;
    private Handler mHandler;

    public FileDownloadHelper(Context activity) {
        this.mContext = activity;
        // Bound to the main looper, so messages sent from the worker thread are handled on the UI
        // thread, where the dialog and listener can be touched.
        mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // An error only hides the dialog and does not call the listener, so onFinish
                    // is only ever called with true.
                    case DOWNLOAD_ERROR:
                        RemindUtils.hideLoading();
                        break;
                    case DOWNLOAD_SUCCESS:
                        RemindUtils.hideLoading();
                        if (mDownloadListener != null) {
                            mDownloadListener.onFinish(true, mFilePath);
                        }
                        break;
                    case DOWNLOAD_PROGRESS:
                        RemindUtils.setProgress(msg.arg1 + "%");
                        if (mDownloadListener != null) {
                            mDownloadListener.onProgress(msg.arg1);
                        }
                        break;
                }
            }
        };
    }

    public void downloadFile(final String url, String urlFile) {
        File f = new File(Contants.DOWNLOAD_PATH);
        if (!f.exists() || !f.isDirectory()) {
            f.mkdirs();
        }
        // The success case reports whatever path this field holds when its message is handled.
        this.mFilePath = Contants.DOWNLOAD_PATH + urlFile;
        RemindUtils.showLoadingProgree(mContext);
        ThreadUtil.singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                downLoad(url, mFilePath, mHandler);
            }
        });
    }

    /**
     * 下载文件
     *
     * @param urlStr
     * @param path   本地保存路径
     * @param handler
     */
    public static void downLoad(String urlStr, String path, Handler handler) {
        // Deletes any existing file at path and streams the response into it in 1 KB chunks,
        // posting progress while it goes. Success or error is then sent to handler.
        LogUtils.e("FileDownloadHelper Download urlStr = "+urlStr+", path = "+path);
        File file =new File(path);
        if (file.exists()){
            file.delete();
        }
        try {
            URL url = new URL(urlStr);
            URLConnection uc = url.openConnection();
            int len;
            // size is the byte count of one percent; with max 250000, size is 2500. If the server
            // gives no length, max is -1, size is 0 and the computed percent turns negative.
            int max = uc.getContentLength();
            int size = max / 100;
            int downloadedLength = 0;
            InputStream in = uc.getInputStream();
            byte[] bit = new byte[1024];
            OutputStream os = new FileOutputStream(path);
            while ((len = in.read(bit)) != -1) {
                os.write(bit, 0, len);
                downloadedLength += len;
                float baifen = ((float) downloadedLength / max);
                int progress = (int) (baifen * 100);
                // Once the first percent has arrived, every later chunk posts a message; after
                // 5000 of 250000 bytes it sends progress 2.
                if (downloadedLength >= size) {
                    Message msg = Message.obtain();
                    msg.arg1 = progress;
                    msg.what = DOWNLOAD_PROGRESS;
                    handler.sendMessage(msg);
                }
            }
            os.close();
            in.close();
            // Success is sent after both streams are closed, so the listener sees the complete
            // file.
            handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(DOWNLOAD_ERROR);
        }

    }

    private OnFileDownloadListener mDownloadListener;

    public void setDownloadListener(OnFileDownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    public interface OnFileDownloadListener {
        void onFinish(boolean isDownloadSuccess, String filePath);

        void onProgress(int downProgress);
    }
}
