/*
 * Turns clicks on forty buttons into one-character strings and forwards both the clicked view and
 * the string to one registered ILeftPanelButtonClick. createView inflates the layout, looks up
 * each button by id, and registers the panel itself as every button's click listener, so all
 * clicks land in onClick. onClick does nothing until setStart(true) has been called. After that,
 * it picks a string for the clicked id according to mShiftTop, which starts true and is flipped by
 * the fnc1435 button. The listener gets the view first, then the string when one was chosen.
 */
package com.garvador.padpanel.fahuazhong.rightpanel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class RightPanel implements
		android.view.View.OnClickListener {

	/**
	 * Root of the inflated layout. It is null until createView runs, and getView returns that
	 * null.
	 */
	private View		mView;
	/**
	 * Inflates with a null parent, so the caller must attach the returned view. Every id from
	 * fnc1401 to fnc1440 must exist in the layout. Otherwise findViewById returns null and the
	 * setOnClickListener calls below throw.
	 */
	public View createView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.fahz_layout_right_panel, null);

		mBtn401	= (Button) mView.findViewById(R.id.fnc1401);
		mBtn402	= (Button) mView.findViewById(R.id.fnc1402);
		mBtn403	= (Button) mView.findViewById(R.id.fnc1403);
		mBtn404	= (Button) mView.findViewById(R.id.fnc1404);
		mBtn405	= (Button) mView.findViewById(R.id.fnc1405);
		mBtn406	= (Button) mView.findViewById(R.id.fnc1406);
		mBtn407	= (Button) mView.findViewById(R.id.fnc1407);
		mBtn408	= (Button) mView.findViewById(R.id.fnc1408);
		mBtn409	= (Button) mView.findViewById(R.id.fnc1409);
		mBtn410	= (Button) mView.findViewById(R.id.fnc1410);
		mBtn411	= (Button) mView.findViewById(R.id.fnc1411);
		mBtn412	= (Button) mView.findViewById(R.id.fnc1412);
		mBtn413	= (Button) mView.findViewById(R.id.fnc1413);
		mBtn414	= (Button) mView.findViewById(R.id.fnc1414);
		mBtn415	= (Button) mView.findViewById(R.id.fnc1415);
		mBtn416	= (Button) mView.findViewById(R.id.fnc1416);
		mBtn417	= (Button) mView.findViewById(R.id.fnc1417);
		mBtn418	= (Button) mView.findViewById(R.id.fnc1418);
		mBtn419	= (Button) mView.findViewById(R.id.fnc1419);
		mBtn420	= (Button) mView.findViewById(R.id.fnc1420);
		mBtn421	= (Button) mView.findViewById(R.id.fnc1421);
		mBtn422	= (Button) mView.findViewById(R.id.fnc1422);
		mBtn423	= (Button) mView.findViewById(R.id.fnc1423);
		mBtn424	= (Button) mView.findViewById(R.id.fnc1424);
		mBtn425	= (Button) mView.findViewById(R.id.fnc1425);
		mBtn426	= (Button) mView.findViewById(R.id.fnc1426);
		mBtn427	= (Button) mView.findViewById(R.id.fnc1427);
		mBtn428	= (Button) mView.findViewById(R.id.fnc1428);
		mBtn429	= (Button) mView.findViewById(R.id.fnc1429);
		mBtn430	= (Button) mView.findViewById(R.id.fnc1430);
		mBtn431	= (Button) mView.findViewById(R.id.fnc1431);
		mBtn432	= (Button) mView.findViewById(R.id.fnc1432);
		mBtn433	= (Button) mView.findViewById(R.id.fnc1433);
		mBtn434	= (Button) mView.findViewById(R.id.fnc1434);
		mBtn435	= (Button) mView.findViewById(R.id.fnc1435);
		mBtn436	= (Button) mView.findViewById(R.id.fnc1436);
		mBtn437	= (Button) mView.findViewById(R.id.fnc1437);
		mBtn438	= (Button) mView.findViewById(R.id.fnc1438);
		mBtn439	= (Button) mView.findViewById(R.id.fnc1439);
		mBtn440	= (Button) mView.findViewById(R.id.fnc1440);

		// All forty buttons share this one listener; onClick tells them apart only by view id.
		mBtn401	.setOnClickListener(this);
		mBtn402	.setOnClickListener(this);
		mBtn403	.setOnClickListener(this);
		mBtn404	.setOnClickListener(this);
		mBtn405	.setOnClickListener(this);
		mBtn406	.setOnClickListener(this);
		mBtn407	.setOnClickListener(this);
		mBtn408	.setOnClickListener(this);
		mBtn409	.setOnClickListener(this);
		mBtn410	.setOnClickListener(this);
		mBtn411	.setOnClickListener(this);
		mBtn412	.setOnClickListener(this);
		mBtn413	.setOnClickListener(this);
		mBtn414	.setOnClickListener(this);
		mBtn415	.setOnClickListener(this);
		mBtn416	.setOnClickListener(this);
		mBtn417	.setOnClickListener(this);
		mBtn418	.setOnClickListener(this);
		mBtn419	.setOnClickListener(this);
		mBtn420	.setOnClickListener(this);
		mBtn421	.setOnClickListener(this);
		mBtn422	.setOnClickListener(this);
		mBtn423	.setOnClickListener(this);
		mBtn424	.setOnClickListener(this);
		mBtn425	.setOnClickListener(this);
		mBtn426	.setOnClickListener(this);
		mBtn427	.setOnClickListener(this);
		mBtn428	.setOnClickListener(this);
		mBtn429	.setOnClickListener(this);
		mBtn430	.setOnClickListener(this);
		mBtn431	.setOnClickListener(this);
		mBtn432	.setOnClickListener(this);
		mBtn433	.setOnClickListener(this);
		mBtn434	.setOnClickListener(this);
		mBtn435	.setOnClickListener(this);
		mBtn436	.setOnClickListener(this);
		mBtn437	.setOnClickListener(this);
		mBtn438	.setOnClickListener(this);
		mBtn439	.setOnClickListener(this);
		mBtn440	.setOnClickListener(this);
		return mView;
	}

	public View	getView()				{ return mView; }


	/**
	 * Each click runs three steps: check mStart, choose value from the id and mShiftTop, then
	 * notify. Ids with no character, such as fnc1405, fnc1410, fnc1425 and fnc1430 to fnc1440,
	 * leave value empty, so the listener gets only onLeftPanelButtonClick for them.
	 */
	public void onClick(View v) {
		// Before setStart(true), clicks are dropped entirely. No callback fires, and even fnc1435
		// does not flip mShiftTop.
		if (!mStart)
			return ;
		// Empty means there is no text to send. The TextUtils.isEmpty check below skips
		// onReturnText whenever a branch leaves or sets value empty.
		String value = "";
		// Trace with the default mShiftTop of true: fnc1401 yields X. After a fnc1435 click sets
		// mShiftTop to false, fnc1401 yields A.
		if (v.getId() == R.id.fnc1401) {
			if (mShiftTop)
				value	= "X";
			else
				value	= "A";
		} else if (v.getId() == R.id.fnc1402) {
			if (mShiftTop)
				value	= "Y";
			else
				value	= "B";
		} else if (v.getId() == R.id.fnc1403) {
			if (mShiftTop)
				value	= "Z";
			else
				value	= "C";
		} else if (v.getId() == R.id.fnc1404) {
			if (mShiftTop)
				value	= "G";
			else
				value	= "E";
		} else if (v.getId() == R.id.fnc1405) {
		} else if (v.getId() == R.id.fnc1406) {
			if (mShiftTop)
				value	= "M";
			else
				value	= "D";
		} else if (v.getId() == R.id.fnc1407) {
			if (mShiftTop)
				value	= "S";
			else
				value	= "H";
		} else if (v.getId() == R.id.fnc1408) {
			if (mShiftTop)
				value	= "T";
			else
				value	= "R";
		} else if (v.getId() == R.id.fnc1409) {
			if (mShiftTop)
				value	= "F";
			else
				value	= "Q";
		} else if (v.getId() == R.id.fnc1410) {
		} else if (v.getId() == R.id.fnc1411) {
			if (mShiftTop)
				value	= "I";
			else
				value	= "U";
		} else if (v.getId() == R.id.fnc1412) {
			if (mShiftTop)
				value	= "J";
			else
				value	= "V";
		} else if (v.getId() == R.id.fnc1413) {
			if (mShiftTop)
				value	= "K";
			else
				value	= "W";
		} else if (v.getId() == R.id.fnc1414) {
			if (mShiftTop)
				value	= "P";
			else
				value	= "L";
		} else if (v.getId() == R.id.fnc1415) {
			if (mShiftTop)
				value	= "N";
			else
				value	= "O";
		} else if (v.getId() == R.id.fnc1416) {
			// This pair maps 1 in the top mode and a double quote otherwise; the Java escape
			// yields one double-quote character.
			if (mShiftTop)
				value	= "1";
			else
				value	= "\"";
		} else if (v.getId() == R.id.fnc1417) {
			if (mShiftTop)
				value	= "2";
			else
				value	= ";";
		} else if (v.getId() == R.id.fnc1418) {
			if (mShiftTop)
				value	= "3";
			else
				value	= ":";
		} else if (v.getId() == R.id.fnc1419) {
			// The Java escape yields a single backslash character.
			if (mShiftTop)
				value	= "4";
			else
				value	= "\\";
		} else if (v.getId() == R.id.fnc1420) {
			// In the non-top mode this key yields an empty string, so the click reaches the
			// listener without any text.
			if (mShiftTop)
				value	= "%";
			else
				value	= "";
		} else if (v.getId() == R.id.fnc1421) {
			if (mShiftTop)
				value	= "5";
			else
				value	= "#";
		} else if (v.getId() == R.id.fnc1422) {
			if (mShiftTop)
				value	= "6";
			else
				value	= "^";
		} else if (v.getId() == R.id.fnc1423) {
			if (mShiftTop)
				value	= "7";
			else
				value	= "[";
		} else if (v.getId() == R.id.fnc1424) {
			if (mShiftTop)
				value	= "8";
			else
				value	= "]";
		} else if (v.getId() == R.id.fnc1425) {
		} else if (v.getId() == R.id.fnc1426) {
			if (mShiftTop)
				value	= "9";
			else
				value	= "*";
		} else if (v.getId() == R.id.fnc1427) {
			if (mShiftTop)
				value	= "0";
			else
				value	= "/";
		} else if (v.getId() == R.id.fnc1428) {
			if (mShiftTop)
				value	= ".";
			else
				value	= "+";
		} else if (v.getId() == R.id.fnc1429) {
			if (mShiftTop)
				value	= "-";
			else
				value	= "=";
		} else if (v.getId() == R.id.fnc1430) {
		} else if (v.getId() == R.id.fnc1431) {
		} else if (v.getId() == R.id.fnc1432) {
		} else if (v.getId() == R.id.fnc1433) {
		} else if (v.getId() == R.id.fnc1434) {
		} else if (v.getId() == R.id.fnc1435) {
			// Toggles the mode for all later clicks and produces no text itself. The toggle
			// happens before the listener check and does not depend on it, so the mode changes
			// even when no listener is registered.
			mShiftTop = !mShiftTop;
		} else if (v.getId() == R.id.fnc1436) {
		} else if (v.getId() == R.id.fnc1437) {
		} else if (v.getId() == R.id.fnc1438) {
		} else if (v.getId() == R.id.fnc1439) {
		} else if (v.getId() == R.id.fnc1440) {
		}
		// Without a listener, the click ends here after the mode handling above. With one, the
		// view callback always comes before the text callback.
		if (mButtonClick != null) {
			mButtonClick.onLeftPanelButtonClick(v);
			if (!TextUtils.isEmpty(value) )
				mButtonClick.onReturnText(value);
		}
	}

	/** 模态状态按键 **/
	private boolean	mShiftTop = true;

	/**
	 * onLeftPanelButtonClick receives the view of every click accepted while started. onReturnText
	 * receives only the non-empty one-character strings.
	 */
	public	static	interface ILeftPanelButtonClick {
		void onLeftPanelButtonClick(View view);
		void onReturnText(String value);
	}
	/**
	 * Replaces any earlier listener. With null, callbacks stop, but the mStart check and the
	 * fnc1435 mode toggle still work.
	 */
	public void setLeftPanelButtonClick(ILeftPanelButtonClick iLeftPanelButtonClick) { mButtonClick = iLeftPanelButtonClick; }

	private	Button	mBtn401;
	private	Button	mBtn402;
	private	Button	mBtn403;
	private	Button	mBtn404;
	private	Button	mBtn405;
	private	Button	mBtn406;
	private	Button	mBtn407;
	private	Button	mBtn408;
	private	Button	mBtn409;
	private	Button	mBtn410;
	private	Button	mBtn411;
	private	Button	mBtn412;
	private	Button	mBtn413;
	private	Button	mBtn414;
	private	Button	mBtn415;
	private	Button	mBtn416;
	private	Button	mBtn417;
	private	Button	mBtn418;
	private	Button	mBtn419;
	private	Button	mBtn420;
	private	Button	mBtn421;
	private	Button	mBtn422;
	private	Button	mBtn423;
	private	Button	mBtn424;
	private	Button	mBtn425;
	private	Button	mBtn426;
	private	Button	mBtn427;
	private	Button	mBtn428;
	private	Button	mBtn429;
	private	Button	mBtn430;
	private	Button	mBtn431;
	private	Button	mBtn432;
	private	Button	mBtn433;
	private	Button	mBtn434;
	private	Button	mBtn435;
	private	Button	mBtn436;
	private	Button	mBtn437;
	private	Button	mBtn438;
	private	Button	mBtn439;
	private	Button	mBtn440;
	private	ILeftPanelButtonClick 	mButtonClick;

	/**
	 * Gates onClick. mStart defaults to false, so the panel starts stopped. Changing mStart leaves
	 * mShiftTop as it is.
	 */
	public void setStart(boolean start) { mStart = start; }
	private boolean	mStart;

}
