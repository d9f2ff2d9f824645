/*
 * Shows a confirmation dialog with a message, two buttons and a remember checkbox, and blocks the
 * calling thread until the user closes it. The constructor posts view inflation to the main
 * thread. DoModal then posts the show step and runs a message loop on the calling thread. When the
 * dialog is dismissed, message 1 goes to a handler on the constructing thread; that handler throws
 * to break the loop. DoModal then returns mResult, which is 1 for the left button and 0 for the
 * right button or close.
 */
package com.garvador.assembleconnection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

/**
 * 永久记住本次选择
 */
public class PermanentRemeber extends JniUIParamsBase implements View.OnClickListener{
    private Dialog mDialog;
    private int mResult;
    private boolean mRemember;
    private boolean mSave;
    private View mContentView;

    /**
     * The constructor only queues inflation as message 1. The same main-thread handler later
     * receives message 2 from DoModal, and messages are handled in order, so mContentView is
     * already set when the dialog is shown.
     */
    protected PermanentRemeber(String strComment, String strLButton, String strRButton, String strCombox){
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {//创建dialog
                    mContentView = View.inflate(getmContext(), R.layout.ac_muterpenoperator, null);
                    mContentView.findViewById(R.id.ok).setOnClickListener(PermanentRemeber.this);
                    mContentView.findViewById(R.id.cancel).setOnClickListener(PermanentRemeber.this);
                    mContentView.findViewById(R.id.close).setOnClickListener(PermanentRemeber.this);
                    TextView txtComment = (TextView) mContentView.findViewById(R.id.comment);
                    txtComment.setText(strComment);
                    Button btnLeft = (Button) mContentView.findViewById(R.id.ok);
                    btnLeft.setText(strLButton);
                    Button btnRight = (Button) mContentView.findViewById(R.id.cancel);
                    btnRight.setText(strRButton);
                    CheckBox checkBox = (CheckBox) mContentView.findViewById(R.id.checkBox);
                    checkBox.setText(strCombox);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            mRemember = isChecked;
                        }
                    });
                } else if (message.what == 2) {//显示
                    mDialog.show();
                    mDialog.setContentView(mContentView);
                }
                return false;
            }
        });

        // This handler is bound to the looper of the thread running the constructor. Its throw on
        // message 1 is the only way out of the loop in DoModal.
        mCurHandler = new Handler() {
            public void handleMessage(Message msg){
                if (msg.what == 1) {
                    throw new RuntimeException();
                }
            }
        };

        mDialog = new CommonDialog(getmContext());
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mCurHandler.sendEmptyMessage(1);
            }
        });
        // The result defaults to 0, so any dismissal without pressing the left button reports the
        // same as cancel.
        mResult = 0;
        mRemember = false;
        mSave = false;

        mHandler.sendEmptyMessage(1);
    }

    protected int DoModal(){
        mHandler.sendEmptyMessage(2);

        Looper looper = Looper.myLooper();
        if (looper == null) {
            Looper.prepare();
        }

        // Looper.loop() blocks while it dispatches messages. The RuntimeException thrown by
        // mCurHandler is caught here, which ends the blocking and lets mResult be returned.
        try {
            Looper.loop();
        }catch (RuntimeException e) {

        }
        return mResult;
    }

    private Handler mHandler;

    private Handler mCurHandler;

    @Override
    public void onClick(View v) {
        int nId = v.getId();
        if (nId == R.id.ok) {
            // The result is set before dismiss because dismissal triggers the loop exit, and
            // DoModal reads mResult right after that.
            mSave = true;
            mResult = 1;
            mDialog.dismiss();
        } else if (nId == R.id.cancel
                || nId == R.id.close) {
            mSave = false;
            mResult = 0;
            mDialog.dismiss();
        }
    }
}
