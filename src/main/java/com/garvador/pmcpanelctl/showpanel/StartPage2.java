/*
 * Shows the second start page, whose text appears through a TextShowOneByOneView, and reports when
 * that text has finished. createView inflates the page and sets its text. The finish callback
 * forwards to the IOneByOneFinish given to setOneByOneFinish, which StartPage1 sets right after it
 * adds this page to the show panel.
 */
package com.garvador.pmcpanelctl.showpanel;

import android.view.View;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;
import com.garvador.pmcpanelctl.TextShowOneByOneView;

public class StartPage2 {

    private View mView;
    private TextShowOneByOneView mOneByOneView;
    private IOneByOneFinish mOneByOneFinish;


    /**
     * set content text
     * @param fncLayout FNC layout
     * @return  view
     */
    public View createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.layout_start_page2,null);
        mOneByOneView = mView.findViewById(R.id.textshowonebyone);
        mOneByOneView.setTextContent(fncLayout.getResources().getString(R.string.str_start_page2));
        mOneByOneView.setFinishListener(new TextShowOneByOneView.IShowFinishListener() {
            @Override
            public void onFinish() {
                // Null if the text finishes before a listener is set, and that finish is then
                // dropped.
                if(mOneByOneFinish != null){
                    mOneByOneFinish.onFinish();
                }
            }
        });

        return mView;
    }



    public View getView() {
        return mView;
    }

    public interface IOneByOneFinish{
        void onFinish();
    }

    public void setOneByOneFinish(IOneByOneFinish oneByOneFinish) {
        this.mOneByOneFinish = oneByOneFinish;
    }
}
