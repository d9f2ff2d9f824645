/*
 * Keeps a text view that starts with three lines, one each for X, Y and Z, and removes a line when
 * its action arrives. Actions 1, 2 and 3 strip the X, Y and Z line. Action 0 replaces the whole
 * text. After each call, an empty text is replaced by a fallback message.
 */
package com.garvador.pmcpanelctl.showpanel.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

public class DetailMessageRender {

    private TextView mNumberTxT;

    public DetailMessageRender(View view) {
        this.mNumberTxT = view.findViewById(R.id.txt_x);
        mNumberTxT.setText("X轴未回原点\nY轴未回原点\nZ轴未回原点");
    }

    public void onAction(int action, Object object) {
        if(action == 1){
            String s = mNumberTxT.getText().toString();
            if(s.contains("X轴未回原点")){
                s = s.replace("X轴未回原点\n","");
                mNumberTxT.setText(s);
            }
        }else if(action == 2){
            String s = mNumberTxT.getText().toString();
            if(s.contains("Y轴未回原点")){
                s = s.replace("Y轴未回原点\n","");
                mNumberTxT.setText(s);
            }
        }else if(action == 3){
            String s = mNumberTxT.getText().toString();
            if(s.contains("Z轴未回原点")){
                // The Z line is last and has no trailing newline, so it is removed without one.
                // Trace: removing X, then Y, leaves only the Z line, and removing Z then leaves an
                // empty text, which triggers the fallback.
                s = s.replace("Z轴未回原点","");
                mNumberTxT.setText(s);
            }
        }else if(action == 0){
            // object must be non-null here, or toString throws.
            mNumberTxT.setText(object.toString());
        }

        if(TextUtils.isEmpty(mNumberTxT.getText().toString())){
            mNumberTxT.setText("无警告");
        }
    }

    public interface IDetailAbs{
        void onAction();
    }

    private IDetailAbs mDetailAbs;
    public void setDetailAbs(IDetailAbs detailAbs){
        this.mDetailAbs = detailAbs;
    }
}
