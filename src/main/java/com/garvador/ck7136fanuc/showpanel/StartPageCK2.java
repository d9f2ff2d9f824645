/*
 * Shows the second start-page text and tells an optional IOneByOneFinish listener when that text
 * has finished displaying.
 */
package com.garvador.ck7136fanuc.showpanel;

import android.view.View;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.TextShowOneByOneView;

public class StartPageCK2 {

    private View mView;
    private TextShowOneByOneView mOneByOneView;
    private IOneByOneFinish mOneByOneFinish;

    public View createView(final FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.layout_start_page_ck2,null);
        mOneByOneView = mView.findViewById(R.id.textshowonebyone2);
        mOneByOneView.setTextContent(fncLayout.getResources().getString(R.string.str_start_page2));
        // The listener field is read only when the text finishes, so it may be set after
        // createView, as StartPageCK1 does; if it is still null by then, the finish is ignored.
        mOneByOneView.setFinishListener(new TextShowOneByOneView.IShowFinishListener() {
            @Override
            public void onFinish() {
                if (mOneByOneFinish != null) {
                    mOneByOneFinish.onFinish();
                }
            }
        });
        return mView;
    }

    public View getView() {
        return mView;
    }

    public void setOneByOneFinish(IOneByOneFinish oneByOneFinish) {
        mOneByOneFinish = oneByOneFinish;
    }

    /**
     * Callback for the end of the second page's text.
     */
    public interface IOneByOneFinish {
        void onFinish();
    }
}
