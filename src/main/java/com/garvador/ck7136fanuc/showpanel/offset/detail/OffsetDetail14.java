/*
 * Inflates the detail14 layout, looks up its first text cell and gives it a background; the offset
 * panel's setting page shows the result.
 */
package com.garvador.ck7136fanuc.showpanel.offset.detail;

import android.view.View;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;

public class OffsetDetail14 {
    private View mView;
    private TextView mTextView1;

    public void createView(final FncLayout fncLayout){
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_detail14, null);
        mTextView1 = (TextView) mView.findViewById(R.id.txt_offset_detail_14_1);
        // Set once at creation, so this cell keeps the highlighted background for the life of the
        // view.
        mTextView1.setBackgroundResource(R.drawable.shape_rectangle_ffff00);

    }

    public View getView(){
        return mView;
    }
}
