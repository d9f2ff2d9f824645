/*
 * Builds a machine-tool control panel screen inside the shared container from JniUIParamsBase and
 * turns taps on its buttons, dials and soft keys into integer action codes sent to an
 * OnPadPanelListener. toggle() creates the view and wires every sub-panel the first time it runs;
 * later calls only show or hide that same view. The display pages for position, program, offset
 * and message do not exist until the start button is pressed while the program button is latched
 * on and the StartPageCK1 sequence finishes. The four isClick flags record which page is showing,
 * and the soft-key handlers use them to choose a target page. Events from outside come in through
 * onAction(int, Object), which routes them to those pages by type.
 */
package com.garvador.ck7136fanuc;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvador.ck7136fanuc.axisposition.AxisPositionPanel;
import com.garvador.ck7136fanuc.chooseway.ChooseWayPanel;
import com.garvador.ck7136fanuc.feedratio.FeedRatioPanel;
import com.garvador.ck7136fanuc.operatorchoose.OperatorChoosePanel;
import com.garvador.ck7136fanuc.showbottom1.ShowBottom1Panel;
import com.garvador.ck7136fanuc.showbottom2.ShowBottom2Panel;
import com.garvador.ck7136fanuc.showpanel.StartPageCK1;
import com.garvador.ck7136fanuc.showpanel.StartPageCK2;
import com.garvador.ck7136fanuc.showpanel.message.ShowMessagePanel;
import com.garvador.ck7136fanuc.showpanel.offset.ShowPanelOffsetCK;
import com.garvador.ck7136fanuc.showpanel.pos.ShowPanelPosCK;
import com.garvador.ck7136fanuc.showpanel.prog.ShowPanelProgCK;
import com.garvador.ck7136fanuc.speedchange.SpeedChangePanel;
import com.garvador.ck7136fanuc.speedspindle.SpeedSpindlePanel;
import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;

public class Ck7136FanucClient {

	/**
	 * True while mView is attached to the container; toggle() uses it together with mView to pick
	 * create, show or hide.
	 */
	private boolean mIsShowPanel = false;
	private View mView;
	private OnPadPanelListener mCk7136CtlListener;
	private FncLayout mFncLayout;
	private ChooseWayPanel mChooseWayPanel;
	private ShowPanelPosCK mShowPanelPos;
	private ShowBottom1Panel mShowBottom1Panel;
	private ShowBottom2Panel mShowBottom2Panel;
	private OperatorChoosePanel mOperatorChoosePanel;
	private SpeedChangePanel mSpeedChangePanel;
	private AxisPositionPanel mAxisPositionPanel;
	private SpeedSpindlePanel mSpeedSpindlePanel;
	private FeedRatioPanel mFeedRatioPanel;
	private ShowPanelProgCK mShowPanelProg;
	private ShowPanelOffsetCK mShowPanelOffsetCK;
	/**
	 * Starts true, so the position page is the default and fncStart builds it on the first start.
	 */
	private boolean isClickPos = true;
	private boolean isClickProg;
	private boolean isClickOffset;
	private boolean isClickMessage;
	private ShowMessagePanel mShowMessagePanel;
	private HandWheelHelper mHandWheelHelper;
	private boolean isStart;
	private boolean mBtnProgramPressed = false;// 程序按钮是否按下
	/**
	 * Set by an over-travel event in onAction and not cleared anywhere in this class.
	 */
	private boolean mIsAlarm;
	private boolean mIsOverRun;
	/**
	 * Each per-direction flag is set once the matching over-travel direction arrives in
	 * onAction(4, ...).
	 */
	private boolean mIsOverRunXADD;
	private boolean mIsOverRunXSUB;
	private boolean mIsOverRunYADD;
	private boolean mIsOverRunYSUB;
	private boolean mIsOverRunZADD;
	private boolean mIsOverRunZSUB;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void toggle() {
		// Three cases. If nothing has been built yet, it creates and shows the view. If the view
		// exists but is hidden, it re-attaches the view. Otherwise it detaches the view.
		// mIsShowPanel true with mView null cannot happen, because the first branch sets both.
		if (!mIsShowPanel && mView == null) {// 第一次打开
			mIsShowPanel = true;
			mView = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(
					R.layout.layout_fnc_ck7136, null);

			mHandWheelHelper = new HandWheelHelper(mView);

			// The container is cleared before the panel is added, so this screen replaces whatever
			// was shown before.
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, layoutParams);

			mFncLayout = (FncLayout) mView.findViewById(R.id.fnc);

			// 机床操作面板
			mHandWheelHelper.setJaydenDragLayout(
					(JaydenDragLayout) mFncLayout.getParent().getParent(),
					mCk7136CtlListener);

			// 选择轴
			mOperatorChoosePanel = new OperatorChoosePanel();
			mFncLayout.getOperatorChoose().removeAllViews();
			mFncLayout.getOperatorChoose().addView(
					mOperatorChoosePanel.createView(mFncLayout.getInflater()));
			mOperatorChoosePanel
					.setButtonClickAction(new OnActionListener() {

						@Override
						public void onAction(int type, Object val) {

							// Every handler here reads mCk7136CtlListener at click time, so the
							// listener can be set before or after toggle().
							View view = (View) val;

							if (mCk7136CtlListener != null) {
								// Each axis-selection button sends its code as both type and
								// value; for example, fnc701 sends onAction(24, 24). The empty
								// branches ignore their buttons.
								if (view.getId() == R.id.fnc701) {
									mCk7136CtlListener.onAction(24, 24);
								} else if (view.getId() == R.id.fnc709) {
									mCk7136CtlListener.onAction(32, 32);
								} else if (view.getId() == R.id.fnc719) {
									mCk7136CtlListener.onAction(3, 3);
								} else if (view.getId() == R.id.fnc702) {

								} else if (view.getId() == R.id.fnc710) {
									mCk7136CtlListener.onAction(4, 4);
								} else if (view.getId() == R.id.fnc720) {

								} else if (view.getId() == R.id.fnc703) {
									mCk7136CtlListener.onAction(28, 28);
								} else if (view.getId() == R.id.fnc711) {

								} else if (view.getId() == R.id.fnc721) {

								}
							}
						}
					});

			// 速度变化
			mSpeedChangePanel = new SpeedChangePanel();
			mFncLayout.getSpeedChange().removeAllViews();
			mFncLayout.getSpeedChange().addView(
					mSpeedChangePanel.createView(mFncLayout.getInflater()));

			// 位置
			mAxisPositionPanel = new AxisPositionPanel();
			mFncLayout.getAxisPosition().removeAllViews();
			mFncLayout.getAxisPosition().addView(
					mAxisPositionPanel.createView(mFncLayout.getInflater()));
			mAxisPositionPanel.setButtonClick(new OnActionListener() {

				@Override
				public void onAction(int type, Object val) {

					if (mCk7136CtlListener != null) {
						// The panel reports two event types. Type 1 sends codes 11, 12, 13 and 10
						// for four of the buttons, while type 0 sends 14800 only for fnc717 and
						// fnc725.
						if (type == 1) {

							View view = (View) val;
							if (view.getId() == R.id.fnc707) {
								mCk7136CtlListener.onAction(11, 11);
							} else if (view.getId() == R.id.fnc717) {
								mCk7136CtlListener.onAction(12, 12);
							} else if (view.getId() == R.id.fnc716) {

							} else if (view.getId() == R.id.fnc715) {
								mCk7136CtlListener.onAction(13, 13);
							} else if (view.getId() == R.id.fnc725) {
								mCk7136CtlListener.onAction(10, 10);
							}
						} else if (type == 0) {

							View view = (View) val;
							if (view.getId() == R.id.fnc707) {

							} else if (view.getId() == R.id.fnc717) {
								mCk7136CtlListener.onAction(14800, 14800);
							} else if (view.getId() == R.id.fnc716) {
							} else if (view.getId() == R.id.fnc715) {

							} else if (view.getId() == R.id.fnc725) {

								mCk7136CtlListener.onAction(14800, 14800);
							}
						}
					}
				}
			});

			// 功能操作
			mSpeedSpindlePanel = new SpeedSpindlePanel();
			mFncLayout.getFeedSpindle().removeAllViews();
			mFncLayout.getFeedSpindle().addView(
					mSpeedSpindlePanel.createView(mFncLayout.getInflater()));
			mSpeedSpindlePanel
					.setButtonClickAction(new OnActionListener() {

						@Override
						public void onAction(int type, Object val) {
							View view = (View) val;

							if (mCk7136CtlListener != null) {
								// Only fnc708 and fnc718 produce codes; fnc726 and any other id do
								// nothing.
								if (view.getId() == R.id.fnc708) {
									mCk7136CtlListener.onAction(18, 18);
								} else if (view.getId() == R.id.fnc718) {
									mCk7136CtlListener.onAction(20, 20);
								} else if (view.getId() == R.id.fnc726) {

								}
							}
						}
					});

			// 选择方式
			mChooseWayPanel = new ChooseWayPanel();
			mFncLayout.getChooseWay().removeAllViews();
			mFncLayout.getChooseWay().addView(
					mChooseWayPanel.createView(JniUIParamsBase.getmContext(),
							mFncLayout.getChooseWayWidth(),
							mFncLayout.getChooseWayHeight()));
			mChooseWayPanel
					.setChooseWayListener(new ChooseWayPanel.IChooseWayListener() {

						@Override
						public void onAngleChange(String deg) {
							// The selected mode text is first copied to the four display pages and
							// then sent with code 1483. All four pages are dereferenced here, so
							// they must already have been created by fncStart.
							mShowPanelPos.setTxtChooseWay(deg);
							mShowPanelProg.setTxtChooseWay(deg);
							mShowPanelOffsetCK.setTxtChooseWay(deg);
							mShowMessagePanel.setTxtChooseWay(deg);

							if (mCk7136CtlListener != null) {
								mCk7136CtlListener.onAction(1483, deg);
							}
						}
					});

			// 进给倍率
			mFeedRatioPanel = new FeedRatioPanel();
			mFncLayout.getFeedRatio().removeAllViews();
			mFncLayout.getFeedRatio().addView(
					mFeedRatioPanel.createView(JniUIParamsBase.getmContext(),
							mFncLayout.getFeedRatioWidth(),
							mFncLayout.getFeedRatioHeight()));
			mFeedRatioPanel
					.setFeedRatiListener(new FeedRatioPanel.IFeedRatiListener() {

						@Override
						public void onAngleChange(String deg) {
							// The feed-rate dial text is passed as the value of action 1484, with
							// no local processing.
							if (mCk7136CtlListener != null) {
								mCk7136CtlListener.onAction(1484, deg);
							}
						}
					});

			// 显示按钮
			mShowBottom1Panel = new ShowBottom1Panel();
			mFncLayout.getShowBtmBtn().removeAllViews();
			mFncLayout.getShowBtmBtn().addView(
					mShowBottom1Panel.createView(mFncLayout.getInflater()));
			mShowBottom1Panel
					.setShowBottomPanelButtonClick(new ShowBottom1Panel.IShowBottomPanelButtonClick() {

						@Override
						public void onShowBottomPanelButtonClick(View view) {
							int id = view.getId();
							// Soft keys go to the page whose isClick flag is set, tested in the
							// order position, program, offset, message. resetClickState keeps at
							// most one flag true, so only one page receives each press.
							if (id == R.id.bg_fnc2_651) {
								// 向左
								if (isClickPos) {
									mShowPanelPos.clickLeft();
								} else if (isClickProg) {
									mShowPanelProg.clickLeft();
								} else if (isClickOffset) {
									mShowPanelOffsetCK.clickLeft();
								}
							} else if (id == R.id.bg_fnc2_652) {
								// 第一个按钮
								if (isClickPos) {
									mShowPanelPos.clickFirstBtn();
								} else if (isClickProg) {
									mShowPanelProg.clickFirstBtn();
								} else if (isClickOffset) {
									mShowPanelOffsetCK.clickFirstBtn();
								} else if (isClickMessage) {
									mShowMessagePanel.clickFirstBtn();
								}
							} else if (id == R.id.bg_fnc2_653) {
								// 第二个按钮
								if (isClickPos) {
									mShowPanelPos.clickSecondBtn();
								} else if (isClickProg) {
									mShowPanelProg.clickSecondBtn();
								} else if (isClickOffset) {
									mShowPanelOffsetCK.clickSecondBtn();
								} else if (isClickMessage) {
									mShowMessagePanel.clickSecondBtn();
								}
							} else if (id == R.id.bg_fnc2_654) {
								// 第三个按钮
								if (isClickPos) {
									mShowPanelPos.clickThirdBtn();
								} else if (isClickProg) {
									mShowPanelProg.clickThirdBtn();
								} else if (isClickOffset) {
									mShowPanelOffsetCK.clickThirdBtn();
								} else if (isClickMessage) {
									mShowMessagePanel.clickThirdBtn();
								}
							} else if (id == R.id.bg_fnc2_655) {
								// 第四个按钮
								if (isClickPos) {
									mShowPanelPos.clickFourBtn();
								} else if (isClickProg) {
									mShowPanelProg.clickFourBtn();
								} else if (isClickOffset) {
									mShowPanelOffsetCK.clickFourBtn();
								} else if (isClickMessage) {
									mShowMessagePanel.clickFourBtn();
								}
							} else if (id == R.id.bg_fnc2_656) {
								// 第五个按钮
								if (isClickPos) {
									mShowPanelPos.clickFiveBtn();
								} else if (isClickProg) {
									mShowPanelProg.clickFiveBtn();
								} else if (isClickOffset) {
									mShowPanelOffsetCK.clickFiveBtn();
								} else if (isClickMessage) {
									mShowMessagePanel.clickFiveBtn();
								}
							} else if (id == R.id.bg_fnc2_657) {
								// 向右
								if (isClickPos) {
									mShowPanelPos.clickRight();
								}
							}
						}
					});
			mShowBottom2Panel = new ShowBottom2Panel();
			mFncLayout.getShowBtmBtn1().removeAllViews();
			mFncLayout.getShowBtmBtn1().addView(
					mShowBottom2Panel.createView(mFncLayout.getInflater()));
			mShowBottom2Panel
					.setShowBottomPanelButtonClick(new ShowBottom2Panel.IShowBottomPanelButtonClick() {

						@Override
						public void onShowBottomPanelButtonClick(View view) {
							int id = view.getId();
							// The digit keys are accepted but do nothing here.
							if (id == R.id.bg_fnc2_659
									|| id == R.id.bg_fnc2_660
									|| id == R.id.bg_fnc2_661
									|| id == R.id.bg_fnc2_662
									|| id == R.id.bg_fnc2_663
									|| id == R.id.bg_fnc2_664
									|| id == R.id.bg_fnc2_665
									|| id == R.id.bg_fnc2_666
									|| id == R.id.bg_fnc2_667
									|| id == R.id.bg_fnc2_668
									|| id == R.id.bg_fnc2_669
									|| id == R.id.bg_fnc2_670
									|| id == R.id.bg_fnc2_671
									|| id == R.id.bg_fnc2_672
									|| id == R.id.bg_fnc2_673
									|| id == R.id.bg_fnc2_674
									|| id == R.id.bg_fnc2_675
									|| id == R.id.bg_fnc2_676
									|| id == R.id.bg_fnc2_677
									|| id == R.id.bg_fnc2_678
									|| id == R.id.bg_fnc2_679
									|| id == R.id.bg_fnc2_680
									|| id == R.id.bg_fnc2_681
									|| id == R.id.bg_fnc2_682
									|| id == R.id.bg_fnc2_683) {// 所有数字按钮
							} else if (id == R.id.bg_fnc2_684) {// 插入
								// The insert, delete and CAN keys act only while the program page
								// is showing.
								if (isClickProg) {
									mShowPanelProg.insertProgram();
								}
							} else if (id == R.id.bg_fnc2_685) {// 删除
								if (isClickProg) {
									mShowPanelProg.deleteProgram();
								}
							} else if (id == R.id.bg_fnc2_686) {// EOB
							} else if (id == R.id.bg_fnc2_687) {// CAN
								if (isClickProg) {
									mShowPanelProg.deleteProgramText();
								}
							} else if (id == R.id.bg_fnc2_688) {// 位置
								// Each page key swaps the shown view only when its page is not
								// already active. This keeps the same view from being added twice,
								// which would throw an IllegalStateException because the view
								// already has a parent. The view comes from getView() on a page
								// built in fncStart.
								if (!isClickPos) {
									resetClickState();
									isClickPos = true;
									mFncLayout.getShowPanel().removeAllViews();
									mFncLayout
											.getShowPanel()
											.addView(mShowPanelPos.getView());
								}

							} else if (id == R.id.bg_fnc2_6881) {// 运行检查
								if (isClickProg) {
									mShowPanelProg.action(5, 5);
								}
							} else if (id == R.id.bg_fnc2_689) {// 列表

							} else if (id == R.id.bg_fnc2_691) {// 程序
								if (!isClickProg) {
									resetClickState();
									isClickProg = true;
									mFncLayout.getShowPanel().removeAllViews();
									mFncLayout.getShowPanel().addView(
											mShowPanelProg.getView());
								}
							} else if (id == R.id.bg_fnc2_692) {// 光标

							} else if (id == R.id.bg_fnc2_693) {// 上翻
								if (isClickProg) {
									// upOrDown takes the codes 1 and 2 from the page-up and
									// page-down keys, and 3 and 4 from the previous and next keys.
									mShowPanelProg.upOrDown(1);
								}
							} else if (id == R.id.bg_fnc2_694) {// 下翻
								if (isClickProg) {
									mShowPanelProg.upOrDown(2);
								}
							} else if (id == R.id.bg_fnc2_695) {// 偏移
								if (!isClickOffset) {
									resetClickState();
									isClickOffset = true;
									mFncLayout.getShowPanel().removeAllViews();
									mFncLayout.getShowPanel().addView(
											mShowPanelOffsetCK.getView());
								}

							} else if (id == R.id.bg_fnc2_696) {// 系统
							} else if (id == R.id.bg_fnc2_697) {// 信息
								if (!isClickMessage) {
									resetClickState();
									isClickMessage = true;
									mFncLayout.getShowPanel().removeAllViews();
									mFncLayout.getShowPanel().addView(
											mShowMessagePanel.getView());
								}
							} else if (id == R.id.bg_fnc2_698) {// 变化显示
							} else if (id == R.id.bg_fnc2_699) {// 加工上一个
								if (isClickProg) {
									mShowPanelProg.upOrDown(3);
								}
							} else if (id == R.id.bg_fnc2_700) {// 加工下一个
								if (isClickProg) {
									mShowPanelProg.upOrDown(4);
								}
							}
						}

						@Override
						public void onAction(int action, Object obj) {
							// Action 0 carries the program list text, which is passed as a string
							// only to the program page.
							if (action == 0) {// 显示程序清单
								if (isClickProg) {
									mShowPanelProg.setProgramText(obj
											.toString());
								}
							}
						}
					});

			// 启动按钮
			mFncLayout.getBtnStart().setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Start works only while the program button is latched on. Each
							// accepted press sends 489, but fncStart builds the pages only on the
							// first one.
							if (mBtnProgramPressed) {
								if (mCk7136CtlListener != null) {
									mCk7136CtlListener.onAction(489, 489);
								}
								fncStart();
							}
						}
					});

			// 停止按钮
			mFncLayout.getBtnStop().setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// 停止按钮
							if (mCk7136CtlListener != null) {
								// Stop sends 490, clears the display area and removes the hand
								// wheel. It does not reset isStart or the isClick flags, so a
								// later start does not rebuild the pages.
								mCk7136CtlListener.onAction(490, 490);
							}
							mFncLayout.getShowPanel().removeAllViews();

							mHandWheelHelper.removeHandWheel();
						}
					});

			mFncLayout.getBtnProgram().setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// 程序按钮
							if (mBtnProgramPressed) {
								// The program button is a latch: each tap flips mBtnProgramPressed
								// and switches the background between the fan2_731 and fan2_731_
								// drawables to show the state.
								mBtnProgramPressed = false;
								mFncLayout
										.getBtnProgram()
										.setBackgroundDrawable(
												mFncLayout
														.getResources()
														.getDrawable(
																R.drawable.fan2_731));
							} else {
								mBtnProgramPressed = true;
								mFncLayout
										.getBtnProgram()
										.setBackgroundDrawable(
												mFncLayout
														.getResources()
														.getDrawable(
																R.drawable.fan2_731_));
							}
						}
					});

			// 循环启动
			mFncLayout.getCycleStart().setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (mCk7136CtlListener != null && mShowPanelProg != null) {
								// Sends the program panel's data with action 0; the panel exists
								// only after start, so pressing this earlier does nothing.
								mCk7136CtlListener.onAction(0,
										mShowPanelProg.getDatas());
							}
						}
					});
			
			
			//刷新 DragLayout
			JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					JniUIParamsBase.getMllContainer().removeAllViews();
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					JniUIParamsBase.getMllContainer().addView(mView, layoutParams);
				}
			}, 100);
		} else if (!mIsShowPanel && mView != null) {// 已经创建，只需要显示，不需要创建
			mIsShowPanel = true;
			// The views, listeners and page state built earlier are reused, so hiding and showing
			// again keeps the current page and the isStart state.
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, layoutParams);
		} else {// 已经创建并且显示，只需要隐藏，不需要创建
			mIsShowPanel = false;
			JniUIParamsBase.getMllContainer().removeAllViews();
			// Hiding also removes the hand wheel attached through HandWheelHelper.
			mHandWheelHelper.removeHandWheel();
		}
	}

	/**
	 * Clears all four page flags so the caller can set exactly one.
	 */
	private void resetClickState() {
		isClickPos = false;
		isClickProg = false;
		isClickOffset = false;
		isClickMessage = false;
	}

	/**
	 * isStart makes this run once. The intro page from StartPageCK1 fills the display area, and
	 * its finish callback then builds the real pages.
	 */
	private void fncStart() {
		if (!isStart) {
			isStart = true;
			StartPageCK1 startPage1 = new StartPageCK1();
			mFncLayout.getShowPanel().removeAllViews();
			mFncLayout.getShowPanel().addView(
					startPage1.createView(mFncLayout, new StartPageCK2.IOneByOneFinish() {

						@Override
						public void onFinish() {
							// The program, offset and message pages are created before the
							// position page, because the position page's callback and
							// showOrHideAlarm use them.
							mShowPanelProg = new ShowPanelProgCK();
							mShowPanelProg.createView(mFncLayout);
							mShowPanelProg
									.setIShowPanelProg(new ShowPanelProgCK.IShowPanelProg() {

										@Override
										public void onAction(int val,
												Object preffix, Object suffix) {
											if (val == 0) {
												// For val 0, the two parts are joined around the
												// literal "sample@sample" and sent as code 9000. For
												// example, "A" and "B" become "Asample@sampleB".
												// This callback does not check mCk7136CtlListener
												// for null.
												mCk7136CtlListener
														.onAction(
																9000,
																preffix + "sample@sample" + suffix);
											}
										}
									});

							mShowPanelOffsetCK = new ShowPanelOffsetCK();
							mShowPanelOffsetCK.createView(mFncLayout);

							mShowMessagePanel = new ShowMessagePanel();
							mShowMessagePanel.createView(mFncLayout);

							// The position page is created and shown only when isClickPos is still
							// true, which it is unless a page key changed the flags during the
							// intro.
							if (isClickPos) {
								mShowPanelPos = new ShowPanelPosCK();
								mShowPanelPos
										.setIShowPanel(new ShowPanelPosCK.IShowPanel() {
											@Override
											public void onShowPanel(int type,
													String msg) {
												// Type 0 turns the alarm display on in three pages.
												// Types 1 to 3 send the message page an "X/Y/Z axis
												// not returned to origin" notice with matching codes
												// 1 to 3.
												if (type == 0) {// 报警模式
													showOrHideAlarm(true);
												}

												if (type == 1) {// 回零提示
													mShowMessagePanel.onAction(
															1, "X轴未回原点");
												} else if (type == 2) {
													mShowMessagePanel.onAction(
															2, "Y轴未回原点");
												} else if (type == 3) {
													mShowMessagePanel.onAction(
															3, "Z轴未回原点");
												}

											}
										});
								mFncLayout.getShowPanel().removeAllViews();
								mFncLayout.getShowPanel().addView(
										mShowPanelPos.createView(mFncLayout));
								// The start flag is passed to these panels only on this path; the
								// feed-rate and mode panels below get it either way.
								mShowPanelPos.setStart(true);
								mShowPanelOffsetCK.setStart(true);
								mShowBottom1Panel.setStart(true);
								mShowBottom2Panel.setStart(true);
								mChooseWayPanel.setStart(true);
							}

							mFeedRatioPanel.setStart(true);
							mChooseWayPanel.setStart(true);
						}

					}));
		}
	}

	/**
	 * Sends the same flag to onReturnToZero on the position, program and message pages, so all
	 * three must exist.
	 */
	private void showOrHideAlarm(boolean val) {
		mShowPanelPos.onReturnToZero(val);
		mShowPanelProg.onReturnToZero(val);
		mShowMessagePanel.onReturnToZero(val);
	}

	/**
	 * 必须绑定的事件监听器
	 * 
	 * @param ck7136CtlListener
	 */
	public void setCk7136CtlListener(OnPadPanelListener ck7136CtlListener) {
		mCk7136CtlListener = ck7136CtlListener;
	}

	/**
	 * Routes inbound events by type: 0 to 2 go to the position page, 4 goes to the message page
	 * and 5 goes to the program page. If the position page is missing, types 0 to 2 match no
	 * branch and are dropped.
	 */
	public void onAction(int type, Object val) {
		if (mShowPanelPos != null
				&& (type == 0 || type == 1 || type == 2)) {
			mShowPanelPos.onAction(type, val);
		} else if (type == 4 && mShowMessagePanel != null) {
			String valStr = val.toString();
			String[] items = valStr.split(":");
			// Expects "OverRunWarning:<dir>", where dir is one of +X, -X, +Y, -Y, +Z, -Z; a string
			// with no ':' has only items[0], so it matches the constant only when it is the bare
			// constant, and then items[1] throws. Other type-4 strings skip the overrun branch and
			// go straight to the message panel.
			if (OVERRUNWARNING.equals(items[0])) {
				// For example, "OverRunWarning:+X" splits into ["OverRunWarning", "+X"], which
				// shows the "X axis positive limit over-travel" message and sets mIsOverRunXADD.
				if ("+Y".equals(items[1])) {
					mShowMessagePanel.onAction(0, "Y轴正限位超程！");
					mIsOverRunYADD = true;
				} else if ("+X".equals(items[1])) {
					mShowMessagePanel.onAction(0, "X轴正限位超程！");
					mIsOverRunXADD = true;
				} else if ("+Z".equals(items[1])) {
					mShowMessagePanel.onAction(0, "Z轴正限位超程！");
					mIsOverRunZADD = true;
				} else if ("-Y".equals(items[1])) {
					mShowMessagePanel.onAction(0, "Y轴负限位超程！");
					mIsOverRunYSUB = true;
				} else if ("-X".equals(items[1])) {
					mShowMessagePanel.onAction(0, "X轴负限位超程！");
					mIsOverRunXSUB = true;
				} else if ("-Z".equals(items[1])) {
					mShowMessagePanel.onAction(0, "Z轴负限位超程！");
					mIsOverRunZSUB = true;
				}
				
				// This runs for any direction, including one not in the list above. It sets the
				// pages' alarm display to false and marks mIsAlarm.
				showOrHideAlarm(false);
				mIsAlarm = true;
			}
			// The raw type-4 value is always passed on as well, so an over-travel event reaches
			// the message page twice: once as the text built above and once unchanged.
			mShowMessagePanel.onAction(type, val);
		} else if (type == 5) {
			// Program page action 6 receives the data one line at a time. There is no null check,
			// so type 5 requires fncStart to have finished.
			mShowPanelProg.action(6, val);// 一行一行的获取数据
		}
	}

	/**
	 * Tag compared with the text before the first ':' of a type-4 event to detect over-travel.
	 */
	private static final String OVERRUNWARNING = "OverRunWarning";// 超程报警
}
