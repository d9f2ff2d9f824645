/*
 * Offers a choice between two radio buttons, either as a blocking modal dialog or as a view added
 * to a container from the base class. Each radio click is passed to native code as 0 or 1. The
 * protected methods only post messages 1 to 4 to a main-thread handler, and its handleMessage does
 * the view work. DoModal shows the dialog and runs a message loop on the calling thread.
 * mCurHandler, on the constructing thread, calls native onInitDialog once the dialog is up and
 * throws on dismissal to end that loop.
 */
package com.garvador.assembleconnection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;

import com.garvador.jniuibase.JniUIParamsBase;

/**
 * 选择线槽或者导轨
 */
public class SelectTrunckDlg extends JniUIParamsBase implements Handler.Callback,View.OnClickListener {
    protected RadioButton mXiancao;
    protected RadioButton mDaogui;
    private View mView;
    private Dialog mDialog;
    private int mResult;
    private boolean mIsModal;
    private long mlReserved;

    protected SelectTrunckDlg(long lReverse){
        mlReserved = lReverse;
        mHandler = new Handler(Looper.getMainLooper(),this);
        // This handler uses the looper of the constructing thread. Message 2 runs onInitDialog
        // there after the modal view is set, and message 1 throws to leave the loop in DoModal.
        mCurHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    throw new RuntimeException();
                }
                if (msg.what == 2) {
                    onInitDialog();
                }
            }
        };
        mDialog = new CommonDialog(getmContext());
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mCurHandler.sendEmptyMessage(1);
            }
        });
        mResult = 0;
        mIsModal = false;
    }

    /**
     * This has no effect once DoModal has set mIsModal, because case 2 in handleMessage checks
     * that flag.
     */
    protected void Show(boolean bShow){
        Message msg = mHandler.obtainMessage();
        msg.what = 2;
        msg.obj = bShow;
        mHandler.sendMessage(msg);
    }

    protected int DoModal(){
        // The flag is set before posting, so case 2 and the button handlers take the modal branch.
        mIsModal = true;
        mHandler.sendEmptyMessage(1);

        Looper looper = Looper.myLooper();
        if (looper == null) {
            Looper.prepare();
        }

        // The exception thrown by mCurHandler on dismissal is caught here, which ends the blocking
        // loop so mResult can be returned.
        try {
            Looper.loop();
        } catch (RuntimeException e) {

        }
        return mResult;
    }

    /**
     * nBtn 0 targets mXiancao and 1 targets mDaogui, and any other value does nothing. nStatus 0
     * unchecks and any nonzero value checks. For example, SetRadioStatus(1, 5) checks mDaogui.
     */
    protected void SetRadioStatus(int nBtn,int nStatus){
        Message msg = mHandler.obtainMessage();
        msg.what = 3;
        msg.arg1 = nBtn;
        msg.arg2 = nStatus;
        mHandler.sendMessage(msg);
    }

    protected void SetHide(){
        mHandler.sendEmptyMessage(4);
    }

    /**
     * Dismissing fires the listener, which posts message 1 to mCurHandler and so ends the DoModal
     * loop with this result.
     */
    protected void EndDialog(int nResult){
        mResult = nResult;
        mDialog.dismiss();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what){
            case 1:{    //创建模态对话框
                mDialog.show();
                mDialog.setContentView(GetModalView());
                // onInitDialog is posted to the constructing thread rather than called here, so
                // the native code runs on that thread after the content view is set.
                mCurHandler.sendEmptyMessage(2);
                break;
            }
            case 2:{    //显示对话
                if (!mIsModal){
                    boolean bShow = (Boolean)message.obj;
                    if (bShow){
                        // Both branches use the single view cached by GetView, so showing again
                        // reuses one inflated layout.
                        getMllContainer().addView(GetView());
                    }else{
                        getMllContainer().removeView(GetView());
                    }
                }
                break;
            }
            case 3:{    //设置按钮状态
                // mXiancao and mDaogui point at whichever layout was inflated last, by GetView or
                // GetModalView. In modal mode, state changes therefore go to the dialog's buttons.
                int nBtn = message.arg1;
                int nStatus = message.arg2;
                if (nBtn == 0){     //线槽
                    if (nStatus == 0){
                        mXiancao.setChecked(false);
                    }else {
                        mXiancao.setChecked(true);
                    }
                }else {
                    if (nBtn == 1){     //导轨
                        if (nStatus == 0){
                            mDaogui.setChecked(false);
                        }else{
                            mDaogui.setChecked(true);
                        }
                    }
                }
                break;
            }
            case 4:{    //隐藏按钮bar
                // This hides the bar only on the cached non-modal view, inflating it first if
                // needed.
                View view = GetView();
                view.findViewById(R.id.buttom).setVisibility(View.INVISIBLE);
                break;
            }
        }
        return false;
    }

    private Handler mHandler;
    private Handler mCurHandler;

    /**
     * The layout is inflated once and cached in mView, and this call also rebinds mXiancao and
     * mDaogui to it.
     */
    private View GetView(){
        if (mView == null){
            mView = View.inflate(getmContext(),R.layout.ac_selecttrunckdlg,null);
            mXiancao = (RadioButton)mView.findViewById(R.id.xiancao);
            mXiancao.setOnClickListener(this);
            mDaogui = (RadioButton)mView.findViewById(R.id.daogui);
            mDaogui.setOnClickListener(this);
            mView.findViewById(R.id.ok).setOnClickListener(this);
            mView.findViewById(R.id.cancel).setOnClickListener(this);
            mView.findViewById(R.id.close).setOnClickListener(this);
        }
        return mView;
    }

    /**
     * A fresh layout is inflated on each call with no caching, and the radio fields are repointed
     * at it.
     */
    private View GetModalView(){
        View view = View.inflate(getmContext(),R.layout.ac_selecttrunckdlg,null);
        mXiancao = (RadioButton)view.findViewById(R.id.xiancao);
        mXiancao.setOnClickListener(this);
        mDaogui = (RadioButton)view.findViewById(R.id.daogui);
        mDaogui.setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int nId = v.getId();
        if (nId == R.id.xiancao){
            onClick(0);
        }else if (nId == R.id.daogui){
            onClick(1);
        }else if (nId == R.id.ok){
            // In non-modal mode, ok and cancel both just remove the view through message 2 with
            // false; only modal mode reports 1 or 0.
            if (mIsModal){
                EndDialog(1);
            }else {
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                msg.obj = false;
                mHandler.sendMessage(msg);
            }
        }else if (nId == R.id.cancel
                || nId == R.id.close){
            if (mIsModal){
                EndDialog(0);
            }else{
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                msg.obj = false;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * This native overload is distinct from onClick(View) through its int parameter: 0 for
     * mXiancao and 1 for mDaogui.
     */
    private native void onClick(int nBtn);
    private native void onInitDialog();

}
