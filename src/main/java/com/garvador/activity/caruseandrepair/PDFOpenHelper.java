/*
 * Downloads a PDF into a local file named a.pdf and, when the download reports success, opens it
 * in an external viewer through an intent from OpenFiles. A failed download does nothing, and
 * progress updates are ignored.
 */
package com.garvador.activity.caruseandrepair;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.garvador.util.FileDownloadHelper;
import com.garvador.util.OpenFiles;

public class PDFOpenHelper {

    public static void openPDF(final Activity activity, String url) {
        FileDownloadHelper fileDownloadHelper = new FileDownloadHelper(activity);
        fileDownloadHelper.downloadFile(url, "a.pdf");
        fileDownloadHelper.setDownloadListener(new FileDownloadHelper.OnFileDownloadListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish(boolean isSuccess, String path) {
                if (isSuccess) {
                    // startActivity throws when no installed app can handle the intent; any
                    // exception here ends in the toast instead of a crash.
                    try {
                        Intent intent = OpenFiles.getPdfFileIntent(path);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(activity, "没有找到打开该文件的应用程序", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        });
    }

}
