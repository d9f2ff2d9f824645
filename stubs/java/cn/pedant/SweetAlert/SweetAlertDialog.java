/*
 * Stand-in for cn.pedant.SweetAlert.SweetAlertDialog (the sweet-alert-dialog library, which Maven
 * Central does not serve). Only the members the app calls: a plain Android dialog that shows a
 * progress bar and a title text, built in code. Written from its callers (DownloadModelTask,
 * OnlyOneInstallTask, LogisticFreight1), not from the library.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    public static final int PROGRESS_TYPE = 5;

    private final int mAlertType;
    private final ProgressHelper mProgressHelper;
    private TextView mTitleTextView;
    private String mTitleText;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        mAlertType = alertType;
        mProgressHelper = new ProgressHelper(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        // Other alert types show only the title here, while the library also draws a type icon and
        // a confirm button for them.
        if (mAlertType == PROGRESS_TYPE) {
            layout.addView(mProgressHelper.getProgressBar());
        }
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.BLACK);
        mTitleTextView.setTextSize(18);
        mTitleTextView.setGravity(Gravity.CENTER);
        layout.addView(mTitleTextView);
        setContentView(layout);
        setTitleText(mTitleText);
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        if (mTitleTextView != null && mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }
}
