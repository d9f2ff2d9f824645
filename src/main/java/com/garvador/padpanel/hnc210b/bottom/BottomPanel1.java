/*
 * Inflates a panel of ten buttons and relays every click, with the clicked view, to a single
 * registered listener. createView must run before getView returns anything but null. Clicks reach
 * the listener only after setStart(true) has been called and a listener is set; until then they
 * are dropped.
 */
package com.garvador.padpanel.hnc210b.bottom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class BottomPanel1 implements View.OnClickListener{

    /**
     * Callback for the panel's owner. It receives the Button that was clicked, so buttons can be
     * told apart by view id.
     */
    public interface IShowBottomPanelButtonClick {
        public void onShowBottomPanelButtonClick(View btn);

    }

    private Button mBtn445;
    private Button mBtn446;
    private Button mBtn447;
    private Button mBtn448;
    private Button mBtn449;
    private Button mBtn450;
    private Button mBtn451;
    private Button mBtn452;
    private Button mBtn453;
    private Button mBtn454;

    /**
     * Set through setShowBottomPanelButtonClick; while null, clicks are dropped.
     */
    private IShowBottomPanelButtonClick mButtonClick;
    private View mView;
    /**
     * Gate for forwarding clicks. It is false by default, so a new panel ignores clicks until
     * setStart(true).
     */
    private boolean mStart;

    public BottomPanel1() {

    }

    /**
     * Each call inflates a new layout with no parent, replaces mView and binds all ten buttons to
     * this listener. The caller attaches the returned view itself.
     */
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.hnc210b_layout_show_btm_panel, null);
        mBtn445 = (Button) mView.findViewById(R.id.bg_hnc_41);
        mBtn446 = (Button) mView.findViewById(R.id.bg_hnc_42);
        mBtn447 = (Button) mView.findViewById(R.id.bg_hnc_43);
        mBtn448 = (Button) mView.findViewById(R.id.bg_hnc_44);
        mBtn449 = (Button) mView.findViewById(R.id.bg_hnc_45);
        mBtn450 = (Button) mView.findViewById(R.id.bg_hnc_46);
        mBtn451 = (Button) mView.findViewById(R.id.bg_hnc_47);
        mBtn452 = (Button) mView.findViewById(R.id.bg_hnc_48);
        mBtn453 = (Button) mView.findViewById(R.id.bg_hnc_49);
        mBtn454 = (Button) mView.findViewById(R.id.bg_hnc_50);

        mBtn445.setOnClickListener(this);
        mBtn446.setOnClickListener(this);
        mBtn447.setOnClickListener(this);
        mBtn448.setOnClickListener(this);
        mBtn449.setOnClickListener(this);
        mBtn450.setOnClickListener(this);
        mBtn451.setOnClickListener(this);
        mBtn453.setOnClickListener(this);
        mBtn452.setOnClickListener(this);
        mBtn454.setOnClickListener(this);

        return mView;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        if (mStart) {
            if (mButtonClick != null) {
                mButtonClick.onShowBottomPanelButtonClick(v);
            }
        }
    }

    public void setShowBottomPanelButtonClick(IShowBottomPanelButtonClick iShowBottomPPanelButtonClick) {
        mButtonClick = iShowBottomPPanelButtonClick;
    }

    public void setStart(boolean start){
        this.mStart = start;
    }
}
