/*
 * Inflates a control panel, binds eighteen buttons and sixteen highlight views, and sends every
 * button's touch events through one shared handler that reports presses to a single listener.
 * Buttons 87, 88, 89, 96, 97 and 98 form a group where a press clears the group and lights the
 * pressed member, which then stays lit. Button 96 starts lit. The other buttons light their own
 * view only while held, except 103 and 104, which have no view. Nothing reacts to touches until a
 * listener is set with setReferPointButtonClick, and createView must run before getView returns
 * anything but null.
 */
package com.garvador.padpanel.guangzhou.bottompanel4;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel4 {

	/**
	 * Root of the inflated layout. It stays null until createView runs, and getView returns it
	 * unchanged.
	 */
	private View mView;
	private Button mBtn87, mBtn88, mBtn89, mBtn96, mBtn97, mBtn98, mBtn90, mBtn91, mBtn92, mBtn99, mBtn100, mBtn101, mBtn93, mBtn94,
			mBtn95, mBtn102, mBtn103, mBtn104;

	/**
	 * Highlight views switched on and off through ViewUtils.changeState; buttons 103 and 104 have
	 * no counterpart here.
	 */
	private View mView87, mView88, mView89, mView96, mView97, mView98, mView90, mView91, mView92, mView99, mView100, mView101, mView93,
			mView94, mView95, mView102;

	/**
	 * Receiver of down and up reports. While it is null, handleTouch skips everything, so
	 * highlights never change either.
	 */
	private IReferencePointButtonClick mButtonClick;

	private boolean mStart;

	/**
	 * Inflates with a null parent, so the caller must attach the returned view itself. A second
	 * call replaces every field with a fresh view tree, and the old buttons keep listeners that
	 * now update views no longer on screen.
	 */
	public View createView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.fagz_layout_bottom_panel4, null);

		mBtn87 = (Button) mView.findViewById(R.id.fagz87);
		mBtn88 = (Button) mView.findViewById(R.id.fagz88);
		mBtn89 = (Button) mView.findViewById(R.id.fagz89);
		mBtn96 = (Button) mView.findViewById(R.id.fagz96);
		mBtn97 = (Button) mView.findViewById(R.id.fagz97);
		mBtn98 = (Button) mView.findViewById(R.id.fagz98);
		mBtn90 = (Button) mView.findViewById(R.id.fagz90);
		mBtn91 = (Button) mView.findViewById(R.id.fagz91);
		mBtn92 = (Button) mView.findViewById(R.id.fagz92);
		mBtn99 = (Button) mView.findViewById(R.id.fagz99);
		mBtn100 = (Button) mView.findViewById(R.id.fagz100);
		mBtn101 = (Button) mView.findViewById(R.id.fagz101);
		mBtn93 = (Button) mView.findViewById(R.id.fagz93);
		mBtn94 = (Button) mView.findViewById(R.id.fagz94);
		mBtn95 = (Button) mView.findViewById(R.id.fagz95);
		mBtn102 = (Button) mView.findViewById(R.id.fagz102);
		mBtn103 = (Button) mView.findViewById(R.id.fagz103);
		mBtn104 = (Button) mView.findViewById(R.id.fagz104);

		mView87 = mView.findViewById(R.id.fagzview87);
		mView88 = mView.findViewById(R.id.fagzview88);
		mView89 = mView.findViewById(R.id.fagzview89);
		mView96 = mView.findViewById(R.id.fagzview96);
		mView97 = mView.findViewById(R.id.fagzview97);
		mView98 = mView.findViewById(R.id.fagzview98);
		mView90 = mView.findViewById(R.id.fagzview90);
		mView91 = mView.findViewById(R.id.fagzview91);
		mView92 = mView.findViewById(R.id.fagzview92);
		mView99 = mView.findViewById(R.id.fagzview99);
		mView100 = mView.findViewById(R.id.fagzview100);
		mView101 = mView.findViewById(R.id.fagzview101);
		mView93 = mView.findViewById(R.id.fagzview93);
		mView94 = mView.findViewById(R.id.fagzview94);
		mView95 = mView.findViewById(R.id.fagzview95);
		mView102 = mView.findViewById(R.id.fagzview102);

		// Marks 96 as the initial group choice so one group member is lit before any touch
		// arrives.
		ViewUtils.changeState(mView96, true);

		// Every listener delegates to handleTouch, which identifies the button by view id, so all
		// eighteen buttons share one body.
		mBtn87.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn88.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn89.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn96.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn97.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn98.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn90.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn91.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn92.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn99.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn100.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn101.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn93.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn94.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn95.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn102.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn103.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn104.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});

		return mView;
	}

	public View getView() {
		return mView;
	}

	/**
	 * Clears only the six group views; views of held buttons are left alone so an unrelated press
	 * cannot cut their highlight short.
	 */
	private void resetState() {
		ViewUtils.changeState(mView87, false);
		ViewUtils.changeState(mView88, false);
		ViewUtils.changeState(mView89, false);
		ViewUtils.changeState(mView96, false);
		ViewUtils.changeState(mView97, false);
		ViewUtils.changeState(mView98, false);
	}

	/**
	 * Decides on the action and the view id. Example: pressing 90 lights mView90 and sends
	 * onAction(1, v), and releasing clears it and sends onAction(0, v). Pressing 97 clears the
	 * group, lights 97 and sends 1; releasing sends 0 and 97 stays lit. Other actions such as
	 * ACTION_MOVE match neither branch and produce no callback.
	 */
	private boolean handleTouch(View v, MotionEvent event) {
		if (mButtonClick != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v.getId() == R.id.fagz87) {
					// Clearing first keeps exactly one group member lit. The new choice stays lit
					// after release, because the UP/CANCEL branch does not touch group views.
					resetState();
					ViewUtils.changeState(mView87, true);
				} else if (v.getId() == R.id.fagz88) {
					resetState();
					ViewUtils.changeState(mView88, true);
				} else if (v.getId() == R.id.fagz89) {
					resetState();
					ViewUtils.changeState(mView89, true);
				} else if (v.getId() == R.id.fagz96) {
					resetState();
					ViewUtils.changeState(mView96, true);
				} else if (v.getId() == R.id.fagz97) {
					resetState();
					ViewUtils.changeState(mView97, true);
				} else if (v.getId() == R.id.fagz98) {
					resetState();
					ViewUtils.changeState(mView98, true);
				} else if (v.getId() == R.id.fagz90) {
					// Momentary buttons light on down and are cleared in the UP/CANCEL branch below.
					// Buttons 103 and 104 have no highlight view and only produce callbacks.
					ViewUtils.changeState(mView90, true);
				} else if (v.getId() == R.id.fagz91) {
					ViewUtils.changeState(mView91, true);
				} else if (v.getId() == R.id.fagz92) {
					ViewUtils.changeState(mView92, true);
				} else if (v.getId() == R.id.fagz99) {
					ViewUtils.changeState(mView99, true);
				} else if (v.getId() == R.id.fagz100) {
					ViewUtils.changeState(mView100, true);
				} else if (v.getId() == R.id.fagz101) {
					ViewUtils.changeState(mView101, true);
				} else if (v.getId() == R.id.fagz93) {
					ViewUtils.changeState(mView93, true);
				} else if (v.getId() == R.id.fagz94) {
					ViewUtils.changeState(mView94, true);
				} else if (v.getId() == R.id.fagz95) {
					ViewUtils.changeState(mView95, true);
				} else if (v.getId() == R.id.fagz102) {
					ViewUtils.changeState(mView102, true);
				}
				// Runs after any highlight change and for every button, including 103, 104 and any
				// id not matched above, so the listener sees each down.
				mButtonClick.onAction(1, v);
			} else if (event.getAction() == MotionEvent.ACTION_UP ||
					event.getAction() == MotionEvent.ACTION_CANCEL) {
				// Group buttons and 103/104 match no branch here, which is what keeps a group
				// choice lit after release.
				if (v.getId() == R.id.fagz90) {
					ViewUtils.changeState(mView90, false);
				} else if (v.getId() == R.id.fagz91) {
					ViewUtils.changeState(mView91, false);
				} else if (v.getId() == R.id.fagz92) {
					ViewUtils.changeState(mView92, false);
				} else if (v.getId() == R.id.fagz99) {
					ViewUtils.changeState(mView99, false);
				} else if (v.getId() == R.id.fagz100) {
					ViewUtils.changeState(mView100, false);
				} else if (v.getId() == R.id.fagz101) {
					ViewUtils.changeState(mView101, false);
				} else if (v.getId() == R.id.fagz93) {
					ViewUtils.changeState(mView93, false);
				} else if (v.getId() == R.id.fagz94) {
					ViewUtils.changeState(mView94, false);
				} else if (v.getId() == R.id.fagz95) {
					ViewUtils.changeState(mView95, false);
				} else if (v.getId() == R.id.fagz102) {
					ViewUtils.changeState(mView102, false);
				}

				// Only UP or CANCEL sends 0, so each press yields one 1 and one 0.
				if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
					mButtonClick.onAction(0, v);
				}
			}

		}
		// Returning false leaves the event unconsumed, so the Button's own touch handling, such as
		// its pressed state and click detection, still runs.
		return false;
	}

	/**
	 * Replaces any earlier listener. Passing null turns off both the callbacks and all highlight
	 * changes.
	 */
	public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
		this.mButtonClick = iLeftPanelButtonClick;
	}

	public void setStart(boolean start) {
		this.mStart = start;
	}

	/**
	 * The second argument of onAction is the touched View passed as Object, so a listener must
	 * cast it or compare ids to tell buttons apart.
	 */
	public interface IReferencePointButtonClick {
		/**
		 * @param action
		 *            0:up; 1:down;
		 */
		public void onAction(int action, Object view);
	}
}
