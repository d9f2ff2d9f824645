/*
 * A full-screen popup with a translucent backdrop that shows a caller-supplied view inside the
 * container of an inflated layout. The constructor moves the view into that container, sizes and
 * styles the window, and installs a touch handler on the root that dismisses the popup when a
 * touch is released above the container.
 */
package com.garvador.companelctrls.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garvador.companelctrls.R;

public class SelectPicPopupWindowBottom extends PopupWindow {

    private View mMenuView;

    public SelectPicPopupWindowBottom(Context context, View view) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout params are not applied here; the
        // window size is set explicitly below.
        mMenuView = inflater.inflate(R.layout.alert_dialog_bottom, null);

        if (view != null && view.getParent() != null) {
            ViewGroup vp = (ViewGroup) view.getParent();
            // A view can have only one parent, so its current parent is emptied before the view is
            // added again; every sibling is removed with it.
            vp.removeAllViews();
        }

        LinearLayout linearLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        linearLayout.addView(view);

        this.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        this.setHeight(LinearLayout.LayoutParams.FILL_PARENT);
        // Focusable so the popup receives touches and key events rather than the window behind it.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x88000000));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            //触摸事件
            public boolean onTouch(View v, MotionEvent event) {

                // Compares the release position with the container's top edge, e.g. top 600 and
                // release at y 400 dismisses, while a release at y 700 keeps the popup open.
                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起事件
                    if (y < top) {//与上部分对比
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, whether or not it dismisses.
                return true;
            }
        });
        this.setContentView(mMenuView);
    }

}
