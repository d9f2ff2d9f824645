/*
 * Shows the first page of a two-page start sequence, whose text appears through a
 * TextShowOneByOneView. When that text finishes, the finish listener swaps the FncLayout show
 * panel over to a new StartPage2 and hands it the caller's listener. The caller therefore hears of
 * the end only after the second page's text has finished.
 */
package com.garvador.pmcpanelctl.showpanel;

import android.view.View;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;
import com.garvador.pmcpanelctl.TextShowOneByOneView;

public class StartPage1 {

    private View mView;
    private TextShowOneByOneView mOneByOneView;

    /**
     * set content text
     * @param fncLayout FNC layout
     * @param listener  finish listener
     * @return  view
     */
    public View createView(final FncLayout fncLayout, final StartPage2.IOneByOneFinish listener) {
        mView = fncLayout.getInflater().inflate(R.layout.layout_start_page1,null);
        mOneByOneView = mView.findViewById(R.id.textshowonebyone);
        mOneByOneView.setTextContent(fncLayout.getResources().getString(R.string.str_start_page1));
        mOneByOneView.setFinishListener(new TextShowOneByOneView.IShowFinishListener() {
            @Override
            public void onFinish() {
                StartPage2 startPage2 = new StartPage2();

                // Clearing first leaves the second page as the only child of the show panel.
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
