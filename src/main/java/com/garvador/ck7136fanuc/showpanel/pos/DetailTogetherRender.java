/*
 * Fills three rows of X and Z text with three-decimal values, choosing the row by action: 0 for
 * the first row, 1 for the second and 2 for the third.
 */
package com.garvador.ck7136fanuc.showpanel.pos;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

import java.text.DecimalFormat;

public class DetailTogetherRender {
    private TextView mNumberX1, mNumberZ1;
    private TextView mNumberX2, mNumberZ2;
    private TextView mNumberX3, mNumberZ3;
    private View mView;

    public DetailTogetherRender(View view) {
        mView = view;
        mNumberX1 = view.findViewById(R.id.txt_x_right1);
        mNumberZ1 = view.findViewById(R.id.txt_y_right1);

        mNumberX2 = view.findViewById(R.id.txt_x_right2);
        mNumberZ2 = view.findViewById(R.id.txt_z_right2);

        mNumberX3 = view.findViewById(R.id.txt_x_right3);
        mNumberZ3 = view.findViewById(R.id.txt_z_right3);
    }

    /**
     * The cast runs before the action check, so an o that is not a float array throws even for an
     * action outside 0 to 2. A null o passes the cast and fails only when a row is written, and
     * nums needs at least two entries.
     */
    public void onAction(int action, Object o) {
        float[] nums = (float[]) o;
        if (action == 0) {
            mNumberX1.setText("" + new DecimalFormat("0.000").format(nums[0]));
            mNumberZ1.setText("" + new DecimalFormat("0.000").format(nums[1]));
        } else if (action == 1) {
            mNumberX2.setText("" + new DecimalFormat("0.000").format(nums[0]));
            mNumberZ2.setText("" + new DecimalFormat("0.000").format(nums[1]));
        } else if (action == 2) {
            mNumberX3.setText("" + new DecimalFormat("0.000").format(nums[0]));
            mNumberZ3.setText("" + new DecimalFormat("0.000").format(nums[1]));
        }
    }
}
