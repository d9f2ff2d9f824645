/*
 * Inflates the shared lower-screen layout through the layout's inflater and keeps the resulting
 * view for later retrieval.
 */
package com.garvador.padpanel.ckximenzi.screen;

import android.view.View;

import com.garvador.padpanel.R;
import com.garvador.padpanel.ckximenzi.CkXiMenZiLayout;

public class ControlBtnPositionRender {
    private View mView;

    public void render(CkXiMenZiLayout layout) {
        mView = layout.getmInflater().inflate(R.layout.ckxmz_layout_screen_below,null);
    }

    public View getView(){return mView;}
}
