/*
 * Fills a three-row grid of X, Y and Z readouts from float arrays, formatting each value to three
 * decimals. ShowPanelPos passes every update here through onAction: types 0 and 1 write the same
 * values into rows 1 and 2, and type 2 writes row 3.
 */
package com.garvador.pmcpanelctl.showpanel.pos;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

import java.text.DecimalFormat;

public class DetailTogetherRender {

    private View mView;
    private TextView mNumberX1;
    private TextView mNumberY1;
    private TextView mNumberZ1;
    private TextView mNumberX2;
    private TextView mNumberY2;
    private TextView mNumberZ2;
    private TextView mNumberX3;
    private TextView mNumberY3;
    private TextView mNumberZ3;

    /**
     * All nine lookups must succeed in the given layout; a missing id would leave a null field
     * that fails on the first matching onAction.
     */
    public DetailTogetherRender(View view) {
        mView = view;

        mNumberX1 = (TextView) view.findViewById(R.id.txt_x_right1);
        mNumberY1 = (TextView) view.findViewById(R.id.txt_y_right1);
        mNumberZ1 = (TextView) view.findViewById(R.id.txt_z_right1);
        mNumberX2 = (TextView) view.findViewById(R.id.txt_x_right2);
        mNumberY2 = (TextView) view.findViewById(R.id.txt_y_right2);
        mNumberZ2 = (TextView) view.findViewById(R.id.txt_z_right2);
        mNumberX3 = (TextView) view.findViewById(R.id.txt_x_right3);
        mNumberY3 = (TextView) view.findViewById(R.id.txt_y_right3);
        mNumberZ3 = (TextView) view.findViewById(R.id.txt_z_right3);
    }

    /**
     * The cast happens before the switch, so a non-array object throws ClassCastException even for
     * types that update nothing. A null object passes the cast and fails only when a case indexes
     * it.
     */
    public void onAction(int type, Object object) {
        float[] floats = (float[]) object;
        switch (type) {
            case ShowPanelPos.TYPE_RETURN_ZERO:
            case 1: {
                // Rows 1 and 2 both receive the same three values, so they always show identical
                // text after a type 0 or 1 update.
                mNumberX1.setText("" + new DecimalFormat("0.000").format(floats[0]));
                mNumberY1.setText("" + new DecimalFormat("0.000").format(floats[1]));
                mNumberZ1.setText("" + new DecimalFormat("0.000").format(floats[2]));

                mNumberX2.setText("" + new DecimalFormat("0.000").format(floats[0]));
                mNumberY2.setText("" + new DecimalFormat("0.000").format(floats[1]));
                mNumberZ2.setText("" + new DecimalFormat("0.000").format(floats[2]));
                break;
            }
            case 2: {
                // Only type 2 reaches row 3; updates of type 0 or 1 leave it showing its last
                // value.
                mNumberX3.setText("" + new DecimalFormat("0.000").format(floats[0]));
                mNumberY3.setText("" + new DecimalFormat("0.000").format(floats[1]));
                mNumberZ3.setText("" + new DecimalFormat("0.000").format(floats[2]));
                break;
            }

        }
    }

}
