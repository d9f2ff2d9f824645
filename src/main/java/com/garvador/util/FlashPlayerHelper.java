/*
 * Downloads an SWF file with FileDownloadHelper and, when it arrives, shows it in a
 * FlashPlayerView inside a popup from PopupHelper over the main view. Only one player is kept:
 * showFlash destroys the previous player before creating a new one, and dismissing the popup
 * destroys the current one. isRight records whether Load succeeded, which decides both whether the
 * popup is shown and whether release is called.
 */
package com.garvador.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garvador.flashplayer.FlashPlayerView;
import com.garvador.view.popup.PopupHelper;

public class FlashPlayerHelper {
    private Activity mActivity;
    private View mMainView;
    private FlashPlayerView flashPlayerView;
    private PopupHelper popupHelper;
    private boolean isRight;

    public FlashPlayerHelper(Activity activity, View view) {
        this.mActivity = activity;
        this.mMainView = view;
        popupHelper = new PopupHelper(mActivity, mMainView);
    }

    public void downloadFlash(String flashUrl) {
        if (!TextUtils.isEmpty(flashUrl)) {
            FileDownloadHelper downloadHelper = new FileDownloadHelper(mActivity);
            downloadHelper.setDownloadListener(new FileDownloadHelper.OnFileDownloadListener() {
                @Override
                public void onFinish(boolean isDownloadSuccess, String flashPath) {
                    if (isDownloadSuccess) {
                        LogUtils.e("flashPath  " + flashPath);
                        showFlash(flashPath);
                    }
                }

                @Override
                public void onProgress(int downProgress) {
                }
            });
            // The local name is the four characters before the last four of the URL, plus .swf;
            // ".../abcd1234.swf" gives "1234.swf". A URL shorter than 8 characters makes substring
            // throw.
            downloadHelper.downloadFile(flashUrl, flashUrl.substring(flashUrl.length() - 8, flashUrl.length() - 4) + ".swf");
        }

    }

    private void showFlash(final String flashPath) {
        // onFinish is already called on the UI thread by the Handler, so runOnUiThread runs this
        // block at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyFlash();
                flashPlayerView = new FlashPlayerView(mActivity);
                // The player takes two-thirds of the screen in each dimension; 1920x1080 gives
                // 1280x720.
                LinearLayout.LayoutParams paramsFlash = new LinearLayout.LayoutParams(DeviceUtils.getScreenWdith() * 2 / 3
                        , DeviceUtils.getScreenHeight() * 2 / 3);
                flashPlayerView.setLayoutParams(paramsFlash);
                // If the load fails, the popup is not shown and the player is left for the next
                // destroyFlash, which will not release it.
                isRight = flashPlayerView.Load(flashPath, null);
                if (isRight) {
                    popupHelper.showView(flashPlayerView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupHelper.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            destroyFlash();
                        }
                    });
                }
            }
        });
    }

    public void destroyFlash() {
        if (flashPlayerView != null)
        {
            // release is called only on a player whose Load succeeded.
            if (isRight) flashPlayerView.release();
            flashPlayerView = null;
            isRight = false;
        }
    }
}
