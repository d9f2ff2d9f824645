/*
 * Inflates a row of five tab-style text buttons and highlights at most one of them by swapping
 * background drawables. The five fields map, in declaration order, to click indexes 1 to 5, and
 * createView must run before getView, click or reset.
 */
package com.garvador.ck7136fanuc.showpanel.offset;

import android.view.View;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;

public class ControlLayoutSubWorking {

    private View mView;
    private TextView mTxtEdit,mTxtSearch,mTxtTogether,mTxtHandWheel,mTxtOperator;
    
    /**
     * This binding fixes what each index selects: macro is index 1, pattern 2, working 3, working2
     * 4 and working_operator1 5.
     */
    public void createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_control_working_btn, null);
        mTxtEdit = mView.findViewById(R.id.show_panel_offset_control_txt_macro);
        mTxtSearch = mView.findViewById(R.id.show_panel_offset_control_txt_pattern);
        mTxtTogether = mView.findViewById(R.id.show_panel_offset_control_txt_working);
        mTxtHandWheel = mView.findViewById(R.id.show_panel_offset_control_txt_working2);
        mTxtOperator = mView.findViewById(R.id.show_panel_offset_control_txt_working_operator1);
    }

    public View getView() {
        return mView;
    }
    
    /**
     * Because reset runs first, at most one button stays highlighted; click(2), for example,
     * leaves only the pattern button selected, and an index outside 1 to 5 leaves none.
     */
    public void click(int index) {
        reset();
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

    /**
     * Public, so callers can clear every highlight without choosing a new one.
     */
    public void reset() {
        mTxtEdit.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtSearch.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtHandWheel.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_normal);
    }
}
