/*
 * Keeps at most one download progress dialog in a static field: showing a new one first dismisses
 * the old one, progress updates rewrite its message, and hiding dismisses it and clears the field.
 */
package com.garvador.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度提示框
 */
public class RemindUtils {

    private static ProgressDialog mLoadingDialog;

    public static void showLoadingProgree(Context context) {
        hideLoading();
        mLoadingDialog = new ProgressDialog(context);
        mLoadingDialog.setMessage("正在下载...");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public static void setProgress(String progress) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setMessage("正在下载... " + progress);
        }
    }

    public static void hideLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Cleared so later progress calls do nothing until the next show.
            mLoadingDialog = null;
        }
    }
}
