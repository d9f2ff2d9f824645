/*
 * Builds a bottom panel of six buttons and forwards their clicks to one registered listener, but
 * only while the started flag is on. createView must run first to inflate the layout and make this
 * object the click listener of every button. setStart and setInterface then decide whether onClick
 * passes the clicked view on.
 */
package com.garvador.padpanel.ckximenzi.bottompanel3;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class BottomPanel3 implements View.OnClickListener {

    private View mView;
    private Button mBtn20, mBtn21, mBtn22;
    private Button mBtn25, mBtn26, mBtn27;
    /**
     * Gate read by onClick. It is false by default, so clicks are ignored until setStart(true) is
     * called.
     */
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned view.
        mView = inflater.inflate(R.layout.ckxmz_layout_bottom_panel3, null);
        mBtn20 = (Button) mView.findViewById(R.id.ckxmz20);
        mBtn25 = (Button) mView.findViewById(R.id.ckxmz25);
        mBtn21 = (Button) mView.findViewById(R.id.ckxmz21);
        mBtn26 = (Button) mView.findViewById(R.id.ckxmz26);
        mBtn22 = (Button) mView.findViewById(R.id.ckxmz22);
        mBtn27 = (Button) mView.findViewById(R.id.ckxmz27);
        mBtn20.setOnClickListener(this);
        mBtn25.setOnClickListener(this);
        mBtn21.setOnClickListener(this);
        mBtn26.setOnClickListener(this);
        mBtn22.setOnClickListener(this);
        mBtn27.setOnClickListener(this);
        return mView;
    }

    public View getView() {
        return mView;
    }


    @Override
    public void onClick(View view) {
        // Clicks made while mStart is false are dropped, not queued, and are never delivered
        // later. While the gate is open, the listener receives clicks from all six buttons.
        if (mStart) {
            int id = view.getId();
            if (id == R.id.ckxmz20) {
                Log.e("zxc", "1");
            } else if (id == R.id.ckxmz25) {

            } else if (id == R.id.ckxmz21) {

            } else if (id == R.id.ckxmz26) {

            } else if (id == R.id.ckxmz22) {

            } else if (id == R.id.ckxmz27) {

            }
            if (iBottomPanel3Interface != null) {
                iBottomPanel3Interface.onButtonClick(view);
            }
        }
    }

    public interface IBottomPanel3Interface {
        void onButtonClick(View view);
    }

    private IBottomPanel3Interface iBottomPanel3Interface;

    public void setStart(boolean start) {
        this.mStart = start;
    }

    public void setInterface(IBottomPanel3Interface iBottomPanelInterface) {
        this.iBottomPanel3Interface = iBottomPanelInterface;
    }
}
