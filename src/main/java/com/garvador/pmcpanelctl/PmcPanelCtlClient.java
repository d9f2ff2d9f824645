/*
 * Builds and drives a touch-screen machine control panel. toggle() inflates the layout once into
 * the shared container and wires every sub-panel callback; later calls only re-attach or detach
 * that same view. Input from the sub-panels becomes numeric action codes sent to the listener
 * given to setPmcPanelCtlListener, while onAction takes status coming the other way and routes it
 * to the display panels. The start button runs a startup page sequence whose finish callback
 * creates the program, offset, message and position displays and puts every control panel into
 * started mode. The four isClick flags choose which display the shared keys drive, and the
 * over-run flags set in onAction are cleared only by a matching axis move.
 */
package com.garvador.pmcpanelctl;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.callpolice.CallPolicePanel;
import com.garvador.pmcpanelctl.chooseway.ChooseWayPanel;
import com.garvador.pmcpanelctl.feedratio.FeedRatioPanel;
import com.garvador.pmcpanelctl.feedspindle.FeedSpindlePanel;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;
import com.garvador.pmcpanelctl.leftpanel.LeftPanel;
import com.garvador.pmcpanelctl.rapidratio.RapidRatioPanel;
import com.garvador.pmcpanelctl.referpoint.ReferencePointPanel;
import com.garvador.pmcpanelctl.showbottompanel.ShowBottomPanel;
import com.garvador.pmcpanelctl.showpanel.StartPage1;
import com.garvador.pmcpanelctl.showpanel.StartPage2;
import com.garvador.pmcpanelctl.showpanel.message.ShowMessagePanel;
import com.garvador.pmcpanelctl.showpanel.offset.ShowPanelOffset;
import com.garvador.pmcpanelctl.showpanel.pos.ShowPanelPos;
import com.garvador.pmcpanelctl.showpanel.prog.ShowPanelProg;

/**
 * Nothing is built until the first toggle() call; most handlers drop their action when no listener
 * is set, so the listener is best set before the panel is used.
 */
public class PmcPanelCtlClient {

	/**
	 * Receives every outgoing action code; it is read when each event fires, not when the handler
	 * is wired.
	 */
	private OnPadPanelListener mPmcPanelCtlListener;
	/**
	 * Null until the first toggle(); toggle() picks its branch from this null check together with
	 * mIsShowPanel.
	 */
	private View mView;
	/**
	 * Created with the view; its hand wheel is removed on stop and whenever the panel is hidden.
	 */
	private HandWheelHelper mHandWheelHelper;
	private FncLayout mFncLayout;
	private ReferencePointPanel mReferencePointPanel;
	private LeftPanel mLeftPanel;
	private ShowBottomPanel mShowBottomPanel;
	private RapidRatioPanel mRatioPanel;
	private CallPolicePanel mPolicePanel;
	private FeedSpindlePanel mFeedSpindlePanel;
	private FeedRatioPanel mFeedRatioPanel;
	private ChooseWayPanel mChooseWayPanel;

	/**
	 * These display panels stay null until the startup sequence started by fncStart finishes;
	 * mShowPanelPos is created then only if the position screen is selected.
	 */
	private ShowPanelPos mShowPanelPos;
	private ShowPanelProg mShowPanelProg;
	private ShowPanelOffset mShowPanelOffset;
	private ShowMessagePanel mShowMessagePanel;

	/**
	 * Screen-selection flags: after resetClickState exactly one is set, and position is the
	 * default, so the bottom keys and the rapid ratio callback target it at first.
	 */
	private boolean isClickPos = true;
	private boolean isClickProg;
	private boolean isClickOffset;
	private boolean isClickMessage;
	/**
	 * Set once by fncStart and never cleared in this class, so the start button runs startup only
	 * once.
	 */
	private boolean isStart;
	/**
	 * True while mView is attached to the shared container.
	 */
	private boolean mIsShowPanel = false;

	// 是否报警
	private boolean mIsAlarm;
	// X轴正限位超程
	private boolean mIsOverRunXADD;
	// Y轴正限位超程
	private boolean mIsOverRunYADD;
	// Z轴正限位超程
	private boolean mIsOverRunZADD;
	// X轴负限位超程
	private boolean mIsOverRunXSUB;
	// Y轴负限位超程
	private boolean mIsOverRunYSUB;
	// Z轴负限位超程
	private boolean mIsOverRunZSUB;
	// 是否超程
	private boolean mIsOverRun;

	/**
	 * Three states: the first call creates, wires and attaches everything; a call while hidden
	 * re-attaches the existing view; a call while shown detaches it. Listeners are wired only in
	 * the first branch, so panel state survives hide and show.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void toggle() {

		// 1创建实例为空 显示
		if (!mIsShowPanel && mView == null) {
			mIsShowPanel = true;
			// Inflated with no parent; the layout params are supplied when the view is added to
			// the container.
			mView = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.layout_fnc, null);
			mHandWheelHelper = new HandWheelHelper(mView);

			// The container is emptied first so this panel is its only child and fills it.
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, containerParams);
			
			mFncLayout = (FncLayout) mView.findViewById(R.id.fnc);
			// The cast requires the FncLayout's grandparent to be a JaydenDragLayout; any other
			// nesting throws ClassCastException here.
			mHandWheelHelper.setJaydenDragLayout((JaydenDragLayout) mFncLayout.getParent().getParent(), mPmcPanelCtlListener);

			mLeftPanel = new LeftPanel();
			mFncLayout.getShowLeftPanel().removeAllViews();
			mFncLayout.getShowLeftPanel().addView(mLeftPanel.createView(mFncLayout.getInflater(), mFncLayout.getShowLeftPanel()));// 左侧功能键区

			mShowBottomPanel = new ShowBottomPanel();
			mFncLayout.getShowBtmBtn().removeAllViews();
			mFncLayout.getShowBtmBtn().addView(mShowBottomPanel.createView(mFncLayout.getInflater()));// 中间下功能键区

			mRatioPanel = new RapidRatioPanel();
			mFncLayout.getRapidRatio().removeAllViews();
			mFncLayout.getRapidRatio().addView(mRatioPanel.createView(mFncLayout.getInflater()));// 快速调整区

			mRatioPanel.setRapidRatiolButtonClick(new RapidRatioPanel.IRapidRatiolButtonClick() {

				@Override
				public void onRapidRatiolButtonClick(int flag, String text) {
					if (isClickPos) {
						if (flag == 0) {
							// text must hold two values separated by a comma, e.g. "a,b"; without
							// a comma, index 1 throws.
							mShowPanelPos.onRapidRatiolButtonClick(text.split(",")[0], text.split(",")[1]);
							// 代码切换程序
							if (mPmcPanelCtlListener != null) {
								mPmcPanelCtlListener.onAction(18, 18);
							}
						} else if (flag == 2) {// 速度+
							// The stored data holds two integers around the word "action". For
							// example "30action100" gives rapid 45 and ratio 105, which is shown
							// as "45S" and "105%" and sent as 1028.
							String rapid = mShowPanelPos.getDataByAction(0);
							String rapidNumber = rapid.split("action")[0];
							String submitCode = rapid.split("action")[1];
							int rapidInt = Integer.parseInt(rapidNumber) + 15;
							int submitCodeInt = Integer.parseInt(submitCode) + 5;
							// Caps the ratio at 120: from 120 a step gives 125, so the old 120
							// (and the old rapid value) is written back and no action is sent.
							if (submitCodeInt > 120) {
								mShowPanelPos.onRapidRatiolButtonClick(rapidInt - 15 + "S", submitCodeInt - 5 + "%");
							} else {
								mShowPanelPos.onRapidRatiolButtonClick(rapidInt + "S", submitCodeInt + "%");
								if (mPmcPanelCtlListener != null) {
									mPmcPanelCtlListener.onAction(1028, 1028);
								}
							}
						} else if (flag == 1) {// 速度-
							String rapid = mShowPanelPos.getDataByAction(0);
							String rapidNumber = rapid.split("action")[0];
							String submitCode = rapid.split("action")[1];
							int rapidInt = Integer.parseInt(rapidNumber) - 15;
							int submitCodeInt = Integer.parseInt(submitCode) - 5;
							// Floors the ratio at 50: from 50 a step gives 45, so 50 is shown
							// again and 1027 is not sent.
							if (submitCodeInt < 50) {
								mShowPanelPos.onRapidRatiolButtonClick(rapidInt + 15 + "S", submitCodeInt + 5 + "%");
							} else {
								mShowPanelPos.onRapidRatiolButtonClick(rapidInt + "S", submitCodeInt + "%");
								if (mPmcPanelCtlListener != null) {
									mPmcPanelCtlListener.onAction(1027, 1027);
								}
							}
						} else if (flag == 3) {// 工作区
							mShowPanelPos.onRapidRatiolButtonClick(text, "");
							// 代码运行 切换工作区
							if (mPmcPanelCtlListener != null) {
								mPmcPanelCtlListener.onAction(20, 20);
							}
						} else if (flag == 1452) {// F1
							// 点击F1
							if (mPmcPanelCtlListener != null) {
								mPmcPanelCtlListener.onAction(3000, 3000);
							}
						} else if (flag == 1453) {// F2
							// 点击F2
							if (mPmcPanelCtlListener != null) {
								mPmcPanelCtlListener.onAction(3025, 3025);
							}
						} else if (flag == 1454) {// F3
							// 点击F3
							if (mPmcPanelCtlListener != null) {
								mPmcPanelCtlListener.onAction(3050, 3050);
							}
						} else if (flag == 1455) {// F4
							// 点击F4
							if (mPmcPanelCtlListener != null) {
								mPmcPanelCtlListener.onAction(3100, 3100);
							}
						} else if (flag == 1456) {// 切换工作区
							// 点击切换工作区
							if (mPmcPanelCtlListener != null) {
								mPmcPanelCtlListener.onAction(28, 28);
							}
						} else if (flag == 1464) {
							// 是否超程
							mIsOverRun = "true".equals(text) ? true : false;

						}
					}

				}
			});

			// 参考点
			mReferencePointPanel = new ReferencePointPanel();
			mFncLayout.getReferencePoint().removeAllViews();
			mFncLayout.getReferencePoint().addView(mReferencePointPanel.createView(mFncLayout.getInflater()));
			mReferencePointPanel.setReferPointButtonClick(new ReferencePointPanel.IReferencePointButtonClick() {

				@Override
				public void onAction(int action, Object data) {

				}
			});

			// 警报和手动按钮区
			mPolicePanel = new CallPolicePanel();
			mFncLayout.getCallPolice().removeAllViews();
			mFncLayout.getCallPolice().addView(mPolicePanel.createView(mFncLayout.getInflater()));
			mPolicePanel.setCallPoliceButtonClick(new CallPolicePanel.ICallPoliceButtonClick() {

				@Override
				public void onCallPoliceButtonClick(View v) {
					// Only the alarm button is handled; clicks on any other view in this panel are
					// ignored.
					if (v.getId() == R.id.fnc1477) {
						// 警报按钮
						if (mPmcPanelCtlListener != null) {
							mPmcPanelCtlListener.onAction(33, 33);
						}
					}
				}

				@Override
				public void onAction(int flag, Object val) {

					// val must be non-null; its string form is compared with the axis letters "X",
					// "Y" and "Z".
					String aVal = val.toString();

					// 手动
					if (flag == 1) {
						if (mPmcPanelCtlListener != null) {
							// 报警
							if (mIsAlarm) {
								// While alarmed, a manual move is sent only when over-run is set
								// and the chosen axis has its negative-limit flag. That move
								// clears the alarm, the over-run state and that axis's flag and
								// refreshes the displays; moves on other axes are dropped.
								if (mIsOverRun) {// 回零超程
									if ("X".equals(aVal) && mIsOverRunXSUB) {
										mPmcPanelCtlListener.onAction(1480, 1480);
										mIsAlarm = false;
										mIsOverRun = false;
										showOrHideAlarm(true);
										// The 0 action flips the ratio panel's 1464 indicator after
										// the alarm clears; the empty string is not read.
										mRatioPanel.onAction(0, "");
										mShowMessagePanel.onAction(0, "无警告");
										mIsOverRunXSUB = false;
									} else if ("Y".equals(aVal) && mIsOverRunYSUB) {
										mPmcPanelCtlListener.onAction(1481, 1481);
										mIsAlarm = false;
										mIsOverRun = false;
										showOrHideAlarm(true);
										mRatioPanel.onAction(0, "");
										mShowMessagePanel.onAction(0, "无警告");
										mIsOverRunYSUB = false;

									} else if ("Z".equals(aVal) && mIsOverRunZSUB) {
										mPmcPanelCtlListener.onAction(1482, 1482);
										mIsAlarm = false;
										mIsOverRun = false;
										showOrHideAlarm(true);
										mRatioPanel.onAction(0, "");
										mShowMessagePanel.onAction(0, "无警告");
										mIsOverRunZSUB = false;
									}
								}

							} else {
								// With no alarm, each axis letter maps straight to its manual
								// code: X to 1480, Y to 1481, Z to 1482.
								if ("X".equals(aVal)) {
									// 控制X轴
									mPmcPanelCtlListener.onAction(1480, 1480);
								} else if ("Y".equals(aVal)) {
									// 控制Y轴
									mPmcPanelCtlListener.onAction(1481, 1481);

								} else if ("Z".equals(aVal)) {
									// 控制Z轴
									mPmcPanelCtlListener.onAction(1482, 1482);
								}
							}
						}

						// 自动
					} else if (flag == 0) {
						if (mPmcPanelCtlListener != null) {
							// Automatic moves ignore the alarm state entirely.
							if ("X".equals(aVal)) {
								mPmcPanelCtlListener.onAction(14800, 14800);
							} else if ("Y".equals(aVal)) {
								mPmcPanelCtlListener.onAction(14810, 14810);
							} else if ("Z".equals(aVal)) {
								mPmcPanelCtlListener.onAction(14820, 14820);
							}
						}

						// 触摸
					} else if (flag == 2) {
						if (mPmcPanelCtlListener != null) {

							// 报警
							if (mIsAlarm) {

								// Mirrors the manual branch, but checks the positive-limit flags
								// and uses the codes 14801, 14811 and 14821.
								if (mIsOverRun) {// 回零超程
									if ("X".equals(aVal) && mIsOverRunXADD) {
										mPmcPanelCtlListener.onAction(14801, 14801);
										mIsAlarm = false;
										mIsOverRun = false;
										showOrHideAlarm(true);
										mRatioPanel.onAction(0, "");
										mShowMessagePanel.onAction(0, "无警告");
										mIsOverRunXADD = false;
									} else if ("Y".equals(aVal) && mIsOverRunYADD) {
										mPmcPanelCtlListener.onAction(14811, 14811);
										mIsAlarm = false;
										mIsOverRun = false;
										showOrHideAlarm(true);
										mRatioPanel.onAction(0, "");
										mShowMessagePanel.onAction(0, "无警告");
										mIsOverRunYADD = false;

									} else if ("Z".equals(aVal) && mIsOverRunZADD) {
										mPmcPanelCtlListener.onAction(14821, 14821);
										mIsAlarm = false;
										mIsOverRun = false;
										showOrHideAlarm(true);
										mRatioPanel.onAction(0, "");
										mShowMessagePanel.onAction(0, "无警告");
										mIsOverRunZADD = false;
									}
								}

							} else {
								if ("X".equals(aVal)) {
									// 控制X轴
									mPmcPanelCtlListener.onAction(14801, 14801);
								} else if ("Y".equals(aVal)) {
									// 控制Y轴
									mPmcPanelCtlListener.onAction(14811, 14811);

								} else if ("Z".equals(aVal)) {
									// 控制Z轴
									mPmcPanelCtlListener.onAction(14821, 14821);
								}
							}

						}
					}

				}
			});

			// 机床主轴 角度改变
			mFeedSpindlePanel = new FeedSpindlePanel();
			mFncLayout.getFeedSpindle().removeAllViews();
			mFncLayout.getFeedSpindle().addView(mFeedSpindlePanel.createView(JniUIParamsBase.getmContext(), mFncLayout.getFeedSpindleWidth(), mFncLayout.getFeedSpindleHeight()));
			mFeedSpindlePanel.setFeedSpindlListener(new FeedSpindlePanel.IFeedSpindlListener() {

				@Override
				public void onAngleChange(String aVal) {
					if (isClickPos) {
					}
				}
			});

			// 进给倍率
			mFeedRatioPanel = new FeedRatioPanel();
			mFncLayout.getFeedRatio().removeAllViews();
			mFncLayout.getFeedRatio().addView(mFeedRatioPanel.createView(JniUIParamsBase.getmContext(), mFncLayout.getFeedRatioWidth(), mFncLayout.getFeedRatioHeight()));
			mFeedRatioPanel.setFeedRatiListener(new FeedRatioPanel.IFeedRatiListener() {

				@Override
				public void onAngleChange(String aVal) {
					if (isClickPos) {
					}
					if (mPmcPanelCtlListener != null) {
						// The feed ratio value is forwarded as 1484 with its string payload,
						// whichever screen is selected.
						mPmcPanelCtlListener.onAction(1484, aVal);
					}
				}
			});

			// 方式选择面板
			mChooseWayPanel = new ChooseWayPanel();
			mFncLayout.getChooseWay().removeAllViews();
			mFncLayout.getChooseWay().addView(mChooseWayPanel.createView(JniUIParamsBase.getmContext(), mFncLayout.getChooseWayWidth(), mFncLayout.getChooseWayHeight()));
			mChooseWayPanel.setChooseWayListener(new ChooseWayPanel.IChooseWayListener() {

				@Override
				public void onAngleChange(String aVal) {
					// 切换方式
					mShowPanelPos.setTxtChooseWay(aVal);
					mShowPanelProg.setTxtChooseWay(aVal);
					mShowPanelOffset.setTxtChooseWay(aVal);
					mShowMessagePanel.setTxtChooseWay(aVal);
					mRatioPanel.setTxtChooseWay(aVal);

					if (mPmcPanelCtlListener != null) {
						mPmcPanelCtlListener.onAction(1483, aVal);
					}

				}
			});

			// 启动
			mFncLayout.getBtnStart().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the first press sends 489 and starts the startup pages, because
					// fncStart sets isStart.
					if (!isStart) {
						if (mPmcPanelCtlListener != null) {
							mPmcPanelCtlListener.onAction(489, 489);
						}
						fncStart();
					}

				}
			});

			// 停止
			mFncLayout.getBtnStop().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (mPmcPanelCtlListener != null) {
						mPmcPanelCtlListener.onAction(490, 490);
					}
					// Stop clears the display area and the hand wheel but leaves isStart set, so
					// start cannot run again.
					mFncLayout.getShowPanel().removeAllViews();
					mHandWheelHelper.removeHandWheel();

				}
			});

			// 紧急停止
			final boolean[] isEmergence = { false };
			mFncLayout.getEmergenceStop().setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					// Each press toggles between the two backgrounds and sends 6 on entering the
					// stop state and 7 on leaving it.
					if (!isEmergence[0]) {
						// 急停
						isEmergence[0] = true;
						mFncLayout.getEmergenceStop().setBackgroundDrawable(JniUIParamsBase.getmContext().getResources().getDrawable(R.drawable.fnc1_486_));
						if (mPmcPanelCtlListener != null) {
							mPmcPanelCtlListener.onAction(6, 6);
						}
					} else {
						// 非急停
						isEmergence[0] = false;
						mFncLayout.getEmergenceStop().setBackgroundDrawable(JniUIParamsBase.getmContext().getResources().getDrawable(R.drawable.fnc1_486));
						if (mPmcPanelCtlListener != null) {
							mPmcPanelCtlListener.onAction(7, 7);
						}
					}
				}
			});

			// 循环启动
			mFncLayout.getCycleStart().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 代码运行
					if (mPmcPanelCtlListener != null && mShowPanelProg != null) {
						// Sends the program data with action code 0. mShowPanelProg is null until
						// startup finishes, so pressing this earlier does nothing.
						mPmcPanelCtlListener.onAction(0, mShowPanelProg.getDatas());
					}
				}
			});

			// 进给保持
			mFncLayout.getFeedHold().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mPmcPanelCtlListener != null) {
						mPmcPanelCtlListener.onAction(31, 31);
					}
				}
			});

			// 中间下面板按钮
			mShowBottomPanel.setShowBottomPanelButtonClick(new ShowBottomPanel.IShowBottomPanelButtonClick() {

				@Override
				public void onShowBottomPanelButtonClick(View v) {
					// Each key goes to the selected display. Left has no message branch, and right
					// acts only on the position screen.
					int id = v.getId();
					// <-
					if (id == R.id.fnc1445) {
						if (isClickPos) {
							mShowPanelPos.clickLeft();
						} else if (isClickProg) {
							// 代码运行 选择一个
							mShowPanelProg.clickLeft();
						} else if (isClickOffset) {
							mShowPanelOffset.clickLeft();
						}
					// 1
					} else if (id == R.id.fnc1446) {
						if (isClickPos) {
							mShowPanelPos.clickFirstBtn();
						} else if (isClickProg) {
							mShowPanelProg.clickFirstBtn();
						} else if (isClickOffset) {
							mShowPanelOffset.clickFirstBtn();
						} else if (isClickMessage) {
							mShowMessagePanel.clickFirstBtn();
						}
					// 2
					} else if (id == R.id.fnc1447) {

						if (isClickPos) {
							mShowPanelPos.clickSecondBtn();
						} else if (isClickProg) {
							mShowPanelProg.clickSecondBtn();
						} else if (isClickOffset) {
							mShowPanelOffset.clickSecondBtn();
						} else if (isClickMessage) {
							mShowMessagePanel.clickSecondBtn();
						}

					// 3
					} else if (id == R.id.fnc1448) {
						if (isClickPos) {
							mShowPanelPos.clickThirdBtn();
						} else if (isClickProg) {
							mShowPanelProg.clickThirdBtn();
						} else if (isClickOffset) {
							mShowPanelOffset.clickThirdBtn();
						} else if (isClickMessage) {
							mShowMessagePanel.clickThirdBtn();
						}
					// 4
					} else if (id == R.id.fnc1449) {
						if (isClickPos) {
							mShowPanelPos.clickFourBtn();
						} else if (isClickProg) {
							mShowPanelProg.clickFourBtn();
						} else if (isClickOffset) {
							mShowPanelOffset.clickFourBtn();
						} else if (isClickMessage) {
							mShowMessagePanel.clickFourBtn();
						}
					// 5
					} else if (id == R.id.fnc1450) {
						if (isClickPos) {
							mShowPanelPos.clickFiveBtn();
						} else if (isClickProg) {
							mShowPanelProg.clickFiveBtn();
						} else if (isClickOffset) {
							mShowPanelOffset.clickFiveBtn();
						} else if (isClickMessage) {
							mShowMessagePanel.clickFiveBtn();
						}
					// ->
					} else if (id == R.id.fnc1451) {
						if (isClickPos) {
							mShowPanelPos.clickRight();
						}
					}
				}

			});

			// 左面板按钮
			mLeftPanel.setLeftPanelButtonClick(new LeftPanel.ILeftPanelButtonClick() {

				@Override
				public void onLeftPanelButtonClick(View v) {

					int id = v.getId();
					// A screen switch clears all flags, sets one, and swaps the single child of
					// the display area; pressing the key of the screen already shown does nothing.
					if (id == R.id.fnc1425) {// POS
						if (!isClickPos) {
							resetClickState();
							isClickPos = true;
							mFncLayout.getShowPanel().removeAllViews();
							mFncLayout.getShowPanel().addView(mShowPanelPos.getView());
						}
					} else if (id == R.id.fnc1426) {// PROG
						if (!isClickProg) {
							resetClickState();
							isClickProg = true;
							mFncLayout.getShowPanel().removeAllViews();
							mFncLayout.getShowPanel().addView(mShowPanelProg.getView());
						}
					} else if (id == R.id.fnc1427) {// OFFSET
						if (!isClickOffset) {
							resetClickState();
							isClickOffset = true;
							mFncLayout.getShowPanel().removeAllViews();
							mFncLayout.getShowPanel().addView(mShowPanelOffset.getView());
						}
					} else if (id == R.id.fnc1429) {// DEL_CHAR
						// The edit keys act only on the program screen. upOrDown takes 3 for
						// bottom, 4 for top, 1 for down and 2 for up.
						if (isClickProg) {
							mShowPanelProg.deleteProgramText();
						}
					} else if (id == R.id.fnc1430) { // del key
						if (isClickProg) {
							mShowPanelProg.action(5, 5);
						}
					} else if (id == R.id.fnc1432) { // MESSAGE
						if (!isClickMessage) {
							resetClickState();
							isClickMessage = true;
							mFncLayout.getShowPanel().removeAllViews();
							mFncLayout.getShowPanel().addView(mShowMessagePanel.getView());
						}
					} else if (id == R.id.fnc1435) { // INSERT
						if (isClickProg) {
							mShowPanelProg.insertProgram();
						}
					} else if (id == R.id.fnc1436) { // DELETE
						if (isClickProg) {
							mShowPanelProg.deleteProgram();
						}
					} else if (id == R.id.fnc1437) { // BOTTOM
						if (isClickProg) {
							mShowPanelProg.upOrDown(3);
						}
					} else if (id == R.id.fnc1438) { // TOP
						if (isClickProg) {
							mShowPanelProg.upOrDown(4);
						}
					} else if (id == R.id.fnc1440) { // DOWN
						if (isClickProg) {
							mShowPanelProg.upOrDown(1);
						}
					} else if (id == R.id.fnc1441) { // UP
						if (isClickProg) {
							mShowPanelProg.upOrDown(2);
						}
					} else if (id == R.id.fnc1444) { // RESET
						if (mPmcPanelCtlListener != null) {
							// Reset sends 1 whichever screen is shown.
							mPmcPanelCtlListener.onAction(1, 1);
						}
					}

				}

				@Override
				public void onReturnText(String text) {
					// Text from the left panel reaches the program editor only while the program
					// screen is selected.
					if (isClickProg) {
						mShowPanelProg.setProgramText(text);
					}

				}
			});
			// 延迟后重新添加面板
			JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {

				@Override
				public void run() {

					JniUIParamsBase.getMllContainer().removeAllViews();
					LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					JniUIParamsBase.getMllContainer().addView(mView, containerParams);
				}
			}, 100);

		}

		// 2实例不为空，隐藏时放大
		else if (!mIsShowPanel && mView != null) {
			// Reuses the view built earlier; every listener wired in the first branch stays in
			// place.
			mIsShowPanel = true;
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, containerParams);
		}

		// 3实例不为空，显示时缩小
		else {
			// Detaches only; panel objects, flags and alarm state are kept for the next show.
			mIsShowPanel = false;
			JniUIParamsBase.getMllContainer().removeAllViews();
			mHandWheelHelper.removeHandWheel();
		}

	}

	/**
	 * Clears all four screen flags; each caller then sets exactly one.
	 */
	private void resetClickState() {
		isClickPos = false;
		isClickProg = false;
		isClickOffset = false;
		isClickMessage = false;

	}

	/**
	 * isStart is set before the startup pages run, so repeat presses are ignored during the
	 * sequence too. The display panels are created only in onFinish, and any code that calls them
	 * before then meets null fields.
	 */
	private void fncStart() {
		isStart = true;
		StartPage1 startPage1 = new StartPage1();

		mFncLayout.getShowPanel().removeAllViews();
		mFncLayout.getShowPanel().addView(startPage1.createView(mFncLayout, new StartPage2.IOneByOneFinish() {

			@Override
			public void onFinish() {
				mShowPanelProg = new ShowPanelProg();
				mShowPanelProg.createView(mFncLayout);
				mShowPanelProg.setIShowPanelProg(new ShowPanelProg.IShowPanelProg() {

					@Override
					public void onAction(int action, Object prefix, Object suffix) {

						if (action == 0) {
							// Program action 0 is forwarded as 9000, with prefix and suffix joined
							// by a fixed separator string into one payload.
							mPmcPanelCtlListener.onAction(9000, prefix + "casey@casey" + suffix);
						}
					}
				});

				mShowPanelOffset = new ShowPanelOffset();
				mShowPanelOffset.createView(mFncLayout);

				mShowMessagePanel = new ShowMessagePanel();
				mShowMessagePanel.createView(mFncLayout);

				// The position display is created only if the position screen is selected when
				// startup finishes; it replaces the startup page in the display area.
				if (isClickPos) {
					mShowPanelPos = new ShowPanelPos();
					mShowPanelPos.setIShowPanel(new ShowPanelPos.IShowPanel() {

						@Override
						public void onShowPanel(int flag, String str) {
							if (flag == 0) {
								// 报警
								showOrHideAlarm(true);
							} else if (flag == 1) {
								// Flags 1 to 3 post a per-axis not-homed message to the message
								// panel using the same flag number.
								mShowMessagePanel.onAction(1, "X轴未回原点");
							} else if (flag == 2) {
								mShowMessagePanel.onAction(2, "Y轴未回原点");
							} else if (flag == 3) {
								mShowMessagePanel.onAction(3, "Z轴未回原点");
							}
						}
					});
					mFncLayout.getShowPanel().removeAllViews();
					mFncLayout.getShowPanel().addView(mShowPanelPos.createView(mFncLayout));
					mShowPanelPos.setStart(true);

				}

				// Every control panel is switched to started mode only after the displays exist.
				mLeftPanel.setStart(true);
				mShowBottomPanel.setStart(true);
				mRatioPanel.setStart(true);
				mReferencePointPanel.setStart(true);
				mPolicePanel.setStart(true);
				mFeedSpindlePanel.setStart(true);
				mFeedRatioPanel.setStart(true);
				mChooseWayPanel.setStart(true);
			}
		}));
	}

	/**
	 * Pushes the return-to-zero state to three displays: onAction passes false when an over-run
	 * alarm is raised, and the clearing moves and the position panel's flag 0 pass true. All three
	 * displays must exist.
	 */
	private void showOrHideAlarm(boolean isFlag) {
		mShowPanelPos.onReturnToZero(isFlag);
		mShowPanelProg.onReturnToZero(isFlag);
		mShowMessagePanel.onReturnToZero(isFlag);
	}

	/**
	 * Flags 0 to 2 go to the position display once it exists; before that they match neither later
	 * branch and are dropped. Flag 4 carries messages and flag 5 carries program data.
	 */
	public void onAction(int flag, Object obj) {

		if (mShowPanelPos != null && (flag == 0 || flag == 1 || flag == 2)) {
			mShowPanelPos.onAction(flag, obj);
			// 报警
		} else if (flag == 4) {
			if (mShowMessagePanel != null) {
				// Over-run messages look like "OverRunWarning:+X". An over-run message without a
				// colon would throw on index 1.
				String str_coloue[] = obj.toString().split(":");
				// For example "OverRunWarning:-Z" sets the negative Z flag, shows its message and
				// raises the alarm. mIsOverRun is not set here; it comes from the ratio panel's
				// 1464 event, and both must hold before a move clears the alarm.
				if ("OverRunWarning".equals(str_coloue[0])) {

					if ("+Y".equals(str_coloue[1])) {
						mShowMessagePanel.onAction(0, "Y轴正限位超程！");
						mIsOverRunYADD = true;
					} else if ("+X".equals(str_coloue[1])) {
						mShowMessagePanel.onAction(0, "X轴正限位超程！");
						mIsOverRunXADD = true;
					} else if ("+Z".equals(str_coloue[1])) {
						mShowMessagePanel.onAction(0, "Z轴正限位超程！");
						mIsOverRunZADD = true;
					} else if ("-Y".equals(str_coloue[1])) {
						mShowMessagePanel.onAction(0, "Y轴负限位超程！");
						mIsOverRunYSUB = true;
					} else if ("-X".equals(str_coloue[1])) {
						mShowMessagePanel.onAction(0, "X轴负限位超程！");
						mIsOverRunXSUB = true;
					} else if ("-Z".equals(str_coloue[1])) {
						mShowMessagePanel.onAction(0, "Z轴负限位超程！");
						mIsOverRunZSUB = true;
					}

					// 报警
					showOrHideAlarm(false);
					mIsAlarm = true;
				}

				// The raw message is still passed on with flag 4 whether or not it was an over-run
				// warning.
				mShowMessagePanel.onAction(flag, obj);
			}
		} else if(flag == 5){
			// Flag 5 data is handed to the program display as its action 6.
			mShowPanelProg.action(6, obj);
		}

	}

	/**
	 * Can be called before or after toggle(), since handlers read the field when each event fires.
	 */
	public void setPmcPanelCtlListener(OnPadPanelListener listener) {
		mPmcPanelCtlListener = listener;
	}

}
