/*
 * Inflates the detail9 layout and looks up its four edit fields; getView returns the inflated
 * root, which is null until createView has run.
 */
package com.garvador.ck7136fanuc.showpanel.offset.detail;

import android.view.View;
import android.widget.EditText;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;

public class OffsetDetail9 {
    private View mView;
    private EditText mEditText1,mEditText2,mEditText3,mEditText4;

    public void createView(final FncLayout fncLayout){
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_detail9, null);
        // The four lookups run right after inflation, so the fields are null before createView and
        // belong to this inflated view.
        mEditText1 = (EditText) mView.findViewById(R.id.edt_offset_detail9_1);
        mEditText2 = (EditText) mView.findViewById(R.id.edt_offset_detail9_2);
        mEditText3 = (EditText) mView.findViewById(R.id.edt_offset_detail9_3);
        mEditText4 = (EditText) mView.findViewById(R.id.edt_offset_detail9_4);

    }

    public View getView(){
        return mView;
    }
}
