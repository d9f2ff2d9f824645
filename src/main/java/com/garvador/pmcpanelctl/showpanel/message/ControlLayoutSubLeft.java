/*
 * Holds three text labels from an inflated control layout and marks one of them as selected. click
 * first resets all three labels to the normal background. It then gives the selected background to
 * the label that matches the index 1, 2 or 3.
 */
package com.garvador.pmcpanelctl.showpanel.message;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class ControlLayoutSubLeft {

    private View mView;
    private TextView mTxtAbs;
    private TextView mTxtRelative;
    private TextView mTxtTogether;

    /**
     * Must run before getView or click, since both use the view and labels found here.
     */
    @SuppressLint("InflateParams")
    public void createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_msg_control_btn,null);
        mTxtAbs = mView.findViewById(R.id.show_panel_pos_control_txt_abs);
        mTxtRelative = mView.findViewById(R.id.show_panel_pos_control_txt_relative);
        mTxtTogether = mView.findViewById(R.id.show_panel_pos_control_txt_together);
    }

    public View getView() {
        return mView;
    }

    /**
     * Any other index, such as the 4 or 5 sent by ShowMessagePanel, leaves all three labels
     * normal. For example, click(2) resets all three labels and then highlights only mTxtRelative.
     */
    public void click(int index) {
        mTxtAbs.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtRelative.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_normal);

        switch (index){
            case 1:
                mTxtAbs.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 2:
                mTxtRelative.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 3:
                mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            default:

                break;
        }
    }
}
