/*
 * Lets the user edit two colors and one on/off flag held as strings in the shared array. Index 0
 * and index 1 each hold a color as the signed decimal text of its ARGB int, and index 2 holds "1"
 * or "0". setCurrencyArray must run before any bar, swatch or toggle is touched, because every
 * listener here reads or writes that array; it pushes each stored color into three channel bars
 * and a preview view. Bar moves rebuild a color one channel at a time, preset swatches replace it
 * whole, and the two collapsible sections open one at a time while telling an outside listener to
 * close its own.
 */
package com.garvador.garvador3d.modeloption.currency;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvador.garvador3d.R;
import com.garvador.garvador3d.modeloption.widget.ExpandableLayout;
import com.garvador.garvador3d.modeloption.widget.NumberSeekBar;

public class AppearenceRender extends BaseCurrencyDataRender implements View.OnClickListener{

    private View mView;
    private Context mContext;
    private ImageView mAppearenceImgArrow;
    private ImageView mGridientImgArrow;
    private ExpandableLayout mAppearenceExpandable;
    private ExpandableLayout mGridientExpandable;
    /**
     * Preview painted with the color at index 0 each time code here writes that index.
     */
    private View mCbBgView;
    /**
     * Preview painted with the color at index 1 each time code here writes that index.
     */
    private View mCbGradientView;
    /**
     * Toggle whose selected state mirrors index 2: selected pairs with "1" and not selected with
     * "0".
     */
    private View mCbShowToolbarView;

    /**
     * Red, green and blue bars for the color at index 0; each gets a 0 to 255 channel value from
     * Color.red, Color.green or Color.blue.
     */
    private NumberSeekBar mNumberSeekBarRed;
    private NumberSeekBar mNumberSeekBarGreen;
    private NumberSeekBar mNumberSeekBarBlue;

    /**
     * The same three channel bars for the color at index 1.
     */
    private NumberSeekBar mNumberSeekBarRedGridient;
    private NumberSeekBar mNumberSeekBarGreenGridient;
    private NumberSeekBar mNumberSeekBarBlueGridient;

    /**
     * Preset swatches that replace the color at index 0 with a fixed color resource.
     */
    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;

    /**
     * Preset swatches that replace the color at index 1, using the same four color resources as
     * the first row, in the same order.
     */
    private View mView5;
    private View mView6;
    private View mView7;
    private View mView8;

    private TextView mTxtRed;
    private TextView mTxtGreen;
    private TextView mTxtBlue;

    private TextView mTxtRedGridient;
    private TextView mTxtGreenGridient;
    private TextView mTxtBlueGridient;

    /**
     * Optional listener told when either section here opens; while it is null, nobody is told.
     */
    private AppearenceCallback mCallback;


    /**
     * Looks up every child view and attaches all listeners but reads no array data, so it may run
     * before setCurrencyArray; the array must still be supplied before the views can take input,
     * since every listener indexes it.
     */
    public AppearenceRender(Context context, View view){
        mView = view;
        mContext = context;
        mCbBgView = view.findViewById(R.id.appearentce_bgRectangle);
        mCbGradientView = view.findViewById(R.id.gridient_bgRectangle);
        mCbShowToolbarView = view.findViewById(R.id.cb_showtoolbar);
        mAppearenceExpandable = (ExpandableLayout) view.findViewById(R.id.appearence_bg_expand);
        mGridientExpandable = (ExpandableLayout) view.findViewById(R.id.gradient_bg_expand);
        mAppearenceImgArrow = (ImageView) view.findViewById(R.id.image_appearence_bg);
        mGridientImgArrow = (ImageView) view.findViewById(R.id.image_gridient_bg);
        mNumberSeekBarRed = (NumberSeekBar) view.findViewById(R.id.bar_red);//第一个背景颜色RGB
        mNumberSeekBarGreen = (NumberSeekBar) view.findViewById(R.id.bar_green);
        mNumberSeekBarBlue = (NumberSeekBar) view.findViewById(R.id.bar_blue);
        //渐变颜色RGB
        mNumberSeekBarRedGridient = (NumberSeekBar) view.findViewById(R.id.gridient_bar_red);
        mNumberSeekBarGreenGridient = (NumberSeekBar) view.findViewById(R.id.gridient_bar_green);
        mNumberSeekBarBlueGridient = (NumberSeekBar) view.findViewById(R.id.gridient_bar_blue);

        mView1 = view.findViewById(R.id.view1);
        mView2 = view.findViewById(R.id.view2);
        mView3 = view.findViewById(R.id.view3);
        mView4 = view.findViewById(R.id.view4);

        mView5 = view.findViewById(R.id.view5);
        mView6 = view.findViewById(R.id.view6);
        mView7 = view.findViewById(R.id.view7);
        mView8 = view.findViewById(R.id.view8);

        mTxtRed = (TextView) view.findViewById(R.id.txt_red);
        mTxtGreen = (TextView) view.findViewById(R.id.txt_green);
        mTxtBlue = (TextView) view.findViewById(R.id.txt_blue);

        mTxtRedGridient = (TextView) view.findViewById(R.id.gridient_txt_red);
        mTxtGreenGridient = (TextView) view.findViewById(R.id.gridient_txt_green);
        mTxtBlueGridient = (TextView) view.findViewById(R.id.gridient_txt_blue);

        // Opening the gradient section hides the background section and swaps both arrows, so at
        // most one of the two stays open; closing it only resets its own arrow.
        mGridientExpandable.setExpandResultListener(new ExpandableLayout.IExpandResult() {
            @Override
            public void onResult(boolean isExpand) {
                if(isExpand == true) {
                    // The sibling section is hidden directly here, while the owner's callback only
                    // reaches sections outside this class.
                    mAppearenceExpandable.hide();
                    mAppearenceImgArrow.setImageResource(R.mipmap.more);
                    mGridientImgArrow.setImageResource(R.mipmap.more_open);
                    // Lets the owner close whatever else it has open; a null callback just skips
                    // this step.
                    if(mCallback != null){
                        mCallback.closeOtherExpand();
                    }
                } else {
                    mGridientImgArrow.setImageResource(R.mipmap.more);
                }

            }
        });
        // Mirror of the gradient listener: opening the background section hides the gradient one.
        mAppearenceExpandable.setExpandResultListener(new ExpandableLayout.IExpandResult() {
            @Override
            public void onResult(boolean isExpand) {
                if(isExpand == true){
                    mGridientExpandable.hide();
                    mGridientImgArrow.setImageResource(R.mipmap.more);
                    mAppearenceImgArrow.setImageResource(R.mipmap.more_open);
                    if(mCallback != null){
                        mCallback.closeOtherExpand();
                    }
                } else{
                    mAppearenceImgArrow.setImageResource(R.mipmap.more);
                }
            }
        });

        // Only the toolbar toggle uses this class's own onClick; the swatches and bars get their
        // own listeners below.
        mCbShowToolbarView.setOnClickListener(this);
        mView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splits the preset into its 0 to 255 channels and moves the bars to them. Each
                // moved bar fires its listener, which rebuilds index 0 from one new channel plus
                // the two stored ones with alpha forced to 255.
                int color = mView1.getResources().getColor(R.color.color_FF8080);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                mNumberSeekBarRed.setProgress(red);
                mNumberSeekBarGreen.setProgress(green);
                mNumberSeekBarBlue.setProgress(blue);
                // Written after the bars, so the swatch color itself, including its own alpha,
                // replaces whatever the bar listeners stored.
                mCurrencyArray[0]=String.valueOf(color);
                mCbBgView.setBackgroundColor(color);
            }
        });
        // Same steps as the first swatch, with a different preset.
        mView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = mView1.getResources().getColor(R.color.color_00FF80);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                mNumberSeekBarRed.setProgress(red);
                mNumberSeekBarGreen.setProgress(green);
                mNumberSeekBarBlue.setProgress(blue);
                mCurrencyArray[0]=String.valueOf(color);
                mCbBgView.setBackgroundColor(color);
            }
        });
        mView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = mView1.getResources().getColor(R.color.color_0080FF);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                mNumberSeekBarRed.setProgress(red);
                mNumberSeekBarGreen.setProgress(green);
                mNumberSeekBarBlue.setProgress(blue);
                mCurrencyArray[0]=String.valueOf(color);
                mCbBgView.setBackgroundColor(color);
            }
        });
        mView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = mView1.getResources().getColor(R.color.color_8000FF);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                mNumberSeekBarRed.setProgress(red);
                mNumberSeekBarGreen.setProgress(green);
                mNumberSeekBarBlue.setProgress(blue);
                mCurrencyArray[0]=String.valueOf(color);
                mCbBgView.setBackgroundColor(color);
            }
        });
        // This row repeats the first row's steps but drives the gradient bars, index 1 and the
        // gradient preview.
        mView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = mView1.getResources().getColor(R.color.color_FF8080);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                mNumberSeekBarRedGridient.setProgress(red);
                mNumberSeekBarGreenGridient.setProgress(green);
                mNumberSeekBarBlueGridient.setProgress(blue);
                mCurrencyArray[1]=String.valueOf(color);
                mCbGradientView.setBackgroundColor(color);
            }
        });
        mView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = mView1.getResources().getColor(R.color.color_00FF80);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                mNumberSeekBarRedGridient.setProgress(red);
                mNumberSeekBarGreenGridient.setProgress(green);
                mNumberSeekBarBlueGridient.setProgress(blue);
                mCurrencyArray[1]=String.valueOf(color);
                mCbGradientView.setBackgroundColor(color);
            }
        });
        mView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = mView1.getResources().getColor(R.color.color_0080FF);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                mNumberSeekBarRedGridient.setProgress(red);
                mNumberSeekBarGreenGridient.setProgress(green);
                mNumberSeekBarBlueGridient.setProgress(blue);
                mCurrencyArray[1]=String.valueOf(color);
                mCbGradientView.setBackgroundColor(color);
            }
        });
        mView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = mView1.getResources().getColor(R.color.color_8000FF);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                mNumberSeekBarRedGridient.setProgress(red);
                mNumberSeekBarGreenGridient.setProgress(green);
                mNumberSeekBarBlueGridient.setProgress(blue);
                mCurrencyArray[1]=String.valueOf(color);
                mCbGradientView.setBackgroundColor(color);
            }
        });
        //渐变seekbar滑动条变色处理
        mNumberSeekBarRedGridient.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Keeps the stored green and blue and takes red from the bar. For example, stored
                // channels 10, 20, 30 with the bar at 200 give Color.rgb(200, 20, 30), stored as
                // "-3664866". Color.rgb sets alpha to 255, so a translucent stored color turns
                // opaque after any bar change.
                int green = Color.green(Integer.parseInt(mCurrencyArray[1]));
                int blue = Color.blue(Integer.parseInt(mCurrencyArray[1]));
                int color = Color.rgb(i,green,blue);
                mCurrencyArray[1] = String.valueOf(color);
                mCbGradientView.setBackgroundColor(color);
            }
            // Touch start and stop need no handling; only the progress value matters.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mNumberSeekBarGreenGridient.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same rebuild as the red bar, with green taken from the bar.
                int blue = Color.blue(Integer.parseInt(mCurrencyArray[1]));
                int red = Color.red(Integer.parseInt(mCurrencyArray[1]));
                int color = Color.rgb(red,i,blue);
                mCurrencyArray[1] = String.valueOf(color);
                mCbGradientView.setBackgroundColor(color);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mNumberSeekBarBlueGridient.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same rebuild with blue taken from the bar; the fromUser flag is ignored, so
                // setProgress calls from swatches and setCurrencyArray also land here.
                int green = Color.green(Integer.parseInt(mCurrencyArray[1]));
                int red = Color.red(Integer.parseInt(mCurrencyArray[1]));
                int color = Color.rgb(red,green,i);
                mCurrencyArray[1] = String.valueOf(color);
                mCbGradientView.setBackgroundColor(color);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //第一个背景颜色seekbar滑动变色
        mNumberSeekBarRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Background twin of the gradient red listener, reading and writing index 0
                // instead of index 1.
                int green = Color.green(Integer.parseInt(mCurrencyArray[0]));
                int blue = Color.blue(Integer.parseInt(mCurrencyArray[0]));
                int color = Color.rgb(i,green,blue);
                mCurrencyArray[0] = String.valueOf(color);
                mCbBgView.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mNumberSeekBarGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Keeps the stored red and blue and takes green from the bar.
                int blue = Color.blue(Integer.parseInt(mCurrencyArray[0]));
                int red = Color.red(Integer.parseInt(mCurrencyArray[0]));
                int color = Color.rgb(red,i,blue);
                mCurrencyArray[0] = String.valueOf(color);
                mCbBgView.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mNumberSeekBarBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Keeps the stored red and green and takes blue from the bar.
                int green = Color.green(Integer.parseInt(mCurrencyArray[0]));
                int red = Color.red(Integer.parseInt(mCurrencyArray[0]));
                int color = Color.rgb(red,green,i);
                mCurrencyArray[0] = String.valueOf(color);
                mCbBgView.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the toolbar toggle is registered with this listener; other ids fall through with no
        // effect.
        int id = v.getId();
        if (id == R.id.cb_showtoolbar) {
            // Flips the selection and stores the new state, so starting deselected, the first
            // click stores "1" and the second "0".
            boolean isSelect = mCbShowToolbarView.isSelected();
            if(isSelect){
                mCbShowToolbarView.setSelected(false);
                mCurrencyArray[2] = "0";
            } else {
                mCbShowToolbarView.setSelected(true);
                mCurrencyArray[2] = "1";
            }
        }
    }

    @Override
    public void setCurrencyArray(String[] currencyArray) {
        // Stores the reference first, because the setProgress calls below fire bar listeners that
        // parse and overwrite mCurrencyArray. The base keeps the caller's own array, so every
        // later edit here lands in that same array.
        super.setCurrencyArray(currencyArray);
        // Integer.parseInt throws NumberFormatException if index 0 or 1 is not decimal int text.
        mCbBgView.setBackgroundColor(Integer.parseInt(currencyArray[0]));
        int red = Color.red(Integer.parseInt(currencyArray[0]));
        int green = Color.green(Integer.parseInt(currencyArray[0]));
        int blue = Color.blue(Integer.parseInt(currencyArray[0]));
        // Each change in progress fires a listener that rebuilds index 0 from the stored color and
        // the new channel. Index 0 already holds the target color, so the result keeps its
        // channels but gets alpha 255.
        mNumberSeekBarRed.setProgress(red);
        mNumberSeekBarGreen.setProgress(green);
        mNumberSeekBarBlue.setProgress(blue);

        // Same steps for the gradient color, with its preview painted only after the bars have
        // settled.
        int red1 = Color.red(Integer.parseInt(currencyArray[1]));
        int green1 = Color.green(Integer.parseInt(currencyArray[1]));
        int blue1 = Color.blue(Integer.parseInt(currencyArray[1]));
        mNumberSeekBarRedGridient.setProgress(red1);
        mNumberSeekBarGreenGridient.setProgress(green1);
        mNumberSeekBarBlueGridient.setProgress(blue1);
        mCbGradientView.setBackgroundColor(Integer.parseInt(currencyArray[1]));
        // Only the exact string "1" selects the toggle; "0", null or any other text clears it.
        mCbShowToolbarView.setSelected( TextUtils.equals("1", currencyArray[2]) );
    }

    /**
     * Collapses whichever of the two sections is open and resets its arrow; when both are already
     * closed, nothing changes.
     */
    public void closeExpand() {
        if (mAppearenceExpandable.isOpened()) {
            mAppearenceExpandable.hide();
            mAppearenceImgArrow.setImageResource(R.mipmap.more);
        }
        if (mGridientExpandable.isOpened()) {
            mGridientExpandable.hide();
            mGridientImgArrow.setImageResource(R.mipmap.more);
        }
    }

    /**
     * Replaces any earlier callback; passing null turns the notifications off.
     */
    public void setAppearenceCallback(AppearenceCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Implemented by the owner to close its other open sections when one here opens.
     */
    public interface AppearenceCallback{
        public void closeOtherExpand();
    }
}
