/*
 * Shows a centered dialog with one text view set to the given string, in a box 460 by 380 as
 * passed to dipToPx. The static show builds and displays the dialog in one call. The constructor
 * is protected, so code outside the package and its subclasses goes through show.
 */
package com.garvador.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.util.AppUtils;
import com.garvador.util.LogUtils;

public class TextDialog extends BaseDialog {
    private String content;

    /**
     * Only stores the text; the view is filled in onCreate, which runs on the first show.
     */
    protected TextDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        lParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lParams);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_textview, null);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        // Null or empty text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            LogUtils.e("dialog content = " + content);
            textView.setText(this.content);
        }
        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams((int) AppUtils.dipToPx(getContext(), 460), (int) AppUtils.dipToPx(getContext(), 380));
        setContentView(view, clp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public static TextDialog show(
            Context context,
            String content) {
        TextDialog dialog = new TextDialog(
                context, content);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // show() runs onCreate, so the returned dialog already has its view and text.
        dialog.show();
        return dialog;
    }
}
