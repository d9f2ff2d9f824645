/*
 * Stand-in for the sweet-alert-dialog library's progress helper (see SweetAlertDialog): the
 * progress bar of a PROGRESS_TYPE dialog and its colour.
 */
package cn.pedant.SweetAlert;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class ProgressHelper {

    private final ProgressBar mProgressBar;

    public ProgressHelper(Context context) {
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
    }

    ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void setBarColor(int barColor) {
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(barColor));
    }
}
