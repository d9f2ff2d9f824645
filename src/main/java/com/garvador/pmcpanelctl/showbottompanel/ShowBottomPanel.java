/*
 * Builds a bottom panel of seven buttons and relays their clicks to one outside callback.
 * createView inflates the layout, keeps the view and registers this object as the click listener
 * of each button, so getView returns null until it has run. A click reaches the callback only
 * after setStart(true) has been called and only if a callback was set with
 * setShowBottomPanelButtonClick.
 */
package com.garvador.pmcpanelctl.showbottompanel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class ShowBottomPanel implements View.OnClickListener {

    private View mView;
    private Button mBtn445;
    private Button mBtn446;
    private Button mBtn447;
    private Button mBtn448;
    private Button mBtn449;
    private Button mBtn450;
    private Button mBtn451;

    /**
     * Starts false, so every click is ignored until setStart(true) is called.
     */
    private boolean mStart;
    public View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the returned view is attached to nothing until the
        // caller adds it to a container.
        this.mView = inflater.inflate(R.layout.layout_show_btm_panel,null);
        mBtn445 = mView.findViewById(R.id.fnc1445);
        mBtn446 = mView.findViewById(R.id.fnc1446);
        mBtn447 = mView.findViewById(R.id.fnc1447);
        mBtn448 = mView.findViewById(R.id.fnc1448);
        mBtn449 = mView.findViewById(R.id.fnc1449);
        mBtn450 = mView.findViewById(R.id.fnc1450);
        mBtn451 = mView.findViewById(R.id.fnc1451);

        mBtn445.setOnClickListener(this);
        mBtn446.setOnClickListener(this);
        mBtn447.setOnClickListener(this);
        mBtn448.setOnClickListener(this);
        mBtn449.setOnClickListener(this);
        mBtn450.setOnClickListener(this);
        mBtn451.setOnClickListener(this);

        return mView;
    }

    public View getView() {
        return mView;
    }

    /**
     * btn click listener interface
     */
    public interface IShowBottomPanelButtonClick{
        void onShowBottomPanelButtonClick(View view);
    }

    /**
     * Null until set; onClick checks for null before calling it.
     */
    private IShowBottomPanelButtonClick mButtonClick;

    @Override
    public void onClick(View v) {
        if(mStart){
            switch (v.getId()){
                case R.id.fnc1445:
                    break;
                case R.id.fnc1446:
                    break;
                case R.id.fnc1447:
                    break;
                case R.id.fnc1448:
                    break;
                case R.id.fnc1449:
                    break;
                case R.id.fnc1450:
                    break;
                case R.id.fnc1451:
                    break;
            }
            // The clicked view itself is passed on, so the receiver can tell the buttons apart by
            // its id.
            if(mButtonClick != null){
                mButtonClick.onShowBottomPanelButtonClick(v);
            }
        }
    }

    public void setShowBottomPanelButtonClick(IShowBottomPanelButtonClick iShowBottomPPanelButtonClick) {
        this.mButtonClick = iShowBottomPPanelButtonClick;
    }

    public void setStart(boolean start) {
        this.mStart = start;
    }
}
