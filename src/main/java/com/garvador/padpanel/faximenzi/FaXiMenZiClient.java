/*
 * Builds and drives an on-screen control panel: toggle() inflates one layout into the shared
 * container, fills each slot of that layout with a part view, and wires the parts' button
 * callbacks. Keypad presses become action codes and text sent to the Screen part, while
 * operate-part presses and releases go out as numeric codes to the listener given to
 * setOnFAHuaListener. The Screen part does not exist until a start key runs a timed picture
 * sequence; when that ends, the Screen is built and the keypad parts are switched on. Outside data
 * arriving through onAction reaches the Screen only after that point. A shift flag shared by the
 * left and right keypads picks which of two characters each key sends.
 */
package com.garvador.padpanel.faximenzi;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.padpanel.faximenzi.editbottom1.EditBottom1;
import com.garvador.padpanel.faximenzi.editbottom2.EditBottom2;
import com.garvador.padpanel.faximenzi.editleft.EditLeft;
import com.garvador.padpanel.faximenzi.editright.EditRight;
import com.garvador.padpanel.faximenzi.edittop.EditTop;
import com.garvador.padpanel.faximenzi.operate.OperatePart;
import com.garvador.padpanel.faximenzi.screen.Screen;
import com.garvador.padpanel.faximenzi.screenbottom.ScreenBottom;
import com.garvador.padpanel.faximenzi.screenright.ScreenRight;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the inflated panel and every part built from it, so hiding and showing again reuses the
 * same views instead of inflating anew.
 */
public class FaXiMenZiClient {

    /**
     * Stays null until the start sequence reaches its last step, so every path that forwards to it
     * before then must either check for null or run only after startup.
     */
    private Screen mShowPanel;

    /**
     * Tracks whether the panel view is currently in the shared container; toggle() flips it in
     * each of its branches.
     */
    private boolean mIsShowPanel = false;

    /**
     * Built once on the first toggle() and kept while the panel is hidden; its being non-null is
     * how toggle() tells a first show from a later one.
     */
    private View mView;

    private FaXiMenZiLayout mFaXiMenZiLayout;

    private ScreenBottom mScreenBottom;

    private ScreenRight mScreenRight;

    private EditTop editTop;
    /**
     * Shift state shared by the left and right keypads: true selects the first character of each
     * key pair, false the second, and key edit24 flips it.
     */
    private boolean mShiftTop = true;

    private EditLeft editLeft;
    private EditRight editRight;
    private EditBottom1 editBottom1;
    private EditBottom2 editBottom2;
    private OperatePart operatePart;
    /**
     * Created together with mView and used both when hiding the panel and when hiding the start
     * picture to remove the hand wheel.
     */
    private HandWheelHelper mHandWheelHelper;

    /**
     * Cycles the panel through three cases: the first call builds and shows everything, a later
     * call while hidden re-adds the kept view, and a call while shown removes it. For example,
     * calls one, two and three build, hide, then show the same view again.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void toggle() {
        // Only the first call passes here, because mView is set a few lines below and never
        // cleared.
        if (!mIsShowPanel && mView == null) {
            mIsShowPanel = true;

            // The layout is inflated with no parent, so the container's LayoutParams added below
            // decide its size.
            mView = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.faxmz_layout_faximenzi, null);
            mHandWheelHelper = new HandWheelHelper(mView);

            // The shared container is emptied first, so the panel replaces whatever view another
            // panel left there.
            JniUIParamsBase.getMllContainer().removeAllViews();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            JniUIParamsBase.getMllContainer().addView(mView, layoutParams);

            // The cast assumes the layout holds a FaXiMenZiLayout under this id; its slot getters
            // are used by every part set up below.
            mFaXiMenZiLayout = (FaXiMenZiLayout) mView.findViewById(R.id.faxmz);

            // The drag layout is taken as the grandparent of the panel layout, so the layout file
            // must nest it exactly two levels up. The listener passed here is the field's value at
            // this moment; a listener set later through setOnFAHuaListener does not reach the hand
            // wheel helper.
            mHandWheelHelper.setJaydenDragLayout((JaydenDragLayout) mFaXiMenZiLayout.getParent().getParent(), mOnFAHuaListener);

            // Each part follows the same steps: create it, empty its slot in the panel layout,
            // then add the view it inflates with the panel's inflater.
            mScreenRight = new ScreenRight();
            mFaXiMenZiLayout.getmScreenRight().removeAllViews();
            mFaXiMenZiLayout.getmScreenRight().addView(mScreenRight.createView(mFaXiMenZiLayout.getmInflater()));

            mScreenBottom = new ScreenBottom();
            mFaXiMenZiLayout.getmScreenBottom().removeAllViews();
            mFaXiMenZiLayout.getmScreenBottom().addView(mScreenBottom.createView(mFaXiMenZiLayout.getmInflater()));


            editTop = new EditTop();
            mFaXiMenZiLayout.getmEditTop().removeAllViews();
            mFaXiMenZiLayout.getmEditTop().addView(editTop.createView(mFaXiMenZiLayout.getmInflater()));


            editLeft = new EditLeft();
            mFaXiMenZiLayout.getmEditLeft().removeAllViews();
            mFaXiMenZiLayout.getmEditLeft().addView(editLeft.createView(mFaXiMenZiLayout.getmInflater()));
            // Maps each left-keypad button to one character for the current shift state. For
            // example, edit4 sends "O" when mShiftTop is true and ";" when false.
            editLeft.setInterface(new EditLeft.IEditLeftInterface() {
                @Override
                public void onButtonClick(View v) {
                    // selectText starts empty, so buttons with no branch or with an empty shifted
                    // value fall through and send nothing.
                    int id = v.getId();
                    String selectText = "";
                    if (id == R.id.faxmz_edit4) {
                        if (mShiftTop) {
                            selectText = "O";
                        } else {
                            selectText = ";";
                        }

                    } else if (id == R.id.faxmz_edit5) {
                        if (mShiftTop) {
                            selectText = "N";
                        } else {
                            selectText = ":";
                        }
                    } else if (id == R.id.faxmz_edit6) {
                        if (mShiftTop) {
                            selectText = "G";
                        } else {
                            selectText = "E";
                        }
                    } else if (id == R.id.faxmz_edit7) {
                        if (mShiftTop) {
                            selectText = "P";
                        } else {
                            selectText = "\\";
                        }
                    } else if (id == R.id.faxmz_edit8) {
                        if (mShiftTop) {
                            selectText = "X";
                        } else {
                            selectText = "U";
                        }
                    } else if (id == R.id.faxmz_edit9) {
                        if (mShiftTop) {
                            selectText = "V";
                        } else {
                            selectText = "Y";
                        }
                    } else if (id == R.id.faxmz_edit10) {
                        if (mShiftTop) {
                            selectText = "Z";
                        } else {
                            selectText = "W";
                        }
                    } else if (id == R.id.faxmz_edit11) {
                        if (mShiftTop) {
                            selectText = "C";
                        } else {
                            selectText = "Q";
                        }
                    } else if (id == R.id.faxmz_edit12) {
                        if (mShiftTop) {
                            selectText = "I";
                        } else {
                            selectText = "-";
                        }
                    } else if (id == R.id.faxmz_edit13) {
                        if (mShiftTop) {
                            selectText = "J";
                        } else {
                            selectText = "A";
                        }
                    } else if (id == R.id.faxmz_edit14) {
                        if (mShiftTop) {
                            selectText = "K";
                        } else {
                            selectText = "\"";
                        }
                    } else if (id == R.id.faxmz_edit15) {
                        if (mShiftTop) {
                            selectText = "R";
                        } else {
                            selectText = "'";
                        }
                    } else if (id == R.id.faxmz_edit16) {
                        if (mShiftTop) {
                            selectText = "M";
                        } else {
                            selectText = "<";
                        }
                    } else if (id == R.id.faxmz_edit17) {
                        if (mShiftTop) {
                            selectText = "S";
                        } else {
                            selectText = "";
                        }
                    } else if (id == R.id.faxmz_edit18) {
                        if (mShiftTop) {
                            selectText = "T";
                        } else {
                            selectText = "*";
                        }
                    } else if (id == R.id.faxmz_edit19) {
                        if (mShiftTop) {
                            selectText = "L";
                        } else {
                            selectText = "";
                        }
                    } else if (id == R.id.faxmz_edit20) {
                        if (mShiftTop) {
                            selectText = "F";
                        } else {
                            selectText = "[";
                        }
                    } else if (id == R.id.faxmz_edit21) {
                        if (mShiftTop) {
                            selectText = "D";
                        } else {
                            selectText = "]";
                        }
                    } else if (id == R.id.faxmz_edit22) {
                        if (mShiftTop) {
                            selectText = "H";
                        } else {
                            selectText = "E";
                        }
                    } else if (id == R.id.faxmz_edit23) {
                        if (mShiftTop) {
                            selectText = "B";
                        } else {
                            selectText = "";
                        }
                    } else if (id == R.id.faxmz_edit24) {
                        // Pressing the shift key leaves selectText empty, so it changes the state
                        // of both keypads and sends no text.
                        mShiftTop = !mShiftTop;
                    } else if (id == R.id.faxmz_edit25) {

                    } else if (id == R.id.faxmz_edit26) {

                    } else if (id == R.id.faxmz_edit27) {

                    }
                    // The empty check skips keys that map to nothing in the current shift state,
                    // such as edit17 with shift off.
                    if (!TextUtils.isEmpty(selectText)) {
                        // 9: keyboard text input
                        mShowPanel.onAction(9, selectText);
                    }
                }
            });

            editRight = new EditRight();
            mFaXiMenZiLayout.getmEditRight().removeAllViews();
            mFaXiMenZiLayout.getmEditRight().addView(editRight.createView(mFaXiMenZiLayout.getmInflater()));
            // Right-keypad buttons follow the same shift rule, mostly digits with shift on and
            // symbols with shift off. For example, edit34 sends "1" with shift on and "!" with
            // shift off.
            editRight.setInterface(new EditRight.IEditRightInterface() {
                @Override
                public void onButtonClick(View v) {
                    int id = v.getId();
                    String selectText = "";
                    if (id == R.id.faxmz_edit28) {
                        if (mShiftTop) {
                            selectText = "7";
                        } else {
                            selectText = "&";
                        }
                    } else if (id == R.id.faxmz_edit29) {
                        if (mShiftTop) {
                            selectText = "8";
                        } else {
                            selectText = "";
                        }
                    } else if (id == R.id.faxmz_edit30) {
                        if (mShiftTop) {
                            selectText = "9";
                        } else {
                            selectText = "(";
                        }
                    } else if (id == R.id.faxmz_edit31) {
                        if (mShiftTop) {
                            selectText = "4";
                        } else {
                            selectText = "$";
                        }
                    } else if (id == R.id.faxmz_edit32) {
                        if (mShiftTop) {
                            selectText = "5";
                        } else {
                            selectText = "%";
                        }
                    } else if (id == R.id.faxmz_edit33) {
                        if (mShiftTop) {
                            selectText = "6";
                        } else {
                            selectText = "";
                        }
                    } else if (id == R.id.faxmz_edit34) {
                        if (mShiftTop) {
                            selectText = "1";
                        } else {
                            selectText = "!";
                        }
                    } else if (id == R.id.faxmz_edit35) {
                        if (mShiftTop) {
                            selectText = "2";
                        } else {
                            selectText = "@";
                        }
                    } else if (id == R.id.faxmz_edit36) {
                        if (mShiftTop) {
                            selectText = "3";
                        } else {
                            selectText = "#";
                        }
                    } else if (id == R.id.faxmz_edit37) {
                        if (mShiftTop) {
                            selectText = "-";
                        } else {
                            selectText = "";
                        }
                    } else if (id == R.id.faxmz_edit38) {
                        if (mShiftTop) {
                            selectText = "0";
                        } else {
                            selectText = ")";
                        }
                    } else if (id == R.id.faxmz_edit39) {
                        if (mShiftTop) {
                            selectText = ".";
                        } else {
                            selectText = ">";
                        }
                    } else if (id == R.id.faxmz_edit40) {
                        if (mShiftTop) {
                            selectText = "/";
                        } else {
                            selectText = "?";
                        }
                    } else if (id == R.id.faxmz_edit41) {
                        if (mShiftTop) {
                            selectText = "=";
                        } else {
                            selectText = "";
                        }
                    } else if (id == R.id.faxmz_edit42) {
                        if (mShiftTop) {
                            selectText = "+";
                        } else {
                            selectText = "";
                        }
                    } else if (id == R.id.faxmz_edit43) {

                    } else if (id == R.id.faxmz_edit44) {

                    } else if (id == R.id.faxmz_edit45) {

                    } else if (id == R.id.faxmz_edit46) {

                    } else if (id == R.id.faxmz_edit47) {
                        // edit47 sends action 7 to the Screen directly rather than text, and
                        // selectText stays empty, so the check below sends nothing more.
                        mShowPanel.onAction(7, 7);
                    }
                    // Same text path as the left keypad: action 9 carries the chosen character to
                    // the Screen.
                    if (!TextUtils.isEmpty(selectText)) {
                        mShowPanel.onAction(9, selectText);
                    }
                }
            });

            editBottom1 = new EditBottom1();
            mFaXiMenZiLayout.getmEditBottom1().removeAllViews();
            mFaXiMenZiLayout.getmEditBottom1().addView(editBottom1.createView(mFaXiMenZiLayout.getmInflater()));
            // Four of these buttons send cursor action 5 to the Screen, each with its own value
            // from 1 to 4; the rest have no action.
            editBottom1.setInterface(new EditBottom1.IEditBottom1Interface() {
                @Override
                public void onButtonClick(View v) {
                    int id = v.getId();
                    // 5: cursor direction keys
                    if (id == R.id.faxmz_edit48) {

                    } else if (id == R.id.faxmz_edit49) {
                        mShowPanel.onAction(5, 1);
                    } else if (id == R.id.faxmz_edit50) {
                        mShowPanel.onAction(5, 3);
                    } else if (id == R.id.faxmz_edit51) {

                    } else if (id == R.id.faxmz_edit52) {

                    } else if (id == R.id.faxmz_edit53) {

                    } else if (id == R.id.faxmz_edit54) {

                    } else if (id == R.id.faxmz_edit55) {
                        mShowPanel.onAction(5, 2);
                    } else if (id == R.id.faxmz_edit56) {
                        mShowPanel.onAction(5, 4);
                    }
                }
            });

            editBottom2 = new EditBottom2();
            mFaXiMenZiLayout.getmEditBottom2().removeAllViews();
            mFaXiMenZiLayout.getmEditBottom2().addView(editBottom2.createView(mFaXiMenZiLayout.getmInflater()));
            // Two of these buttons send fixed actions to the Screen: edit57 sends 8 and edit60
            // sends 3; the rest do nothing.
            editBottom2.setInterface(new EditBottom2.IEditBottom2Interface() {
                @Override
                public void onButtonClick(View v) {
                    int id = v.getId();
                    if (id == R.id.faxmz_edit57) {
                        mShowPanel.onAction(8, 8);
                    } else if (id == R.id.faxmz_edit58) {

                    } else if (id == R.id.faxmz_edit59) {

                    } else if (id == R.id.faxmz_edit60) {
                        mShowPanel.onAction(3, 3);
                    } else if (id == R.id.faxmz_edit61) {

                    } else if (id == R.id.faxmz_edit62) {

                    }
                }
            });

            operatePart = new OperatePart();
            mFaXiMenZiLayout.getmOperatePart().removeAllViews();
            mFaXiMenZiLayout.getmOperatePart().addView(operatePart.createView(mFaXiMenZiLayout.getmInflater()));
            // The operate part is switched on right away, unlike the keypad parts, which are
            // switched on only once the start sequence has built the Screen; that lets its start
            // key run before the Screen exists.
            operatePart.setStart(true);
            // Forwards operate-part button events to the listener; if no listener is set, nothing
            // happens, including the start picture sequence started by operate1.
            operatePart.setInterface(new OperatePart.IOperatePartInterface() {
                @Override
                public void onAction(int actionID, Object object) {
                    if (mOnFAHuaListener != null) {
                        View v = (View) object;
                        // 1: button pressed, 0: button released
                        if (actionID == 1) {
                            // Six keys send a distinct code on press, and all six send the same
                            // code 14800 on release, handled in the actionID 0 branch below.
                            if (v.getId() == R.id.faxmz_operate22) {
                                mOnFAHuaListener.onAction(14811, 14811);
                            } else if (v.getId() == R.id.faxmz_operate21) {
                                mOnFAHuaListener.onAction(1482, 1482);
                            } else if (v.getId() == R.id.faxmz_operate17) {
                                mOnFAHuaListener.onAction(1480, 1480);
                            } else if (v.getId() == R.id.faxmz_operate23) {
                                mOnFAHuaListener.onAction(14801, 14801);
                            } else if (v.getId() == R.id.faxmz_operate19) {
                                mOnFAHuaListener.onAction(14821, 14821);
                            } else if (v.getId() == R.id.faxmz_operate18) {
                                mOnFAHuaListener.onAction(1481, 1481);
                            } else if (v.getId() == R.id.faxmz_operate1) {
                                mOnFAHuaListener.onAction(489, 489);
                                // Starting the picture sequence builds the Screen only at its end,
                                // so Screen-dependent keys stay without effect until then.
                                showStartPic();
                            } else if (v.getId() == R.id.faxmz_operate4) {
                                // Besides the code, this key stops the sequence and clears the
                                // screen slot through hideStartPic, which also works after the
                                // Screen was built.
                                mOnFAHuaListener.onAction(490, 490);
                                hideStartPic();
                            } else if (v.getId() == R.id.faxmz_operate13) {
                                mOnFAHuaListener.onAction(19, 19);
                            } else if (v.getId() == R.id.faxmz_operate14) {
                                mOnFAHuaListener.onAction(20, 20);
                            } else if (v.getId() == R.id.faxmz_operate15) {
                                mOnFAHuaListener.onAction(18, 18);
                            } else if (v.getId() == R.id.faxmz_operate10) {
                                // These three keys send the same code 1483, each with its own
                                // fixed text value, so the listener tells them apart by the
                                // object.
                                mOnFAHuaListener.onAction(1483, "\u81ea\u52a8");
                            } else if (v.getId() == R.id.faxmz_operate8) {
                                mOnFAHuaListener.onAction(1483, "\u624b\u52a8");
                            } else if (v.getId() == R.id.faxmz_operate9) {
                                mOnFAHuaListener.onAction(1483, "\u56de\u96f6");
                            } else if (v.getId() == R.id.faxmz_operate26) {

                            } else if (v.getId() == R.id.faxmz_operate27) {

                                // The current screen data is passed to the listener as action 0.
                                // This needs the screen to exist, so pressing this key before
                                // startup completes does nothing.
                                if (mShowPanel != null) {
                                    mOnFAHuaListener.onAction(0, mShowPanel.getDatas());
                                }
                            }
                        } else if (actionID == 0) {
                            // A release is reported with one shared code for all six keys, so the
                            // listener cannot tell from it which of them was let go.
                            if (v.getId() == R.id.faxmz_operate22) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (v.getId() == R.id.faxmz_operate21) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (v.getId() == R.id.faxmz_operate17) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (v.getId() == R.id.faxmz_operate23) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (v.getId() == R.id.faxmz_operate19) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            } else if (v.getId() == R.id.faxmz_operate18) {
                                mOnFAHuaListener.onAction(14800, 14800);
                            }
                        }


                    }
                }
            });
            // After 100 ms the container is emptied and mView added again, repeating the add done
            // earlier in this branch once the parts have been filled in.
            JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JniUIParamsBase.getMllContainer().removeAllViews();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    JniUIParamsBase.getMllContainer().addView(mView, layoutParams);
                }
            }, 100);
        } else if (!mIsShowPanel && mView != null) {
            // Reuses the kept view, so all parts, callbacks and the shift state persist across
            // hide and show.
            mIsShowPanel = true;

            JniUIParamsBase.getMllContainer().removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            JniUIParamsBase.getMllContainer().addView(mView, layoutParams);
        } else {
            // Hiding removes the view from the container but keeps mView and its parts for the
            // next toggle().
            mIsShowPanel = false;
            JniUIParamsBase.getMllContainer().removeAllViews();
            mHandWheelHelper.removeHandWheel();
        }
    }

    /**
     * Guards showStartPic so a second press while the sequence runs does not start a second timer.
     */
    private boolean isShowPanelShowing = false;

    private ImageView openImg;
    /**
     * Step counter: the timer sends it as the message code, and the handler increments it on each
     * message before choosing the picture.
     */
    private int count = 0;
    private Timer timer;
    /**
     * Created without a Looper argument, this handler binds to the thread that builds this object;
     * timer ticks run on the Timer thread and only post messages, so the view changes happen on
     * the handler's thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace from count 0 with ticks every 700 ms: tick one sends 0 and no case matches,
            // tick two sends 1 for step2, then 2, 3 and 4 give step3 to step5, and the sixth tick
            // at about 3.5 s sends 5 and ends the sequence.
            count++;
            switch (msg.what) {
                case 1:
                    //这里更新UI
                    openImg.setBackgroundResource(R.drawable.faxmz_start_step2);
                    break;
                case 2:
                    //这里更新UI
                    openImg.setBackgroundResource(R.drawable.faxmz_start_step3);
                    break;
                case 3:
                    //这里更新UI
                    openImg.setBackgroundResource(R.drawable.faxmz_start_step4);
                    break;
                case 4:
                    //这里更新UI
                    openImg.setBackgroundResource(R.drawable.faxmz_start_step5);
                    break;
                case 5:
                    // The last step stops the timer, swaps the picture for the Screen view in the
                    // same slot, and then switches on the keypad parts that forward to the Screen.
                    timer.cancel();
                    mShowPanel = new Screen();
                    mFaXiMenZiLayout.getmScreen().removeAllViews();
                    mFaXiMenZiLayout.getmScreen().addView(mShowPanel.createView(mFaXiMenZiLayout.getmInflater(), mFaXiMenZiLayout.getmScreen()));
                    editRight.setStart(true);
                    editLeft.setStart(true);
                    editBottom2.setStart(true);
                    editBottom1.setStart(true);
                    break;
            }
        }
    };

    /**
     * Shows the first start picture in the screen slot and starts a timer whose ticks drive the
     * handler through the later pictures and then the Screen build.
     */
    private void showStartPic() {
        if (!isShowPanelShowing) {
            isShowPanelShowing = true;

            // The picture is created with the shared context and fills the whole screen slot,
            // replacing anything in it.
            openImg = new ImageView(JniUIParamsBase.getmContext());
            openImg.setBackgroundResource(R.drawable.faxmz_start_step1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mFaXiMenZiLayout.getmScreen().removeAllViews();
            mFaXiMenZiLayout.getmScreen().addView(openImg, layoutParams);
            // Resetting the counter lets a new sequence begin at step one after hideStartPic.
            count = 0;
            /**
             * 使用timer定时器定期的执行任务
             * timerTask为一个任务，需要执行的内容。
             */
            TimerTask timerTask = new TimerTask() {
                // The message code is the counter's current value, so which picture appears
                // depends on how many messages the handler has already handled.
                public void run() {
                    //需要做的事:发送消息
                    handler.sendEmptyMessage(count);
                }
            };
            timer = new Timer();
            // First tick at once, then every 700 ms until message 5 or hideStartPic cancels it.
            timer.schedule(timerTask, 0, 700);
        }
    }

    /**
     * Stops a running sequence if a timer was ever created, allows showStartPic to run again, and
     * empties the screen slot, which removes the Screen view as well if it was built.
     */
    private void hideStartPic() {
        if (timer != null) {
            timer.cancel();
        }
        isShowPanelShowing = false;
        mFaXiMenZiLayout.getmScreen().removeAllViews();
        mHandWheelHelper.removeHandWheel();
    }

    /**
     * Entry point for data pushed into the panel from outside; codes 0 to 2 and 5 reach the
     * Screen, and every other code is ignored, as is anything before the Screen exists.
     */
    public void onAction(int actionID, Object object) {
        // For codes 0, 1 and 2 the object must be a float array of at least three values, since it
        // is cast and indexed below.
        if (mShowPanel != null && (actionID == 0 || actionID == 1 || actionID == 2)) {
            mShowPanel.onAction(actionID, object);
            float[] axisCoordinate = (float[]) object;
            // When the first three values are all zero the Screen also gets action 4 with 0. For
            // example, {0, 0, 0} forwards the array and then sends action 4, while {0, 0, 1.5}
            // only forwards the array.
            if (0 == axisCoordinate[0] && 0 == axisCoordinate[1] && 0 == axisCoordinate[2]) {
                mShowPanel.onAction(4, 0);
            }
        } else if (actionID == 5 && mShowPanel != null) {
            // Outside code 5 reaches the Screen as action 6 with the object unchanged.
            mShowPanel.onAction(6, object);
        }
    }

    /**
     * Receives operate-part codes and the Screen's data; it must be set before the first toggle()
     * to reach the hand wheel helper, and before the start key is pressed for that key to have any
     * effect.
     */
    private OnPadPanelListener mOnFAHuaListener;

    public void setOnFAHuaListener(OnPadPanelListener onFAHuaListener) {
        mOnFAHuaListener = onFAHuaListener;
    }
}
