/*
 * Shows a centered, cancelable picker of six gear buttons, highlights the one matching the index
 * passed in, and reports a tapped gear's index to an ICarStallListener before closing. Callers go
 * through the static show, which builds the dialog and displays it. Showing runs onCreate, which
 * inflates dialog_stall, wires every button to this dialog's onClick and paints the current gear
 * light red. Gear indices run 0 to 5 in the order P, R, N, 3D, 2D, L, and the same numbers come
 * back through the listener.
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

import com.garvador.R;
import com.garvador.util.AppUtils;

/**
 * 支持6种汽车驾驶档位
 *
 */
public class CarStallDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives the chosen gear index; it may be null, in which case a tap still closes the dialog.
     */
    private ICarStallListener mListener;
    private Button btn_p;
    private Button btn_r;
    private Button btn_n;
    private Button btn_3d;
    private Button btn_2d;
    private Button btn_l;
    /**
     * Gear index 0 to 5 that picks the highlighted button; any other value leaves every button in
     * its layout colour.
     */
    private int mSelectStall;

    /**
     * Protected, so callers outside the package use show, which also displays the dialog.
     */
    protected CarStallDialog(Context context, int stall, ICarStallListener listener) {
        super(context);
        this.mListener = listener;
        this.mSelectStall = stall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window wraps its content, so the dialog's final size comes from the fixed layout
        // params set further down.
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lParams);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_stall, null);
        btn_p = view.findViewById(R.id.btn_parking);
        btn_r = view.findViewById(R.id.btn_r);
        btn_n = view.findViewById(R.id.btn_n);
        btn_3d = view.findViewById(R.id.btn_3D);
        btn_2d = view.findViewById(R.id.btn_2d);
        btn_l = view.findViewById(R.id.btn_l);

        btn_p.setOnClickListener(this);
        btn_r.setOnClickListener(this);
        btn_n.setOnClickListener(this);
        btn_3d.setOnClickListener(this);
        btn_2d.setOnClickListener(this);
        btn_l.setOnClickListener(this);

        // Example: stall 2 colours btn_n, the third button.
        switch (mSelectStall) {
            case 0:
                btn_p.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;
            case 1:
                btn_r.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;

            case 2:
                btn_n.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;

            case 3:

                btn_3d.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;

            case 4:
                btn_2d.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;

            case 5:
                btn_l.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                break;
        }
        // 300 by 450 dp pass through AppUtils.dipToPx and are truncated to whole pixels for the
        // content view.
        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams((int) AppUtils.dipToPx(getContext(), 300), (int) AppUtils.dipToPx(getContext(), 450));
        setContentView(view, clp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public static CarStallDialog show(Context context, int stall, ICarStallListener listener) {
        CarStallDialog dialog = new CarStallDialog(context, stall, listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Each branch first reports the gear through setStall and then records it; every path ends
        // in dismiss, so one tap both notifies and closes.
        switch (v.getId()) {
            case R.id.btn_parking:
                setStall(0);
                btn_l.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectStall = 0;
                break;
            case R.id.btn_r:
                setStall(1);
                btn_l.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectStall = 1;
                break;

            case R.id.btn_n:
                setStall(2);
                btn_l.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectStall = 2;
                break;

            case R.id.btn_3D:
                setStall(3);
                btn_l.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectStall = 3;
                break;

            case R.id.btn_2d:
                setStall(4);
                btn_l.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectStall = 4;
                break;

            case R.id.btn_l:
                setStall(5);
                btn_l.setBackgroundColor(getContext().getResources().getColor(R.color.lightred));
                mSelectStall = 5;
                break;
            default:
                break;
        }

        dismiss();
    }

    /**
     * Forwards a gear index to the listener, doing nothing when none was given.
     */
    public void setStall(int stall) {
        if (mListener != null) {
            mListener.stall(stall);
        }
    }

    /**
     * Callback for the gear index, 0 for P through 5 for L.
     */
    public interface ICarStallListener {
        void stall(int stall);
    }
}
