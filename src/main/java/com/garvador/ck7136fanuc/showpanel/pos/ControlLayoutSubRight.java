/*
 * Inflates a second row of five text buttons and highlights at most one by its background
 * drawable, in the same way as the left row. createView has to be called first, since getView and
 * click read the fields it sets.
 */
package com.garvador.ck7136fanuc.showpanel.pos;

import android.view.View;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;

public class ControlLayoutSubRight {
    private View mView;
    /**
     * The fields are bound in order to the five ids looked up in createView, which fixes the
     * button each click position selects.
     */
    private TextView mTxt1, mTxt2, mTxt3, mTxt4, mTxt5;

    public void createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_pos_control_btn_right, null);
        mTxt1 = mView.findViewById(R.id.show_panel_pos_txt_make_zero);
        mTxt2 = mView.findViewById(R.id.show_panel_pos_txt_make_zero1);
        mTxt3 = mView.findViewById(R.id.show_panel_pos_txt_make_zero2);
        mTxt4 = mView.findViewById(R.id.show_panel_pos_txt_ptrpre);
        mTxt5 = mView.findViewById(R.id.show_panel_pos_txt_runpre);
    }

    public View getView() {
        return mView;
    }

    /**
     * Every button is reset to the normal drawable before the switch, so exactly one highlight
     * remains for positions 1 to 5. Any other position, such as 6, leaves the whole row
     * unselected.
     */
    public void click(int position) {
        mTxt1.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxt2.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxt3.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxt4.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxt5.setBackgroundResource(R.drawable.shape_rectangle_normal);
        switch (position) {
            case 1:
                mTxt1.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 2:
                mTxt2.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 3:
                mTxt3.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 4:
                mTxt4.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 5:
                mTxt5.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
        }
    }
}
