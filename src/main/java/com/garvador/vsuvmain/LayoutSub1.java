/*
 * Inflates the vsuv_layout_sub1 layout and turns taps on its four buttons into one callback that
 * carries a fixed index, so a caller handles all four with one listener. createView must run
 * first, because it builds the view and wires the buttons, and getView returns null until then.
 * Each tap reads the listener field when it happens, so the listener may be set before or after
 * createView.
 */
package com.garvador.vsuvmain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public class LayoutSub1 {

    public interface OnClickListener {
        // index: 0 = abs, 1 = relative, 2 = together, 3 = hand wheel
        void onClick(int index, View view);
    }

    private OnClickListener mOnClickListener;
    private View mView;

    private Button mTxtAbs;
    private Button mTxtRelative;
    private Button mTxtTogether;
    private Button mTxtHandWheel;

    public void createView(Context context) {
        // Passing null as parent leaves the view unattached, and the root's XML layout parameters
        // are not applied. The caller must add it through getView.
        mView = LayoutInflater.from(context).inflate(R.layout.vsuv_layout_sub1, null);

        // Each id must name a Button in this layout. A missing id yields null, and the
        // setOnClickListener call below then throws.
        mTxtAbs = (Button) mView.findViewById(R.id.button1);
        mTxtRelative = (Button) mView.findViewById(R.id.button2);
        mTxtTogether = (Button) mView.findViewById(R.id.button3);
        mTxtHandWheel = (Button) mView.findViewById(R.id.button4);

        mTxtAbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is silently dropped.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(0, v);
                }
            }
        });

        mTxtRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(1, v);
                }
            }
        });

        mTxtTogether.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(2, v);
                }
            }
        });

        mTxtHandWheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(3, v);
                }
            }
        });

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public View getView() {
        return mView;
    }
}
