/*
 * Keeps a warning text that starts with one line each for the X, Y and Z axes, removes a line or
 * replaces the whole text per action code, and shows a placeholder once nothing is left.
 */
package com.garvador.ck7136fanuc.showpanel.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

public class DetailMessageRender {

    private IDetailAbs mDetailAbs;
    private TextView mNumberTxT;

    public DetailMessageRender(View view) {
        mNumberTxT = view.findViewById(R.id.txt_x);
        mNumberTxT.setText("X轴未回原点\nY轴未回原点\nZ轴未回原点");
    }

    /**
     * Actions 1, 2 and 3 drop the X, Y and Z lines, 0 sets the text from object, which must then
     * be non-null, and other codes change nothing.
     */
    public void onAction(int action,Object object) {
        if (action == 1) {
            String string = mNumberTxT.getText().toString();
            if (string.contains("X轴未回原点")) {
                mNumberTxT.setText(string.replace("X轴未回原点\n",""));
            }
        } else if (action == 2) {
            String string = mNumberTxT.getText().toString();
            if (string.contains("Y轴未回原点")) {
                mNumberTxT.setText(string.replace("Y轴未回原点\n",""));
            }
        } else if (action == 3) {
            String string = mNumberTxT.getText().toString();
            if (string.contains("Z轴未回原点")) {
                mNumberTxT.setText(string.replace("Z轴未回原点",""));
            }
        } else if (action == 0) {
            mNumberTxT.setText(object.toString());
        }
        // Worked through: actions 1, 2 and 3 in turn leave the Y and Z lines, then the Z line,
        // then an empty string, which this check turns into the placeholder.
        if (TextUtils.isEmpty(mNumberTxT.getText().toString())) {
            mNumberTxT.setText("无警告");
        }
    }

    public void setDetailAbs(IDetailAbs detailAbs) {
        mDetailAbs = detailAbs;
    }

    public interface IDetailAbs {
        void onAction();
    }

}
