/*
 * Inflates the bottom button row shown for the same-name program prompt and hands it out; getView
 * returns null until createView has run.
 */
package com.garvador.ck7136fanuc.showpanel.prog;

import android.view.View;

import com.garvador.padpanel.R;
import com.garvador.ck7136fanuc.FncLayout;

/**
 * 同名程序提示时的下方按钮组：取消、执行
 */
public class ControlLayoutSubWarn {

    private View mView;

    public void createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_prog_warn_btn, null);
    }

    public View getView() {
        return mView;
    }
}
