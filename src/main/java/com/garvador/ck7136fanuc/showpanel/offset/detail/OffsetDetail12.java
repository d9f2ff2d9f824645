/*
 * Inflates the detail12 layout once in createView; getView returns null before that, and the
 * caller attaches the view.
 */
package com.garvador.ck7136fanuc.showpanel.offset.detail;

import android.view.View;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;

public class OffsetDetail12 {
    private View mView;

    public void createView(final FncLayout fncLayout){
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_detail12, null);

    }

    public View getView(){
        return mView;
    }
}
