/*
 * Shows a single non-interactive text notice near the bottom of mMainView and lets callers change
 * its text or remove it. showNotice builds the TextView and PopupWindow once and afterwards only
 * swaps the text. destroyNotice dismisses the popup and clears the reference, so the next
 * showNotice builds a fresh one.
 */
package com.garvador.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.util.DeviceUtils;

public class NoticePopHelper {
    private Context mContext;
    private View mMainView;

    private PopupWindow mNoticePop; //类级别的，用于数据的刷新
    private TextView mNoticeTv;

    public NoticePopHelper(Context context, View mainView) {
        mContext = context;
        mMainView = mainView;
    }

    public void showNotice(String text) {
        if (mNoticePop == null) { //防止重复创建弹窗
            mNoticeTv = new TextView(mContext);
            mNoticeTv.setText(text);
            mNoticeTv.setTextSize(15);
            mNoticeTv.setTextColor(mContext.getResources().getColor(R.color.black));
            mNoticeTv.setBackgroundColor(Color.argb(0, 0, 0, 0));
            mNoticeTv.setPadding(DeviceUtils.dip2px(10), DeviceUtils.dip2px(5), DeviceUtils.dip2px(10), DeviceUtils.dip2px(5));

            mNoticePop = new PopupWindow(mNoticeTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // This overrides the focusable flag given to the constructor; with focus and touch
            // both off, the notice takes no key input and touches pass to the window beneath.
            mNoticePop.setFocusable(false);
            mNoticePop.setTouchable(false);
            mNoticePop.setAnimationStyle(R.style.stylePopAnim);
            // x is converted from dp but the y offset of 200 is passed as pixels, counted up from
            // the bottom edge because of BOTTOM gravity.
            mNoticePop.showAtLocation(mMainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, DeviceUtils.dip2px(100), 200);
        } else {
            mNoticeTv.setText(text);
        }
    }

    public void destroyNotice() {
        if (mNoticePop != null) {
            mNoticePop.dismiss();
            mNoticePop = null;
        }
    }
}
