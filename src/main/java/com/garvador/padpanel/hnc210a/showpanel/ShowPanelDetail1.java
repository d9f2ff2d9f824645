/*
 * Program-text detail view: a title, two coordinate pairs (X/Z and X1/Z1) and a program list drawn
 * by DetailProgramRender. onAction maps the panel's action numbers onto title, cursor, coordinate
 * and list updates. Program text arrives as one ';'-separated string and is split into lines
 * before the render gets it as action 2. createView must run before the other methods.
 */
package com.garvador.padpanel.hnc210a.showpanel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;
import com.garvador.padpanel.hnc210a.Hnc210ALayout;

import java.text.DecimalFormat;
import java.util.List;

public class ShowPanelDetail1 {

    private View mView;
    private TextView mTxtShowX;
    private TextView mTxtShowX1;
    private TextView mTxtShowZ;
    private TextView mTxtShowZ1;
    private TextView mTxtTitle;

    private DetailProgramRender mDetailProgramRender;
    /**
     * Scratch buffer for action 7, created on first use and emptied after each use.
     */
    private StringBuffer mProgramBuffer;

    public void createView(ViewGroup group, Hnc210ALayout fncLayout) {
        mView = fncLayout.getmInflater().inflate(R.layout.hnc210a_layout_show_panel1_detail_prog, group, false);
        mTxtTitle = (TextView) mView.findViewById(R.id.show_panel1_detail1_title);
        mTxtShowX = (TextView) mView.findViewById(R.id.show_panel1_x);
        mTxtShowX1 = (TextView) mView.findViewById(R.id.show_panel1_x1);
        mTxtShowZ = (TextView) mView.findViewById(R.id.show_panel1_z);
        mTxtShowZ1 = (TextView) mView.findViewById(R.id.show_panel1_z1);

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

            // The label is "文件名: " followed by the text, unlike the bare title in
            // ShowPanelProgDetail1.
            mTxtTitle.setText("文件名: "+obj.toString());
        } else if (action == 4) { // 光标改变

            mDetailProgramRender.action(4, obj);
        } else if (action == 0 || action == 1
                || action == 2) { // 坐标

            // obj must be a float[] with at least two values.
            float[] showData = (float[]) obj;
            // The change test compares against the pair that the action writes: X1/Z1 for
            // action 1, X/Z otherwise.
            if (!new DecimalFormat("0.000").format(showData[0]).equals((action == 1 ? mTxtShowX1 : mTxtShowX).getText().toString())
                    || !new DecimalFormat("0.000").format(showData[1]).equals((action == 1 ? mTxtShowZ1 : mTxtShowZ).getText().toString())) {

                // 坐标数据有变化...
                if(action == 1) {
                    mTxtShowX1.setText(new DecimalFormat("0.000").format(showData[0]) + "");
                    mTxtShowZ1.setText(new DecimalFormat("0.000").format(showData[1]) + "");
                } else {
                    mTxtShowX.setText(new DecimalFormat("0.000").format(showData[0]) + "");
                    mTxtShowZ.setText(new DecimalFormat("0.000").format(showData[1]) + "");
                }
            }
        } else if(action == 3) {

            mDetailProgramRender.action(3, obj);
        } else if(action == 5) { // dnc加载

            // An empty string becomes an empty array rather than split's one-element [""], so an
            // empty file shows no lines.
            mDetailProgramRender.action(2, obj.toString().length() > 0 ? obj.toString().split(";") : new String[0]);
        } else if(action == 7) { // 拼接新的一行命令

            if(mProgramBuffer == null) mProgramBuffer = new StringBuffer();

            // Appends obj to the selected line, then rebuilds the whole program as "line;" pairs
            // for the render to reload. Lines [G00, M30] with selection 0 and obj "X5" give
            // "G00X5;M30;", which split turns into [G00X5, M30] because it drops the trailing
            // empty part.
            if(mDetailProgramRender.getDatas() != null && mDetailProgramRender.getDatas().size() > 0) {

                List<String> prgList = mDetailProgramRender.getDatas();

                String oldData = prgList.get(mDetailProgramRender.getCurrentSelect());
                prgList.set(mDetailProgramRender.getCurrentSelect(), oldData+obj.toString());

                int prgListSize = prgList.size();
                for(int i=0; i<prgListSize; i++) {

                    mProgramBuffer.append(prgList.get(i)).append(";");
                }
            } else {

                // With no lines, obj becomes the whole program; any ';' inside it splits it into
                // several lines.
                mProgramBuffer.append(obj.toString());
            }

            mDetailProgramRender.action(2, mProgramBuffer.toString().length() > 0 ? mProgramBuffer.toString().split(";") : new String[0]);
            // Emptied so the next action 7 starts from nothing rather than appending to this
            // program.
            mProgramBuffer.delete(0, mProgramBuffer.length());
        }
    }

}
