/*
 * A styled dialog with a text field and confirm and cancel buttons; the layout and the click
 * wiring are set up in onCreate, so these views exist only once the dialog has been shown.
 */
package com.garvador.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garvador.R;

/**
 * 输入对话框：一个输入框和取消、确定两个按钮，确定时把输入的内容交给监听者
 */
public class EditDialog extends Dialog implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onConfirm(String content);

        void onCancel();
    }

    private EditText mEditText;
    private OnButtonClickListener mListener;

    public EditDialog(Context context, OnButtonClickListener listener) {
        super(context, R.style.alert_dialog);
        mListener = listener;
        // Back may close the dialog but a touch outside does not; closing it with back calls
        // neither listener method.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_dialog);

        mEditText = (EditText) findViewById(R.id.edit_dialog_content);
        Button btnConfirm = (Button) findViewById(R.id.edit_dialog_confirm);
        Button btnCancel = (Button) findViewById(R.id.edit_dialog_cancel);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button tells the listener first and dismisses afterwards, so the listener runs
        // while the dialog is still open.
        switch (v.getId()) {
            case R.id.edit_dialog_cancel:
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
                break;
            case R.id.edit_dialog_confirm:
                if (mListener != null) {
                    // The text is trimmed, so an input of only spaces arrives as an empty string.
                    mListener.onConfirm(mEditText.getText().toString().trim());
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
