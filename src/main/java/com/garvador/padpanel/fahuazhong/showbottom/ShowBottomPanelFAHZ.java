/*
 * Inflates a bottom strip of ten buttons and forwards their clicks to one registered listener, but
 * only while started. createView must run before getView returns a non-null view. Clicks are
 * dropped until a listener is set and setStart(true) has been called; those two setters can be
 * called in either order.
 */
package com.garvador.padpanel.fahuazhong.showbottom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

/**
 * ShowPanel底部
 * 
 *
 */
public class ShowBottomPanelFAHZ implements View.OnClickListener {
	private View mView;
	/**
	 * Gate for click forwarding; false by default, so clicks before setStart(true) are discarded,
	 * not queued.
	 */
	private boolean mStart;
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
	private IShowBottomPanelButtonClick mButtonClick;
	/**
	 * The buttons use ids bg_hnc_41 to bg_hnc_50 and all share this object as listener, so onClick
	 * can tell them apart only by the view it receives.
	 */
	public View createView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.fahz_layout_show_btm_panel, null);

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
				// The clicked view itself is passed on, and receivers distinguish buttons by its
				// id.
				mButtonClick.onShowBottomPanelButtonClick(v);
			}
		}
	}
	public interface IShowBottomPanelButtonClick {
		void onShowBottomPanelButtonClick(View v);
	}
	public void setShowBottomPanelButtonClick(
			IShowBottomPanelButtonClick IShowBottomPPanelButtonClick) {
		mButtonClick = IShowBottomPPanelButtonClick;
	}
	public void setStart(boolean b) {
		mStart = b;
	}
}
