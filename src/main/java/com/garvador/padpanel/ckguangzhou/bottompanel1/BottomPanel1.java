/*
 * Builds a bottom panel from its layout and turns touches on its 18 buttons into indicator changes
 * plus press and release callbacks. createView looks up every button and indicator, sets the 956
 * indicator on, and sends each button's touches to handleTouch. On press, buttons 953 to 958 act
 * as one exclusive group through resetState, while 960 and 965 to 970 keep their indicator on only
 * while held. The listener gets onAction(1, view) on press and onAction(0, view) on release or
 * cancel. createView must run before getView or any touch, and touches change nothing until
 * setReferPointButtonClick supplies a listener.
 */
package com.garvador.padpanel.ckguangzhou.bottompanel1;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/**
 * Function:底部面板1
 */
public class BottomPanel1 {

    //View布局
    private View mView;
    /**
     * Buttons 953 to 970, one field per layout id of the same number, all wired to handleTouch; a
     * new button needs a lookup, a listener and, if it has an indicator, a branch in handleTouch.
     */
    private Button mBtn953;
    private Button mBtn954;
    private Button mBtn955;
    private Button mBtn956;
    private Button mBtn957;
    private Button mBtn958;
    private Button mBtn959;
    private Button mBtn960;
    private Button mBtn961;
    private Button mBtn962;
    private Button mBtn963;
    private Button mBtn964;
    private Button mBtn965;
    private Button mBtn966;
    private Button mBtn967;
    private Button mBtn968;
    private Button mBtn969;
    private Button mBtn970;
    /**
     * Indicators paired with buttons by number. Only 13 of the 18 buttons have one, so 959 and 961
     * to 964 report touches to the listener without changing any indicator.
     */
    private View mView953;
    private View mView954;
    private View mView955;
    private View mView956;
    private View mView957;
    private View mView958;
    private View mView960;
    private View mView965;
    private View mView966;
    private View mView967;
    private View mView968;
    private View mView969;
    private View mView970;

    private boolean mStart;//判断是否开始

    // 点击事件
    private IReferencePointButtonClick mButtonClick;

    /**
     * 创建View
     *
     * @param inflater LayoutInflater
     * @return View
     */
    public View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout parameters on the root element are not applied
        // until the caller attaches the returned view to a container.
        mView = inflater.inflate(R.layout.ckgz_layout_bottom_panel1, null);
        // Each lookup is cast to Button, so these ids must stay on Button views or createView
        // fails with a ClassCastException; a missing id gives null and the setOnTouchListener call
        // below throws.
        mBtn953 = (Button) mView.findViewById(R.id.ckgz953);
        mBtn954 = (Button) mView.findViewById(R.id.ckgz954);
        mBtn955 = (Button) mView.findViewById(R.id.ckgz955);
        mBtn956 = (Button) mView.findViewById(R.id.ckgz956);
        mBtn957 = (Button) mView.findViewById(R.id.ckgz957);
        mBtn958 = (Button) mView.findViewById(R.id.ckgz958);
        mBtn959 = (Button) mView.findViewById(R.id.ckgz959);
        mBtn960 = (Button) mView.findViewById(R.id.ckgz960);
        mBtn961 = (Button) mView.findViewById(R.id.ckgz961);
        mBtn962 = (Button) mView.findViewById(R.id.ckgz962);
        mBtn963 = (Button) mView.findViewById(R.id.ckgz963);
        mBtn964 = (Button) mView.findViewById(R.id.ckgz964);
        mBtn965 = (Button) mView.findViewById(R.id.ckgz965);
        mBtn966 = (Button) mView.findViewById(R.id.ckgz966);
        mBtn967 = (Button) mView.findViewById(R.id.ckgz967);
        mBtn968 = (Button) mView.findViewById(R.id.ckgz968);
        mBtn969 = (Button) mView.findViewById(R.id.ckgz969);
        mBtn970 = (Button) mView.findViewById(R.id.ckgz970);
        // Indicator ids are the button id with a view suffix; these plain Views go to
        // ViewUtils.changeState with true for on and false for off.
        mView953 = mView.findViewById(R.id.ckgz953view);
        mView954 = mView.findViewById(R.id.ckgz954view);
        mView955 = mView.findViewById(R.id.ckgz955view);
        mView956 = mView.findViewById(R.id.ckgz956view);
        mView957 = mView.findViewById(R.id.ckgz957view);
        mView958 = mView.findViewById(R.id.ckgz958view);
        mView960 = mView.findViewById(R.id.ckgz960view);
        mView965 = mView.findViewById(R.id.ckgz965view);
        mView966 = mView.findViewById(R.id.ckgz966view);
        mView967 = mView.findViewById(R.id.ckgz967view);
        mView968 = mView.findViewById(R.id.ckgz968view);
        mView969 = mView.findViewById(R.id.ckgz969view);
        mView970 = mView.findViewById(R.id.ckgz970view);
        // Starts the exclusive group with 956 on, so one of 953 to 958 is selected before any
        // touch; the first press in that group clears it through resetState.
        ViewUtils.changeState(mView956, true);
        // Every listener passes the touched button as view, so handleTouch tells the buttons apart
        // by getId, not by which listener fired.
        mBtn953.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The handler's result becomes the listener's result, and handleTouch returns
                // false on every path.
                return handleTouch(view, motionEvent);
            }
        });
        mBtn954.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn955.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn956.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn957.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn958.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn959.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn960.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn961.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn962.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn963.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn964.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn965.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn966.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn967.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn968.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn969.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn970.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        // The same instance is kept in mView for getView.
        return mView;
    }


    /**
     * Returns null until createView has run; a later createView call replaces this view and every
     * field reference.
     */
    public View getView() {
        return mView;
    }


    /**
     * 响应Touch事件
     *
     * @param view View
     * @param event MotionEvent
     * @return boolean
     */
    private boolean handleTouch(View view, MotionEvent event) {
        // With no listener the method returns before any indicator change, so even presses in the
        // 953 to 958 group leave the selection as it is; setReferPointButtonClick must be called
        // first.
        if (null == mButtonClick) {
            return false;
        }
        // ACTION_DOWN sends onAction(1, view) for every button. ACTION_UP or ACTION_CANCEL sends
        // onAction(0, view). ACTION_MOVE changes nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: with 956 on, pressing 955 runs resetState to turn 953 to 958 off, then
            // turns 955 on; the release branch below leaves it on, so 955 stays selected until
            // another group button is pressed.
            if (view.getId() == R.id.ckgz953) {
                resetState();
                ViewUtils.changeState(mView953, true);
            } else if (view.getId() == R.id.ckgz954) {
                resetState();
                ViewUtils.changeState(mView954, true);
            } else if (view.getId() == R.id.ckgz955) {
                resetState();
                ViewUtils.changeState(mView955, true);
            } else if (view.getId() == R.id.ckgz956) {
                resetState();
                ViewUtils.changeState(mView956, true);
            } else if (view.getId() == R.id.ckgz957) {
                resetState();
                ViewUtils.changeState(mView957, true);
            } else if (view.getId() == R.id.ckgz958) {
                resetState();
                ViewUtils.changeState(mView958, true);
            } else if (view.getId() == R.id.ckgz960) {
                // From here the buttons are momentary: no resetState call, so pressing one leaves
                // the 953 to 958 selection untouched.
                ViewUtils.changeState(mView960, true);
            } else if (view.getId() == R.id.ckgz965) {
                ViewUtils.changeState(mView965, true);
            } else if (view.getId() == R.id.ckgz966) {
                ViewUtils.changeState(mView966, true);
            } else if (view.getId() == R.id.ckgz967) {
                ViewUtils.changeState(mView967, true);
            } else if (view.getId() == R.id.ckgz968) {
                ViewUtils.changeState(mView968, true);
            } else if (view.getId() == R.id.ckgz969) {
                ViewUtils.changeState(mView969, true);
            } else if (view.getId() == R.id.ckgz970) {
                ViewUtils.changeState(mView970, true);
            }
            // Sent after the indicator change for every pressed button, including 959 and 961 to
            // 964, which match no branch above.
            mButtonClick.onAction(1, view);
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Group 953 to 958 is left unchanged on release, so the selection persists.
            // These empty branches also keep those ids from matching any later branch.
            if (view.getId() == R.id.ckgz953) {
            } else if (view.getId() == R.id.ckgz954) {
            } else if (view.getId() == R.id.ckgz955) {
            } else if (view.getId() == R.id.ckgz956) {
            } else if (view.getId() == R.id.ckgz957) {
            } else if (view.getId() == R.id.ckgz958) {
            } else if (view.getId() == R.id.ckgz960) {
                // Only the released button's own indicator turns off; any other held momentary
                // indicator stays on.
                ViewUtils.changeState(mView960, false);
            } else if (view.getId() == R.id.ckgz965) {
                ViewUtils.changeState(mView965, false);
            } else if (view.getId() == R.id.ckgz966) {
                ViewUtils.changeState(mView966, false);
            } else if (view.getId() == R.id.ckgz967) {
                ViewUtils.changeState(mView967, false);
            } else if (view.getId() == R.id.ckgz968) {
                ViewUtils.changeState(mView968, false);
            } else if (view.getId() == R.id.ckgz969) {
                ViewUtils.changeState(mView969, false);
            } else if (view.getId() == R.id.ckgz970) {
                ViewUtils.changeState(mView970, false);
            }
            // mButtonClick was already checked non-null at entry. Only ACTION_UP or ACTION_CANCEL
            // reaches onAction(0) here.
            if (null != mButtonClick && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                // Fires after the indicator update for every release or cancel, including the 953
                // to 958 buttons whose indicators stay on.
                mButtonClick.onAction(0, view);
            }
        }
        // Returning false leaves the event unconsumed, so the Button still runs its own
        // pressed-state and click handling after this listener.
        return false;
    }


    /**
     * Turns off only the six exclusive indicators; 960 and 965 to 970 are untouched, so a group
     * press does not clear a momentary indicator being held.
     */
    private void resetState() {
        ViewUtils.changeState(mView953, false);
        ViewUtils.changeState(mView954, false);
        ViewUtils.changeState(mView955, false);
        ViewUtils.changeState(mView956, false);
        ViewUtils.changeState(mView957, false);
        ViewUtils.changeState(mView958, false);
    }


    /**
     * 设置参考点监听事件
     *
     * @param buttonClick IReferencePointButtonClick
     */
    public void setReferPointButtonClick(IReferencePointButtonClick buttonClick) {
        // Takes effect on the next touch event; passing null makes handleTouch return early again,
        // stopping both the callbacks and the indicator changes.
        this.mButtonClick = buttonClick;
    }


    /**
     * 参考点按钮点击事件监听接口
     *
     */
    public interface IReferencePointButtonClick {

        /**
         * 参考点按钮点击事件
         *
         * @param state 状态
         * @param idObj object
         */
        void onAction(int state, Object idObj);
    }



    /**
     * 设置是否开始
     *
     * @param start  boolean
     */
    public void setStart(boolean start) {
        this.mStart = start;
    }
}
