/*
 * Inflates the detail11 layout in createView and returns it from getView, which gives null until
 * createView has run.
 */
package com.garvador.ck7136fanuc.showpanel.offset.detail;

import android.view.View;
import android.widget.EditText;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;

public class OffsetDetail11 {
    private View mView;
    private EditText mEditText1,mEditText2,mEditText3,mEditText4;

    public void createView(final FncLayout fncLayout){
        // Uses a null root, so the caller attaches the view.
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_detail11, null);
    }

    public View getView(){
        return mView;
    }
}
