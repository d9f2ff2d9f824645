/*
 * Program-detail view holding a title and a program list drawn by DetailProgramRender, without the
 * coordinate labels of ShowPanelDetail1. onAction handles the same title, cursor, load and append
 * actions, so the panel can send each of them to both views. Loaded text arrives as one
 * ';'-separated string and goes to the render as action 2 after splitting. createView must run
 * before the other methods.
 */
package com.garvador.padpanel.hnc210a.showpanel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;
import com.garvador.padpanel.hnc210a.Hnc210ALayout;

import java.util.List;

public class ShowPanelProgDetail1 {

    private View mView;
    private TextView mTxtTitle;

    private DetailProgramRender mDetailProgramRender;
    private StringBuffer mProgramBuffer;

    public void createView(ViewGroup group, Hnc210ALayout fncLayout) {
        mView = fncLayout.getmInflater().inflate(R.layout.hnc210b_layout_show_panel1_prog_detail, group, false);
        mTxtTitle = (TextView) mView.findViewById(R.id.show_panel1_detail1_title);

        mDetailProgramRender = new DetailProgramRender(mView);
    }

    public List<String> getDatas() {
        return mDetailProgramRender.getDatas();
    }

    public View getView() {
        return mView;
    }

    public void onAction(int action, Object obj) {
        if (action == 6) { // 重命名

            // The title is the bare text, with no "文件名: " prefix.
            mTxtTitle.setText(obj.toString());
        } else if (action == 4) { // 光标改变

            mDetailProgramRender.action(4, obj);
        } else if(action == 3) {

            mDetailProgramRender.action(3, obj);
        } else if(action == 5) { // dnc加载

            // An empty string becomes an empty array instead of [""], so an empty file shows no
            // lines.
            mDetailProgramRender.action(2, obj.toString().length() > 0 ? obj.toString().split(";") : new String[0]);
        } else if(action == 7) { // 拼接新的一行命令

            if(mProgramBuffer == null) mProgramBuffer = new StringBuffer();

            // Same rebuild as ShowPanelDetail1: obj is appended to the selected line, the list is
            // joined as "line;" pairs and split again for the render.
            if(mDetailProgramRender.getDatas() != null && mDetailProgramRender.getDatas().size() > 0) {

                List<String> prgList = mDetailProgramRender.getDatas();

                String oldData = prgList.get(mDetailProgramRender.getCurrentSelect());
                prgList.set(mDetailProgramRender.getCurrentSelect(), oldData+obj.toString());

                int prgListSize = prgList.size();
                for(int i=0; i<prgListSize; i++) {

                    mProgramBuffer.append(prgList.get(i)).append(";");
                }
            } else {

                // With no lines, obj becomes the whole program; a ';' inside it gives several
                // lines.
                mProgramBuffer.append(obj.toString());
            }

            mDetailProgramRender.action(2, mProgramBuffer.toString().length() > 0 ? mProgramBuffer.toString().split(";") : new String[0]);
            // Emptied so the next append starts fresh.
            mProgramBuffer.delete(0, mProgramBuffer.length());
        }
    }

}
