/*
 * Shows X, Y and Z positions as three-decimal text and reports when each axis, and then all three
 * together, has read exactly zero. ShowPanelPos feeds it float arrays through onAction and listens
 * through IDetailAbs, turning each report into an IShowPanel call. isCanProgram reads back the
 * displayed text to decide readiness.
 */
package com.garvador.pmcpanelctl.showpanel.pos;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

import java.text.DecimalFormat;

public class DetailAbsRender {

    private TextView mNumberX;
    private TextView mNumberY;
    private TextView mNumberZ;

    /**
     * Latched flags: onAction sets each one when its axis reads exactly 0 and nothing here clears
     * it, so later non-zero values keep it true.
     */
    private boolean mNumberXReturnZero;
    private boolean mNumberYReturnZero;
    private boolean mNumberZReturnZero;

    /**
     * Ensures the combined all-axes report (3, 3) is sent only once per instance.
     */
    private boolean mIsReturnZero;

    private IDetailAbs mDetailAbs;

    public DetailAbsRender(View view) {
        mNumberX = (TextView) view.findViewById(R.id.txt_x_right);
        mNumberY = (TextView) view.findViewById(R.id.txt_y_right);
        mNumberZ = (TextView) view.findViewById(R.id.txt_z_right);
    }

    /**
     * Compares the displayed strings, so it is true only when all three axes show zero exactly
     * as formatted by onAction.
     */
    public boolean isCanProgram() {
        // Builds zero with the same pattern onAction uses, so the comparison follows the same
        // locale decimal separator as the displayed text.
        String zero = new DecimalFormat("0.000").format(0);
        return TextUtils.equals(zero, mNumberX.getText()) &&
                TextUtils.equals(zero, mNumberY.getText()) &&
                TextUtils.equals(zero, mNumberZ.getText());
    }

    /**
     * Types 0 (TYPE_RETURN_ZERO) and 1 share one path, and other types are ignored. For those two
     * types, object must be a float array with at least three entries in X, Y, Z order.
     */
    public void onAction(int type, Object object) {
        switch (type) {
            case ShowPanelPos.TYPE_RETURN_ZERO:
            case 1: {
                float[] floats = (float[]) object;
                if (0 == floats[0]) {
                    mNumberXReturnZero = true;
                }
                if (0 == floats[1]) {
                    mNumberYReturnZero = true;
                }
                if (0 == floats[2]) {
                    mNumberZReturnZero = true;
                }
                // With the "0.000" pattern, -1.5f shows as "-1.500" and 0 shows as "0.000", which
                // matches what isCanProgram expects.
                mNumberX.setText("" + new DecimalFormat("0.000").format(floats[0]));
                mNumberY.setText("" + new DecimalFormat("0.000").format(floats[1]));
                mNumberZ.setText("" + new DecimalFormat("0.000").format(floats[2]));
                if (mDetailAbs != null) {
                    // Trace: {0, 5, 0} reports (0,0) and (2,2); a later {0, 0, 0} reports (3,3)
                    // first and then (0,0), (1,1) and (2,2). Every later call repeats the three
                    // per-axis reports but not (3,3).
                    if (!mIsReturnZero && mNumberXReturnZero && mNumberZReturnZero && mNumberYReturnZero) {
                        mDetailAbs.onReturnZero(3, 3);
                        mIsReturnZero = true;
                    }
                    if (mNumberXReturnZero) {
                        mDetailAbs.onReturnZero(0, 0);
                    }
                    if (mNumberYReturnZero) {
                        mDetailAbs.onReturnZero(1, 1);
                    }
                    if (mNumberZReturnZero) {
                        mDetailAbs.onReturnZero(2, 2);
                    }
                }
                break;
            }

        }

    }

    /**
     * If no listener is set, the flags still latch and the display still updates, but no reports
     * are sent.
     */
    public void setDetailAbs(IDetailAbs detailAbs) {
        mDetailAbs = detailAbs;
    }

    /**
     * type is the axis index (0 = X, 1 = Y, 2 = Z) or 3 for all axes together; object carries the
     * same number.
     */
    public interface IDetailAbs {

        void onReturnZero(int type, Object object);
    }

}
