/*
 * Builds and runs an on-screen control pad. The first toggle() inflates one layout, fills its
 * slots with left, right, bottom and show panels, and wires every panel's button callbacks. Later
 * toggles only attach or detach that same view from the shared container. A button press becomes
 * one of three things: a letter or digit sent to the ShowPanel as onAction(9, text), a numbered
 * action on the ShowPanel, or a numbered event sent to the OnPadPanelListener. The ShowPanel
 * exists only after a power-on press, and external events reach it through onAction.
 */
package com.garvador.padpanel.guangzhou;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnButtonClickListener;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.padpanel.guangzhou.bottompanel1.BottomPanel1;
import com.garvador.padpanel.guangzhou.bottompanel2.BottomPanel2;
import com.garvador.padpanel.guangzhou.bottompanel3.BottomPanel3;
import com.garvador.padpanel.guangzhou.bottompanel4.BottomPanel4;
import com.garvador.padpanel.guangzhou.leftpanel.LeftPanel;
import com.garvador.padpanel.guangzhou.rightpanel1.RightPanel1;
import com.garvador.padpanel.guangzhou.rightpanel2.RightPanel2;
import com.garvador.padpanel.guangzhou.rightpanel3.RightPanel3;
import com.garvador.padpanel.guangzhou.rightpanel4.RightPanel4;
import com.garvador.padpanel.guangzhou.showpanel.ShowPanel;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;

public class FaGuangzhouClient {
    /**
     * Created on the first toggle from the inflated view. Both the hide branch of toggle and the
     * layout's power-off button call removeHandWheel on it.
     */
    private HandWheelHelper mHandWheelHelper;
    /**
     * Found inside the inflated view. It owns the slot containers that each panel's view goes
     * into, and the inflater those views are built with.
     */
    private FaGuangzhouLayout mFaGuangzhouLayout;
    private LeftPanel mLeftPanel;
    private RightPanel1 mRightPanel1;
    private RightPanel2 mRightPanel2;
    private RightPanel3 mRightPanel3;
    private RightPanel4 mRightPanel4;
    /**
     * Null until the first power-on press. Each power-on that follows a power-off replaces it with
     * a new instance.
     */
    private ShowPanel mShowPanel;

    private BottomPanel1 mBottomPanel1;
    private BottomPanel2 mBottomPanel2;
    private BottomPanel3 mBottomPanel3;
    private BottomPanel4 mBottomPanel4;

    /**
     * True while mView is attached to the shared container. toggle reads it to pick a branch and
     * then flips it.
     */
    private boolean mIsShowPanel = false;
    /**
     * Chooses which of two codes a right-panel key sends. Nothing in this class changes it, so it
     * stays true and the first code of each pair is used.
     */
    private boolean mShiftTop = true;
    /**
     * Inflated once and reused after that. A non-null value tells toggle that all wiring is
     * already done.
     */
    private View mView;

    private Button mBtnPowerOn;
    private Button mBtnPowerOff;

    /**
     * Receives the numbered pad events. Every direct call on it checks for null first, so the pad
     * still runs with no listener set.
     */
    private OnPadPanelListener mOnFAHuaListener;

    /**
     * Guards fncStart so that only one ShowPanel is created per power cycle. Both power-off
     * handlers set it back to false.
     */
    private boolean isStart;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void toggle() {
        if (!mIsShowPanel && mView == null) {
            mIsShowPanel = true;
            // Inflates with a null root, so the view gets its layout params when it is added to
            // the container below.
            mView = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.fagz_layout_faguangzhou, null);

            mHandWheelHelper = new HandWheelHelper(mView);

            mBtnPowerOn = (Button) mView.findViewById(R.id.power_on);
            mBtnPowerOff = (Button) mView.findViewById(R.id.power_off);

            // The listener gets 489 before fncStart runs. It is told of every press, even one that
            // fncStart ignores because a ShowPanel already exists.
            mBtnPowerOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFAHuaListener != null) {
                        mOnFAHuaListener.onAction(489, 489);
                    }

                    fncStart();
                }
            });

            // This button comes from mView's own id lookup. The layout's separate power-off button
            // is wired further down.
            mBtnPowerOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFAHuaListener != null) {
                        mOnFAHuaListener.onAction(490, 490);
                    }
                    // Power-off empties the show slot and clears isStart but leaves mShowPanel set.
                    // The key handlers below still send input to the old, detached ShowPanel.
                    mFaGuangzhouLayout.getmShowPanel().removeAllViews();
                    isStart = false;
                }
            });

            // Removes all existing children first, so the pad is the only child filling the
            // container.
            JniUIParamsBase.getMllContainer().removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            JniUIParamsBase.getMllContainer().addView(mView, params);

            mFaGuangzhouLayout = (FaGuangzhouLayout) mView.findViewById(R.id.fagz);

            // Casts the layout's grandparent to JaydenDragLayout, which throws ClassCastException
            // if the hierarchy differs. The helper gets the listener value held at this moment, so
            // a listener set after the first toggle does not reach it.
            mHandWheelHelper.setJaydenDragLayout((JaydenDragLayout) mFaGuangzhouLayout.getParent().getParent(),
                    mOnFAHuaListener);

            // Each panel follows the same steps: create the instance, clear its slot, then add the
            // view built with the layout's inflater. Clearing the slot keeps one panel view per
            // slot.
            mLeftPanel = new LeftPanel();
            mFaGuangzhouLayout.getmLeftPanel().removeAllViews();
            mFaGuangzhouLayout.getmLeftPanel().addView(mLeftPanel.createView(mFaGuangzhouLayout.getmInflater()));

            mRightPanel1 = new RightPanel1();
            mFaGuangzhouLayout.getmRightPanel1().removeAllViews();
            mFaGuangzhouLayout.getmRightPanel1().addView(mRightPanel1.createView(mFaGuangzhouLayout.getmInflater()));

            // Maps key ids to letters or symbols. With mShiftTop true, fagz4 sends "P", while
            // fagz12 sends nothing because both of its branches are empty. With mShiftTop false,
            // only fagz4, fagz18 and fagz20 would send anything: "Q", "#" and "L".
            mRightPanel1.setInterface(new RightPanel1.IRightPanelInterface() {
                @Override
                public void onButtonClick(View view) {
                    int i = view.getId();
                    String code = "";

                    if (i == R.id.fagz1) {
                        if (mShiftTop) {
                            code = "O";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz2) {
                        if (mShiftTop) {
                            code = "N";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz3) {
                        if (mShiftTop) {
                            code = "G";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz4) {
                        if (mShiftTop) {
                            code = "P";
                        } else {
                            code = "Q";
                        }
                    } else if (i == R.id.fagz5) {
                        if (mShiftTop) {
                            code = "R";
                        } else {
                            code = "";
                        }

                    } else if (i == R.id.fagz9) {
                        if (mShiftTop) {
                            code = "X";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz10) {
                        if (mShiftTop) {
                            code = "Y";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz11) {
                        if (mShiftTop) {
                            code = "Z";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz12) {
                        if (mShiftTop) {
                            code = "";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz13) {
                        if (mShiftTop) {
                            code = "F";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz17) {
                        if (mShiftTop) {
                            code = "I";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz18) {
                        if (mShiftTop) {
                            code = "J";
                        } else {
                            code = "#";
                        }
                    } else if (i == R.id.fagz19) {
                        if (mShiftTop) {
                            code = "K";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz20) {
                        if (mShiftTop) {
                            code = "D";
                        } else {
                            code = "L";
                        }
                    } else if (i == R.id.fagz21) {
                        if (mShiftTop) {
                            code = "H";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz25) {
                        if (mShiftTop) {
                            code = "M";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz26) {
                        if (mShiftTop) {
                            code = "S";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz27) {
                        if (mShiftTop) {
                            code = "T";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz28) {
                        if (mShiftTop) {
                            code = "/";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz29) {
                        if (mShiftTop) {
                            code = ";";
                        } else {
                            code = "";
                        }
                    }

                    // An empty code is skipped, so ids with no mapping and empty branches reach no
                    // panel. mShowPanel is read at press time, so keys go to whichever ShowPanel
                    // the last power-on created.
                    if (!TextUtils.isEmpty(code)) {
                        mShowPanel.onAction(9, code + "");
                    }
                }
            });

            mRightPanel2 = new RightPanel2();
            mFaGuangzhouLayout.getmRightPanel2().removeAllViews();
            mFaGuangzhouLayout.getmRightPanel2().addView(mRightPanel2.createView(mFaGuangzhouLayout.getmInflater()));

            // Maps keys to the digits 0–9, "-" and ".". Every second-choice code here is empty, so
            // this panel would send nothing if mShiftTop were false.
            mRightPanel2.setInterface(new RightPanel2.IRightPanelInterface() {
                @Override
                public void onButtonClick(View view) {
                    int i = view.getId();
                    String code = "";

                    if (i == R.id.fagz6) {
                        if (mShiftTop) {
                            code = "7";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz7) {
                        if (mShiftTop) {
                            code = "8";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz8) {
                        if (mShiftTop) {
                            code = "9";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz14) {
                        if (mShiftTop) {
                            code = "4";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz15) {
                        if (mShiftTop) {
                            code = "5";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz16) {
                        if (mShiftTop) {
                            code = "6";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz22) {
                        if (mShiftTop) {
                            code = "1";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz23) {
                        if (mShiftTop) {
                            code = "2";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz24) {
                        if (mShiftTop) {
                            code = "3";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz30) {
                        if (mShiftTop) {
                            code = "-";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz31) {
                        if (mShiftTop) {
                            code = "0";
                        } else {
                            code = "";
                        }
                    } else if (i == R.id.fagz32) {
                        if (mShiftTop) {
                            code = ".";
                        } else {
                            code = "";
                        }
                    }

                    if (!TextUtils.isEmpty(code)) {
                        mShowPanel.onAction(9, code + "");
                    }
                }
            });

            mRightPanel3 = new RightPanel3();
            mFaGuangzhouLayout.getmRightPanel3().removeAllViews();
            mFaGuangzhouLayout.getmRightPanel3().addView(mRightPanel3.createView(mFaGuangzhouLayout.getmInflater()));
            // Only fagz35, fagz36, fagz41 and fagz42 act, and the other listed ids fall into empty
            // branches. fagz41 and fagz42 both send ShowPanel action 5, with the values 2 and 1.
            mRightPanel3.setButtonClickListener(new OnButtonClickListener() {
                @Override
                public void onAction(int action, Object object) {
                    // The listener's object argument must be the pressed View, because its id picks
                    // the action.
                    View view = (View) object;
                    int i = view.getId();
                    if (i == R.id.fagz33) {
                    } else if (i == R.id.fagz34) {
                    } else if (i == R.id.fagz35) {
                        mShowPanel.onAction(8, 8);
                    } else if (i == R.id.fagz36) {
                        mShowPanel.onAction(3, 3);
                    } else if (i == R.id.fagz37) {
                    } else if (i == R.id.fagz41) {
                        // Same action number as fagz42 below, told apart only by the second
                        // argument.
                        mShowPanel.onAction(5, 2);
                    } else if (i == R.id.fagz42) {
                        mShowPanel.onAction(5, 1);
                    } else if (i == R.id.fagz43) {
                    } else if (i == R.id.fagz44) {
                    } else if (i == R.id.fagz45) {
                    } else if (i == R.id.fagz48) {
                    } else if (i == R.id.fagz49) {
                    } else if (i == R.id.fagz50) {
                    } else if (i == R.id.fagz51) {
                    } else if (i == R.id.fagz52) {
                    }
                }
            });

            mRightPanel4 = new RightPanel4();
            mFaGuangzhouLayout.getmRightPanel4().removeAllViews();
            mFaGuangzhouLayout.getmRightPanel4().addView(mRightPanel4.createView(mFaGuangzhouLayout.getmInflater()));
            // Of the ids listed here, only fagz53 does anything: it sends ShowPanel action 7. The
            // other branches are empty.
            mRightPanel4.setButtonClickListener(new OnButtonClickListener() {
                @Override
                public void onAction(int action, Object object) {
                    View view = (View) object;
                    int i = view.getId();
                    if (i == R.id.fagz38) {
                    } else if (i == R.id.fagz39) {
                    } else if (i == R.id.fagz40) {
                    } else if (i == R.id.fagz46) {
                    } else if (i == R.id.fagz47) {
                    } else if (i == R.id.fagz53) {
                        mShowPanel.onAction(7, 7);
                    } else if (i == R.id.fagz54) {
                    } else if (i == R.id.fagz55) {
                    }
                }
            });

            mBottomPanel1 = new BottomPanel1();
            mFaGuangzhouLayout.getmBottomPanel1().removeAllViews();
            mFaGuangzhouLayout.getmBottomPanel1().addView(mBottomPanel1.createView(mFaGuangzhouLayout.getmInflater()));
            mBottomPanel1.setReferPointButtonClick(new BottomPanel1.IReferencePointButtonClick() {
                @Override
                public void onAction(int event, Object object) {
                    // BottomPanel1 reports a press as state 1 and a release as 0. ACTION_UP is also
                    // 1, so these keys act on the press, and the release sends nothing.
                    if (event == MotionEvent.ACTION_UP) {
                        if (mOnFAHuaListener != null) {
                            View view = (View) object;
                            // Each of the three keys sends its own event number as both arguments:
                            // fagz63 sends 19, fagz64 sends 20, and fagz65 sends 18.
                            if (view.getId() == R.id.fagz63) {
                                mOnFAHuaListener.onAction(19, 19);
                            } else if (view.getId() == R.id.fagz64) {
                                mOnFAHuaListener.onAction(20, 20);
                            } else if (view.getId() == R.id.fagz65) {
                                mOnFAHuaListener.onAction(18, 18);
                            }
                        }
                    }
                }
            });

            mBottomPanel2 = new BottomPanel2();
            mFaGuangzhouLayout.getmBottomPanel2().removeAllViews();
            mFaGuangzhouLayout.getmBottomPanel2().addView(mBottomPanel2.createView(mFaGuangzhouLayout.getmInflater()));
            // The callback body is empty, so presses on this panel reach neither the ShowPanel nor
            // the listener.
            mBottomPanel2.setReferPointButtonClick(new BottomPanel2.IReferencePointButtonClick() {
                @Override
                public void onAction(int action, Object object) {

                }
            });

            mBottomPanel3 = new BottomPanel3();
            mFaGuangzhouLayout.getmBottomPanel3().removeAllViews();
            mFaGuangzhouLayout.getmBottomPanel3().addView(mBottomPanel3.createView(mFaGuangzhouLayout.getmInflater()));
            // On ACTION_DOWN, all six keys send the same event, 14800. On ACTION_UP, each key
            // sends its own code. A full press of fagz78 therefore sends 14800, then 1482. Any
            // other action value sends nothing.
            mBottomPanel3.setReferPointButtonClick(new BottomPanel3.IReferencePointButtonClick() {
                @Override
                public void onAction(int action, Object object) {
                    if (mOnFAHuaListener != null) {
                        View view = (View) object;
                        if (action == MotionEvent.ACTION_UP) {
                            if (view.getId() == R.id.fagz85) {
                                mOnFAHuaListener.onAction(14811, 14811);
                            } else if (view.getId() == R.id.fagz78) {
                                mOnFAHuaListener.onAction(1482, 1482);
                            } else if (view.getId() == R.id.fagz81) {
                                mOnFAHuaListener.onAction(1480, 1480);
                            } else if (view.getId() == R.id.fagz83) {
                                mOnFAHuaListener.onAction(14801, 14801);
                            } else if (view.getId() == R.id.fagz86) {
                                mOnFAHuaListener.onAction(14821, 14821);
                            } else if (view.getId() == R.id.fagz79) {
                                mOnFAHuaListener.onAction(1481, 1481);
                            }
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            if (view.getId() == R.id.fagz85) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (view.getId() == R.id.fagz78) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (view.getId() == R.id.fagz81) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (view.getId() == R.id.fagz83) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (view.getId() == R.id.fagz86) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (view.getId() == R.id.fagz79) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            }
                        }
                    }
                }
            });

            mBottomPanel4 = new BottomPanel4();
            mFaGuangzhouLayout.getmBottomPanel4().removeAllViews();
            mFaGuangzhouLayout.getmBottomPanel4().addView(mBottomPanel4.createView(mFaGuangzhouLayout.getmInflater()));
            mBottomPanel4.setReferPointButtonClick(new BottomPanel4.IReferencePointButtonClick() {
                @Override
                public void onAction(int action, Object object) {
                    if (mOnFAHuaListener != null) {
                        View view = (View) object;
                        // Does not check the action value, so every callback for these ids sends
                        // something. Unlike the other handlers, event 1483 carries a text argument
                        // instead of a repeated number.
                        if (view.getId() == R.id.fagz88) {
                            mOnFAHuaListener.onAction(1483, "\u81ea\u52a8");
                        } else if (view.getId() == R.id.fagz98) {  //手动
                            mOnFAHuaListener.onAction(1483, "\u624b\u52a8");
                        } else if (view.getId() == R.id.fagz96) {
                            mOnFAHuaListener.onAction(1483, "\u56de\u96f6");
                        }
                    }
                }
            });

            // The layout's own power-off button does the same as mBtnPowerOff, and also removes
            // the hand wheel.
            mFaGuangzhouLayout.getmButtonPowerOff().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnFAHuaListener != null) {
                        mOnFAHuaListener.onAction(490, 490);
                    }

                    mFaGuangzhouLayout.getmShowPanel().removeAllViews();
                    isStart = false;
                    mHandWheelHelper.removeHandWheel();
                }
            });

            // Sends event 0 with the ShowPanel's data. Before the first power-on mShowPanel is
            // null, so the press does nothing.
            mFaGuangzhouLayout.getmButtonLoopStart().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnFAHuaListener != null && mShowPanel != null) {
                        mOnFAHuaListener.onAction(0, mShowPanel.getDatas());
                    }
                }
            });

            // After 100 ms, the container is cleared and the view is added again, repeating the
            // attach done earlier. The runnable is posted on the container and runs on its UI
            // thread.
            JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JniUIParamsBase.getMllContainer().removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    JniUIParamsBase.getMllContainer().addView(mView, params);

                }
            }, 100);


        } else if (!mIsShowPanel && mView != null) {
            // Reuses the built view. Panels, listeners and ShowPanel state stay as they were when
            // the pad was hidden.
            mIsShowPanel = true;
            JniUIParamsBase.getMllContainer().removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            JniUIParamsBase.getMllContainer().addView(mView, params);
        } else {
            // Hiding clears every child of the shared container, not just mView. It also removes
            // the hand wheel.
            mIsShowPanel = false;
            JniUIParamsBase.getMllContainer().removeAllViews();
            mHandWheelHelper.removeHandWheel();
        }
    }

    /**
     * Creates the show panel on power-on. Later power-on presses are ignored until a power-off
     * resets isStart, which allows a fresh ShowPanel.
     */
    private void fncStart() {
        if (!isStart) {
            isStart = true;
            mShowPanel = new ShowPanel();
            mFaGuangzhouLayout.getmShowPanel().removeAllViews();
            // Unlike the other panels, ShowPanel's createView also receives the slot as its
            // parent.
            mFaGuangzhouLayout.getmShowPanel().addView(mShowPanel.createView(mFaGuangzhouLayout.getmInflater(), mFaGuangzhouLayout.getmShowPanel()));

            // Marks the ShowPanel and the four right panels as started. Nothing in this class sets
            // them back to false, so the right panels stay started after a power-off.
            mShowPanel.setStart(true);
            mRightPanel1.setStart(true);
            mRightPanel2.setStart(true);
            mRightPanel3.setStart(true);
            mRightPanel4.setStart(true);
        }
    }

    /**
     * Relays external events to the current ShowPanel. Events 0, 1 and 2 are forwarded unchanged,
     * then checked for an all-zero position. Event 5 is forwarded as ShowPanel action 6 with the
     * same object. Example: event 1 with {0, 0, 0} sends (1, array) and then (4, 0), while {0, 0,
     * 0.5f} sends only (1, array). Any other event, and any event before the first power-on, is
     * ignored.
     */
    public void onAction(int event, Object object) {
        // For events 0, 1 and 2, object must be a float[] of at least three entries. Any other type
        // throws ClassCastException, and a shorter array throws ArrayIndexOutOfBoundsException.
        if (mShowPanel != null && (event == 0 || event == 1 || event == 2)) {
            mShowPanel.onAction(event, object);
            // The cast comes after forwarding, so the ShowPanel has already received the object
            // before a wrong type throws.
            float[] entity = (float[]) object;
            // Exact float comparison: a value like -0.0f counts as zero, but a tiny nonzero value
            // does not.
            if (0 == entity[0] && 0 == entity[1] && 0 == entity[2]) {
                mShowPanel.onAction(4, 0);
            }
        } else if (event == 5 && mShowPanel != null) {
            mShowPanel.onAction(6, object);
        }
    }


    /**
     * Only stores the listener. Click callbacks read this field on each press, so a new listener
     * takes effect at once for them.
     */
    public void setOnFAHuaListener(OnPadPanelListener l) {
        mOnFAHuaListener = l;
    }
}
