/*
 * Inflates the shared lower-screen layout through the layout's inflater, keeps the view for
 * retrieval, and accepts action codes without reacting to them.
 */
package com.garvador.padpanel.ckximenzi.screen;

import android.view.View;

import com.garvador.padpanel.R;
import com.garvador.padpanel.ckximenzi.CkXiMenZiLayout;

public class ControlBtnProgramRender {
    private View mView;

    public void render(CkXiMenZiLayout layout) {
        mView = layout.getmInflater().inflate(R.layout.ckxmz_layout_screen_below,null);
    }

    public View getView(){return mView;}

    public void onAction(int what, Object obj) {
    }
}
