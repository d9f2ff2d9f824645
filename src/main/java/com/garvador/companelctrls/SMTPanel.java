/*
 * Builds a screen from a left button panel and a right display area, each filled by its own helper
 * object's createView. Clicks on the left panel's radio buttons are routed in initView. rb_qddy
 * asks for confirmation to turn the power off, and every other button is passed to
 * ShowPanel.AddView along with the context. A confirmed power-off is reported to the listener
 * registered through setOnTurnOffListener.
 */
package com.garvador.companelctrls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SMTPanel extends FrameLayout {

    private LayoutInflater mInflater;
    private FrameLayout mLLytLeftPanel;
    private LeftPanel mLeftPanel;
    private FrameLayout mRightPanel;
    private ShowPanel mShowPanel;
    private OnTurnOffListener onTurnOffListener;

    public SMTPanel(Context context) {
        super(context);
        initView(context);
    }

    public SMTPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SMTPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_smt_panel, this, true);
        mLLytLeftPanel = (FrameLayout) view.findViewById(R.id.llyt_left_panel);
        mRightPanel = (FrameLayout) view.findViewById(R.id.llyt_right_panel);
        mLeftPanel = new LeftPanel();
        // removeAllViews leaves each frame with the helper's view as its only child.
        mLLytLeftPanel.removeAllViews();
        mLLytLeftPanel.addView(mLeftPanel.createView(mInflater, this));
        mShowPanel = new ShowPanel(context);
        mRightPanel.removeAllViews();
        mRightPanel.addView(mShowPanel.createView(mInflater));

        mLeftPanel.setLeftPanelRadioButton(new LeftPanel.ILeftPanelRadioButton() {
            @Override
            public void onLeftPanelRadioButtonClick(View v) {
                if (v.getId() == R.id.rb_qddy) {
                    turnOffPower(context);
                } else {
                    mShowPanel.AddView(v, context);
                }
            }
        });
    }

    /**
     * The listener is read when the 是 button is pressed, not when the dialog is built, so a
     * listener set after the dialog is shown still receives the call. With no listener set,
     * pressing 是 only closes the dialog.
     */
    private void turnOffPower(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setIcon(R.drawable.tips_tanhao)
                .setTitle(R.string.turn_off_power)
                .setMessage(R.string.shut_down)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onTurnOffListener != null) {
                            onTurnOffListener.OnTurnOff();
                        }
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    // Pressing 否 does nothing beyond the dialog's own dismissal.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialog.show();

    }

    public void setOnTurnOffListener(OnTurnOffListener onTurnOffListener) {
        this.onTurnOffListener = onTurnOffListener;
    }

    /**
     * Callback for a confirmed power-off; it takes no arguments.
     */
    public interface OnTurnOffListener {
        void OnTurnOff();
    }
}
