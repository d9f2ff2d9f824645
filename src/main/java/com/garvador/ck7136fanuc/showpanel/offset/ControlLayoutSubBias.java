/*
 * Inflates a row of five tab-style text buttons and highlights at most one of them by swapping
 * background drawables. The five fields map, in declaration order, to click indexes 1 to 5;
 * createView must run first, since getView and click read the fields it sets.
 */
package com.garvador.ck7136fanuc.showpanel.offset;

import android.view.View;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;

public class ControlLayoutSubBias {

    private View mView;
    private TextView mTxtEdit,mTxtSearch,mTxtTogether,mTxtHandWheel,mTxtOperator;
    
    /**
     * This binding fixes what each index selects: the bias id is index 1, setting 2, working 3,
     * bias2 4 and bias_operator 5.
     */
    public void createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_control_bias_btn, null);
        mTxtEdit = mView.findViewById(R.id.show_panel_offset_control_txt_bias);
        mTxtSearch = mView.findViewById(R.id.show_panel_offset_control_txt_setting);
        mTxtTogether = mView.findViewById(R.id.show_panel_offset_control_txt_working);
        mTxtHandWheel = mView.findViewById(R.id.show_panel_offset_control_txt_bias2);
        mTxtOperator = mView.findViewById(R.id.show_panel_offset_control_txt_bias_operator);
    }

    public View getView() {
        return mView;
    }
    
    /**
     * All five are reset to the normal drawable before the chosen one is set, so exactly one is
     * highlighted for indexes 1 to 5 and none for any other value, such as 0.
     */
    public void click(int index) {
        mTxtEdit.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtSearch.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtHandWheel.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_normal);
        switch (index) {
            case 1:
                mTxtEdit.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 2:
                mTxtSearch.setBackgroundResource(R.drawable.shape_rectangle_select);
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
            default:
                break;
        }
    }
}
