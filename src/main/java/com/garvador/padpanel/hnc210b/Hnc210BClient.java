/*
 * Builds a machine-panel screen once and shows or hides it inside the shared container from
 * JniUIParamsBase. On the first toggle it inflates the layout and fills each host area of
 * Hnc210BLayout with a sub-panel. It then wires their callbacks to send integer codes either to
 * the OnPadPanelListener or to the ShowPanel. The ShowPanel is created only by power-on through
 * fncStart and is dropped by power-off, so display data passed to onAction is ignored until then.
 * The listener should be set before the first toggle, because its value at that moment is handed
 * to the drag layout.
 */
package com.garvador.padpanel.hnc210b;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.padpanel.hnc210b.bottom.BottomPanel1;
import com.garvador.padpanel.hnc210b.bottom.BottomPanel2;
import com.garvador.padpanel.hnc210b.bottom.BottomPanel3;
import com.garvador.padpanel.hnc210b.bottom.BottomPanel4;
import com.garvador.padpanel.hnc210b.bottom.BottomPanel5;
import com.garvador.padpanel.hnc210b.bottom.BottomPanel6;
import com.garvador.padpanel.hnc210b.right.RightPanel;
import com.garvador.padpanel.hnc210b.showpanel.ShowPanel;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.feedspindle.FeedSpindlePanel;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;

/**
 * Owns the inflated panel view and its sub-panels for the whole time the object lives, and reuses
 * them on every later toggle instead of inflating again.
 */
public class Hnc210BClient {

    /**
     * Root of the inflated layout. It is null until the first toggle and is kept afterwards, so
     * together with mIsShowPanel it decides which branch toggle takes.
     */
    private View mView;
    private Hnc210BLayout mHnc210BLayout;

    // 功能面板
    private BottomPanel1 mBottomPanel1;
    private BottomPanel2 mBottomPanel2;
    private BottomPanel3 mBottomPanel3;
    private BottomPanel4 mBottomPanel4;
    private BottomPanel5 mBottomPanel5;
    private BottomPanel6 mBottomPanel6;
    private RightPanel mRightPanel;
    private ShowPanel mShowPanel;

    /**
     * Read again at each click, so replacing it later affects all button callbacks. The drag
     * layout, however, keeps the value it was given at the first toggle.
     */
    private OnPadPanelListener mOnFAHuaListener;

    /**
     * True while mView is attached to the container. It flips on every toggle call.
     */
    private boolean mIsShowPanel = false;
    /**
     * Set by fncStart and cleared by power-off. It stops a second power-on from building another
     * ShowPanel while one is active.
     */
    private boolean isStart;

    private HandWheelHelper mHandWheelHelper;
    /**
     * Starts true and is not changed in this class, so the panel-1 button forwards every press to
     * the ShowPanel.
     */
    private boolean mPanel1IsShow = true;

    /**
     * Cycles through three states. The first call builds and attaches the view. A call while it is
     * shown detaches it and removes the hand wheel. A call while it is hidden with mView kept
     * reattaches the same view. Example: calls one, two and three give build, hide, reattach.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void toggle() {
        if (!mIsShowPanel && mView == null) {// 第1次显示的时候
            mIsShowPanel = true;
            // Inflated with no parent, so the layout params are supplied explicitly when the view
            // is added to the container below.
            mView = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.hnc210b_layout_hnc210b, null);
            mHandWheelHelper = new HandWheelHelper(mView);
            // The container is emptied first so that it holds only this panel.
            JniUIParamsBase.getMllContainer().removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            JniUIParamsBase.getMllContainer().addView(mView, params);

            mHnc210BLayout = (Hnc210BLayout) mView.findViewById(R.id.hnc210b);

            // 设置panel拖拽
            mHandWheelHelper.setJaydenDragLayout((JaydenDragLayout) mHnc210BLayout.getParent().getParent(), mOnFAHuaListener);

            // Each sub-panel follows the same steps: clear its host area in Hnc210BLayout, then
            // add a fresh view built with the layout's inflater.
            mBottomPanel1 = new BottomPanel1();
            mHnc210BLayout.getmBottomPanel1().removeAllViews();
            mHnc210BLayout.getmBottomPanel1().addView(mBottomPanel1.createView(mHnc210BLayout.getmInflater()));
            mBottomPanel1.setShowBottomPanelButtonClick(new BottomPanel1.IShowBottomPanelButtonClick() {

                @Override
                public void onShowBottomPanelButtonClick(final View v) {
                    if (mPanel1IsShow) {
                        // Passes the pressed view to the display panel under action code 3.
                        mShowPanel.onAction(3, v);
                    }
                }
            });

            mBottomPanel2 = new BottomPanel2();
            mHnc210BLayout.getmBottomPanel2().removeAllViews();
            mHnc210BLayout.getmBottomPanel2().addView(mBottomPanel2.createView(mHnc210BLayout.getmInflater()));
            mBottomPanel2.setReferPointButtonClick(new BottomPanel2.IReferencePointButtonClick() {

                @Override
                public void onAction(int flag, Object obj) {
                    // Flag 1 carries the clicked View. Three of the five ids send code 1483 with a
                    // mode label as the payload, and the other two send nothing.
                    if (flag == 1) {
                        View v = (View) obj;
                        if (v.getId() == R.id.hnc210b468) {
                            mOnFAHuaListener.onAction(1483, "自动");
                        } else if (v.getId() == R.id.hnc210b469) {
                        } else if (v.getId() == R.id.hnc210b470) {
                            mOnFAHuaListener.onAction(1483, "手动");
                        } else if (v.getId() == R.id.hnc210b471) {
                        } else if (v.getId() == R.id.hnc210b472) {
                            mOnFAHuaListener.onAction(1483, "回零");
                        }
                    }
                }
            });

            mBottomPanel3 = new BottomPanel3();
            mHnc210BLayout.getmBottomPanel3().removeAllViews();
            mHnc210BLayout.getmBottomPanel3().addView(mBottomPanel3.createView(mHnc210BLayout.getmInflater()));

            mBottomPanel4 = new BottomPanel4();
            mHnc210BLayout.getmBottomPanel4().removeAllViews();
            mHnc210BLayout.getmBottomPanel4().addView(mBottomPanel4.createView(mHnc210BLayout.getmInflater()));
            mBottomPanel4.setReferPointButtonClick(new BottomPanel4.IReferencePointButtonClick() {
                @Override
                public void onAction(int flag, Object obj) {
                    if (flag == 1) {
                        View v = (View) obj;
                        if (v.getId() == R.id.hnc210b100) {

                        } else if (v.getId() == R.id.hnc210b101) {

                        } else if (v.getId() == R.id.hnc210b103) {

                        }
                    } else if (flag == 3) {
                        // Flags 3, 4 and 5 carry an axis name, read through toString, so obj must
                        // be non-null. Example: flag 4 with "Y" sends 14811 as both code and
                        // payload. Names other than X, Y and Z send nothing.
                        String axisName = obj.toString();
                        if ("X".equals(axisName)) {
                            mOnFAHuaListener.onAction(14800, 14800);
                        } else if ("Y".equals(axisName)) {
                            mOnFAHuaListener.onAction(14810, 14810);
                        } else if ("Z".equals(axisName)) {
                            mOnFAHuaListener.onAction(14820, 14820);
                        }
                    } else if (flag == 4) {
                        String axisName = obj.toString();
                        if ("X".equals(axisName)) {
                            mOnFAHuaListener.onAction(14801, 14801);
                        } else if ("Y".equals(axisName)) {
                            mOnFAHuaListener.onAction(14811, 14811);
                        } else if ("Z".equals(axisName)) {
                            mOnFAHuaListener.onAction(14821, 14821);
                        }
                    } else if (flag == 5) {
                        String axisName = obj.toString();
                        if ("X".equals(axisName)) {
                            mOnFAHuaListener.onAction(1480, 1480);
                        } else if ("Y".equals(axisName)) {
                            mOnFAHuaListener.onAction(1481, 1481);
                        } else if ("Z".equals(axisName)) {
                            mOnFAHuaListener.onAction(1482, 1482);
                        }
                    }
                }
            });

            mBottomPanel5 = new BottomPanel5();
            mHnc210BLayout.getmBottomPanel5().removeAllViews();
            mHnc210BLayout.getmBottomPanel5().addView(mBottomPanel5.createView(mHnc210BLayout.getmInflater()));

            mBottomPanel6 = new BottomPanel6();
            mHnc210BLayout.getmBottomPanel6().removeAllViews();
            mHnc210BLayout.getmBottomPanel6().addView(mBottomPanel6.createView(mHnc210BLayout.getmInflater()));
            mBottomPanel6.setReferPointButtonClick(new BottomPanel6.IReferencePointButtonClick() {
                @Override
                public void onAction(int flag, Object msg) {
                    if (flag == 1) {
                        // Unlike the other bottom-panel callbacks, this one returns early when no
                        // listener is set.
                        if (mOnFAHuaListener == null)
                            return;

                        View v = (View) msg;
                        if (v.getId() == R.id.hnc210b77) {
                            mOnFAHuaListener.onAction(18, 18);
                        } else if (v.getId() == R.id.hnc210b80) {
                            mOnFAHuaListener.onAction(20, 20);
                        } else if (v.getId() == R.id.hnc210b479) {
                            mOnFAHuaListener.onAction(19, 19);
                        }
                    }
                }
            });

            // Both feed-spindle panels are sized from the width and height that Hnc210BLayout
            // reports for their host areas. They are kept only in local variables.
            FeedSpindlePanel mRatioPanel = new FeedSpindlePanel();
            mHnc210BLayout.getmRotatePanel1().removeAllViews();
            mHnc210BLayout.getmRotatePanel1().addView(mRatioPanel.createView(JniUIParamsBase.getmContext(), mHnc210BLayout.getRotatePanel1Width(), mHnc210BLayout.getRotatePanel1Height()));

            FeedSpindlePanel mRatioPanel1 = new FeedSpindlePanel();
            mHnc210BLayout.getmRotatePanel2().removeAllViews();
            mHnc210BLayout.getmRotatePanel2().addView(mRatioPanel1.createView(JniUIParamsBase.getmContext(), mHnc210BLayout.getRotatePanel2Width(), mHnc210BLayout.getRotatePanel2Height()));

            mRightPanel = new RightPanel();
            mHnc210BLayout.getRightPanel().removeAllViews();
            mHnc210BLayout.getRightPanel().addView(mRightPanel.createView(mHnc210BLayout.getmInflater()));
            mRightPanel.setLeftPanelButtonClick(new RightPanel.ILeftPanelButtonClick() {

                @Override
                public void onLeftPanelButtonClick(View v) {
                    // Maps right-panel button ids to display-panel actions. Four ids use action 5
                    // with a sub-index from 1 to 4, and the others pass their own code as the
                    // payload, for example id 442 sends (7, 7).
                    if (v.getId() == R.id.hnc210b439) {
                        mShowPanel.onAction(5, 2);
                    } else if (v.getId() == R.id.hnc210b433) {
                        mShowPanel.onAction(5, 1);
                    } else if (v.getId() == R.id.hnc210b442) {
                        mShowPanel.onAction(7, 7);
                    } else if (v.getId() == R.id.hnc210b431) {
                        mShowPanel.onAction(5, 3);
                    } else if (v.getId() == R.id.hnc210b437) {
                        mShowPanel.onAction(5, 4);
                    } else if (v.getId() == R.id.hnc210b448) {
                        mShowPanel.onAction(8, 8);
                    } else if (v.getId() == R.id.hnc210b443) {
                        mShowPanel.onAction(9, 9);
                    }
                }

                @Override
                public void onReturnText(String msg) {
                    // Null or empty text is ignored, so action 13 only ever receives a non-empty
                    // string.
                    if (!TextUtils.isEmpty(msg))
                        mShowPanel.onAction(13, msg);
                }
            });

            // Sends code 489 before fncStart, so the listener is notified even when the panels are
            // already started.
            mHnc210BLayout.getmButtonPowerOn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFAHuaListener != null)
                        mOnFAHuaListener.onAction(489, 489);
                    // fncStart acts only once until power-off, so pressing power-on again just
                    // resends 489.
                    fncStart();
                }
            });

            mHnc210BLayout.getmButtonPowerOff().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFAHuaListener != null)
                        mOnFAHuaListener.onAction(490, 490);
                    // Power-off clears the display panel and resets isStart, so a later power-on
                    // builds a new ShowPanel.
                    mHnc210BLayout.getmShowPanel().removeAllViews();
                    isStart = false;

                    // 这里移除拖拽控件
                    mHandWheelHelper.removeHandWheel();
                }
            });

            // Sends the display panel's current data under code 0. Before power-on mShowPanel is
            // null, so nothing is sent.
            mHnc210BLayout.getmButtonLoopStart().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFAHuaListener != null && mShowPanel != null)
                        mOnFAHuaListener.onAction(0, mShowPanel.getDatas());
                }
            });

            // Sends code 31 when a listener is set.
            mHnc210BLayout.getmButtonCancelLimit().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFAHuaListener != null)
                        mOnFAHuaListener.onAction(31, 31);
                }
            });

            // A one-element array lets the anonymous listener change this flag while the local
            // stays final. Presses alternate between code 6 and code 7, starting with 6. The flag
            // is not reset by power-off.
            final boolean[] isEmergence = new boolean[]{false};
            mHnc210BLayout.getmButtonEnergencyStop().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEmergence[0]) {
                        isEmergence[0] = true;
                        if (mOnFAHuaListener != null)
                            mOnFAHuaListener.onAction(6, 6);
                    } else {
                        isEmergence[0] = false;
                        if (mOnFAHuaListener != null)
                            mOnFAHuaListener.onAction(7, 7);
                    }
                }
            });

            // After 100 ms on the container's message queue, the container is cleared and mView is
            // added again with fresh params.
            JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JniUIParamsBase.getMllContainer().removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    JniUIParamsBase.getMllContainer().addView(mView, params);
                }
            }, 100);
        } else if (!mIsShowPanel && (mView != null)) {// 不是第一次显示,调用这里
            // Reattaches the view built earlier. The sub-panels and listeners are not recreated.
            mIsShowPanel = true;
            JniUIParamsBase.getMllContainer().removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            JniUIParamsBase.getMllContainer().addView(mView, params);
        } else {// 其它情况
            mIsShowPanel = false;// 移除的时候,改变状态
            // Only detaches the view. mView and its sub-panels are kept for the next toggle.
            JniUIParamsBase.getMllContainer().removeAllViews();
            mHandWheelHelper.removeHandWheel();
        }
    }

    /**
     * Runs once per power cycle. It builds the ShowPanel into its host area and then marks every
     * sub-panel as started, the ShowPanel last. Because mRightPanel and the bottom panels are used
     * here, it needs the first toggle to have run.
     */
    private void fncStart() {
        if (!isStart) {
            isStart = true;
            mShowPanel = new ShowPanel();
            mHnc210BLayout.getmShowPanel().removeAllViews();
            mHnc210BLayout.getmShowPanel()
                    .addView(mShowPanel.createView(mHnc210BLayout));

            mRightPanel.setStart(true);
            mBottomPanel1.setStart(true);
            mBottomPanel2.setStart(true);
            mBottomPanel3.setStart(true);
            mBottomPanel4.setStart(true);
            mBottomPanel5.setStart(true);
            mBottomPanel6.setStart(true);
            mShowPanel.setStart(true);
        }
    }

    // 把数据传给显示面板
    public void onAction(int what, Object msg) {
        // Codes 0 to 2 are forwarded and msg is then read as a float[] of at least three values.
        // Example: {0, 0, 0} is forwarded and is then followed by action 4 with payload 0. Code 5
        // is sent on as action 6. Every other code, and any call made before power-on, is dropped.
        if (mShowPanel != null &&
                (what == 0 || what == 1 || what == 2)) {
            mShowPanel.onAction(what, msg);

            float[] data = (float[]) msg;
            if (0.0F == data[0] && 0.0F == data[1] && 0.0F == data[2])
                mShowPanel.onAction(4, 0);
        } else if (what == 5 && mShowPanel != null) {
            mShowPanel.onAction(6, msg);
        }
    }

    /**
     * Stores the listener used by the button callbacks. Calling it after the first toggle does not
     * change the listener already given to the drag layout.
     */
    public void setOnFAHuaListener(OnPadPanelListener padPanelListener) {
        mOnFAHuaListener = padPanelListener;
    }
}
