/*
 * Shows one program as a list of lines with a file-name title, using a DetailProgramRender built
 * over the inflated view. onAction maps codes: 6 sets the title, 5 loads semicolon-separated text
 * as lines, 4 and 3 forward to the renderer, and 7 appends input to the selected line and reloads
 * all lines. createView must run before any other call.
 */
package com.garvador.padpanel.ckximenzi.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;

import java.util.List;

public class ScreenProgramDetail {
    private View mView;
    private TextView mTxtTitle;
    private StringBuffer mProgramBuffer;
    private DetailProgramRender mDetailProgramRender;

    public void createView(ViewGroup group, LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.ckxmz_layout_screen_program_detail, group, false);
        mTxtTitle = (TextView) mView.findViewById(R.id.show_panel1_detail1_title);
        mDetailProgramRender = new DetailProgramRender(mView);
    }
    public List<String> getDatas() {
        return mDetailProgramRender.getDatas();
    }

    public View getView() {
        return mView;
    }

    /**
     * Codes 0 to 2 are accepted and ignored.
     */
    public void onAction(int what, Object obj) {
        if (what == 6) {
            mTxtTitle.setText("文件名: " + obj.toString());
        } else if (what == 4) {
            mDetailProgramRender.action(4,obj);
        } else if (what == 0 ||
                what == 1 ||
                what == 2) {
        }  else if (what == 3) {
            mDetailProgramRender.action(3, obj);
        } else if (what == 5) {
            // An empty string gives an empty array instead of one blank line; otherwise each ';'
            // separates a line.
            mDetailProgramRender.action(2,(obj.toString().length() > 0 ? obj.toString().split(";") : new String[0]));
        } else if (what == 7) {
            // The buffer is reused across calls and cleared after each rebuild.
            if(mProgramBuffer == null) {
                mProgramBuffer = new StringBuffer();
            }
            // append the input to the selected line and rebuild the program text
            if(mDetailProgramRender.getDatas() != null && mDetailProgramRender.getDatas().size() > 0) {
                List<String> datas = mDetailProgramRender.getDatas();
                String oldCertainLocationPro = datas.get(mDetailProgramRender.getCurrentSelect());
                datas.set(mDetailProgramRender.getCurrentSelect(), oldCertainLocationPro +obj.toString());
                int length = datas.size();
                for (int i = 0; i < length; i++) {
                    mProgramBuffer.append(datas.get(i)).append(";");
                }
            } else {
                // With no lines yet, the input itself becomes the whole program and is split on
                // ';' below.
                mProgramBuffer.append(obj.toString());
            }
            mDetailProgramRender.action(2, mProgramBuffer.toString().length() > 0 ?
                    mProgramBuffer.toString().split(";") : new String[0]);
            // Cleared so the next code 7 starts from the renderer's lines rather than appending to
            // old text.
            mProgramBuffer.delete(0, mProgramBuffer.length());
        }
    }
}
