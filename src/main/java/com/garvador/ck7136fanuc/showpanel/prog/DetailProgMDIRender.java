/*
 * Collects MDI blocks as they are entered and shows all of them, one per line, in a single
 * TextView.
 */
package com.garvador.ck7136fanuc.showpanel.prog;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

/**
 * MDI 页：显示已输入的 MDI 程序段
 */
public class DetailProgMDIRender {

    private TextView mTxtProgram;
    private StringBuffer mProgramBuffer = new StringBuffer();

    public DetailProgMDIRender(View view) {
        mTxtProgram = (TextView) view.findViewById(R.id.layout_show_panel_prog_mdi_txt1);
    }

    /**
     * action 0：content 为一个程序段（如 "G0X10"），加到已输入的程序段之后显示
     */
    public void onAction(int action, Object content) {
        if (action == 0) {
            // Each block gets ";" and a newline, so "G0X10" followed by "G1Z5" shows as the two
            // lines "G0X10;" and "G1Z5;". Actions other than 0 are ignored.
            mProgramBuffer.append(content).append(";\n");
            mTxtProgram.setText(mProgramBuffer.toString());
        }
    }
}
