/*
 * Inflates a row of five text buttons and highlights at most one of them by swapping its
 * background drawable. createView must run before getView or click, because both read fields it
 * fills, and those fields stay null until then. The owner adds getView's result to a container and
 * calls click with a 1-based position to move the highlight.
 */
package com.garvador.ck7136fanuc.showpanel.pos;

import android.view.View;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;

public class ControlLayoutSubLeft {
    private View mView;
    private TextView mTxtAbs, mTxtRelative, mTxtTogether, mTxtHandWheel, mTxtOperator;

    public void createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_pos_control_btn, null);
        mTxtAbs = mView.findViewById(R.id.show_panel_pos_control_txt_abs);
        mTxtRelative = mView.findViewById(R.id.show_panel_pos_control_txt_relative);
        mTxtTogether = mView.findViewById(R.id.show_panel_pos_control_txt_together);
        mTxtHandWheel = mView.findViewById(R.id.show_panel_pos_control_txt_handwheel);
        mTxtOperator = mView.findViewById(R.id.show_panel_pos_control_txt_operator);
    }

    public View getView() {
        return mView;
    }

    /**
     * All five buttons are reset to the normal background first, which clears the previous
     * highlight. A position outside 1 to 5 matches no case and leaves the row unselected; for
     * example, click(0) unselects every button.
     */
    public void click(int position) {
        mTxtAbs.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtRelative.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtHandWheel.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_normal);
        switch (position) {
            case 1:
                mTxtAbs.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 2:
                mTxtRelative.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 3:
                mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 4:
                mTxtHandWheel.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 5:
                mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
        }
    }
}
