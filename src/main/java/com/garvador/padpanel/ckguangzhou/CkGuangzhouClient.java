/*
 * Builds and drives a touch control panel. The first toggle() inflates the layout, attaches it to
 * the shared container and wires each sub-panel's key callbacks; later calls take turns detaching
 * and re-attaching the same view. Key presses become either numbered commands for the
 * OnPadPanelListener or commands for a Showpanel that is created lazily and switched between
 * position and program mode through onDoAction. button1 starts a fade of about five seconds,
 * driven by a Timer whose ticks are posted to a Handler, and the fade ends by opening position
 * mode; button2 clears that state again.
 */
package com.garvador.padpanel.ckguangzhou;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnButtonClickListener;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.padpanel.ckguangzhou.bottompanel1.BottomPanel1;
import com.garvador.padpanel.ckguangzhou.bottompanel2.BottomPanel2;
import com.garvador.padpanel.ckguangzhou.bottompanel3.BottomPanel3;
import com.garvador.padpanel.ckguangzhou.bottompanel4.BottomPanel4;
import com.garvador.padpanel.ckguangzhou.bottompanel5.BottomPanel5;
import com.garvador.padpanel.ckguangzhou.rightpanel1.RightPanel1;
import com.garvador.padpanel.ckguangzhou.rightpanel2.RightPanel2;
import com.garvador.padpanel.ckguangzhou.showpanel.Showpanel;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;

import java.util.Timer;
import java.util.TimerTask;

public class CkGuangzhouClient {
	/**
	 * Inflated root view; it is null until the first toggle() and is then kept, so later toggles
	 * only re-attach it.
	 */
	private View mView;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void toggle() {
		if (!mIsShowPanel && mView == null) {
			mIsShowPanel = true;
			mView = LayoutInflater.from(JniUIParamsBase.getmContext())
					.inflate(R.layout.ckgz_layout_ckguangzhou, null);
			mHandWheelHelper = new HandWheelHelper(mView);
			button1 = (Button) mView.findViewById(R.id.button1);
			button2 = (Button) mView.findViewById(R.id.button2);
			button1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// isShowPanelShowing stays true from the start of the fade until button2
					// clears it, so repeated presses never start a second Timer.
					if (!isShowPanelShowing) {
						if (mOnFAHuaListener != null) {
							mOnFAHuaListener.onAction(489, 489);
						}
						showShowPanelView();
					}
				}
			});
			button2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mOnFAHuaListener != null) {
						mOnFAHuaListener.onAction(490, 490);
					}
					// Clearing the flag lets button1 start the fade sequence again. A fade still
					// running is stopped, so its timer neither opens the panel later nor runs on.
					isShowPanelShowing = false;
					if (timer != null)
						timer.cancel();
					// Command 12 clears both mode flags, so the next command 10 or 11 builds its
					// mode again instead of being ignored.
					onDoAction(12, 12);
					mCkGuangzhouLayout.getmShowPanel().removeAllViews();
					// hide handwheel
					mHandWheelHelper.removeHandWheel();
				}
			});
			
			JniUIParamsBase.getMllContainer().removeAllViews();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				JniUIParamsBase.getMllContainer().addView(mView, params);
			
			mCkGuangzhouLayout = (CkGuangzhouLayout) mView.findViewById(R.id.ckgz);
			// The drag layout is the grandparent of the CkGuangzhouLayout. The listener is passed
			// as it stands at this moment, so a listener set later through setOnCKGZListener does
			// not reach the hand wheel helper, while the click callbacks here read the field on
			// each press.
			mHandWheelHelper.setJaydenDragLayout((JaydenDragLayout) mCkGuangzhouLayout.getParent().getParent(), mOnFAHuaListener);
			
			mRightPanel1 = new RightPanel1();
			mCkGuangzhouLayout.getmRightPanel1().removeAllViews();
			mCkGuangzhouLayout.getmRightPanel1().addView(mRightPanel1.createView(mCkGuangzhouLayout.getmInflater()));
			// Maps each key view to a string sent to the show panel as command 10. With mShiftTop
			// true, its initial value, the first string of each pair is used, otherwise the
			// second; keys with no string or an empty one send nothing. For example, ckgz903 sends
			// "N", or "C" when mShiftTop is false.
			mRightPanel1.setButtonClickListener(new OnButtonClickListener() {
				@Override
				public void onAction(int cmd, Object datas) {
					View view = (View) datas;
					int id = view.getId();
					String value = "";
					if (id == R.id.ckgz901) {
					} else if (id == R.id.ckgz902) {
						value = mShiftTop ? "O" : "";
					} else if (id == R.id.ckgz903) {
						value = mShiftTop ? "N" : "C";
					} else if (id == R.id.ckgz904) {
						value = mShiftTop ? "G" : "";
					} else if (id == R.id.ckgz905) {
						value = mShiftTop ? "P" : "Q";
					} else if (id == R.id.ckgz906) {
						value = mShiftTop ? "7" : "";
					} else if (id == R.id.ckgz907) {
						value = mShiftTop ? "8" : "";
					} else if (id == R.id.ckgz908) {
						value = mShiftTop ? "9" : "";
					} else if (id == R.id.ckgz909) {
						// mIsShowPanelProg is set only after onDoAction has created mShowPanel, so
						// this call has a non-null target.
						if (mIsShowPanelProg) {
							mShowPanel.onAction(7, 7);
						}
					} else if (id == R.id.ckgz910) {
					} else if (id == R.id.ckgz911) {
						value = mShiftTop ? "X" : "";
					} else if (id == R.id.ckgz912) {
						value = mShiftTop ? "Z" : "";
					} else if (id == R.id.ckgz913) {
						value = mShiftTop ? "U" : "";
					} else if (id == R.id.ckgz914) {
						value = mShiftTop ? "W" : "";
					} else if (id == R.id.ckgz915) {
						value = mShiftTop ? "4" : "";
					} else if (id == R.id.ckgz916) {
						value = mShiftTop ? "5" : "";
					} else if (id == R.id.ckgz917) {
						value = mShiftTop ? "6" : "";
					} else if (id == R.id.ckgz918) {
					} else if (id == R.id.ckgz919) {
					} else if (id == R.id.ckgz920) {
						value = mShiftTop ? "H" : "Y";
					} else if (id == R.id.ckgz921) {
						value = mShiftTop ? "F" : "";
					} else if (id == R.id.ckgz922) {
						value = mShiftTop ? "R" : "V";
					} else if (id == R.id.ckgz923) {
						value = mShiftTop ? "D" : "I";
					} else if (id == R.id.ckgz924) {
						value = mShiftTop ? "1" : "";
					} else if (id == R.id.ckgz925) {
						value = mShiftTop ? "2" : "";
					} else if (id == R.id.ckgz926) {
						value = mShiftTop ? "3" : "";
					} else if (id == R.id.ckgz927) {
					} else if (id == R.id.ckgz928) {
						// These keys call mShowPanel directly, so a press before any panel has
						// been opened does nothing.
						if (mShowPanel != null)
							mShowPanel.onAction(5, 1);
					} else if (id == R.id.ckgz929) {
					} else if (id == R.id.ckgz930) {
						value = mShiftTop ? "I" : "B";
					} else if (id == R.id.ckgz931) {
						value = mShiftTop ? "J" : "#";
					} else if (id == R.id.ckgz932) {
						value = mShiftTop ? "K" : "L";
					} else if (id == R.id.ckgz933) {
						value = mShiftTop ? "-" : "";
					} else if (id == R.id.ckgz934) {
						value = mShiftTop ? "0" : "";
					} else if (id == R.id.ckgz935) {
						value = mShiftTop ? "." : "";
					} else if (id == R.id.ckgz936) {
					} else if (id == R.id.ckgz937) {
						if (mShowPanel != null)
							mShowPanel.onAction(5, 2);
					} else if (id == R.id.ckgz938) {
					} else if (id == R.id.ckgz939) {
						value = mShiftTop ? "M" : "";
					} else if (id == R.id.ckgz940) {
						value = mShiftTop ? "S" : "";
					} else if (id == R.id.ckgz941) {
						value = mShiftTop ? "T" : "";
					} else if (id == R.id.ckgz942) {
						value = mShiftTop ? ";" : "";
					}
					
					// Text goes out only when the key produced some and a show panel exists to
					// receive it.
					if (!TextUtils.isEmpty(value) && mShowPanel != null) {
						mShowPanel.onAction(10, value);
					}
				}
			});
			
			mRightPanel2 = new RightPanel2();
			mCkGuangzhouLayout.getmRightPanel2().removeAllViews();
			mCkGuangzhouLayout.getmRightPanel2().addView(mRightPanel2.createView(mCkGuangzhouLayout.getmInflater()));
			// The two keys put the show panel into position mode (command 10) or program mode
			// (command 11).
			mRightPanel2.setButtonClickListener(new OnButtonClickListener() {
				@Override
				public void onAction(final int cmd, Object datas) {
					View view = (View) datas;
					int id = view.getId();
					if (id == R.id.ckgz946) {
						onDoAction(10, 10);
					} else if (id == R.id.ckgz947) {
						onDoAction(11, 11);
					}
					
				}
			});
			
			mBottomPanel1 = new BottomPanel1();
			mCkGuangzhouLayout.getmBottomPanel1().removeAllViews();
			mCkGuangzhouLayout.getmBottomPanel1().addView(mBottomPanel1.createView(mCkGuangzhouLayout.getmInflater()));
			mBottomPanel1.setReferPointButtonClick(new BottomPanel1.IReferencePointButtonClick() {
				@Override
				public void onAction(int cmd, Object datas) {
					// Only cmd 1 is handled: each of the three keys sends command 1483 with its
					// mode label as the text, and other keys or cmd values send nothing.
					if (mOnFAHuaListener != null) {
						View view = (View) datas;
						if (cmd == 1) {
							if (view.getId() == R.id.ckgz954) {
								mOnFAHuaListener.onAction(1483, "自动");
							} else if (view.getId() == R.id.ckgz958) {
								
								mOnFAHuaListener.onAction(1483, "手动");
							} else if (view.getId() == R.id.ckgz956) {
								
								mOnFAHuaListener.onAction(1483, "回零");
							}
						}
					}
				}
			});
			
			mBottomPanel2 = new BottomPanel2();
			mCkGuangzhouLayout.getmBottomPanel2().removeAllViews();
			mCkGuangzhouLayout.getmBottomPanel2().addView(mBottomPanel2.createView(mCkGuangzhouLayout.getmInflater()));
			mBottomPanel2.setReferPointButtonClick(new BottomPanel2.IReferencePointButtonClick() {
				
				@Override
				public void onAction(int cmd, Object datas) {
					if (mOnFAHuaListener != null) {
						View view = (View) datas;
						// On cmd 1 the four keys send 11, 12, 13 and 10; on cmd 0 only ckgz978 and
						// ckgz976 send 14800, and the other two send nothing.
						if (cmd == 1) {
							if (view.getId() == R.id.ckgz974) {
								mOnFAHuaListener.onAction(11, 11);
							} else if (view.getId() == R.id.ckgz978) {
								mOnFAHuaListener.onAction(12, 12);
							} else if (view.getId() == R.id.ckgz972) {
								mOnFAHuaListener.onAction(13, 13);
							} else if (view.getId() == R.id.ckgz976) {
								mOnFAHuaListener.onAction(10, 10);
							}
						} else if(cmd == 0) {
							if (view.getId() == R.id.ckgz974) {
								
							} else if (view.getId() == R.id.ckgz978) {
								mOnFAHuaListener.onAction(14800, 14800);
							} else if (view.getId() == R.id.ckgz972) {
								
							} else if (view.getId() == R.id.ckgz976) {
								mOnFAHuaListener.onAction(14800, 14800);
							}
						}
					}
					
				}
			});
			
			mCkGuangzhouLayout.findViewById(R.id.ckgz998).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// This sends the show panel's current data as command 0 and sends nothing
					// until mShowPanel has been created.
					if (mOnFAHuaListener != null && mShowPanel != null)
						mOnFAHuaListener.onAction(0, mShowPanel.getDatas());
				}
			});
			
			mBottomPanel3 = new BottomPanel3();
			mCkGuangzhouLayout.getmBottomPanel3().removeAllViews();
			mCkGuangzhouLayout.getmBottomPanel3().addView(mBottomPanel3.createView(mCkGuangzhouLayout.getmInflater()));
			mBottomPanel3.setReferPointButtonClick(new BottomPanel3.IReferencePointButtonClick() {
				
				@Override
				public void onAction(int cmd, Object datas) {
					// Only cmd 1 is handled, sending 19, 20 or 18 for the three keys; any other
					// cmd is ignored even when a listener is set.
					if (cmd == 1) {
						if (mOnFAHuaListener != null) {
							View view = (View) datas;
							if (view.getId() == R.id.ckgz984) {
								mOnFAHuaListener.onAction(19, 19);
							} else if (view.getId() == R.id.ckgz982) {
								mOnFAHuaListener.onAction(20, 20);
							} else if (view.getId() == R.id.ckgz980) {
								mOnFAHuaListener.onAction(18, 18);
							}
						}
					}
				}
			});
			
			mBottomPanel4 = new BottomPanel4();
			mCkGuangzhouLayout.getmBottomPanel4().removeAllViews();
			mCkGuangzhouLayout.getmBottomPanel4().addView(mBottomPanel4.createView(mCkGuangzhouLayout.getmInflater()));
			// The callbacks for BottomPanel4 and BottomPanel5 ignore every event, so their keys
			// reach neither the listener nor the show panel.
			mBottomPanel4.setReferPointButtonClick(new BottomPanel4.IReferencePointButtonClick() {
				
				@Override
				public void onAction(int cmd, Object datas) {
					
				}
			});

			mBottomPanel5 = new BottomPanel5();
			mCkGuangzhouLayout.getmBottomPanel5().removeAllViews();
			mCkGuangzhouLayout.getmBottomPanel5().addView(mBottomPanel5.createView(mCkGuangzhouLayout.getmInflater()));
			mBottomPanel5.setReferPointButtonClick(new BottomPanel5.IReferencePointButtonClick() {
				
				@Override
				public void onAction(int cmd, Object datas) {
					
				}
			});
			
			// About 100 ms later the container is cleared and mView is added again, so anything
			// put into the container after the first attach is replaced by this panel once more.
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
			mIsShowPanel = true;
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, params);
		
		} else {
			mIsShowPanel = false;
			// 关闭此面板
			JniUIParamsBase.getMllContainer().removeAllViews();
			mHandWheelHelper.removeHandWheel();
		}
	}

	/**
	 * Shows the opening image at alpha 50 in place of the show panel content and starts a Timer
	 * that fires at once and then every 1000 ms. Each tick posts count as the message code, and
	 * the Handler steps the alpha up and ends the sequence.
	 */
	private void showShowPanelView() {
		isShowPanelShowing = true;
		openImg = new ImageView(JniUIParamsBase.getmContext());
		openImg.setBackgroundResource(R.drawable.cg_open);
		openImg.getBackground().setAlpha(50);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mCkGuangzhouLayout.getmShowPanel().removeAllViews();
		mCkGuangzhouLayout.getmShowPanel().addView(openImg , params);
		// count restarts at 0, so the first tick posts code 0, which the Handler ignores apart
		// from advancing count; codes 1 to 5 follow about one second apart.
		count = 0;
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(count);
			}
		};
		timer = new Timer();
		timer.schedule(task, 0, 1000);
	}

	/**
	 * Set while the fade or the panel it opens is active; only button2 clears it.
	 */
	private boolean isShowPanelShowing;
	private boolean mShiftTop = true;
	private boolean mIsShowPanel = false;
	private CkGuangzhouLayout mCkGuangzhouLayout;
	private Button button1;
	private Button button2;
	private RightPanel1 mRightPanel1;
	private RightPanel2 mRightPanel2;
	private BottomPanel1 mBottomPanel1;
	private BottomPanel2 mBottomPanel2;
	private BottomPanel3 mBottomPanel3;
	private BottomPanel4 mBottomPanel4;
	private BottomPanel5 mBottomPanel5;
	private ImageView openImg;
	/**
	 * Step counter advanced by the Handler and read on the Timer thread when each message is
	 * built.
	 */
	private int count = 0;
	private Timer timer;
	/** 是否要显示坐标面板 */
	private boolean mIsShowPanelPos;
	/** 是否要显示程序面板 */
	private boolean mIsShowPanelProg;
	/**
	 * Created by the first command 10 or 11 and then reused, so its state survives when the
	 * container is cleared and reopened.
	 */
	private Showpanel mShowPanel;
	private HandWheelHelper mHandWheelHelper;
	
	private OnPadPanelListener mOnFAHuaListener;
	
	public void setOnCKGZListener(OnPadPanelListener l) {
		mOnFAHuaListener = l;
	}
	/**
	 * The no-argument constructor in a field initializer binds this Handler to the looper of the
	 * thread that constructs the client, so the alpha changes and onDoAction run there rather than
	 * on the Timer thread. Trace: codes 1 to 4 set alpha 100, 150, 200 and 250; code 5, about five
	 * seconds after the start, stops the Timer and opens position mode through command 10.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// count is advanced before the switch, so the next tick posts the following code.
			count++;
			switch (msg.what) {
			case 1:
				openImg.getBackground().setAlpha(100);
				break;
			case 2:
				openImg.getBackground().setAlpha(150);
				break;
			case 3:
				openImg.getBackground().setAlpha(200);
				break;
			case 4:
				openImg.getBackground().setAlpha(250);
				break;
			case 5:
				timer.cancel();
				onDoAction(10, 10);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Commands 0 to 2 are forwarded with a float array and, when its first two values are both 0,
	 * followed by command 4. Command 5 is forwarded as 6, 10 and 11 enter position or program
	 * mode, and 12 clears both mode flags. Commands 0 to 2 before any show panel exists, and 10 or
	 * 11 while their mode is already on, do nothing.
	 */
	public void onDoAction(int cmd, Object obj) {
		if (mShowPanel != null
				&& (cmd == 0
				|| cmd == 1 
				|| cmd == 2)) {
			mShowPanel.onAction(cmd, obj);
			// obj must be a float[] of length at least 2 here. For example, {0f, 0f} sends cmd and
			// then 4 with 0, while {0f, 3.5f} sends only cmd.
			float[] axis =  (float[]) obj;
			if (0.0F == axis[0] && 0.0F == axis[1]) {
				mShowPanel.onAction(4, 0);
			}
		} else if (cmd == 5) {
			// Command 5 expects mShowPanel to have been created by an earlier command 10 or 11.
			mShowPanel.onAction(6, obj);
		} else if (10 == cmd && !mIsShowPanelPos) {
			// Going through command 12 first clears the other mode's flag, so at most one of the
			// two mode flags is true at a time.
			onDoAction(12, 12);
			mIsShowPanelPos = true;
			if (mShowPanel == null)
				mShowPanel = new Showpanel();
			// Command 9 is sent before the view is created and attached, and that view replaces
			// whatever the container held, such as the opening image.
			mShowPanel.onAction(9, 9);
			mCkGuangzhouLayout.getmShowPanel().removeAllViews();
			mCkGuangzhouLayout.getmShowPanel().addView(mShowPanel.createView(mCkGuangzhouLayout));
		} else if (11 == cmd && !mIsShowPanelProg) {
			onDoAction(12, 12);
			mIsShowPanelProg = true;
			if (mShowPanel == null)
				mShowPanel = new Showpanel();
			// Program mode sends command 8 but, unlike command 10, leaves the container's children
			// unchanged.
			mShowPanel.onAction(8, 8);
		} else if (12 == cmd) {
			mIsShowPanelPos = false;
			mIsShowPanelProg = false;
		}
	}
}
