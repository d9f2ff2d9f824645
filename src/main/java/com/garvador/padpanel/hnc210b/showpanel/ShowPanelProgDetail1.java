/*
 * Shows a title and a program listing through DetailProgramRender. It handles the same program
 * codes 3 to 7 as ShowPanelDetail1 but no coordinates, so codes 0 to 2 do nothing. ShowPanel sends
 * it every program change it sends detail 1, so both listings get the same edits.
 */
package com.garvador.padpanel.hnc210b.showpanel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;
import com.garvador.padpanel.hnc210b.Hnc210BLayout;

import java.util.List;

public class ShowPanelProgDetail1 {

    private View mView;

    private DetailProgramRender mDetailProgramRender;
    private TextView mTxtTitle;

    /**
     * Scratch buffer for action 7, reset after each use.
     */
    private StringBuffer mProgramBuffer;


    public void createView(ViewGroup detailLayout,
                           Hnc210BLayout layout) {
        // Inflated with the container's layout params but not attached; ShowPanel adds the view
        // when showing it.
        mView = layout.getmInflater().inflate(
                R.layout.hnc210b_layout_show_panel1_prog_detail,
                detailLayout, false);
        mTxtTitle = (TextView) mView.findViewById(R.id.show_panel1_detail1_title);
        mDetailProgramRender = new DetailProgramRender(mView);
    }

    public List<String> getDatas() {
        return mDetailProgramRender.getDatas();
    }

    public View getView() {
        return mView;
    }

    public void onAction(int action, Object object) {

        if (action == 6) {
            // Unlike detail 1, the title shows the raw text with no label.
            mTxtTitle.setText(object.toString());
        } else if (action == 4) {
            mDetailProgramRender.action(4, object);
        } else if (action == 3) {
            mDetailProgramRender.action(3, object);
        } else if (action == 5) {

            // An empty string gives no lines rather than the single empty line that split would
            // return.
            mDetailProgramRender
                    .action(
                            2,
                            object.toString().length() > 0 ?
                                    object.toString().split(";") : new String[0]);
        } else if (action == 7) {
            if (mProgramBuffer == null) {
                mProgramBuffer = new StringBuffer();
            }
            // Same rebuild as detail 1: append to the selected line, join with ';', split again.
            // For example, [N1, N2] with selection 0 and text X1 becomes "N1X1;N2;" and then
            // [N1X1, N2]. With no lines the text becomes the listing.
            if (mDetailProgramRender.getDatas() != null && mDetailProgramRender.getDatas().size() > 0) {
                List<String> datas = mDetailProgramRender.getDatas();
                String oldCertainLocationPro = datas.get(mDetailProgramRender.getCurrentSelect());
                datas.set(mDetailProgramRender.getCurrentSelect(), oldCertainLocationPro + object.toString());
                for (int j = 0, length = datas.size(); j < length; j++) {
                    mProgramBuffer.append(datas.get(j)).append(";");
                }

            } else {
                mProgramBuffer.append(object.toString());
            }

            mDetailProgramRender.action(2, mProgramBuffer.toString().length() > 0 ?
                    mProgramBuffer.toString().split(";") : new String[0]);
            mProgramBuffer.delete(0, mProgramBuffer.length());


        }

    }


}
