/*
 * Inflates the left panel layout, looks up its buttons and registers this object as the click
 * listener for each of them.
 */
package com.garvador.padpanel.guangzhou.leftpanel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class LeftPanel implements View.OnClickListener {

	private View mView;
	private Button mBtn56, mBtn57, mBtn58, mBtn59, mBtn60, mBtn61, mBtn62;
	

	/**
	 * Inflates with a null parent, so the caller attaches the returned view, and getView returns
	 * null until this has run.
	 */
	public View createView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.fagz_layout_left_panel, null);

		mBtn56 = (Button) mView.findViewById(R.id.fagz56);
		mBtn57 = (Button) mView.findViewById(R.id.fagz57);
		mBtn58 = (Button) mView.findViewById(R.id.fagz58);
		mBtn59 = (Button) mView.findViewById(R.id.fagz59);
		mBtn60 = (Button) mView.findViewById(R.id.fagz60);
		mBtn61 = (Button) mView.findViewById(R.id.fagz61);
		mBtn62 = (Button) mView.findViewById(R.id.fagz61);

		mBtn56.setOnClickListener(this);
		mBtn57.setOnClickListener(this);
		mBtn58.setOnClickListener(this);
		mBtn59.setOnClickListener(this);
		mBtn60.setOnClickListener(this);
		mBtn61.setOnClickListener(this);
		mBtn62.setOnClickListener(this);

		return mView;
	}

	public View getView() {
		return mView;
	}

	/**
	 * Every button on this panel shares this one method, which tells them apart by comparing view
	 * ids.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fagz56) {
		} 
	}

	

}
