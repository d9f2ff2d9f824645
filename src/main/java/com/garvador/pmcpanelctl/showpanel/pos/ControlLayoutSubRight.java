/*
 * Builds the right group of five status buttons from one inflated layout and highlights one at a
 * time, in the same way as the left group. createView must come before getView or click.
 * ShowPanelPos swaps this view into its control container in clickRight and calls click with a
 * 1-based position while the right group is showing.
 */
package com.garvador.pmcpanelctl.showpanel.pos;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

/**
 * 状态设定
 */
public class ControlLayoutSubRight {

    private View mView;
    private TextView mTxt1;
    private TextView mTxt2;
    private TextView mTxt3;
    private TextView mTxt4;
    private TextView mTxt5;

    public void createView(FncLayout fncLayout) {
        // Inflated without a parent; ShowPanelPos attaches it only while the right group is
        // selected.
        mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_pos_control_btn_right, null);
        mTxt1 = (TextView) mView.findViewById(R.id.show_panel_pos_txt_make_zero);
        mTxt2 = (TextView) mView.findViewById(R.id.show_panel_pos_txt_make_zero1);
        mTxt3 = (TextView) mView.findViewById(R.id.show_panel_pos_txt_make_zero2);
        mTxt4 = (TextView) mView.findViewById(R.id.show_panel_pos_txt_ptrpre);
        mTxt5 = (TextView) mView.findViewById(R.id.show_panel_pos_txt_runpre);
    }

    public View getView() {
        return mView;
    }

    /**
     * Positions 1 to 5 map to mTxt1 through mTxt5; any other index leaves all five buttons in the
     * normal shape.
     */
    public void click(int index) {
        // All backgrounds are reset first, so a second click moves the highlight instead of adding
        // another one.
        mTxt1.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxt2.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxt3.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxt4.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxt5.setBackgroundResource(R.drawable.shape_rectangle_normal);
        switch (index) {
            case 1: {
                mTxt1.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
            case 2: {
                mTxt2.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
            case 3: {
                mTxt3.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
            case 4: {
                mTxt4.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
            case 5: {
                mTxt5.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
        }
    }

}
