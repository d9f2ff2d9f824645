/*
 * Runs a once-per-second clock that writes the current HH:mm:ss time into one TextView and blinks
 * an optional alarm TextView in step with it. start runs the runnable at once: it formats the
 * time, sends it to the handler, and reposts itself one second later while the running flag is
 * set. destroy clears that flag, so the chain ends after its next run. On each message the handler
 * shows or hides the alarm view from isShowALM and isReturnZero, flips isShowALM, and reports the
 * new value to the listener. The runnable and the handler share all of this state through fields.
 */
package com.garvador.padpanel.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeShowHideHelper {

    private static final int SHOW_CUR_SYSTEM_TIME = 100;

    /**
     * Blink state read and flipped on each tick; it starts false, so the first tick hides the
     * alarm view.
     */
    private boolean isShowALM;

    /**
     * Set by start and cleared by destroy; the runnable checks it after sending each time update
     * to decide whether to repost itself.
     */
    private boolean isShowCurTimeFlag;

    private Handler mHandler;

    /**
     * When true, the alarm view stays hidden on every tick while the blink flag keeps flipping.
     */
    private boolean isReturnZero = false;

    private ITimeShowHideListener mListener;

    public interface ITimeShowHideListener{
        void onShowOrHide(boolean isShow);
    }

    /**
     * mTextALM may be null, and then only the time text and the listener are updated; mTextCurTime
     * is used without a null check.
     */
    public TimeShowHideHelper(final TextView mTextALM, final TextView mTextCurTime){

        // Built with the no-argument Handler constructor, so it binds to the Looper of the thread
        // that runs this constructor; handleMessage, and so all view updates, run on that thread.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case SHOW_CUR_SYSTEM_TIME:
                        mTextCurTime.setText((String) msg.obj);

                        // Example: with return-zero off, ticks at 0 s, 1 s, 2 s see the flag
                        // false, true, false, so the view goes hidden, shown with the colour
                        // resource, hidden.
                        if (isShowALM && !isReturnZero){
                            if (mTextALM != null) {
                                mTextALM.setVisibility(View.VISIBLE);
                                mTextALM.setBackgroundColor(mTextALM.getContext().getResources().getColor(R.color.color_7d0404));
                            }
                        }else {
                            if (mTextALM != null) {
                                mTextALM.setVisibility(View.INVISIBLE);
                                mTextALM.setBackgroundDrawable(mTextALM.getContext().getResources().getDrawable(R.drawable.shape_rectangle_select));
                            }
                        }

                        // Flipped after the view is updated, so each tick shows the opposite of
                        // the one before it.
                        isShowALM = !isShowALM;

                        if (mListener != null){
                            // The listener gets the flipped value, which is the state the next
                            // tick will display, not the one just shown.
                            mListener.onShowOrHide(isShowALM);
                        }

                        break;
                }

            }
        };
    }


    /**
     * Read on the next tick; nothing is redrawn at once.
     */
    public void setReturnZero(boolean isReturnZero){
        this.isReturnZero = isReturnZero;
    }


    /**
     * The first time update is queued at once instead of after one second; the chain that follows
     * reposts through mHandler.
     */
    public void start(){
        isShowCurTimeFlag = true;
        mRunnable.run();
    }

    public void destroy(){
        // Only stops rescheduling: a run already posted still fires once and sends one more time
        // update before the chain ends.
        isShowCurTimeFlag = false;
    }

    // 每秒发送一次当前时间，直到 destroy 被调用
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // A new formatter on each run, using the default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String str = sdf.format(new Date());
            // The formatted string travels as msg.obj, which handleMessage casts back to String.
            mHandler.sendMessage(mHandler.obtainMessage(SHOW_CUR_SYSTEM_TIME, str));
            if (isShowCurTimeFlag){
                mHandler.postDelayed(this, 1000L);
            }
        }
    };


    public void setTimeShowHideListener(ITimeShowHideListener listener) {
        this.mListener = listener;
    }
}
