/*
 * Manages one hand-wheel overlay window. It is shown on an action from a JaydenDragLayout and
 * hidden by its own mode 0 action, by a double tap, or by the host view leaving its window. The
 * first action inflates the layout and creates a DragHandViewHelper, and later actions reuse both
 * and only re-add the window. mIsShowHandWheel keeps add and remove calls paired. Values from
 * modes 1 to 3 reach the OnPadPanelListener as actions 9001 to 9003, but only when they differ
 * from the last value sent for that mode.
 */
package com.garvador.pmcpanelctl.handwheel;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.JaydenDragLayout;

public class HandWheelHelper {
    private DragHandViewHelper mDragHandViewHelper;
    private HandWheelLayout mHandWheelLayout;
    private boolean mIsShowHandWheel;

    /**
     * Hides the overlay when the host view is detached from its window. addOnWindowAttachListener
     * needs API 18, which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public HandWheelHelper(View view) {
        view.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {

            }

            @Override
            public void onWindowDetached() {
                if (mDragHandViewHelper != null) {
                    removeHandWheel();

                }

            }
        });
    }

    /**
     * Returns early when nothing was created or the overlay is already hidden, so removeView is
     * only called on a view that is currently added.
     */
    public void removeHandWheel() {
        if (mDragHandViewHelper == null || !mIsShowHandWheel) {
            return;
        }
        mIsShowHandWheel = false;
        mDragHandViewHelper.removeView();
    }

    /**
     * These hold the last value forwarded for each mode. They start null, so the first value
     * always goes through, and they survive hiding and reshowing, so a repeated value is still
     * dropped after reopening.
     */
    private String mHandWheelFirst;
    private String mHandWheelSecond;
    private String mHandWheelThird;

    public void setJaydenDragLayout(JaydenDragLayout jaydenDragLayout, final OnPadPanelListener mPmcPanelCtlListener) {
        jaydenDragLayout.setIFncLayout(new JaydenDragLayout.IJaydenDragLayout() {
            @Override
            public void onAction(int mode, Object value) {
                // While the overlay is shown, neither branch matches and the action is ignored.
                if (!mIsShowHandWheel && mHandWheelLayout == null) {
                    mIsShowHandWheel = true;
                    mDragHandViewHelper = new DragHandViewHelper(JniUIParamsBase.getmContext());
                    mHandWheelLayout = (HandWheelLayout) LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.layout_hand_wheel, null);
                    mHandWheelLayout.setHandWheel(new HandWheelLayout.IHandWheel() {
                        @Override
                        public void onAction(int mode, Object value) {
                            if (mode == 0) {
                                removeHandWheel();
                            } else if (mode == 1) {
                                // For example, mode 1 values "a", "a", "b" produce only two calls:
                                // 9001 with "a", then 9001 with "b".
                                if (!value.toString().equals(mHandWheelFirst)) {
                                    mHandWheelFirst = value.toString();
                                    mPmcPanelCtlListener.onAction(9001, mHandWheelFirst);
                                }
                            } else if (mode == 2) {
                                if (!value.toString().equals(mHandWheelSecond)) {
                                    mHandWheelSecond = value.toString();
                                    mPmcPanelCtlListener.onAction(9002, mHandWheelSecond);
                                }
                            } else if (mode == 3) {
                                if (!value.toString().equals(mHandWheelThird)) {
                                    mHandWheelThird = value.toString();
                                    mPmcPanelCtlListener.onAction(9003, mHandWheelThird);
                                }
                            }
                        }
                    });
                    mDragHandViewHelper.setDragView(mHandWheelLayout, new DragHandViewHelper.IDragUpListener() {

                        @Override
                        public void onAction(int mode, Object value) {
                            removeHandWheel();
                        }
                    });

                } else if (!mIsShowHandWheel && mHandWheelLayout != null) {
                    mIsShowHandWheel = true;
                    mDragHandViewHelper.setDragView(mHandWheelLayout, new DragHandViewHelper.IDragUpListener() {

                        @Override
                        public void onAction(int mode, Object value) {
                            removeHandWheel();
                        }
                    });
                }
            }
        });
    }


}
