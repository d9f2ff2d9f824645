/*
 * Keeps the same X and Z display and latched zero detection as the absolute render, but for the
 * relative-coordinate layout and without logging. ShowPanelPosCK feeds it action 0 but attaches a
 * listener only to the absolute render, so unless another caller uses setDetailAbs, the null check
 * skips its callbacks.
 */
package com.garvador.ck7136fanuc.showpanel.pos;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

import java.text.DecimalFormat;

public class DetailRelativeRender {
    private TextView mNumberX, mNumberZ;
    private boolean mNumberXReturnZero, mNumberZReturnZero;

    /**
     * Set once index 3 has been sent, so the both-zero report fires only a single time for the
     * life of this object.
     */
    private boolean mIsReturnZero;

    public DetailRelativeRender(View view) {
        mNumberX = view.findViewById(R.id.txt_x_right);
        mNumberZ = view.findViewById(R.id.txt_z_right);
    }

    /**
     * Compares the displayed text, so only values that format exactly as zero pass.
     */
    public boolean isCanProgram() {
        String zero = new DecimalFormat("0.000").format(0);
        return TextUtils.equals(zero, mNumberX.getText()) && TextUtils.equals(zero, mNumberZ.getText());
    }

    /**
     * Each axis is latched by an exact float comparison: 0.0 sets the flag, while 0.0001 only
     * displays as 0.000. The cast requires o to be a float array with at least two entries.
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
