/*
 * Shows the first start-page text through a TextShowOneByOneView and, once that text finishes,
 * replaces the FncLayout show panel contents with a new StartPageCK2.
 */
package com.garvador.ck7136fanuc.showpanel;

import android.view.View;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.TextShowOneByOneView;

public class StartPageCK1 {

    private View mView;
    private TextShowOneByOneView mOneByOneView;

    public View createView(final FncLayout fncLayout,final StartPageCK2.IOneByOneFinish listener) {
        mView = fncLayout.getInflater().inflate(R.layout.layout_start_page_ck1,null);
        mOneByOneView = mView.findViewById(R.id.textshowonebyone1);
        mOneByOneView.setTextContent(fncLayout.getResources().getString(R.string.str_start_page1));
        // The show panel is emptied before page 2 is added, so only one page is shown at a time;
        // the caller's listener is passed on, so it fires after page 2's text ends, not page 1's.
        mOneByOneView.setFinishListener(new TextShowOneByOneView.IShowFinishListener() {
            @Override
            public void onFinish() {
                StartPageCK2 startPage2 = new StartPageCK2();
                fncLayout.getShowPanel().removeAllViews();
                fncLayout.getShowPanel().addView(startPage2.createView(fncLayout));
                startPage2.setOneByOneFinish(listener);
            }
        });
        return mView;
    }

    public View getView() {
        return mView;
    }

}
