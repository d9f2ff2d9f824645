/*
 * Inflates fahz_layout_feed_spinder1 and reports press and release of nine buttons numbered 4101
 * to 4109. createView caches each button with its same-numbered indicator and routes every
 * button's touches to handleTouch, so createView must run before getView returns non-null.
 * handleTouch lights the matching indicator on press and clears it on release or cancel. It passes
 * flag 1 or 0 with the touched view to the listener set through setReferPointButtonClick. All nine
 * buttons are momentary.
 */
package com.garvador.padpanel.fahuazhong.feedspindle;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/***************************************************************************
 *  功能	: 进给主轴2
 ****************************************************************************/
public class FeedSpinderPanel1
{

    /**
     * Set by createView. handleTouch tells these buttons apart by view id rather than through the
     * fields.
     */
    private Button mBtn4101, mBtn4102, mBtn4103, mBtn4104, mBtn4105,
            mBtn4106, mBtn4107, mBtn4108, mBtn4109;
    /**
     * Indicators matched to buttons by number, null until createView runs and switched by
     * ViewUtils.changeState.
     */
    private View mView4101, mView4102, mView4103, mView4104, mView4105,
            mView4106, mView4107, mView4108, mView4109;
    private View mView;
    /**
     * When null, touches are ignored completely, indicators included.
     */
    private IReferencePointButtonClick mButtonClick;
    private boolean mStart;

    /**
     * Inflated with a null root, so the caller attaches the result. A second call rebuilds the
     * tree and replaces every cached field.
     */
    public View createView(LayoutInflater inflater)
    {
        mView = inflater.inflate(R.layout.fahz_layout_feed_spinder1, null);
        // Each id must name a Button or subclass in the layout, otherwise the cast throws
        // ClassCastException.
        mBtn4101 = (Button) mView.findViewById(R.id.fnc14101);
        mBtn4102 = (Button) mView.findViewById(R.id.fnc14102);
        mBtn4103 = (Button) mView.findViewById(R.id.fnc14103);
        mBtn4104 = (Button) mView.findViewById(R.id.fnc14104);
        mBtn4105 = (Button) mView.findViewById(R.id.fnc14105);
        mBtn4106 = (Button) mView.findViewById(R.id.fnc14106);
        mBtn4107 = (Button) mView.findViewById(R.id.fnc14107);
        mBtn4108 = (Button) mView.findViewById(R.id.fnc14108);
        mBtn4109 = (Button) mView.findViewById(R.id.fnc14109);

        mView4101 = mView.findViewById(R.id.fnc14101view);
        mView4102 = mView.findViewById(R.id.fnc14102view);
        mView4103 = mView.findViewById(R.id.fnc14103view);
        mView4104 = mView.findViewById(R.id.fnc14104view);
        mView4105 = mView.findViewById(R.id.fnc14105view);
        mView4106 = mView.findViewById(R.id.fnc14106view);
        mView4107 = mView.findViewById(R.id.fnc14107view);
        mView4108 = mView.findViewById(R.id.fnc14108view);
        mView4109 = mView.findViewById(R.id.fnc14109view);

        // All nine listeners defer to handleTouch. A new button needs a lookup pair, a listener
        // and a case in both id chains.
        mBtn4101.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn4102.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn4103.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn4104.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn4105.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn4106.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn4107.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn4108.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn4109.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        return mView;
    }

    /**
     * Null until createView has run.
     */
    public View getView()
    {
        return mView;
    }

    /**
     * False is returned so the Button's own onTouchEvent still sees the event and keeps its
     * pressed look and click behaviour.
     */
    private boolean handleTouch(View view, MotionEvent event)
    {
        // Replacing or clearing the listener mid-press can send a 0 with no matching 1, or leave
        // an indicator lit.
        if (mButtonClick != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (view.getId() == R.id.fnc14101) {
                    ViewUtils.changeState(mView4101, true);
                } else if (view.getId() == R.id.fnc14102) {
                    ViewUtils.changeState(mView4102, true);
                } else if (view.getId() == R.id.fnc14103) {
                    ViewUtils.changeState(mView4103, true);
                } else if (view.getId() == R.id.fnc14104) {
                    ViewUtils.changeState(mView4104, true);
                } else if (view.getId() == R.id.fnc14105) {
                    ViewUtils.changeState(mView4105, true);
                } else if (view.getId() == R.id.fnc14106) {
                    ViewUtils.changeState(mView4106, true);
                } else if (view.getId() == R.id.fnc14107) {
                    ViewUtils.changeState(mView4107, true);
                } else if (view.getId() == R.id.fnc14108) {
                    ViewUtils.changeState(mView4108, true);
                } else if (view.getId() == R.id.fnc14109) {
                    ViewUtils.changeState(mView4109, true);
                }
                // Sent after the indicator is lit, whether or not an id matched. obj is the
                // touched View, identified by getId.
                mButtonClick.onAction(1, view);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // MOVE is ignored, so the indicator stays on while the button is held down.
                if (view.getId() == R.id.fnc14101) {
                    ViewUtils.changeState(mView4101, false);
                } else if (view.getId() == R.id.fnc14102) {
                    ViewUtils.changeState(mView4102, false);
                } else if (view.getId() == R.id.fnc14103) {
                    ViewUtils.changeState(mView4103, false);
                } else if (view.getId() == R.id.fnc14104) {
                    ViewUtils.changeState(mView4104, false);
                } else if (view.getId() == R.id.fnc14105) {
                    ViewUtils.changeState(mView4105, false);
                } else if (view.getId() == R.id.fnc14106) {
                    ViewUtils.changeState(mView4106, false);
                } else if (view.getId() == R.id.fnc14107) {
                    ViewUtils.changeState(mView4107, false);
                } else if (view.getId() == R.id.fnc14108) {
                    ViewUtils.changeState(mView4108, false);
                } else if (view.getId() == R.id.fnc14109) {
                    // Example: pressing fnc14105 lights mView4105, and lifting the finger clears
                    // it before flag 0 is sent.
                    ViewUtils.changeState(mView4109, false);
                }
                // Flag 0 is sent only on ACTION_UP or ACTION_CANCEL; a move sends none.
                if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mButtonClick.onAction(0, view);
                }
            }
        }
        return false;
    }

    /**
     * The field is read on every event, so this may come before or after createView; null makes
     * touches change and report nothing.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick)
    {
        this.mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * Separate from FeedSpinderPanel's same-named nested interface, so implementations are not
     * interchangeable.
     */
    public interface IReferencePointButtonClick
    {
        void onAction(int flag, Object obj);
    }

    public void setStart(boolean b) {
        this.mStart = b;
    }

}
