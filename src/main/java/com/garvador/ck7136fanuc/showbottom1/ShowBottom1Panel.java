/*
 * Inflates a bottom panel layout holding seven buttons, routes every click on them through this
 * one listener, and hands the clicked view to a registered callback. Clicks are dropped until
 * setStart(true) is called and while no callback is set, so the working order is createView,
 * setShowBottomPanelButtonClick, then setStart.
 */
package com.garvador.ck7136fanuc.showbottom1;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class ShowBottom1Panel implements View.OnClickListener {

    private View mView;
    private boolean mStart;
    private IShowBottomPanelButtonClick mButtonClick;
    private Button mBtn445;
    private Button mBtn446;
    private Button mBtn447;
    private Button mBtn448;
    private Button mBtn449;
    private Button mBtn450;
    private Button mBtn451;

    public View createView(LayoutInflater inflater)
    {
        // Inflated without a parent, so the caller must attach the returned view itself; calling
        // createView again replaces mView and every button field with new instances.
        mView = inflater.inflate(R.layout.ck_layout_show_btm_panel, null);
        mBtn445 = (Button) mView.findViewById(R.id.bg_fnc2_651);
        mBtn446 = (Button) mView.findViewById(R.id.bg_fnc2_652);
        mBtn447 = (Button) mView.findViewById(R.id.bg_fnc2_653);
        mBtn448 = (Button) mView.findViewById(R.id.bg_fnc2_654);
        mBtn449 = (Button) mView.findViewById(R.id.bg_fnc2_655);
        mBtn450 = (Button) mView.findViewById(R.id.bg_fnc2_656);
        mBtn451 = (Button) mView.findViewById(R.id.bg_fnc2_657);
        mBtn445.setOnClickListener(this);
        mBtn446.setOnClickListener(this);
        mBtn447.setOnClickListener(this);
        mBtn448.setOnClickListener(this);
        mBtn449.setOnClickListener(this);
        mBtn450.setOnClickListener(this);
        mBtn451.setOnClickListener(this);
        return mView;
    }

    /**
     * Returns null until createView has run.
     */
    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View view) {
        // Either guard drops the click silently; the callback gets the raw view and must tell the
        // seven buttons apart by id itself.
        if (mStart) {
            if (mButtonClick != null) {
                mButtonClick.onShowBottomPanelButtonClick(view);
            }
        }
    }

    public void setShowBottomPanelButtonClick(IShowBottomPanelButtonClick iShowBottomPPanelButtonClick)
    {
        mButtonClick = iShowBottomPPanelButtonClick;
    }

    public void setStart(boolean start)
    {
        mStart = start;
    }

    public interface IShowBottomPanelButtonClick {

        void onShowBottomPanelButtonClick(View button);
    }
}
