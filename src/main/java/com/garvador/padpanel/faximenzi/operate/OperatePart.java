/*
 * Inflates a panel of 27 buttons and reports their input through one IOperatePartInterface as
 * onAction(type, view), where the view tells the receiver which button it was. Twenty-one buttons
 * report type 1 on click, and only while setStart(true) is in effect. The other six (16, 17, 18,
 * 21, 22, 23) get touch listeners instead and report 1 on press and 0 on release. Events that
 * arrive before setInterface are dropped. createView must run before any other use, since it
 * creates every button and getView returns null until then.
 */
package com.garvador.padpanel.faximenzi.operate;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class OperatePart implements View.OnClickListener {

	/**
	 * Receiver for every button event. It is null until setInterface is called, and until then all
	 * events are ignored.
	 */
	private IOperatePartInterface mButtonClick;

	private View mView;

	/**
	 * Gate for the click buttons only. It is false by default, so clicks do nothing until
	 * setStart(true).
	 */
	private boolean mStart;

	private Button mBtn1;
	private Button mBtn2;
	private Button mBtn3;
	private Button mBtn4;
	private Button mBtn5;
	private Button mBtn6;
	private Button mBtn7;
	private Button mBtn8;
	private Button mBtn9;
	private Button mBtn10;
	private Button mBtn11;
	private Button mBtn12;
	private Button mBtn13;
	private Button mBtn14;
	private Button mBtn15;

	private Button mBtn16;
	private Button mBtn17;
	private Button mBtn18;
	private Button mBtn19;
	private Button mBtn20;

	private Button mBtn21;
	private Button mBtn22;
	private Button mBtn23;

	private Button mBtn24;
	private Button mBtn25;
	private Button mBtn26;
	private Button mBtn27;


	public interface IOperatePartInterface {
		void onAction(int type, Object obj);

	}

	public View createView(LayoutInflater inflater) {
		// Inflated with no parent, so the caller must attach the returned view itself.
		mView = inflater.inflate(R.layout.faxmz_layout_operate_part, null);
		
		mBtn1 = (Button) mView.findViewById(R.id.faxmz_operate1);
		mBtn2 = (Button) mView.findViewById(R.id.faxmz_operate2);
		mBtn3 = (Button) mView.findViewById(R.id.faxmz_operate3);
		mBtn4 = (Button) mView.findViewById(R.id.faxmz_operate4);
		mBtn5 = (Button) mView.findViewById(R.id.faxmz_operate5);
		mBtn6 = (Button) mView.findViewById(R.id.faxmz_operate6);
		mBtn7 = (Button) mView.findViewById(R.id.faxmz_operate7);
		mBtn8 = (Button) mView.findViewById(R.id.faxmz_operate8);
		mBtn9 = (Button) mView.findViewById(R.id.faxmz_operate9);
		mBtn10 = (Button) mView.findViewById(R.id.faxmz_operate10);
		mBtn11 = (Button) mView.findViewById(R.id.faxmz_operate11);
		mBtn12 = (Button) mView.findViewById(R.id.faxmz_operate12);
		mBtn13 = (Button) mView.findViewById(R.id.faxmz_operate13);
		mBtn14 = (Button) mView.findViewById(R.id.faxmz_operate14);
		mBtn15 = (Button) mView.findViewById(R.id.faxmz_operate15);
		mBtn16 = (Button) mView.findViewById(R.id.faxmz_operate16);
		mBtn17 = (Button) mView.findViewById(R.id.faxmz_operate17);
		mBtn18 = (Button) mView.findViewById(R.id.faxmz_operate18);
		mBtn19 = (Button) mView.findViewById(R.id.faxmz_operate19);
		mBtn20 = (Button) mView.findViewById(R.id.faxmz_operate20);
		mBtn21 = (Button) mView.findViewById(R.id.faxmz_operate21);
		mBtn22 = (Button) mView.findViewById(R.id.faxmz_operate22);
		mBtn23 = (Button) mView.findViewById(R.id.faxmz_operate23);
		mBtn24 = (Button) mView.findViewById(R.id.faxmz_operate24);
		mBtn25 = (Button) mView.findViewById(R.id.faxmz_operate25);
		mBtn26 = (Button) mView.findViewById(R.id.faxmz_operate26);
		mBtn27 = (Button) mView.findViewById(R.id.faxmz_operate27);
		
		// Buttons 16, 17, 18, 21, 22 and 23 get no click listener here; they are wired to
		// handleTouch below, so each button uses exactly one of the two paths.
		mBtn1.setOnClickListener(this);
		mBtn2.setOnClickListener(this);
		mBtn3.setOnClickListener(this);
		mBtn4.setOnClickListener(this);
		mBtn5.setOnClickListener(this);
		mBtn6.setOnClickListener(this);
		mBtn7.setOnClickListener(this);
		mBtn8.setOnClickListener(this);
		mBtn9.setOnClickListener(this);
		
		mBtn10.setOnClickListener(this);
		mBtn11.setOnClickListener(this);
		mBtn12.setOnClickListener(this);
		mBtn13.setOnClickListener(this);
		mBtn14.setOnClickListener(this);
		mBtn15.setOnClickListener(this);
		
		mBtn19.setOnClickListener(this);
		mBtn20.setOnClickListener(this);
		
		mBtn24.setOnClickListener(this);
		mBtn25.setOnClickListener(this);
		mBtn26.setOnClickListener(this);
		mBtn27.setOnClickListener(this);

		// These buttons report press and release instead of clicks
		mBtn16.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});

		mBtn17.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});

		mBtn18.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});

		mBtn21.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});

		mBtn22.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});

		mBtn23.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		return mView;
	}

	/**
	 * Reports press as 1 and release as 0. Unlike onClick, it does not check mStart, so these
	 * buttons report even before setStart(true). ACTION_CANCEL reports 0; moves report nothing.
	 */
	private boolean handleTouch(View view, MotionEvent event) {
		// The listener is checked on every event, so a listener set in the middle of a press can
		// receive a release without the matching press.
		if (null != mButtonClick) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mButtonClick.onAction(1, view);

			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				mButtonClick.onAction(0, view);
			}
		}
		// Returning false leaves the event unconsumed, so the button's own touch handling, such as
		// its pressed state, still runs.
		return false;
	}

	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		if (!mStart) {
			return;
		}
		if (null != mButtonClick) {
			// Clicks always report type 1, the same code a touch button sends on press, so the
			// receiver cannot tell a click from a press by type alone.
			mButtonClick.onAction(1, v);
		}
	}

	public void setStart(boolean start) {
		mStart = start;
	}

	/**
	 * Replaces any earlier listener; passing null silences every button.
	 */
	public void setInterface(IOperatePartInterface iLeftPanelButtonClick) {
		this.mButtonClick = iLeftPanelButtonClick;
	}

}
