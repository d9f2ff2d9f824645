/*
 * Builds the left group of five selectable text buttons from one inflated layout and keeps at most
 * one of them highlighted. createView must run before getView or click, because it inflates the
 * layout and looks up every button. ShowPanelPos places the view in its control container and
 * calls click with a 1-based position whenever one of its button handlers runs while the left
 * group is showing.
 */
package com.garvador.pmcpanelctl.showpanel.pos;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

/**
 * 左侧按钮组：绝对、相对、综合、手轮、操作
 */
public class ControlLayoutSubLeft {

    private View mView;
    private TextView mTxtAbs;
    private TextView mTxtRelative;
    private TextView mTxtTogether;
    private TextView mTxtHandWheel;
    private TextView mTxtOperator;

    public void createView(FncLayout fncLayout) {
        // The parent is null, so the view stays detached until a container such as ShowPanelPos
        // adds it.
        mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_pos_control_btn, null);
        mTxtAbs = (TextView) mView.findViewById(R.id.show_panel_pos_control_txt_abs);
        mTxtRelative = (TextView) mView.findViewById(R.id.show_panel_pos_control_txt_relative);
        mTxtTogether = (TextView) mView.findViewById(R.id.show_panel_pos_control_txt_together);
        mTxtHandWheel = (TextView) mView.findViewById(R.id.show_panel_pos_control_txt_handwheel);
        mTxtOperator = (TextView) mView.findViewById(R.id.show_panel_pos_control_txt_operator);
    }

    public View getView() {
        return mView;
    }

    /**
     * The index is 1-based: 1 marks mTxtAbs, and so on up to 5, which marks mTxtOperator. Any
     * other value, such as 0 or 6, matches no case and leaves all five buttons normal, which
     * clears the selection.
     */
    public void click(int index) {
        // Resetting every button first keeps the highlight on exactly one button; without it,
        // earlier selections would stay marked.
        mTxtAbs.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtRelative.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtHandWheel.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_normal);
        switch (index) {
            case 1: {
                mTxtAbs.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
            case 2: {
                mTxtRelative.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
            case 3: {
                mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
            case 4: {
                mTxtHandWheel.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
            case 5: {
                mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_select);
            }
            break;
        }
    }

}
