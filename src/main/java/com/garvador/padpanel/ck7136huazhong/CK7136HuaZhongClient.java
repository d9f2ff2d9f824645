/*
 * Builds a control-pad layout inside the shared container from JniUIParamsBase and routes its
 * sub-panels' buttons to integer action codes sent through mOnFAHuaListener. The first toggle
 * inflates and wires everything; later calls only re-attach or detach the cached view. The show
 * panel is created only when Program mode is on and Start is pressed, and Stop clears it, so data
 * arriving through onAction is dropped until then. setOnFAHuaListener should run before the first
 * toggle, because the hand wheel helper receives the listener at that moment, while the click
 * handlers read the field when pressed.
 */
package com.garvador.padpanel.ck7136huazhong;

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
import com.garvador.padpanel.ck7136huazhong.feedspinder.FeedSpinderPanelCK;
import com.garvador.padpanel.ck7136huazhong.showpanel.ShowPanelCK1;
import com.garvador.padpanel.fahuazhong.FaHuaZhongLayout;
import com.garvador.padpanel.fahuazhong.cold.ColderPanel;
import com.garvador.padpanel.fahuazhong.feedratio.FeedRatioPanel;
import com.garvador.padpanel.fahuazhong.feedspindle.FeedSpinderPanel;
import com.garvador.padpanel.fahuazhong.referpoint.ReferencePointPanel;
import com.garvador.padpanel.fahuazhong.rightpanel.RightPanel;
import com.garvador.padpanel.fahuazhong.showbottom.ShowBottomPanelFAHZ;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;

public class CK7136HuaZhongClient {

	private FaHuaZhongLayout mFaHuaZhongLayout;
	private ShowPanelCK1 mShowPanel1;
	/**
	 * True while the layout is attached to the container; toggle flips it on every call.
	 */
	private boolean mIsShowPanel = false;
	/**
	 * Gates forwarding of bottom-panel clicks to the show panel.
	 */
	private boolean mPanel1IsShow = true;
	// 程序编辑模式是否被按下
	private boolean mBtnProgramPressed = false;
	/**
	 * True from a Start that built the show panel until the next Stop.
	 */
	private boolean isStart;
	/**
	 * Inflated layout, created on the first toggle and reused afterwards.
	 */
	private View mView;
	private HandWheelHelper mHandWheelHelper;
	private OnPadPanelListener mOnFAHuaListener;

	private RightPanel mRightPanel;
	private ReferencePointPanel mReferencePointPanel;
	private ColderPanel mColderPanel;
	private FeedSpinderPanel mFeedSpinderPanel;
	private FeedRatioPanel mFeedRatioPanel;
	/**
	 * Placed in the rapid-ratio slot; its presses and releases send feed codes.
	 */
	private FeedSpinderPanelCK mFeedSpinderPanel1;
	private ShowBottomPanelFAHZ mShowBottomPanelFAHZ;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void toggle() {
		// First show: inflate, attach and wire every sub-panel once.
		if (!mIsShowPanel && mView == null) {
			mIsShowPanel = true;
			mView = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.fahz_layout_fahuazhong, null);
			mHandWheelHelper = new HandWheelHelper(mView);
			// Clearing the container first leaves this layout as its only child.
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, layoutParams);
			mFaHuaZhongLayout = (FaHuaZhongLayout) mView.findViewById(R.id.fnc);
			// The drag layout is the grandparent of the FaHuaZhongLayout; the listener's current
			// value is handed over here, so one set later does not reach the helper.
			mHandWheelHelper.setJaydenDragLayout((JaydenDragLayout) mFaHuaZhongLayout.getParent().getParent(), mOnFAHuaListener);
			mRightPanel = new RightPanel();
			mFaHuaZhongLayout.getShowLeftPanel().removeAllViews();
			mFaHuaZhongLayout.getShowLeftPanel().addView(mRightPanel.createView(mFaHuaZhongLayout
					.getInflater()));
			mRightPanel.setLeftPanelButtonClick(new RightPanel.ILeftPanelButtonClick() {
				@Override
				public void onLeftPanelButtonClick(View btnView) {
					// Left-panel buttons map to show-panel action 5 with selector 1 to 4, or to
					// action 7 for fnc1440.
					if (btnView.getId() == R.id.fnc1437) {
						mShowPanel1.onAction(5, 2);
					} else if (btnView.getId() == R.id.fnc1432) {
						mShowPanel1.onAction(5, 1);
					} else if (btnView.getId() == R.id.fnc1440) {
						mShowPanel1.onAction(7, 7);
					} else if (btnView.getId() == R.id.fnc1431) {
						mShowPanel1.onAction(5, 3);
					} else if (btnView.getId() == R.id.fnc1433) {
						mShowPanel1.onAction(5, 4);
					}
				}

				@Override
				public void onReturnText(String text) {
					// Null or empty text is dropped; otherwise it reaches the show panel as action
					// 13.
					if (!TextUtils.isEmpty(text)) {
						mShowPanel1.onAction(13, text);
					}
				}
			});

			mReferencePointPanel = new ReferencePointPanel();
			mFaHuaZhongLayout.getReferencePoint().removeAllViews();
			mFaHuaZhongLayout.getReferencePoint().addView(mReferencePointPanel.createView(mFaHuaZhongLayout
					.getInflater()));
			mReferencePointPanel.setReferPointButtonClick(new ReferencePointPanel.IReferencePointButtonClick() {
				@Override
				public void onAction(int action, Object o) {
					// Clicks are ignored while no listener is set; the payload is the pressed
					// button view.
					if (null != mOnFAHuaListener) {
						View btnView = (View) o;
						if (btnView.getId() == R.id.fnc1468) {
							// Code 1483 carries a mode string, 自动 (automatic) or 手动 (manual).
							mOnFAHuaListener.onAction(1483, "自动");
						} else if (btnView.getId() == R.id.fnc1469) {
							// this button sends nothing
						} else if (btnView.getId() == R.id.fnc1470) {
							mOnFAHuaListener.onAction(1483, "手动");
						}
					}

				}
			});
			mColderPanel = new ColderPanel();
			mFaHuaZhongLayout.getCallPolice().removeAllViews();
			mFaHuaZhongLayout.getCallPolice().addView(mColderPanel.createView(mFaHuaZhongLayout.getInflater()));
			mColderPanel.setReferPointButtonClick(new ColderPanel.IReferencePointButtonClick() {
				@Override
				public void onAction(int action, Object o) {
					if (null != mOnFAHuaListener) {
						View btnView = (View) o;
						// Each of the three buttons sends one code, 18, 20 or 19, used as both
						// action and payload.
						if (btnView.getId() == R.id.fnc1489) {
							mOnFAHuaListener.onAction(18, 18);
						} else if (btnView.getId() == R.id.fnc1490) {
							mOnFAHuaListener.onAction(20, 20);
						} else if (btnView.getId() == R.id.fnc1491) {
							mOnFAHuaListener.onAction(19, 19);
						}
					}
				}
			});
			mFeedSpinderPanel = new FeedSpinderPanel();
			mFaHuaZhongLayout.getFeedSpindle().removeAllViews();
			mFaHuaZhongLayout.getFeedSpindle().addView(mFeedSpinderPanel.createView(mFaHuaZhongLayout
					.getInflater()));
			// Clicks from this panel are accepted and discarded.
			mFeedSpinderPanel.setReferPointButtonClick(new FeedSpinderPanel.IReferencePointButtonClick() {
				@Override
				public void onAction(int action, Object o) {
				}
			});
			mFeedSpinderPanel1 = new FeedSpinderPanelCK();
			mFaHuaZhongLayout.getRapidRatio().removeAllViews();
			mFaHuaZhongLayout.getRapidRatio().addView(mFeedSpinderPanel1.createView(mFaHuaZhongLayout
					.getInflater()));
			mFeedSpinderPanel1.setReferPointButtonClick(new FeedSpinderPanelCK.IReferencePointButtonClick() {
				@Override
				public void onAction(int action, Object o) {
					if (mOnFAHuaListener != null) {
						View view = (View) o;
						// Action 1 is a press and 0 a release: pressing sends 11, 12, 13 or 10 by
						// button, while releasing fnc14104 or fnc14103 sends 14800.
						if (action == 1) {
							if (view.getId() == R.id.fnc14107) {
								mOnFAHuaListener.onAction(11, 11);
							} else if (view.getId() == R.id.fnc14104) {
								mOnFAHuaListener.onAction(12, 12);
							} else if (view.getId() == R.id.fnc14106) {
								mOnFAHuaListener.onAction(13, 13);
							} else if (view.getId() == R.id.fnc14103) {
								mOnFAHuaListener.onAction(10, 10);
							}
						} else if (action == 0) {
							if (view.getId() == R.id.fnc14107) {
								// nothing sent on release of this button
							} else if (view.getId() == R.id.fnc14104) {
								mOnFAHuaListener.onAction(14800, 14800);
							} else if (view.getId() == R.id.fnc14106) {
								// nothing sent on release of this button
							} else if (view.getId() == R.id.fnc14103) {
								mOnFAHuaListener.onAction(14800, 14800);
							}
						}
					}
				}
			});
			mFeedRatioPanel = new FeedRatioPanel();
			mFaHuaZhongLayout.getFeedRatio().removeAllViews();
			// Unlike the other panels, this one is built from the context and the slot's width and
			// height.
			mFaHuaZhongLayout.getFeedRatio().addView(mFeedRatioPanel.createView(JniUIParamsBase.getmContext(),
					mFaHuaZhongLayout.getFeedRatioWidth(), mFaHuaZhongLayout.getFeedRatioHeight()));
			// Angle changes are received and discarded.
			mFeedRatioPanel.setFeedRatiListener(new FeedRatioPanel.IFeedRatiListener() {
				@Override
				public void onAngleChange(String value) {
				}
			});

			mShowBottomPanelFAHZ = new ShowBottomPanelFAHZ();
			mFaHuaZhongLayout.getShowBtmBtn().removeAllViews();
			mFaHuaZhongLayout.getShowBtmBtn().addView(mShowBottomPanelFAHZ.createView(mFaHuaZhongLayout
					.getInflater()));
			mShowBottomPanelFAHZ.setShowBottomPanelButtonClick(new ShowBottomPanelFAHZ
					.IShowBottomPanelButtonClick() {
				@Override
				public void onShowBottomPanelButtonClick(View v) {
					// Bottom-panel clicks reach the show panel as action 3 with the clicked view.
					if (mPanel1IsShow) {
						mShowPanel1.onAction(3, v);
					}
				}
			});
			mFaHuaZhongLayout.getBtnProgram().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each press flips Program mode and swaps the button background between two
					// drawables to show the state.
					if (mBtnProgramPressed) {
						mBtnProgramPressed = false;
						mFaHuaZhongLayout.getBtnProgram().setBackgroundDrawable(mFaHuaZhongLayout.getResources()
								.getDrawable(R.drawable.hnc_97));
					} else {
						mBtnProgramPressed = true;
						mFaHuaZhongLayout.getBtnProgram().setBackgroundDrawable(mFaHuaZhongLayout.getResources()
								.getDrawable(R.drawable.hnc_97_));
					}
				}
			});
			mFaHuaZhongLayout.getBtnStart().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Start does nothing unless Program mode is on.
					if (mBtnProgramPressed) {
						if (null != mOnFAHuaListener) {
							mOnFAHuaListener.onAction(489, 489);
						}
						// Reports code 489 each time, but fncStart builds the show panel only on
						// the first start after a stop.
						fncStart();
					}
				}
			});
			mFaHuaZhongLayout.getBtnStop().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Code 490 goes out before the show panel is cleared.
					if (null != mOnFAHuaListener) {
						mOnFAHuaListener.onAction(490, 490);
					}
					// Stop clears the show panel and resets isStart, so a later Start rebuilds it.
					mFaHuaZhongLayout.getShowPanel().removeAllViews();
					isStart = false;
					// The hand wheel is removed on Stop as well as on hide.
					mHandWheelHelper.removeHandWheel();
				}
			});


			mFaHuaZhongLayout.getCycleStart().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != mOnFAHuaListener && null != mShowPanel1) {
						// Reads mShowPanel1, which exists only after Start, so Cycle Start
						// before Start does nothing.
						mOnFAHuaListener.onAction(0, mShowPanel1.getDatas());
					}
				}
			});
			// After 100 ms the container is cleared again and the same view re-added with fresh
			// match-parent params.
			JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {
				@Override
				public void run() {
					JniUIParamsBase.getMllContainer().removeAllViews();
					LinearLayout.LayoutParams layoutParams =
							new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT);
					JniUIParamsBase.getMllContainer().addView(mView, layoutParams);
				}
			}, 100);
		} else if (!mIsShowPanel && mView != null) {
			// Later shows reuse the cached view without rebuilding sub-panels, so their state and
			// listeners carry over.
			mIsShowPanel = true;
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, layoutParams);
		} else {
			// Any call while shown hides: the container is emptied and the hand wheel removed, but
			// mView stays cached.
			mIsShowPanel = false;
			JniUIParamsBase.getMllContainer().removeAllViews();
			mHandWheelHelper.removeHandWheel();
		}
	}

	/**
	 * Runs once per start: isStart guards against rebuilding the show panel and re-flagging every
	 * sub-panel.
	 */
	private void fncStart() {
		if (!isStart) {
			isStart = true;
			// A new show panel replaces any earlier one in the show slot.
			mShowPanel1 = new ShowPanelCK1();
			mFaHuaZhongLayout.getShowPanel().removeAllViews();
			mFaHuaZhongLayout.getShowPanel().addView(mShowPanel1.createView(mFaHuaZhongLayout));
			// Every sub-panel is flagged started; Stop resets only isStart, not these flags.
			mShowPanel1.setStart(true);
			mFeedSpinderPanel.setStart(true);
			mFeedSpinderPanel1.setStart(true);
			mRightPanel.setStart(true);
			mShowBottomPanelFAHZ.setStart(true);
			mReferencePointPanel.setStart(true);
			mColderPanel.setStart(true);
			mFeedRatioPanel.setStart(true);
		}
	}

	/**
	 * Set this before the first toggle so the hand wheel helper receives it.
	 */
	public void setOnFAHuaListener(OnPadPanelListener onFAHuaListener) {
		this.mOnFAHuaListener = onFAHuaListener;
	}

	/**
	 * Forwards incoming data to the show panel and does nothing before Start builds it. Actions 0,
	 * 1 and 2 need a float[] of at least two entries; when both of the first two are zero the show
	 * panel also gets action 4, so action 1 with {0f, 0f, 5f} sends (1, array) then (4, 0).
	 */
	public void onAction(int action, Object o) {
		if (mShowPanel1 != null && (action == 0 || action == 1 || action == 2)) {
			mShowPanel1.onAction(action, o);
			float[] ds = (float[]) o;

			if (0 == ds[0] && 0 == ds[1]) {
				mShowPanel1.onAction(4, 0);
			}
		} else if (action == 5 && mShowPanel1 != null) {
			// Incoming action 5 reaches the show panel as action 6 with the payload unchanged.
			mShowPanel1.onAction(6, o);
		}
	}

}
