/*
 * Shows a machine panel screen in a shared container and turns its sub-panel buttons into numeric
 * action codes for the pad-panel listener. toggle() cycles three states: the first call inflates
 * and wires every sub-panel, and later calls alternately re-add the cached view or remove it.
 * Power-on sends a code and calls fncStart, which builds the ShowPanel once and puts every
 * sub-panel into start mode; power-off clears that panel and resets the flag. Incoming codes reach
 * the ShowPanel through onAction. Bottom-panel clicks also drive the ShowPanel, so they expect
 * power-on to have happened first.
 */
package com.garvador.padpanel.hnc210a;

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
import com.garvador.padpanel.hnc210a.bottom.BottomPanel1;
import com.garvador.padpanel.hnc210a.bottom.BottomPanel2;
import com.garvador.padpanel.hnc210a.bottom.BottomPanel3;
import com.garvador.padpanel.hnc210a.right.RightPanel;
import com.garvador.padpanel.hnc210a.right.RightPanel1;
import com.garvador.padpanel.hnc210a.right.RightPanel2;
import com.garvador.padpanel.hnc210a.right.RightPanel3;
import com.garvador.padpanel.hnc210a.right.RightPanel4;
import com.garvador.padpanel.hnc210a.right.RightPanel5;
import com.garvador.padpanel.hnc210a.rotate.RotatePanel;
import com.garvador.padpanel.hnc210a.rotate.RotatePanel3;
import com.garvador.padpanel.hnc210a.showpanel.ShowPanel;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;

public class Hnc210AClient {

	/**
	 * Root view, set on the first toggle and never cleared, so later toggles reuse it instead of
	 * inflating again.
	 */
	private View mView;

	private ShowPanel mShowPanel;

	private BottomPanel1 mBottomPanel1;
	private BottomPanel2 mBottomPanel2;
	private BottomPanel3 mBottomPanel3;

	private RightPanel mRightPanel;
	private RightPanel1 mRightPanel1;
	private RightPanel2 mRightPanel2;
	private RightPanel3 mRightPanel3;
	private RightPanel4 mRightPanel4;
	private RightPanel5 mRightPanel5;

	private Hnc210ALayout mHnc210ALayout;

	private OnPadPanelListener mOnFAHuaListener;

	/**
	 * True while the root view is attached to the shared container.
	 */
	private boolean mIsShowPanel = false;

	private HandWheelHelper mHandWheelHelper;
	/**
	 * Set by fncStart and cleared by power-off. It stops a repeated power-on from rebuilding the
	 * show panel.
	 */
	private boolean isStart;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void toggle() {
		// First show: build and wire everything.
		if (!mIsShowPanel && null == mView) {
			mIsShowPanel = true;
			mView = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(
					R.layout.hnc210a_layout_hnc210a, null);
			mHandWheelHelper = new HandWheelHelper(mView);
			// The container is emptied so this panel is its only child.
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, params);
			mHnc210ALayout = (Hnc210ALayout) mView
					.findViewById(R.id.hnc210a);
			// The drag layout is taken as the grandparent of the hnc210a view, so this depends on
			// the layout's nesting. The listener passed here is whatever was set before this first
			// toggle, so setOnFAHuaListener should be called earlier.
			mHandWheelHelper.setJaydenDragLayout(
					(JaydenDragLayout) mHnc210ALayout.getParent()
							.getParent(), mOnFAHuaListener);

			mRightPanel = new RightPanel();
			mHnc210ALayout.getScreenRight().removeAllViews();
			mHnc210ALayout.getScreenRight().addView(
					mRightPanel.createView(mHnc210ALayout.getmInflater()));
			// Only action 1 is handled. Buttons 0, 2 and 4 send code 1483 with a mode string, and
			// buttons 1 and 3 send nothing. The listener is called without a null check here.
			mRightPanel
					.setReferPointButtonClick(new RightPanel.IReferencePointButtonClick() {
						@Override
						public void onAction(int action, Object obj) {
							if (action == 1) {
								View button = (View) obj;
								if (button.getId() == R.id.hnc210a0) {
									mOnFAHuaListener.onAction(
											1483, "自动");
								} else if (button.getId() == R.id.hnc210a1) {
									// 单段

								} else if (button.getId() == R.id.hnc210a2) {
									mOnFAHuaListener.onAction(
											1483, "手动");
								} else if (button.getId() == R.id.hnc210a3) {
									// 点动

								} else if (button.getId() == R.id.hnc210a4) {
									mOnFAHuaListener.onAction(
											1483, "回零");
								}
							}
						}
					});

			mRightPanel1 = new RightPanel1();
			mHnc210ALayout.getScreenRight1().removeAllViews();
			mHnc210ALayout.getScreenRight1().addView(
					mRightPanel1.createView(mHnc210ALayout.getmInflater()));

			mRightPanel2 = new RightPanel2();
			mHnc210ALayout.getScreenRight2().removeAllViews();
			mHnc210ALayout.getScreenRight2().addView(
					mRightPanel2.createView(mHnc210ALayout.getmInflater()));

			mRightPanel3 = new RightPanel3();
			mHnc210ALayout.getScreenRight3().removeAllViews();
			mHnc210ALayout.getScreenRight3().addView(
					mRightPanel3.createView(mHnc210ALayout.getmInflater()));
			mRightPanel3
					.setReferPointButtonClick(new RightPanel3.IReferencePointButtonClick() {
						@Override
						public void onAction(int action, Object obj) {
							// Action 1 maps four buttons to codes 11, 12, 13 and 10. Action 0
							// sends 14800 only for buttons 17 and 26.
							if (null != mOnFAHuaListener) {
								View button = (View) obj;
								if (action == 1) {
									if (button.getId() == R.id.hnc210a24) {
										mOnFAHuaListener
												.onAction(
														11,
														11);
									} else if (button.getId() == R.id.hnc210a17) {
										mOnFAHuaListener
												.onAction(
														12,
														12);
									} else if (button.getId() == R.id.hnc210a33) {
										mOnFAHuaListener
												.onAction(
														13,
														13);
									} else if (button.getId() == R.id.hnc210a26) {
										mOnFAHuaListener
												.onAction(
														10,
														10);
									}
								} else if (action == 0) {
									if (button.getId() == R.id.hnc210a24) {

									} else if (button.getId() == R.id.hnc210a17) {
										mOnFAHuaListener
												.onAction(
														14800,
														14800);
									} else if (button.getId() == R.id.hnc210a33) {

									} else if (button.getId() == R.id.hnc210a26) {
										mOnFAHuaListener
												.onAction(
														14800,
														14800);
									}
								}
							}
						}
					});

			mRightPanel4 = new RightPanel4();
			mHnc210ALayout.getScreenRight4().removeAllViews();
			mHnc210ALayout.getScreenRight4().addView(
					mRightPanel4.createView(mHnc210ALayout.getmInflater()));
			mRightPanel4
					.setReferPointButtonClick(new RightPanel4.IReferencePointButtonClick() {
						@Override
						public void onAction(int action, Object obj) {
							// Only action 1 is handled, mapping buttons 34, 35 and 36 to codes 18,
							// 20 and 19.
							if (action == 1) {
								if (null != mOnFAHuaListener) {
									View button = (View) obj;
									if (button.getId() == R.id.hnc210a34) {
										mOnFAHuaListener
												.onAction(
														18,
														18);
									} else if (button.getId() == R.id.hnc210a35) {
										mOnFAHuaListener
												.onAction(
														20,
														20);
									} else if (button.getId() == R.id.hnc210a36) {
										mOnFAHuaListener
												.onAction(
														19,
														19);
									}
								}
							}
						}
					});

			mRightPanel5 = new RightPanel5();
			mHnc210ALayout.getScreenRight5().removeAllViews();
			mHnc210ALayout.getScreenRight5().addView(
					mRightPanel5.createView(mHnc210ALayout.getmInflater()));

			mBottomPanel1 = new BottomPanel1();
			mHnc210ALayout.getmScreenBottom().removeAllViews();
			mHnc210ALayout.getmScreenBottom().addView(
					mBottomPanel1.createView(mHnc210ALayout.getmInflater()));
			mBottomPanel1
					.setShowBottomPanelButtonClick(new BottomPanel1.IShowBottomPanelButtonClick() {
						@Override
						public void onShowBottomPanelButtonClick(View button) {
							// The clicked view is forwarded to the ShowPanel as code 3. mShowPanel
							// is assigned only in fncStart, so this expects power-on to have
							// happened.
							mShowPanel.onAction(3, button);
						}
					});

			mBottomPanel2 = new BottomPanel2();
			mHnc210ALayout.getmScreenBottom1().removeAllViews();
			mHnc210ALayout.getmScreenBottom1().addView(
					mBottomPanel2.createView(mHnc210ALayout.getmInflater()));
			mBottomPanel2
					.setLeftPanelButtonClick(new BottomPanel2.ILeftPanelButtonClick() {
						@Override
						public void onLeftPanelButtonClick(View button) {
							// Only button 402 is handled here, forwarded as code 9.
							if (button.getId() == R.id.hnc210a402) {
								mShowPanel.onAction(
											9, 9);
							}
						}

						@Override
						public void onReturnText(String selectText) {
							// Null or empty text is dropped; other text goes to the ShowPanel as
							// code 13.
							if (!TextUtils.isEmpty(selectText)) {
								mShowPanel
										.onAction(
												13,
												selectText);
							}
						}
					});

			mBottomPanel3 = new BottomPanel3();
			mHnc210ALayout.getmScreenBottom2().removeAllViews();
			mHnc210ALayout.getmScreenBottom2().addView(
					mBottomPanel3.createView(mHnc210ALayout.getmInflater()));
			mBottomPanel3
					.setLeftPanelButtonClick(new BottomPanel3.ILeftPanelButtonClick() {
						@Override
						public void onLeftPanelButtonClick(View button) {
							if (button.getId() == R.id.hnc210a427) {
								// Buttons 427, 421, 419 and 425 all send code 5 to the ShowPanel,
								// told apart by the values 2, 1, 3 and 4.
								mShowPanel.onAction(5, 2);
							} else if (button.getId() == R.id.hnc210a421) {
                                mShowPanel.onAction(5, 1);
							} else if (button.getId() == R.id.hnc210a430) {
								mShowPanel
										.onAction(
												7,
												7);
							} else if (button.getId() == R.id.hnc210a419) {
                                mShowPanel.onAction(5, 3);
							} else if (button.getId() == R.id.hnc210a425) {
                                mShowPanel.onAction(5, 4);
							} else if (button.getId() == R.id.hnc210a403) {
								mShowPanel
										.onAction(
												8,
												8);
							} else if (button.getId() == R.id.hnc210a424) {
							    // Copies panel 3's shift state into panel 2 so the two bottom
							    // keyboards agree.
							    mBottomPanel2.setShiftTop(mBottomPanel3.isShiftTop());
							}
						}

						@Override
						public void onReturnText(String selectText) {
							if (!TextUtils.isEmpty(selectText)) {
								mShowPanel
										.onAction(
												13,
												selectText);
							}
						}
					});

			// The three rotate panels are sized from the layout's own slot dimensions. They are
			// held only in locals, so this class keeps no reference to them.
			RotatePanel mRatioPanel = new RotatePanel();
			mHnc210ALayout.getRotate1().removeAllViews();
			mHnc210ALayout
					.getRotate1()
					.addView(
							mRatioPanel.createView(
									JniUIParamsBase.getmContext(),
									mHnc210ALayout.getRotate1Width(),
									mHnc210ALayout.getRotate1Height()));

			RotatePanel mRatioPanel2 = new RotatePanel();
			mHnc210ALayout.getRotate2().removeAllViews();
			mHnc210ALayout
					.getRotate2()
					.addView(
							mRatioPanel2.createView(
									JniUIParamsBase.getmContext(),
									mHnc210ALayout.getRotate2Width(),
									mHnc210ALayout.getRotate2Height()));
			RotatePanel3 mRatioPanel3 = new RotatePanel3();
			mHnc210ALayout.getRotate3().removeAllViews();
			mHnc210ALayout
					.getRotate3()
					.addView(
							mRatioPanel3.createView(
									JniUIParamsBase.getmContext(),
									mHnc210ALayout.getRotate3Width(),
									mHnc210ALayout.getRotate3Height()));

			mHnc210ALayout.getmButtonPowerOn().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (null != mOnFAHuaListener) {
								// Code 489 is sent on every press, but fncStart acts only while
								// isStart is false.
								mOnFAHuaListener.onAction(
										489,
										489);
							}
							// fncStart builds the show panel once until power-off; repeated
							// power-on presses still send 489 but do not rebuild it.
							fncStart();
						}
					});

			mHnc210ALayout.getmButtonPowerOff().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (null != mOnFAHuaListener) {
								mOnFAHuaListener.onAction(
										490,
										490);
							}
							// Power-off clears the show panel and resets isStart, so a later
							// power-on builds it again.
							mHnc210ALayout.getmShowPanel().removeAllViews();
							isStart = false;
							// Power-off also removes the hand wheel, as hiding the panel does.
							mHandWheelHelper.removeHandWheel();
						}
					});

			mHnc210ALayout.getmButtonLoopStart().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The loop start sends code 0 with the ShowPanel's program lines. It
							// sends nothing before power-on, because mShowPanel is still null
							// then.
							if (null != mOnFAHuaListener && null != mShowPanel) {
								mOnFAHuaListener.onAction(
										0,
										mShowPanel.getDatas());
							}
						}
					});

			mHnc210ALayout.getButtonLoopStop().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (null != mOnFAHuaListener) {
								mOnFAHuaListener
										.onAction(
												31,
												31);
							}
						}
					});

			// toggles between starting and stopping the emergency stop
			final boolean[] isEmergence = { false };
			// isEmergence is a one-element array so the anonymous listener can flip a captured
			// local. Presses alternate, with the first sending 6, the next 7, then 6 again.
			mHnc210ALayout.getButtonEnergencyStop().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!isEmergence[0]) {
								isEmergence[0] = true;
								if (null != mOnFAHuaListener) {
									mOnFAHuaListener.onAction(
											6,
											6);
								}
							} else {
								isEmergence[0] = false;
								if (null != mOnFAHuaListener) {
									mOnFAHuaListener.onAction(
											7,
											7);
								}
							}
						}
					});

			// The same clear and re-add runs again after 100 ms on the container's queue. The view
			// is detached and attached once more, not inflated again.
			JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {
				@Override
				public void run() {
					JniUIParamsBase.getMllContainer().removeAllViews();
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					JniUIParamsBase.getMllContainer().addView(mView, params);
				}
			}, 100);
		} else if (!mIsShowPanel && null != mView) {
			// The view is shown again without rebuilding, so sub-panel and ShowPanel state carry
			// over.
			mIsShowPanel = true;
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, params);
		} else {
			// Hiding only detaches the view; mView is kept for the next toggle.
			mIsShowPanel = false;
			JniUIParamsBase.getMllContainer().removeAllViews();
			mHandWheelHelper.removeHandWheel();
		}
	}

	private void fncStart() {

		// Guarded by isStart so repeated power-on presses leave the current ShowPanel in place.
		if (!isStart) {
			isStart = true;

			// Each start makes a fresh ShowPanel, so data in the one cleared by power-off is not
			// carried over.
			mShowPanel = new ShowPanel();
			mHnc210ALayout.getmShowPanel().removeAllViews();
			mHnc210ALayout.getmShowPanel().addView(
					mShowPanel.createView(mHnc210ALayout));

			// All nine sub-panels are switched into start mode together.
			mRightPanel.setStart(true);
			mRightPanel2.setStart(true);
			mRightPanel3.setStart(true);
			mRightPanel1.setStart(true);
			mRightPanel4.setStart(true);
			mRightPanel5.setStart(true);
			mBottomPanel1.setStart(true);
			mBottomPanel2.setStart(true);
			mBottomPanel3.setStart(true);
		}
	}

	public void onAction(int action, Object obj) {
		// Codes 0 to 2 are forwarded only once the ShowPanel exists. For them obj must be a
		// float[] with at least two entries. If items[0] and items[1] are both 0, as in {0, 0, 5},
		// code 4 with value 0 is sent as well.
		if (null != mShowPanel
				&& (action == 0
						|| action == 1 || action == 2)) {
			mShowPanel.onAction(action, obj);
			float[] items = (float[]) obj;
			if (0.0 == items[0] && 0.0 == items[1]) {
				mShowPanel.onAction(4, 0);
			}
		} else if (action == 5) {
			// Code 5 goes to the ShowPanel as code 6. This branch does not check mShowPanel, so it
			// expects power-on to have happened.
			mShowPanel.onAction(6, obj);
		}
	}

	/**
	 * The listener is read when callbacks fire, but the hand-wheel helper receives it only once,
	 * during the first toggle.
	 */
	public void setOnFAHuaListener(OnPadPanelListener padPanelListener) {
		this.mOnFAHuaListener = padPanelListener;
	}
}
