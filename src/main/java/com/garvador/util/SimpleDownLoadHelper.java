/*
 * Downloads a URL to a file under Contants.DOWNLOAD_PATH and reports progress and the result to an
 * OnFileDownloadListener on the main thread. downloadFile creates the folder, deletes any old file
 * of that name, then queues the static downLoad on ThreadUtil.singleThreadExecutor. downLoad
 * streams the body to disk in 1024-byte chunks and posts DOWNLOAD_PROGRESS messages, then one
 * DOWNLOAD_SUCCESS or DOWNLOAD_ERROR, to the handler. The handler turns these messages into
 * listener calls. Because every download shares one executor thread, queued downloads run one
 * after another.
 */
package com.garvador.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class SimpleDownLoadHelper {
    /**
     * Values of Message.what that downLoad sends and the constructor's handler reads;
     * DOWNLOAD_PROGRESS also carries the percentage in arg1.
     */
    public static final int DOWNLOAD_ERROR = 0;
    public static final int DOWNLOAD_SUCCESS = 1;
    /**
     * 更新进度条
     */
    public static final int DOWNLOAD_PROGRESS = 2;
    private Context mContext;
    private Handler mHandler;
    /**
     * Read only by the handler on the main thread; while it is null, incoming messages are
     * dropped.
     */
    private OnFileDownloadListener mDownloadListener;
    private String mFilePath;


    /**
     * getMainLooper is called at once, so the Context must not be null.
     */
    public SimpleDownLoadHelper(Context activity) {
        mContext = activity;

        // Bound to the main looper so listener callbacks run on the UI thread even though the
        // download runs on the executor thread. A failed download reports onFinish(false).
        mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DOWNLOAD_SUCCESS:
                        if (null != mDownloadListener)
                            mDownloadListener.onFinish(true, mFilePath);
                        break;
                    case DOWNLOAD_ERROR:
                        if (null != mDownloadListener)
                            mDownloadListener.onFinish(false, mFilePath);
                        break;
                    case DOWNLOAD_PROGRESS:
                        if (null != mDownloadListener)
                            mDownloadListener.onProgress(msg.arg1);
                        break;
                }
            }
        };
    }

    /**
     * Returns at once; the result comes later through the listener, after any downloads queued
     * before it have finished.
     */
    public void downloadFile(final String url, String fileName) {
        File file = new File(Contants.DOWNLOAD_PATH);
        if (!file.exists() || !file.isDirectory()) {
            // The result of mkdirs is not checked; if the folder cannot be made, FileOutputStream
            // in downLoad throws and the listener gets onFinish(false).
            file.mkdirs();
        }
        // Plain string concatenation, so DOWNLOAD_PATH must end with a separator. mFilePath is a
        // field, so calling this again before an earlier download finishes changes the path
        // onFinish reports.
        mFilePath = Contants.DOWNLOAD_PATH + fileName;
        // The Runnable captures this local copy, so the background job writes to the path chosen
        // on this call even if mFilePath is later replaced.
        final String filePath = mFilePath;
        File downloadFile = new File(mFilePath);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        ThreadUtil.singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                downLoad(url, filePath, mHandler);
            }
        });
    }

    private int getFileLength(String filename) {
        int size = 0;
        File file = new File(filename);
        boolean exit = file.exists();
        if (exit) {
            FileInputStream inStream;
            try {
                inStream = new FileInputStream(filename);
                size = inStream.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * @param down_url         下载地址
     * @param fileSavePath    下载保存地址
     * @param handler 进度条
     */
    public static void downLoad(final String down_url, final String fileSavePath, final Handler handler) {
        // Blocks until the whole body is read, so it has to run off the main thread; it needs a
        // handler to report to.
        LogUtils.e("SimpleDownLoadHelper Download url = " + down_url + ", path = " + fileSavePath);

        File file = new File(fileSavePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            URL url = new URL(down_url);
            URLConnection conn = url.openConnection();
            // This is -1 when the response gives no length, and then s stays 0.
            int length = conn.getContentLength();// 读取文件大小
            int s = 0;//每隔百分之几更新进度
            if (length >= 100)//文件的大小大于100字节的时候
                s = length / 100; //就是文件大小的百分比  (下载进度计算要根据实际的情况来算)
            InputStream is = conn.getInputStream();// 输入流
            byte[] date = new byte[1024];
            OutputStream outStream = new FileOutputStream(fileSavePath);
            int len;
            int count = 0;//已下载进度字节
            while ((len = is.read(date)) != -1)// 读文件数据
            {
                outStream.write(date, 0, len);// 写文件
                count += len;//累计已下载字节
                // Float division keeps the fraction before it is scaled; 125000 of 250000 bytes
                // gives 0.5 * 100 = 50.
                int progress = (int) ((float) count / (float) length * 100);

                if (count >= s) {
                    Message msg = Message.obtain();
                    msg.arg1 = progress;
                    msg.what = DOWNLOAD_PROGRESS;
                    // Messages reach the main looper in order, so every progress message is
                    // handled before the success message below.
                    handler.sendMessage(msg);
                }
            }
            outStream.close();
            is.close();
            // Sent only after both streams close without an exception.
            handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while connecting, reading or writing ends here with a single error
            // message; a partly written file is left on disk.
            handler.sendEmptyMessage(DOWNLOAD_ERROR);
        }
    }

    /**
     * Can be set after downloadFile; messages that were handled while no listener was set are not
     * replayed.
     */
    public void setDownloadListener(OnFileDownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
    }

    /**
     * Both callbacks run on the main thread. progress is the percentage of the reported content
     * length.
     */
    public interface OnFileDownloadListener {
        /**
         * 下载进度
         */
        void onProgress(int progress);

        /**
         * 下载完成
         */
        void onFinish(boolean isSuccess, String path);
    }
}
