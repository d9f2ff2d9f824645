/*
 * Inflates a row of three tab-style text buttons and marks at most one of them as selected by
 * swapping background drawables.
 */
package com.garvador.ck7136fanuc.showpanel.message;

import android.view.View;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;

public class ControlLayoutSubLeft {

    private View mView;
    private TextView mTxtAbs,mTxtRelative,mTxtTogether;
    
    /**
     * Must run before getView or click; until then every field is null.
     */
    public void createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_msg_control_btn, null);
        mTxtAbs = mView.findViewById(R.id.show_panel_pos_control_txt_abs);
        mTxtRelative = mView.findViewById(R.id.show_panel_pos_control_txt_relative);
        mTxtTogether = mView.findViewById(R.id.show_panel_pos_control_txt_together);
    }

    public View getView() {
        return mView;
    }
    
    /**
     * Every button is first reset to the normal drawable, so the previous choice is cleared;
     * indexes 1 to 3 then select the first, second or third button, and any other index, such as
     * the 4 or 5 that ShowMessagePanel passes, leaves all three unselected.
     */
    public void click(int index) {
        mTxtAbs.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtRelative.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_normal);
        switch (index) {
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
