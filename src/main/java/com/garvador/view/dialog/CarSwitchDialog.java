/*
 * Shows a centered, cancelable ignition-switch picker with four buttons and a picture of the key
 * position, and reports the tapped position to a listener before closing. The static show builds
 * and displays the dialog. onCreate, run on the first show, inflates dialog_switch and sets the
 * picture and a light red highlight for the position passed in, then wires the buttons to onClick.
 * Positions are numbered 1 to 4, and each click sends its number through setStall to the
 * listener's switchOpen.
 */
package com.garvador.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.garvador.R;
import com.garvador.util.AppUtils;

/**
 * 汽车开关
 *
 */
public class CarSwitchDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Although named like the gear dialog's listener, this is this class's own nested interface
     * with a switchOpen method, so the two are not interchangeable.
     */
    private ICarStallListener mListener;
    private Button btn_acc;
    private Button btn_on;
    private Button btn_lock;
    private Button btn_start;
    private ImageView imageView;
    /**
     * Starts at 1, but the only constructor always overwrites it with the caller's value.
     */
    private int mSelectItem = 1;

    protected CarSwitchDialog(Context context, int selectItem, ICarStallListener listener) {
        super(context);
        this.mListener = listener;
        this.mSelectItem = selectItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a WRAP_CONTENT window, the 400 by 300 dp content params set below decide the
        // dialog's size.
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lParams);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_switch, null);
        btn_acc = view.findViewById(R.id.btn_acc);
        btn_on = view.findViewById(R.id.btn_on);
        btn_lock = view.findViewById(R.id.btn_lock);
        btn_start = view.findViewById(R.id.btn_start);
        imageView = view.findViewById(R.id.imgStall);

        // 1 = lock, 2 = acc, 3 = on, 4 = start
        switch (mSelectItem) {
            // A value outside 1 to 4 keeps the image and buttons as the layout defines them.
            case 1:
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.lock));
                btn_lock.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;
            case 2:
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.acc));
                btn_acc.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;

            case 3:
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.on));
                btn_on.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;

            case 4:
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.start));
                btn_start.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;
        }

        btn_acc.setOnClickListener(this);
        btn_on.setOnClickListener(this);
        btn_lock.setOnClickListener(this);
        btn_start.setOnClickListener(this);

        // Converted from dp with AppUtils.dipToPx and truncated to int; wider than tall, unlike
        // the gear dialog.
        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams((int) AppUtils.dipToPx(getContext(), 400), (int) AppUtils.dipToPx(getContext(), 300));
        setContentView(view, clp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns the already-shown dialog so the caller can dismiss it later.
     */
    public static CarSwitchDialog show(Context context, int selectItem, ICarStallListener listener) {
        CarSwitchDialog dialog = new CarSwitchDialog(context, selectItem, listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Codes sent per button: acc sends 2, on sends 3, lock sends 1, start sends 4. For
        // example, tapping btn_on calls switchOpen(3) and swaps the picture to the on drawable.
        switch (v.getId()) {
            case R.id.btn_acc:
                setStall(2);
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.acc));
                btn_acc.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectItem = 2;
                break;
            case R.id.btn_on:
                setStall(3);
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.on));
                btn_lock.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectItem = 3;
                break;

            case R.id.btn_lock:
                setStall(1);
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.lock));
                btn_start.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectItem = 1;
                break;

            case R.id.btn_start:
                setStall(4);
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.start));
                btn_start.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectItem = 4;
                break;
            default:
                break;
        }

        // Reached for every view, including an unknown id, so a tap always closes the dialog.
        dismiss();
    }

    /**
     * Guards against a null listener, so clicks still close the dialog when none was passed.
     */
    public void setStall(int stall) {
        if (mListener != null) {
            mListener.switchOpen(stall);
        }
    }

    public interface ICarStallListener {
        void switchOpen(int stall);
    }
}
