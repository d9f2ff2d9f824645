/*
 * Shows a confirm/cancel dialog in the alert_dialog style whose buttons report to an
 * OnButtonClickListener and then close it. The back key closes it, but touching outside does not.
 * onCreate sets the confirm_dialog layout and wires both buttons.
 */
package com.garvador.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvador.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onConfirm(String mText);

        void onCancel();
    }


    private Button mBtnConfirm, mBtnCancle;
    private TextView mTxtContent,mTxtTitle;
    public OnButtonClickListener mListener;


    public ConfirmDialog(Context context, OnButtonClickListener listener) {
        // Delegates for the style and cancel settings; the 0 it passes as alertType is not read.
        this(context, 0);
        mListener = listener;
    }

    @SuppressWarnings("deprecation")
    public ConfirmDialog(Context context, int alertType) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);

        mBtnConfirm = (Button) findViewById(R.id.confirm_button);
        mBtnCancle = (Button) findViewById(R.id.cancel_button);

        mTxtContent = (TextView) findViewById(R.id.content_text);
        mTxtTitle = (TextView) findViewById(R.id.title_text);
        mBtnCancle.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
                break;

            case R.id.confirm_button:
                if (mListener != null) {
                    // Sends the content text as shown, trimmed; both buttons dismiss even without
                    // a listener.
                    mListener.onConfirm(mTxtContent.getText().toString().trim());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Renders the string as HTML; the text view is looked up in onCreate, so call this after the
     * dialog has been shown.
     */
    public void setContent(String content) {

        mTxtContent.setText(Html.fromHtml(content));
    }
}
