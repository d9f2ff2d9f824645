/*
 * Drives three NumberAnimTextView axis readouts toward "0.000" on request, one axis per call, and
 * tells a listener once all three have finished. Each call to onReturnToZero passes a fixed
 * starting string and the "0.000" target to the selected view and registers an onFinish listener
 * that latches that axis's flag. When a listener sees all three flags set, it calls
 * IDetailAbs.onReturnZero. isCanProgram checks the three texts for exactly "0.000".
 */
package com.garvador.pmcpanelctl.showpanel.pos;

import android.text.TextUtils;
import android.view.View;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.NumberAnimTextView;

public class DetailRelativeRender {

    private NumberAnimTextView mNumberX;
    private NumberAnimTextView mNumberY;
    private NumberAnimTextView mNumberZ;

    /**
     * Set only in the onFinish callbacks and never cleared, so after all three axes finish once,
     * any further onFinish for any axis notifies again.
     */
    private boolean mNumberXReturnZero;
    private boolean mNumberYReturnZero;
    private boolean mNumberZReturnZero;
    private View mView;

    public DetailRelativeRender(View view) {
        mView = view;
        mNumberX = (NumberAnimTextView) view.findViewById(R.id.txt_x_right);
        mNumberY = (NumberAnimTextView) view.findViewById(R.id.txt_y_right);
        mNumberZ = (NumberAnimTextView) view.findViewById(R.id.txt_z_right);
    }

    /**
     * The select value must be "X", "Y" or "Z"; other strings do nothing, and a null string throws
     * NullPointerException because Java's String switch calls hashCode on it.
     */
    public void onReturnToZero(String select) {
        switch (select) {
            case "X": {
                // Each axis case repeats the same three steps on its own view: setAdd(true), a
                // fixed start string with the "0.000" target, and a listener for that axis.
                mNumberX.setAdd(true);
                mNumberX.setNumberString("-334.837", "0.000");
                mNumberX.setListener(new NumberAnimTextView.INumberAnimListener() {
                    @Override
                    public void onFinish() {
                        mNumberXReturnZero = true;
                        // Notification waits until the last of the three axes finishes, whatever
                        // order the axes were requested in; for example, X then Z then Y notifies
                        // only on Y's onFinish.
                        if (mNumberXReturnZero && mNumberZReturnZero && mNumberYReturnZero) {
                            if (mDetailAbs != null) {
                                mDetailAbs.onReturnZero();
                            }
                        }
                    }
                });
                break;
            }
            case "Y": {
                mNumberY.setAdd(true);
                mNumberY.setNumberString("-234.975", "0.000");
                mNumberY.setListener(new NumberAnimTextView.INumberAnimListener() {
                    @Override
                    public void onFinish() {
                        mNumberYReturnZero = true;
                        if (mNumberXReturnZero && mNumberZReturnZero && mNumberYReturnZero) {
                            if (mDetailAbs != null) {
                                mDetailAbs.onReturnZero();
                            }
                        }
                    }
                });
                break;
            }
            case "Z": {
                mNumberZ.setAdd(true);
                mNumberZ.setNumberString("-250.000", "0.000");
                mNumberZ.setListener(new NumberAnimTextView.INumberAnimListener() {
                    @Override
                    public void onFinish() {
                        mNumberZReturnZero = true;
                        if (mNumberXReturnZero && mNumberZReturnZero && mNumberYReturnZero) {
                            if (mDetailAbs != null) {
                                mDetailAbs.onReturnZero();
                            }
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Compares against the literal "0.000", so text that differs in any character, such as
     * "-0.000" or a different decimal separator, counts as not ready.
     */
    public boolean isCanProgram() {
        return TextUtils.equals("0.000", mNumberX.getText()) &&
                TextUtils.equals("0.000", mNumberY.getText()) &&
                TextUtils.equals("0.000", mNumberZ.getText());
    }

    /**
     * Null until setDetailAbs is called; the listeners check for null, so completions before then
     * are silent.
     */
    private IDetailAbs mDetailAbs;

    public void setDetailAbs(IDetailAbs detailAbs) {
        mDetailAbs = detailAbs;
    }

    /**
     * This interface is separate from DetailAbsRender.IDetailAbs and carries no arguments, only
     * the fact that all three axes have finished.
     */
    public interface IDetailAbs {

        void onReturnZero();
    }
}
