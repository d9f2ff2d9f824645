/*
 * Turns taps on a bottom keypad layout into characters: each character key maps to one of two
 * characters, chosen by a toggle that one dedicated key flips. The chosen character goes to a
 * registered callback along with the tapped view. createView inflates the layout and makes this
 * object the click listener for all forty-three buttons, onClick does the mapping, and
 * setShowBottomPanelButtonClick and setStart gate delivery. Nothing reaches the callback until
 * setStart(true), and the toggle state lasts across clicks for the life of the instance.
 */
package com.garvador.ck7136fanuc.showbottom2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class ShowBottom2Panel implements View.OnClickListener {

    private View mView;
    /**
     * False by default, so a freshly built panel ignores every tap, the toggle key included.
     */
    private boolean mStart;
    /**
     * Only one callback is held; when it is null, taps still run the mapping and can flip the
     * toggle, but nothing is delivered.
     */
    private IShowBottomPanelButtonClick mButtonClick;
    /**
     * These references are used only to register the listener; onClick identifies keys by the
     * tapped view's id, not by comparing against these fields.
     */
    private Button mBtn59;
    private Button mBtn60;
    private Button mBtn61;
    private Button mBtn62;
    private Button mBtn63;
    private Button mBtn64;
    private Button mBtn65;
    private Button mBtn66;
    private Button mBtn67;
    private Button mBtn68;
    private Button mBtn69;
    private Button mBtn70;
    private Button mBtn71;
    private Button mBtn72;
    private Button mBtn73;
    private Button mBtn74;
    private Button mBtn75;
    private Button mBtn76;
    private Button mBtn77;
    private Button mBtn78;
    private Button mBtn79;
    private Button mBtn80;
    private Button mBtn81;
    private Button mBtn82;
    private Button mBtn83;
    private Button mBtn84;
    private Button mBtn85;
    private Button mBtn86;
    private Button mBtn87;
    private Button mBtn88;
    private Button mBtn881;
    private Button mBtn89;
    private Button mBtn90;
    private Button mBtn91;
    private Button mBtn92;
    private Button mBtn93;
    private Button mBtn94;
    private Button mBtn95;
    private Button mBtn96;
    private Button mBtn97;
    private Button mBtn98;
    private Button mBtn99;
    private Button mBtn100;
    // true: keys send their upper character, false: their shifted one
    private boolean mShiftTop = true;

    public View createView(LayoutInflater inflater)
    {
        // Inflated without a parent, so the caller must attach the returned view; a second
        // createView call replaces mView and all button fields while mShiftTop keeps its current
        // value.
        mView = inflater.inflate(R.layout.ck_layout_show_btm_panel2, null);
        mBtn59 = (Button) mView.findViewById(R.id.bg_fnc2_659);
        mBtn60 = (Button) mView.findViewById(R.id.bg_fnc2_660);
        mBtn61 = (Button) mView.findViewById(R.id.bg_fnc2_661);
        mBtn62 = (Button) mView.findViewById(R.id.bg_fnc2_662);
        mBtn63 = (Button) mView.findViewById(R.id.bg_fnc2_663);
        mBtn64 = (Button) mView.findViewById(R.id.bg_fnc2_664);
        mBtn65 = (Button) mView.findViewById(R.id.bg_fnc2_665);
        mBtn66 = (Button) mView.findViewById(R.id.bg_fnc2_666);
        mBtn67 = (Button) mView.findViewById(R.id.bg_fnc2_667);
        mBtn68 = (Button) mView.findViewById(R.id.bg_fnc2_668);
        mBtn69 = (Button) mView.findViewById(R.id.bg_fnc2_669);
        mBtn70 = (Button) mView.findViewById(R.id.bg_fnc2_670);
        mBtn71 = (Button) mView.findViewById(R.id.bg_fnc2_671);
        mBtn72 = (Button) mView.findViewById(R.id.bg_fnc2_672);
        mBtn73 = (Button) mView.findViewById(R.id.bg_fnc2_673);
        mBtn74 = (Button) mView.findViewById(R.id.bg_fnc2_674);
        mBtn75 = (Button) mView.findViewById(R.id.bg_fnc2_675);
        mBtn76 = (Button) mView.findViewById(R.id.bg_fnc2_676);
        mBtn77 = (Button) mView.findViewById(R.id.bg_fnc2_677);
        mBtn78 = (Button) mView.findViewById(R.id.bg_fnc2_678);
        mBtn79 = (Button) mView.findViewById(R.id.bg_fnc2_679);
        mBtn80 = (Button) mView.findViewById(R.id.bg_fnc2_680);
        mBtn81 = (Button) mView.findViewById(R.id.bg_fnc2_681);
        mBtn82 = (Button) mView.findViewById(R.id.bg_fnc2_682);
        mBtn83 = (Button) mView.findViewById(R.id.bg_fnc2_683);
        mBtn84 = (Button) mView.findViewById(R.id.bg_fnc2_684);
        mBtn85 = (Button) mView.findViewById(R.id.bg_fnc2_685);
        mBtn86 = (Button) mView.findViewById(R.id.bg_fnc2_686);
        mBtn87 = (Button) mView.findViewById(R.id.bg_fnc2_687);
        mBtn88 = (Button) mView.findViewById(R.id.bg_fnc2_688);
        // The extra id bg_fnc2_6881 sits between 688 and 689 and is wired exactly like its
        // neighbours.
        mBtn881 = (Button) mView.findViewById(R.id.bg_fnc2_6881);
        mBtn89 = (Button) mView.findViewById(R.id.bg_fnc2_689);
        mBtn90 = (Button) mView.findViewById(R.id.bg_fnc2_690);
        mBtn91 = (Button) mView.findViewById(R.id.bg_fnc2_691);
        mBtn92 = (Button) mView.findViewById(R.id.bg_fnc2_692);
        mBtn93 = (Button) mView.findViewById(R.id.bg_fnc2_693);
        mBtn94 = (Button) mView.findViewById(R.id.bg_fnc2_694);
        mBtn95 = (Button) mView.findViewById(R.id.bg_fnc2_695);
        mBtn96 = (Button) mView.findViewById(R.id.bg_fnc2_696);
        mBtn97 = (Button) mView.findViewById(R.id.bg_fnc2_697);
        mBtn98 = (Button) mView.findViewById(R.id.bg_fnc2_698);
        mBtn99 = (Button) mView.findViewById(R.id.bg_fnc2_699);
        mBtn100 = (Button) mView.findViewById(R.id.bg_fnc2_700);
        // Every button shares this instance as its listener, so a single onClick serves all of
        // them; if the layout lacks any of the ids above, findViewById returns null and the
        // matching call here throws a NullPointerException.
        mBtn59.setOnClickListener(this);
        mBtn60.setOnClickListener(this);
        mBtn61.setOnClickListener(this);
        mBtn62.setOnClickListener(this);
        mBtn63.setOnClickListener(this);
        mBtn64.setOnClickListener(this);
        mBtn65.setOnClickListener(this);
        mBtn66.setOnClickListener(this);
        mBtn67.setOnClickListener(this);
        mBtn68.setOnClickListener(this);
        mBtn69.setOnClickListener(this);
        mBtn70.setOnClickListener(this);
        mBtn71.setOnClickListener(this);
        mBtn72.setOnClickListener(this);
        mBtn73.setOnClickListener(this);
        mBtn74.setOnClickListener(this);
        mBtn75.setOnClickListener(this);
        mBtn76.setOnClickListener(this);
        mBtn77.setOnClickListener(this);
        mBtn78.setOnClickListener(this);
        mBtn79.setOnClickListener(this);
        mBtn80.setOnClickListener(this);
        mBtn81.setOnClickListener(this);
        mBtn82.setOnClickListener(this);
        mBtn83.setOnClickListener(this);
        mBtn84.setOnClickListener(this);
        mBtn85.setOnClickListener(this);
        mBtn86.setOnClickListener(this);
        mBtn87.setOnClickListener(this);
        mBtn88.setOnClickListener(this);
        mBtn881.setOnClickListener(this);
        mBtn89.setOnClickListener(this);
        mBtn90.setOnClickListener(this);
        mBtn91.setOnClickListener(this);
        mBtn92.setOnClickListener(this);
        mBtn93.setOnClickListener(this);
        mBtn94.setOnClickListener(this);
        mBtn95.setOnClickListener(this);
        mBtn96.setOnClickListener(this);
        mBtn97.setOnClickListener(this);
        mBtn98.setOnClickListener(this);
        mBtn99.setOnClickListener(this);
        mBtn100.setOnClickListener(this);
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
        // When not started the whole tap is ignored, so the toggle key cannot change mShiftTop
        // before setStart(true) either.
        if (mStart) {
            // Starts empty and stays empty for any id that is not given a character below, and an
            // empty value later suppresses onAction.
            String object = "";
            int id = view.getId();
            // Each character key picks one of its two characters from mShiftTop; for example, with
            // the default true a tap on bg_fnc2_659 yields "O", and after one tap on bg_fnc2_686
            // the same key yields "P".
            if (id == R.id.bg_fnc2_659) {
                if (mShiftTop)
                    object = "O";
                else
                    object = "P";
            } else if (id == R.id.bg_fnc2_660) {
                if (mShiftTop)
                    object = "X";
                else
                    object = "C";
            } else if (id == R.id.bg_fnc2_661) {
                if (mShiftTop)
                    object = "M";
                else
                    object = "I";
            } else if (id == R.id.bg_fnc2_662) {
                if (mShiftTop)
                    object = "U";
                else
                    object = "H";
            } else if (id == R.id.bg_fnc2_663) {
                if (mShiftTop)
                    object = "N";
                else
                    object = "Q";
            } else if (id == R.id.bg_fnc2_664) {
                if (mShiftTop)
                    object = "Z";
                else
                    object = "Y";
            } else if (id == R.id.bg_fnc2_665) {
                if (mShiftTop)
                    object = "S";
                else
                    object = "K";
            } else if (id == R.id.bg_fnc2_666) {
                if (mShiftTop)
                    object = "W";
                else
                    object = "V";
            } else if (id == R.id.bg_fnc2_667) {
                if (mShiftTop)
                    object = "G";
                else
                    object = "R";
            } else if (id == R.id.bg_fnc2_668) {
                if (mShiftTop)
                    object = "F";
                else
                    object = "L";
            } else if (id == R.id.bg_fnc2_669) {
                if (mShiftTop)
                    object = "T";
                else
                    object = "J";
            } else if (id == R.id.bg_fnc2_670) {
                if (mShiftTop)
                    object = ";";
                else
                    object = "E";
            } else if (id == R.id.bg_fnc2_671) {
                if (mShiftTop)
                    object = "7";
                else
                    object = "A";
            } else if (id == R.id.bg_fnc2_672) {
                if (mShiftTop)
                    object = "4";
                else
                    object = "c";
            } else if (id == R.id.bg_fnc2_673) {
                if (mShiftTop)
                    object = "1";
                else
                    object = ".";
            } else if (id == R.id.bg_fnc2_674) {
                if (mShiftTop)
                    object = "-";
                else
                    object = "+";
            } else if (id == R.id.bg_fnc2_675) {
                if (mShiftTop)
                    object = "8";
                else
                    object = "B";
            } else if (id == R.id.bg_fnc2_676) {
                // In the false state this key leaves object empty, so a tap then only reaches
                // onShowBottomPanelButtonClick and produces no onAction.
                if (mShiftTop)
                    object = "5";
                else
                    object = "";
            } else if (id == R.id.bg_fnc2_677) {
                if (mShiftTop)
                    object = "2";
                else
                    object = "#";
            } else if (id == R.id.bg_fnc2_678) {
                if (mShiftTop)
                    object = "0";
                else
                    object = "*";
            } else if (id == R.id.bg_fnc2_679) {
                if (mShiftTop)
                    object = "9";
                else
                    object = "D";
            } else if (id == R.id.bg_fnc2_680) {
                // In the false state this key yields the two-character string "SP", which is
                // passed to onAction as one value.
                if (mShiftTop)
                    object = "6";
                else
                    object = "SP";
            } else if (id == R.id.bg_fnc2_681) {
                if (mShiftTop)
                    object = "3";
                else
                    object = "=";
            } else if (id == R.id.bg_fnc2_682) {
                // This key yields "." in the true state while bg_fnc2_673 yields "." in the false
                // state, so the same character can come from different keys depending on the
                // toggle.
                if (mShiftTop)
                    object = ".";
                else
                    object = "/";
            } else if (id == R.id.bg_fnc2_683) {
            } else if (id == R.id.bg_fnc2_684) {
            } else if (id == R.id.bg_fnc2_685) {
            } else if (id == R.id.bg_fnc2_686) {
                // Flips the state for later taps only; object stays empty, so this tap produces no
                // onAction, but the listener is still told about the view and must read the new
                // state from its own tracking, since this class exposes no getter for it.
                mShiftTop = !mShiftTop;
            } else if (id == R.id.bg_fnc2_687) {
            } else if (id == R.id.bg_fnc2_688) {
            } else if (id == R.id.bg_fnc2_6881) {

            } else if (id == R.id.bg_fnc2_689) {

            } else if (id == R.id.bg_fnc2_691) {

            } else if (id == R.id.bg_fnc2_692) {

            } else if (id == R.id.bg_fnc2_693) {

            } else if (id == R.id.bg_fnc2_694) {

            } else if (id == R.id.bg_fnc2_695) {

            } else if (id == R.id.bg_fnc2_696) {

            } else if (id == R.id.bg_fnc2_697) {

            } else if (id == R.id.bg_fnc2_698) {

            } else if (id == R.id.bg_fnc2_699) {

            } else if (id == R.id.bg_fnc2_700) {

            }

            // Every remaining id, whether it has an empty branch above or no branch at all, leaves
            // object empty and so produces just this one call. For a character key the view
            // notification always comes first and onAction second, giving two calls per tap in
            // that order.
            if (mButtonClick != null) {
                mButtonClick.onShowBottomPanelButtonClick(view);
                // The type argument is always 0 from this class, and the object passed is always a
                // non-empty String even though the parameter is declared as Object.
                if (!TextUtils.isEmpty(object))
                    mButtonClick.onAction(0, object);
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null turns delivery off but leaves the mapping and
     * toggle running.
     */
    public void setShowBottomPanelButtonClick(IShowBottomPanelButtonClick iShowBottomPPanelButtonClick)
    {
        mButtonClick = iShowBottomPPanelButtonClick;
    }

    /**
     * Setting false stops delivery and also freezes mShiftTop at its current value until started
     * again.
     */
    public void setStart(boolean start)
    {
        mStart = start;
    }

    /**
     * Separate from the same-named nested interface of ShowBottom1Panel, so a listener serving
     * both panels must implement both types. onShowBottomPanelButtonClick receives every tap while
     * started, and onAction receives only the character a key produced.
     */
    public interface IShowBottomPanelButtonClick {

        void onShowBottomPanelButtonClick(View button);
        void onAction(int type, Object object);
    }
}
