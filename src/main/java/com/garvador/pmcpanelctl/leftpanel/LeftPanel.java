/*
 * Inflates a panel of 44 buttons and turns presses into short text strings. Each press goes
 * through a single click handler, and the strings come from two layers of mappings. Call
 * createView first, since every button reference and getView depend on it. Clicks are ignored
 * until setStart(true). Once started, each click is passed to the registered listener, followed by
 * a string only when the pressed button has one in the active layer. That layer is held in
 * mShiftTop and flipped by one button, and it persists across clicks and across start/stop changes
 * for the life of the instance.
 */
package com.garvador.pmcpanelctl.leftpanel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garvador.padpanel.R;

/**
 * The instance registers itself as the listener on every button, so one onClick dispatches all
 * presses by view id rather than by which field holds the button.
 */
public class LeftPanel implements View.OnClickListener {
    /**
     * Stays null until createView runs, so getView returns null before that.
     */
    private View mView;

    /**
     * Defaults to false, so until setStart(true) a press does nothing at all: no text, no callback
     * and no layer toggle.
     */
    private boolean mStart;

    /**
     * True selects the top layer and false the other layer. For example, fnc1401 yields "O" while
     * true and "P" after one toggle.
     */
    private boolean mShiftTop = true;

    /**
     * These fields exist only to attach the listener in createView. onClick never reads them and
     * compares ids instead.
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
    private Button mBtn434;
    private Button mBtn435;
    private Button mBtn436;
    private Button mBtn437;
    private Button mBtn438;
    private Button mBtn439;
    private Button mBtn440;
    private Button mBtn441;
    private Button mBtn442;
    private Button mBtn443;
    private Button mBtn444;

    /**
     * May be null, in which case onClick still updates the layer state but delivers nothing; both
     * callbacks check for null.
     */
    private ILeftPanelButtonClick mButtonClick;

    /**
     * Inflates with attachToRoot false, so container only supplies layout parameters and the
     * caller must add the returned view itself. If the layout lacks any of the 44 ids,
     * findViewById returns null and the matching setOnClickListener call throws a
     * NullPointerException. Calling this again replaces mView and every button field with the
     * newly inflated views.
     */
    public View createView(LayoutInflater inflater, ViewGroup container){
        mView = inflater.inflate(R.layout.layout_left_panel, container, false);

        // Button ids run from fnc1401 to fnc1444, one per field, in the same order as the fields.
        mBtn401 = mView.findViewById(R.id.fnc1401);
        mBtn402 = mView.findViewById(R.id.fnc1402);
        mBtn403 = mView.findViewById(R.id.fnc1403);
        mBtn404 = mView.findViewById(R.id.fnc1404);
        mBtn405 = mView.findViewById(R.id.fnc1405);
        mBtn406 = mView.findViewById(R.id.fnc1406);
        mBtn407 = mView.findViewById(R.id.fnc1407);
        mBtn408 = mView.findViewById(R.id.fnc1408);
        mBtn409 = mView.findViewById(R.id.fnc1409);
        mBtn410 = mView.findViewById(R.id.fnc1410);
        mBtn411 = mView.findViewById(R.id.fnc1411);
        mBtn412 = mView.findViewById(R.id.fnc1412);
        mBtn413 = mView.findViewById(R.id.fnc1413);
        mBtn414 = mView.findViewById(R.id.fnc1414);
        mBtn415 = mView.findViewById(R.id.fnc1415);
        mBtn416 = mView.findViewById(R.id.fnc1416);
        mBtn417 = mView.findViewById(R.id.fnc1417);
        mBtn418 = mView.findViewById(R.id.fnc1418);
        mBtn419 = mView.findViewById(R.id.fnc1419);
        mBtn420 = mView.findViewById(R.id.fnc1420);
        mBtn421 = mView.findViewById(R.id.fnc1421);
        mBtn422 = mView.findViewById(R.id.fnc1422);
        mBtn423 = mView.findViewById(R.id.fnc1423);
        mBtn424 = mView.findViewById(R.id.fnc1424);
        mBtn425 = mView.findViewById(R.id.fnc1425);
        mBtn426 = mView.findViewById(R.id.fnc1426);
        mBtn427 = mView.findViewById(R.id.fnc1427);
        mBtn428 = mView.findViewById(R.id.fnc1428);
        mBtn429 = mView.findViewById(R.id.fnc1429);
        mBtn430 = mView.findViewById(R.id.fnc1430);
        mBtn431 = mView.findViewById(R.id.fnc1431);
        mBtn432 = mView.findViewById(R.id.fnc1432);
        mBtn433 = mView.findViewById(R.id.fnc1433);
        mBtn434 = mView.findViewById(R.id.fnc1434);
        mBtn435 = mView.findViewById(R.id.fnc1435);
        mBtn436 = mView.findViewById(R.id.fnc1436);
        mBtn437 = mView.findViewById(R.id.fnc1437);
        mBtn438 = mView.findViewById(R.id.fnc1438);
        mBtn439 = mView.findViewById(R.id.fnc1439);
        mBtn440 = mView.findViewById(R.id.fnc1440);
        mBtn441 = mView.findViewById(R.id.fnc1441);
        mBtn442 = mView.findViewById(R.id.fnc1442);
        mBtn443 = mView.findViewById(R.id.fnc1443);
        mBtn444 = mView.findViewById(R.id.fnc1444);

        // All 44 buttons share this instance as their listener, which is why onClick has to branch
        // on v.getId().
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
        mBtn434.setOnClickListener(this);
        mBtn435.setOnClickListener(this);
        mBtn436.setOnClickListener(this);
        mBtn437.setOnClickListener(this);
        mBtn438.setOnClickListener(this);
        mBtn439.setOnClickListener(this);
        mBtn440.setOnClickListener(this);
        mBtn441.setOnClickListener(this);
        mBtn442.setOnClickListener(this);
        mBtn443.setOnClickListener(this);
        mBtn444.setOnClickListener(this);

        return mView;
    }

    /**
     * Returns the view from the most recent createView call, not a new one.
     */
    public View getView(){
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Press handling happens only while started; when mStart is false the whole body is
        // skipped.
        if(mStart){
            int id = v.getId();
            // The empty string marks the result "no text". Buttons that have no mapping leave it
            // empty, and the TextUtils.isEmpty check at the end then suppresses onReturnText.
            String selectText = "";

            // Each of fnc1401 through fnc1424 picks one string per layer, based on mShiftTop as it
            // stands at the moment of the press.
            if(id==R.id.fnc1401){
                if(mShiftTop){
                    selectText = "O";
                }
                else{
                    selectText = "P";
                }
            }
            else if(id==R.id.fnc1402){
                if(mShiftTop){
                    selectText = "N";
                }
                else{
                    selectText = "Q";
                }
            }
            else if(id==R.id.fnc1403){
                if(mShiftTop){
                    selectText = "G";
                }
                else{
                    selectText = "R";
                }
            }
            else if(id==R.id.fnc1404){
                if(mShiftTop){
                    selectText = "7";
                }
                else{
                    selectText = "A";
                }
            }
            else if(id==R.id.fnc1405){
                if(mShiftTop){
                    selectText = "8";
                }
                else{
                    selectText = "B";
                }
            }
            else if(id==R.id.fnc1406){
                if(mShiftTop){
                    selectText = "9";
                }
                else{
                    selectText = "C";
                }
            }
            else if(id==R.id.fnc1407){
                if(mShiftTop){
                    selectText = "X";
                }
                else{
                    selectText = "U";
                }
            }
            else if(id==R.id.fnc1408){
                if(mShiftTop){
                    selectText = "Y";
                }
                else{
                    selectText = "V";
                }
            }
            else if(id==R.id.fnc1409){
                if(mShiftTop){
                    selectText = "Z";
                }
                else{
                    selectText = "W";
                }
            }
            else if(id==R.id.fnc1410){
                if(mShiftTop){
                    selectText = "4";
                }
                else{
                    selectText = "[";
                }
            }
            else if(id==R.id.fnc1411){
                if(mShiftTop){
                    selectText = "5";
                }
                else{
                    selectText = "]";
                }
            }
            else if(id==R.id.fnc1412){
                if(mShiftTop){
                    selectText = "6";
                }
                else{
                    // The lower layer of fnc1412 yields the two-character string "SP" rather than
                    // a single character, and the listener receives it unchanged.
                    selectText = "SP";
                }
            }
            else if(id==R.id.fnc1413){
                if(mShiftTop){
                    selectText = "M";
                }
                else{
                    selectText = "I";
                }
            }
            else if(id==R.id.fnc1414){
                if(mShiftTop){
                    selectText = "S";
                }
                else{
                    selectText = "J";
                }
            }
            else if(id==R.id.fnc1415){
                if(mShiftTop){
                    selectText = "T";
                }
                else{
                    selectText = "K";
                }
            }
            else if(id==R.id.fnc1416){
                if(mShiftTop){
                    selectText = "1";
                }
                else{
                    selectText = ",";
                }
            }
            else if(id==R.id.fnc1417){
                if(mShiftTop){
                    selectText = "2";
                }
                else{
                    selectText = "#";
                }
            }
            else if(id==R.id.fnc1418){
                if(mShiftTop){
                    selectText = "3";
                }
                else{
                    selectText = "=";
                }
            }
            else if(id==R.id.fnc1419){
                if(mShiftTop){
                    selectText = "F";
                }
                else{
                    selectText = "L";
                }
            }
            else if(id==R.id.fnc1420){
                if(mShiftTop){
                    selectText = "H";
                }
                else{
                    selectText = "D";
                }
            }
            else if(id==R.id.fnc1421){
                if(mShiftTop){
                    selectText = ";";
                }
                else{
                    selectText = "E";
                }
            }
            else if(id==R.id.fnc1422){
                if(mShiftTop){
                    selectText = "-";
                }
                else{
                    selectText = "+";
                }
            }
            else if(id==R.id.fnc1423){
                if(mShiftTop){
                    selectText = "0";
                }
                else{
                    selectText = "*";
                }
            }
            else if(id==R.id.fnc1424){
                if(mShiftTop){
                    selectText = ".";
                }
                else{
                    selectText = "/";
                }
            }
            else if(id==R.id.fnc1425){

            }
            else if(id==R.id.fnc1426){

            }
            else if(id==R.id.fnc1427){

            }
            else if(id==R.id.fnc1428){
                // The toggle itself produces no text, so only onLeftPanelButtonClick fires, and
                // the new layer applies from the next press. Traced: with mStart true and
                // mShiftTop true, pressing fnc1428 sets it false, then fnc1404 returns "A".
                // Pressing fnc1428 again restores true, and fnc1404 then returns "7".
                mShiftTop = !mShiftTop;
            }
            else if(id==R.id.fnc1429){

            }
            else if(id==R.id.fnc1430){

            }
            else if(id==R.id.fnc1431){

            }
            else if(id==R.id.fnc1432){

            }
            else if(id==R.id.fnc1433){

            }
            else if(id==R.id.fnc1434){

            }
            else if(id==R.id.fnc1435){

            }
            else if(id==R.id.fnc1436){

            }
            else if(id==R.id.fnc1437){

            }
            else if(id==R.id.fnc1438){

            }
            else if(id==R.id.fnc1439){

            }
            else if(id==R.id.fnc1440){

            }
            else if(id==R.id.fnc1441){

            }
            else if(id==R.id.fnc1442){

            }
            else if(id==R.id.fnc1443){

            }
            else if(id==R.id.fnc1444){

            }

            // This runs for every press handled while started, including the toggle and the
            // buttons with empty branches. For those buttons (fnc1425–1427 and fnc1429–1444) this
            // callback is the only effect.
            if(mButtonClick!=null){
                mButtonClick.onLeftPanelButtonClick(v);
            }

            // When both callbacks fire, the view callback above always comes before the text
            // callback, so a listener can rely on seeing the view first.
            if(!TextUtils.isEmpty(selectText)){
                if(mButtonClick!=null){
                    mButtonClick.onReturnText(selectText);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off both callbacks but leaves layer
     * toggling active.
     */
    public void setLeftPanelButtonClick(ILeftPanelButtonClick buttonClick){
        mButtonClick = buttonClick;
    }

    /**
     * Stopping keeps the current layer: mShiftTop is not reset here, so after a restart the panel
     * resumes in whichever layer was last selected.
     */
    public void setStart(boolean start){
        mStart = start;
    }

    /**
     * The receiver for panel output. It gets one view callback per handled press and, when the
     * press maps to text, one text callback afterwards.
     */
    public interface ILeftPanelButtonClick{
        /**
         * Receives the pressed button itself, so the implementer can branch on its id.
         */
        void onLeftPanelButtonClick(View view);
        /**
         * Receives a non-empty string from the active layer's mapping: one character, or "SP".
         */
        void onReturnText(String text);
    }
}
