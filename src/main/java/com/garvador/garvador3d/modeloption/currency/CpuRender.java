/*
 * Binds a bar, an on/off toggle and a three-way choice to indexes 3, 4 and 5 of the shared string
 * array and writes each change back as text. setCurrencyArray must come first, since every
 * listener writes into that array. It loads the bar, the toggle and the choice, replaying onClick
 * so the selection views and the label update just as a tap would. One collapsible section reports
 * its opening to an outside listener, which can later call closeExpand.
 */
package com.garvador.garvador3d.modeloption.currency;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvador.garvador3d.R;
import com.garvador.garvador3d.modeloption.widget.ExpandableLayout;

public class CpuRender extends BaseCurrencyDataRender implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private View mView;
    private Context mContext;
    private ImageView mImgArrow;
    private ExpandableLayout mExpandableLayout;
    private SeekBar mSeekBar;
    private View mCbFpsView;

    private TextView mTxtConsoleSelect;

    /**
     * Three options where each click leaves only the tapped one selected and shows its label in
     * mTxtConsoleSelect.
     */
    private View mViewAutoStart;
    private View mViewAlwaysHide;
    private View mViewAlwaysShow;

    private CpuCallback mCallback;

    /**
     * Attaches all listeners but reads no array, so the array must be set before any input;
     * setCurrencyArray's own setProgress depends on the bar listener attached here.
     */
    public CpuRender(Context context, View view) {
        mView = view;
        mContext = context;
        mExpandableLayout = (ExpandableLayout) view.findViewById(R.id.console_expand);
        mSeekBar = (SeekBar) view.findViewById(R.id.seekbar_cpu);
        mSeekBar.setOnSeekBarChangeListener(this);
        mCbFpsView = view.findViewById(R.id.cb_fps);

        mTxtConsoleSelect = (TextView) view.findViewById(R.id.txt_console_select);
        mImgArrow = (ImageView) view.findViewById(R.id.image_console);
        mViewAutoStart = view.findViewById(R.id.radio_autostart);
        mViewAlwaysHide = view.findViewById(R.id.radio_hide);
        mViewAlwaysShow = view.findViewById(R.id.radio_show);

        mCbFpsView.setOnClickListener(this);
        mViewAutoStart.setOnClickListener(this);
        mViewAlwaysHide.setOnClickListener(this);
        mViewAlwaysShow.setOnClickListener(this);

        // There is no second section here, so opening only swaps the arrow and notifies the owner.
        mExpandableLayout.setExpandResultListener(new ExpandableLayout.IExpandResult() {
            @Override
            public void onResult(boolean isExpand) {
                if(isExpand == true)
                {
                    mImgArrow.setImageResource(R.mipmap.more_open);
                    if(mCallback != null) {
                        mCallback.closeOtherExpand();
                    }
                } else {
                    mImgArrow.setImageResource(R.mipmap.more);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The toggle flips its selection and stores "1" when newly selected, "0" otherwise.
        if (id == R.id.cb_fps) {
            boolean isSelect = mCbFpsView.isSelected();
            if(isSelect){
                mCbFpsView.setSelected(false);
                mCurrencyArray[4] = "0";
            } else {
                mCbFpsView.setSelected(true);
                mCurrencyArray[4] = "1";
            }
        } else if (id == R.id.radio_autostart) {
            // Each option stores its code in index 5: "0" for this one, "1" and "2" for the next
            // two. setCurrencyArray maps the same codes back to taps.
            mViewAutoStart.setSelected(true);
            mViewAlwaysHide.setSelected(false);
            mViewAlwaysShow.setSelected(false);
            mTxtConsoleSelect.setText(mContext.getResources().getString(R.string.autostart));
            mCurrencyArray[5] = "0";
        } else if (id == R.id.radio_hide) {
            mViewAutoStart.setSelected(false);
            mViewAlwaysHide.setSelected(true);
            mViewAlwaysShow.setSelected(false);
            mTxtConsoleSelect.setText(mContext.getResources().getString(R.string.alwayshide));
            mCurrencyArray[5] = "1";
        } else if (id == R.id.radio_show) {
            mViewAutoStart.setSelected(false);
            mViewAlwaysHide.setSelected(false);
            mViewAlwaysShow.setSelected(true);
            mTxtConsoleSelect.setText(mContext.getResources().getString(R.string.alwaysshow));
            mCurrencyArray[5] = "2";
        }
    }

    @Override
    public void setCurrencyArray(String[] currencyArray) {
        super.setCurrencyArray(currencyArray);
        // Integer.parseInt throws NumberFormatException for non-numeric text. A change in progress
        // fires onProgressChanged, which writes the bar's own value back to index 3.
        mSeekBar.setProgress(Integer.parseInt(currencyArray[3]));
        // Only the exact string "1" selects the toggle; anything else clears it.
        mCbFpsView.setSelected(TextUtils.equals("1", currencyArray[4]));
        // Replays a tap on the matching option so the views and label update, and onClick rewrites
        // index 5 with the same code. Any other value leaves all three options as they were.
        if(TextUtils.equals("0", currencyArray[5])){
            onClick(mViewAutoStart);
        } else if(TextUtils.equals("1", currencyArray[5])){
            onClick(mViewAlwaysHide);
        } else if(TextUtils.equals("2", currencyArray[5])){
            onClick(mViewAlwaysShow);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Logs every progress change, including ones from setProgress, since fromUser is never
        // checked.
        Log.d("tracer","progress = "+progress);
        // Stores the progress as decimal text, so 42 becomes "42", which setCurrencyArray parses
        // back.
        mCurrencyArray[3] = String.valueOf(progress);
    }

    /**
     * Touch start and stop need no handling; only the progress value matters.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Hides the section and resets its arrow only when it is open; otherwise nothing changes.
     */
    public void closeExpand() {
        if (mExpandableLayout.isOpened()) {
            mExpandableLayout.hide();
            mImgArrow.setImageResource(R.mipmap.more);
        }
    }

    /**
     * Replaces any earlier callback; passing null turns the notifications off.
     */
    public void setCpuCallback(CpuCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Implemented by the owner to close its other open sections when this one opens.
     */
    public interface CpuCallback{
        public void closeOtherExpand();
    }
}
