/*
 * Shows an X and Z value pair as three-decimal text and reports through a listener when each axis
 * has been seen at exactly zero. Updates arrive through onAction. The zero flags latch and are
 * never cleared, so once an axis has read zero, its callback repeats on every later update.
 */
package com.garvador.ck7136fanuc.showpanel.pos;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

import java.text.DecimalFormat;

public class DetailAbsRender {
    private TextView mNumberX, mNumberZ;
    private boolean mNumberXReturnZero, mNumberZReturnZero;

    private boolean mIsReturnZero;

    public DetailAbsRender(View view) {
        mNumberX = view.findViewById(R.id.txt_x_right);
        mNumberZ = view.findViewById(R.id.txt_z_right);
    }

    /**
     * Compares the shown text with a formatted zero, so rounding counts. For example, 0.0004
     * displays as 0.000 and passes here, even though onAction did not latch it as zero.
     */
    public boolean isCanProgram() {
        String zero = new DecimalFormat("0.000").format(0);
        return TextUtils.equals(zero, mNumberX.getText()) && TextUtils.equals(zero, mNumberZ.getText());
    }

    /**
     * Only actions 0 and 1 are handled. For those, o must be a float array of at least two
     * elements, with X first and Z second.
     */
    public void onAction(int action, Object o) {
        if (action == 0 || action == 1) {
            float[] nums = (float[]) o;
            if (0 == nums[0]) {
                mNumberXReturnZero = true;
            }

            if (0 == nums[1]) {
                mNumberZReturnZero = true;
            }
            mNumberX.setText("" + new DecimalFormat("0.000").format(nums[0]));
            mNumberZ.setText("" + new DecimalFormat("0.000").format(nums[1]));

            Log.e("zxc", "x = " + nums[0]);
            Log.e("zxc", "z = " + nums[1]);
            // On the update where both flags first become true, index 3 is sent before indexes 0
            // and 2. Index 1 is never sent from this class.
            if (null != mDetailAbs) {
                // 3 is reported once, when both axes have reached zero
                if (!mIsReturnZero && mNumberXReturnZero && mNumberZReturnZero) {
                    mDetailAbs.onReturnZero(3, 3);
                    mIsReturnZero = true;
                }
                if (mNumberXReturnZero) {
                    mDetailAbs.onReturnZero(0, 0);
                }
                if (mNumberZReturnZero) {
                    mDetailAbs.onReturnZero(2, 2);
                }
            }
        }
    }

    public interface IDetailAbs {
        void onReturnZero(int index, Object o);
    }

    private IDetailAbs mDetailAbs;

    public void setDetailAbs(IDetailAbs detailAbs) {
        mDetailAbs = detailAbs;
    }
}
