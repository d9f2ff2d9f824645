/*
 * Builds a panel of fifteen touch buttons, each paired with an indicator view, and reports each
 * press and release to one registered IReferencePointButtonClick. createView inflates the layout,
 * looks up every button and indicator by id, and sends each button's touch events to handleTouch.
 * handleTouch switches indicators and then forwards the event. Most indicators follow the finger:
 * on while the button is held, off when it is released. The fnc1468 and fnc1470 buttons instead
 * form a latched pair: pressing one turns its own indicator on and the other's off, and releasing
 * changes neither. Touches have no effect until a listener is set through
 * setReferPointButtonClick.
 */
package com.garvador.padpanel.fahuazhong.referpoint;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/**
 * Instances are usable only after createView. Until it runs, getView and all button and indicator
 * fields are null. Each call inflates a fresh layout and replaces them all.
 */
public class ReferencePointPanel {
	/**
	 * Root of the inflated layout; every button and indicator is looked up inside it.
	 */
	private View	mView;
	private boolean	mStart;
	/**
	 * handleTouch keeps mAutoSelect and mManuSelect opposite. A press on fnc1468 sets mAutoSelect
	 * true and mManuSelect false, and a press on fnc1470 does the reverse. Both start false, so
	 * neither is selected until one of those two buttons is pressed.
	 */
	private boolean	mAutoSelect;
	private boolean	mManuSelect;
	/**
	 * Inflates with a null parent, so the caller has to attach the returned view itself. Each
	 * fnc14xx button id must pair with a fnc14xxview indicator in the same layout. If any id is
	 * absent, findViewById returns null and the listener setup below throws a
	 * NullPointerException.
	 */
	public View createView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.fahz_layout_refer_point, null);

		mBtn468	= (Button) mView.findViewById(R.id.fnc1468);
		mBtn469	= (Button) mView.findViewById(R.id.fnc1469);
		mBtn470	= (Button) mView.findViewById(R.id.fnc1470);
		mBtn471	= (Button) mView.findViewById(R.id.fnc1471);
		mBtn472	= (Button) mView.findViewById(R.id.fnc1472);
		mBtn473	= (Button) mView.findViewById(R.id.fnc1473);
		mBtn474	= (Button) mView.findViewById(R.id.fnc1474);
		mBtn475	= (Button) mView.findViewById(R.id.fnc1475);
		mBtn476	= (Button) mView.findViewById(R.id.fnc1476);
		mBtn477	= (Button) mView.findViewById(R.id.fnc1477);
		mBtn478	= (Button) mView.findViewById(R.id.fnc1478);
		mBtn479	= (Button) mView.findViewById(R.id.fnc1479);
		mBtn480	= (Button) mView.findViewById(R.id.fnc1480);
		mBtn481	= (Button) mView.findViewById(R.id.fnc1481);
		mBtn482	= (Button) mView.findViewById(R.id.fnc1482);

		// Indicators are plain Views whose state is switched through ViewUtils.changeState. Each
		// one is driven only by the button with the matching number.
		mView468 = mView.findViewById(R.id.fnc1468view);
		mView469 = mView.findViewById(R.id.fnc1469view);
		mView470 = mView.findViewById(R.id.fnc1470view);
		mView471 = mView.findViewById(R.id.fnc1471view);
		mView472 = mView.findViewById(R.id.fnc1472view);
		mView473 = mView.findViewById(R.id.fnc1473view);
		mView474 = mView.findViewById(R.id.fnc1474view);
		mView475 = mView.findViewById(R.id.fnc1475view);
		mView476 = mView.findViewById(R.id.fnc1476view);
		mView477 = mView.findViewById(R.id.fnc1477view);
		mView478 = mView.findViewById(R.id.fnc1478view);
		mView479 = mView.findViewById(R.id.fnc1479view);
		mView480 = mView.findViewById(R.id.fnc1480view);
		mView481 = mView.findViewById(R.id.fnc1481view);
		mView482 = mView.findViewById(R.id.fnc1482view);

		// Every button gets its own listener object, but all of them delegate to handleTouch,
		// which tells the buttons apart by view id. For that reason the order of registration does
		// not matter.
		mBtn468	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});

		mBtn469	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn470	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn471	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn473	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn472	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn474	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn475	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn476	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn477	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn478	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn479	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn480	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn481	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		mBtn482	.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) { return handleTouch(v, event); }
					});
		return mView;
	}

	/**
	 * Returns null before createView has run.
	 */
	public View	getView()				{ return mView; }

	/**
	 * Returns false on every path, so the touch is never consumed. The button's own touch handling
	 * still runs afterwards, which keeps its pressed look and any click listener working. With no
	 * listener registered, it exits before changing any indicator or selection flag.
	 */
	private	boolean handleTouch(View view, MotionEvent event) {
		if (mButtonClick == null)
			return false;
		// On ACTION_DOWN the matching indicator lights and the listener gets onAction(1, view); on
		// ACTION_UP or ACTION_CANCEL the indicator clears and onAction(0, view) follows. ACTION_MOVE
		// changes nothing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Example: pressing fnc1468 while fnc1470 is lit turns mView468 on and mView470 off,
			// and makes mAutoSelect true and mManuSelect false.
			if (view.getId() == R.id.fnc1468) {
				mAutoSelect = true;
				mManuSelect = false;
				ViewUtils.changeState(mView468, true);
				ViewUtils.changeState(mView470, false);
			} else if (view.getId() == R.id.fnc1469)
				ViewUtils.changeState(mView469, true);
			else if (view.getId() == R.id.fnc1470) {
				mAutoSelect = false;
				mManuSelect = true;
				ViewUtils.changeState(mView468, false);
				ViewUtils.changeState(mView470, true);
			}
			else if (view.getId() == R.id.fnc1471)
				ViewUtils.changeState(mView471, true);
			else if (view.getId() == R.id.fnc1472)
				ViewUtils.changeState(mView472, true);
			else if (view.getId() == R.id.fnc1473)
				ViewUtils.changeState(mView473, true);
			else if (view.getId() == R.id.fnc1474)
				ViewUtils.changeState(mView474, true);
			else if (view.getId() == R.id.fnc1475)
				ViewUtils.changeState(mView475, true);
			else if (view.getId() == R.id.fnc1476)
				ViewUtils.changeState(mView476, true);
			else if (view.getId() == R.id.fnc1477)
				ViewUtils.changeState(mView477, true);
			else if (view.getId() == R.id.fnc1478)
				ViewUtils.changeState(mView478, true);
			else if (view.getId() == R.id.fnc1479)
				ViewUtils.changeState(mView479, true);
			else if (view.getId() == R.id.fnc1480)
				ViewUtils.changeState(mView480, true);
			else if (view.getId() == R.id.fnc1481)
				ViewUtils.changeState(mView481, true);
			else if (view.getId() == R.id.fnc1482)
				ViewUtils.changeState(mView482, true);
			mButtonClick.onAction(1, view);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// The empty branches for fnc1468 and fnc1470 stop the release from matching any later
			// case. Their indicators therefore stay as the press left them, and only onAction(0,
			// view) is sent.
			if (view.getId() == R.id.fnc1468) {
			} else if (view.getId() == R.id.fnc1469)
				ViewUtils.changeState(mView469, false);
			else if (view.getId() == R.id.fnc1470) {
			} else if (view.getId() == R.id.fnc1471)
				ViewUtils.changeState(mView471, false);
			else if (view.getId() == R.id.fnc1472)
				ViewUtils.changeState(mView472, false);
			else if (view.getId() == R.id.fnc1473)
				ViewUtils.changeState(mView473, false);
			else if (view.getId() == R.id.fnc1474)
				ViewUtils.changeState(mView474, false);
			else if (view.getId() == R.id.fnc1475)
				ViewUtils.changeState(mView475, false);
			else if (view.getId() == R.id.fnc1476)
				ViewUtils.changeState(mView476, false);
			else if (view.getId() == R.id.fnc1477)
				ViewUtils.changeState(mView477, false);
			else if (view.getId() == R.id.fnc1478)
				ViewUtils.changeState(mView478, false);
			else if (view.getId() == R.id.fnc1479)
				ViewUtils.changeState(mView479, false);
			else if (view.getId() == R.id.fnc1480)
				ViewUtils.changeState(mView480, false);
			else if (view.getId() == R.id.fnc1481)
				ViewUtils.changeState(mView481, false);
			else if (view.getId() == R.id.fnc1482)
				ViewUtils.changeState(mView482, false);
			// The null check repeats the one at the top of the method and always passes here. Only
			// ACTION_UP or ACTION_CANCEL reports the release, so a move does not send onAction(0).
			if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL))
				mButtonClick.onAction(0, view);
		}
		return false;
	}

	/**
	 * In the calls made here, what is 1 for a press and 0 for a release. value is the touched View
	 * passed as an Object, so a receiver must cast it to View to read its id.
	 */
	public	interface IReferencePointButtonClick {
		void onAction(int what, Object value);
	}
	/**
	 * Replaces any earlier listener. Passing null makes handleTouch ignore all further touches.
	 */
	public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
		mButtonClick = iLeftPanelButtonClick;
	}

	private	Button	mBtn468;
	private	Button	mBtn469;
	private	Button	mBtn470;
	private	Button	mBtn471;
	private	Button	mBtn472;
	private	Button	mBtn473;
	private	Button	mBtn474;
	private	Button	mBtn475;
	private	Button	mBtn476;
	private	Button	mBtn477;
	private	Button	mBtn478;
	private	Button	mBtn479;
	private	Button	mBtn480;
	private	Button	mBtn481;
	private	Button	mBtn482;

	private View	mView468;
	private View	mView469;
	private View	mView470;
	private View	mView471;
	private View	mView472;
	private View	mView473;
	private View	mView474;
	private View	mView475;
	private View	mView476;
	private View	mView477;
	private View	mView478;
	private View	mView479;
	private View	mView480;
	private View	mView481;
	private View	mView482;

	private	IReferencePointButtonClick 	mButtonClick;
	public void setStart(boolean start) { mStart = start; }
}
