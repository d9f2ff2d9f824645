/*
 * Shows a centered, cancelable dialog holding one image read from a local file path, sized 800 by
 * 500 dp. Callers use the static show, which builds and displays it; onCreate inflates
 * dialog_imageview and sets the image from a file Uri.
 */
package com.garvador.view.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garvador.R;
import com.garvador.util.AppUtils;

import java.io.File;

public class ImageViewDialog extends BaseDialog {
    /**
     * Must be non-null: onCreate passes it to new File, which throws NullPointerException on null.
     */
    private String mPath;

    protected ImageViewDialog(Context context, String path) {
        super(context);
        mPath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lParams);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_imageview, null);
        ImageView imageview = view.findViewById(R.id.imageview);

        imageview.setImageURI(Uri.fromFile(new File(mPath)));
        // The window wraps its content, so these dp values, converted and truncated to int, fix
        // the dialog size.
        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams((int) AppUtils.dipToPx(getContext(), 800), (int) AppUtils.dipToPx(getContext(), 500));
        setContentView(view, clp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public static ImageViewDialog show(Context context, String path) {
        ImageViewDialog dialog = new ImageViewDialog(context, path);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return dialog;
    }
}
