/*
 * Turns an inflated keypad layout into a two-mode character keyboard. createView must run first:
 * it inflates the layout, looks up each button and registers this object as their shared click
 * listener. Each press is then handled by onClick, which does nothing until setStart(true) has
 * been called. While started, onClick maps the pressed button to a string chosen by the shift
 * state, and reports the press and any non-empty text to the one listener set through
 * setLeftPanelButtonClick. The shift state and the started flag are the only state that carries
 * from one click to the next.
 */
package com.garvador.padpanel.hnc210b.right;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

/**
 * One instance acts as the click listener for every button it finds, so all presses arrive at the
 * same onClick and share the same shift state.
 */
public class RightPanel implements View.OnClickListener {

    /**
     * Root of the inflated layout; stays null until createView runs, so getView returns null
     * before then.
     */
    private View mView;
    /**
     * Single receiver of press and text callbacks; when null, presses still update the shift state
     * but nothing is reported.
     */
    private ILeftPanelButtonClick mButtonClick;
    /**
     * Chooses which of the two strings each key yields; true selects the first choice in every
     * mapping, and it starts true.
     */
    private boolean mShiftTop = true;
    /**
     * Gate for all click handling; false by default, so every press is ignored until
     * setStart(true) is called.
     */
    private boolean mStart;

    //创建视图
    public View createView(LayoutInflater inflater) {
        // Inflating with a null parent returns the layout as its own root, not attached to any
        // container, so the caller must add the returned view somewhere itself.
        mView = inflater.inflate(R.layout.hnc210b_layout_right_panel, null);

        // The lookups assume every id exists in this layout; a missing id leaves its field null,
        // and the matching setOnClickListener call below would then throw.
        mBtn401 = (Button) mView.findViewById(R.id.hnc210b401);
        mBtn402 = (Button) mView.findViewById(R.id.hnc210b402);
        mBtn403 = (Button) mView.findViewById(R.id.hnc210b403);
        mBtn404 = (Button) mView.findViewById(R.id.hnc210b404);
        mBtn405 = (Button) mView.findViewById(R.id.hnc210b405);
        mBtn406 = (Button) mView.findViewById(R.id.hnc210b406);
        mBtn407 = (Button) mView.findViewById(R.id.hnc210b407);
        mBtn408 = (Button) mView.findViewById(R.id.hnc210b408);
        mBtn409 = (Button) mView.findViewById(R.id.hnc210b409);
        mBtn410 = (Button) mView.findViewById(R.id.hnc210b410);
        mBtn411 = (Button) mView.findViewById(R.id.hnc210b411);
        mBtn412 = (Button) mView.findViewById(R.id.hnc210b412);
        mBtn413 = (Button) mView.findViewById(R.id.hnc210b413);
        mBtn414 = (Button) mView.findViewById(R.id.hnc210b414);
        mBtn415 = (Button) mView.findViewById(R.id.hnc210b415);
        mBtn416 = (Button) mView.findViewById(R.id.hnc210b416);
        mBtn417 = (Button) mView.findViewById(R.id.hnc210b417);
        mBtn418 = (Button) mView.findViewById(R.id.hnc210b418);
        mBtn419 = (Button) mView.findViewById(R.id.hnc210b419);
        mBtn420 = (Button) mView.findViewById(R.id.hnc210b420);
        mBtn421 = (Button) mView.findViewById(R.id.hnc210b421);
        mBtn422 = (Button) mView.findViewById(R.id.hnc210b422);
        mBtn423 = (Button) mView.findViewById(R.id.hnc210b423);
        mBtn424 = (Button) mView.findViewById(R.id.hnc210b424);
        mBtn425 = (Button) mView.findViewById(R.id.hnc210b425);
        mBtn426 = (Button) mView.findViewById(R.id.hnc210b426);
        mBtn427 = (Button) mView.findViewById(R.id.hnc210b427);
        mBtn428 = (Button) mView.findViewById(R.id.hnc210b428);
        mBtn429 = (Button) mView.findViewById(R.id.hnc210b429);
        mBtn430 = (Button) mView.findViewById(R.id.hnc210b430);
        mBtn431 = (Button) mView.findViewById(R.id.hnc210b431);
        mBtn432 = (Button) mView.findViewById(R.id.hnc210b432);
        mBtn433 = (Button) mView.findViewById(R.id.hnc210b433);
        mBtn435 = (Button) mView.findViewById(R.id.hnc210b435);
        mBtn436 = (Button) mView.findViewById(R.id.hnc210b436);
        mBtn437 = (Button) mView.findViewById(R.id.hnc210b437);
        mBtn439 = (Button) mView.findViewById(R.id.hnc210b439);
        mBtn440 = (Button) mView.findViewById(R.id.hnc210b440);
        mBtn441 = (Button) mView.findViewById(R.id.hnc210b441);
        mBtn442 = (Button) mView.findViewById(R.id.hnc210b442);
        mBtn443 = (Button) mView.findViewById(R.id.hnc210b443);
        mBtn444 = (Button) mView.findViewById(R.id.hnc210b444);
        mBtn445 = (Button) mView.findViewById(R.id.hnc210b445);
        mBtn446 = (Button) mView.findViewById(R.id.hnc210b446);
        mBtn447 = (Button) mView.findViewById(R.id.hnc210b447);
        mBtn448 = (Button) mView.findViewById(R.id.hnc210b448);

        // Registering this object on every button sends all presses through onClick, which tells
        // them apart by view id.
        mBtn401.setOnClickListener(this);
        mBtn402.setOnClickListener(this);
        mBtn403.setOnClickListener(this);
        mBtn404.setOnClickListener(this);
        mBtn405.setOnClickListener(this);
        mBtn406.setOnClickListener(this);
        mBtn407.setOnClickListener(this);
        mBtn408.setOnClickListener(this);
        mBtn409.setOnClickListener(this);
        mBtn410.setOnClickListener(this);
        mBtn411.setOnClickListener(this);
        mBtn412.setOnClickListener(this);
        mBtn413.setOnClickListener(this);
        mBtn414.setOnClickListener(this);
        mBtn415.setOnClickListener(this);
        mBtn416.setOnClickListener(this);
        mBtn417.setOnClickListener(this);
        mBtn418.setOnClickListener(this);
        mBtn419.setOnClickListener(this);
        mBtn420.setOnClickListener(this);
        mBtn421.setOnClickListener(this);
        mBtn422.setOnClickListener(this);
        mBtn423.setOnClickListener(this);
        mBtn424.setOnClickListener(this);
        mBtn425.setOnClickListener(this);
        mBtn426.setOnClickListener(this);
        mBtn427.setOnClickListener(this);
        mBtn428.setOnClickListener(this);
        mBtn429.setOnClickListener(this);
        mBtn430.setOnClickListener(this);
        mBtn431.setOnClickListener(this);
        mBtn432.setOnClickListener(this);
        mBtn433.setOnClickListener(this);
        mBtn435.setOnClickListener(this);
        mBtn436.setOnClickListener(this);
        mBtn437.setOnClickListener(this);
        mBtn439.setOnClickListener(this);
        mBtn440.setOnClickListener(this);
        mBtn441.setOnClickListener(this);
        mBtn442.setOnClickListener(this);
        mBtn443.setOnClickListener(this);
        mBtn444.setOnClickListener(this);
        mBtn445.setOnClickListener(this);
        mBtn446.setOnClickListener(this);
        mBtn447.setOnClickListener(this);
        mBtn448.setOnClickListener(this);
        return mView;
    }

    /**
     * Returns the view built by the last createView call, without inflating again.
     */
    public View getView() {
        return mView;
    }

    //事件处理
    @Override
    public void onClick(final View v) {
        // When not started, the press is dropped entirely: no text, no callback and no shift
        // toggle.
        if (mStart) {
            final int id = v.getId();
            // Starts empty so that any button without a mapping, including the shift key, produces
            // no text callback.
            String selectText = "";
            // Each mapped key picks its first string when mShiftTop is true and its second when
            // false, so 401 gives "X" in the starting mode and "A" after one shift press.
            if (id == R.id.hnc210b401) {
                selectText = mShiftTop ? "X" : "A";
            } else if (id == R.id.hnc210b402) {
                selectText = mShiftTop ? "Y" : "B";
            } else if (id == R.id.hnc210b403) {
                selectText = mShiftTop ? "Z" : "C";
            } else if (id == R.id.hnc210b404) {

            } else if (id == R.id.hnc210b405) {

            } else if (id == R.id.hnc210b406) {

            } else if (id == R.id.hnc210b407) {
                selectText = mShiftTop ? "M" : "D";
            } else if (id == R.id.hnc210b408) {
                selectText = mShiftTop ? "S" : "H";
            } else if (id == R.id.hnc210b409) {
                selectText = mShiftTop ? "T" : "R";
            } else if (id == R.id.hnc210b410) {
                // Keys from here on also emit digits and punctuation, so the returned text is not
                // limited to letters.
                selectText = mShiftTop ? "1" : "\"";
            } else if (id == R.id.hnc210b411) {
                selectText = mShiftTop ? "2" : ";";
            } else if (id == R.id.hnc210b412) {
                selectText = mShiftTop ? "3" : "'";
            } else if (id == R.id.hnc210b413) {
                selectText = mShiftTop ? "I" : "U";
            } else if (id == R.id.hnc210b414) {
                selectText = mShiftTop ? "J" : "V";
            } else if (id == R.id.hnc210b415) {
                selectText = mShiftTop ? "K" : "W";
            } else if (id == R.id.hnc210b416) {
                selectText = mShiftTop ? "4" : "\\";
            } else if (id == R.id.hnc210b417) {
                selectText = mShiftTop ? "5" : "#";
            } else if (id == R.id.hnc210b418) {
                selectText = mShiftTop ? "6" : "^";
            } else if (id == R.id.hnc210b419) {
                selectText = mShiftTop ? "G" : "E";
            } else if (id == R.id.hnc210b420) {
                selectText = mShiftTop ? "F" : "Q";
            } else if (id == R.id.hnc210b421) {
                selectText = mShiftTop ? "P" : "L";
            } else if (id == R.id.hnc210b422) {
                selectText = mShiftTop ? "7" : "[";
            } else if (id == R.id.hnc210b423) {
                selectText = mShiftTop ? "8" : "]";
            } else if (id == R.id.hnc210b424) {
                selectText = mShiftTop ? "9" : "*";
            } else if (id == R.id.hnc210b425) {
                selectText = mShiftTop ? "N" : "O";
            } else if (id == R.id.hnc210b426) {
                // With mShiftTop false this key yields an empty string, so only the press callback
                // fires for it in that mode.
                selectText = mShiftTop ? "%" : "";
            } else if (id == R.id.hnc210b427) {
                // This key returns the same text in both modes, so the shift state does not change
                // its output.
                selectText = mShiftTop ? " " : " ";
            } else if (id == R.id.hnc210b428) {
                selectText = mShiftTop ? "0" : "/";
            } else if (id == R.id.hnc210b429) {
                selectText = mShiftTop ? "." : "+";
            } else if (id == R.id.hnc210b430) {
                selectText = mShiftTop ? "-" : "=";
            } else if (id == R.id.hnc210b431) {

            } else if (id == R.id.hnc210b432) {

            } else if (id == R.id.hnc210b433) {

            } else if (id == R.id.hnc210b435) {

            } else if (id == R.id.hnc210b436) {
                // Pressing 436 flips the mode and yields no text. For example, starting at true,
                // pressing 401 returns "X", pressing 436 makes the flag false, and pressing 401
                // again returns "A"; a second 436 press restores "X".
                mShiftTop = !mShiftTop;
            } else if (id == R.id.hnc210b437) {

            } else if (id == R.id.hnc210b439) {

            } else if (id == R.id.hnc210b440) {

            } else if (id == R.id.hnc210b441) {

            } else if (id == R.id.hnc210b442) {

            } else if (id == R.id.hnc210b443) {

            } else if (id == R.id.hnc210b444) {

            } else if (id == R.id.hnc210b445) {

            } else if (id == R.id.hnc210b446) {

            } else if (id == R.id.hnc210b447) {

            } else if (id == R.id.hnc210b448) {

            }


            // Every press handled while started reaches the listener here, whether or not it
            // produced text, including unmapped keys and the shift key.
            if (mButtonClick != null) {
                mButtonClick.onLeftPanelButtonClick(v);
            }
            // Text is reported only after the press callback and only when a non-empty string was
            // chosen, so a listener receives onLeftPanelButtonClick before onReturnText for the
            // same press.
            if (!TextUtils.isEmpty(selectText) && mButtonClick != null) {
                mButtonClick.onReturnText(selectText);
            }
        }
    }

    /**
     * Callback contract for presses on this panel; one listener receives both the raw button and
     * any text chosen for it.
     */
    public interface ILeftPanelButtonClick {
        /**
         * Receives the clicked view for every press made while started, so the listener can
         * identify the key by its id.
         */
        void onLeftPanelButtonClick(View button);

        /**
         * Receives the non-empty string chosen for the press under the shift state at that moment.
         */
        void onReturnText(String text);
    }

    /**
     * Replaces any earlier listener, and passing null stops all callbacks; the shift state keeps
     * updating either way.
     */
    public void setLeftPanelButtonClick(ILeftPanelButtonClick listener) {
        mButtonClick = listener;
    }


    /**
     * Enables or disables click handling; the shift state is kept across a stop and start rather
     * than reset.
     */
    public void setStart(boolean start) {
        mStart = start;
    }


    /**
     * Button references filled in by createView; they are used only to register the shared
     * listener, since onClick compares view ids rather than these fields.
     */
    private Button mBtn401;
    private Button mBtn402;
    private Button mBtn403;
    private Button mBtn404;
    private Button mBtn405;
    private Button mBtn406;
    private Button mBtn407;
    private Button mBtn408;
    private Button mBtn409;
    private Button mBtn410;
    private Button mBtn411;
    private Button mBtn412;
    private Button mBtn413;
    private Button mBtn414;
    private Button mBtn415;
    private Button mBtn416;
    private Button mBtn417;
    private Button mBtn418;
    private Button mBtn419;
    private Button mBtn420;
    private Button mBtn421;
    private Button mBtn422;
    private Button mBtn423;
    private Button mBtn424;
    private Button mBtn425;
    private Button mBtn426;
    private Button mBtn427;
    private Button mBtn428;
    private Button mBtn429;
    private Button mBtn430;
    private Button mBtn431;
    private Button mBtn432;
    private Button mBtn433;

    private Button mBtn435;
    private Button mBtn436;
    private Button mBtn437;

    private Button mBtn439;
    private Button mBtn440;
    private Button mBtn441;
    private Button mBtn442;
    private Button mBtn443;
    private Button mBtn444;
    private Button mBtn445;
    private Button mBtn446;
    private Button mBtn447;
    private Button mBtn448;

}
