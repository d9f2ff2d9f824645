/*
 * Builds a control panel inside the shared container from JniUIParamsBase and shows or hides it.
 * Button and sub-panel callbacks go either to the OnPadPanelListener set through setOnCKGZListener
 * or to a central Screen object. The first toggle call inflates the layout and creates every
 * sub-panel. Later calls only re-attach or detach the cached view, so sub-panel state and the
 * current Screen carry over. onDoAction feeds outside data into that Screen. Its types 10 and 11
 * are gated by flags that type 12 clears.
 */
package com.garvador.padpanel.ckximenzi;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.padpanel.ckximenzi.bottompanel1.BottomPanel1;
import com.garvador.padpanel.ckximenzi.bottompanel2.BottomPanel2;
import com.garvador.padpanel.ckximenzi.bottompanel3.BottomPanel3;
import com.garvador.padpanel.ckximenzi.bottompanel4.BottomPanel4;
import com.garvador.padpanel.ckximenzi.bottompanel5.BottomPanel5;
import com.garvador.padpanel.ckximenzi.bottompanel6.BottomPanel6;
import com.garvador.padpanel.ckximenzi.right1.Right1;
import com.garvador.padpanel.ckximenzi.right3.Right3;
import com.garvador.padpanel.ckximenzi.screen.Screen;
import com.garvador.padpanel.ckximenzi.screenbottom.ScreenBottom;
import com.garvador.padpanel.ckximenzi.screenleft.ScreenLeft;
import com.garvador.padpanel.ckximenzi.screenright.ScreenRight;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.handwheel.HandWheelHelper;

/**
 * Holds the inflated view, the sub-panel objects and the current Screen. These fields live as long
 * as the client, and toggle attaches and detaches them repeatedly.
 */
public class CkXiMenZiClient implements View.OnClickListener {

	/**
	 * Together with whether mView is null, this flag picks one of the three toggle branches: first
	 * build, re-attach, or detach.
	 */
	private boolean mIsShowPanel = false;
	/**
	 * Found inside mView during the first toggle call. The button1 and sub-panel callbacks, and
	 * onDoAction type 10, depend on it being set.
	 */
	private CkXiMenZiLayout mCkXiMenZiLayout;
	private View mView;
	private HandWheelHelper mHandWheelHelper;

	/**
	 * Every callback reads this field when a click happens, so setting a new listener affects
	 * later clicks. The hand-wheel helper, however, only gets the value that was present during
	 * the first toggle call.
	 */
	private OnPadPanelListener mOnFAHuaListener;
	
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void toggle() {

		// Runs only on the very first show. Afterwards mView is non-null, so later calls either
		// re-attach it or, when mIsShowPanel is true, detach it.
		if (!mIsShowPanel && mView == null) {
			mIsShowPanel = true;
			// The view is inflated with a null root, so the panel's size is set by the
			// MATCH_PARENT params passed to addView, not by the layout file.
			mView = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.ckxmz_layout_ckxmz, null);

			mHandWheelHelper = new HandWheelHelper(mView);

			Button button1 = (Button) mView.findViewById(R.id.button1);
			Button button2 = (Button) mView.findViewById(R.id.button2);
			Button button4 = (Button) mView.findViewById(R.id.button4);

			
			button1.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// While a Screen opened by this button is showing, further presses do nothing.
					// Only button2 clears this guard.
					if (isShowPanelShowing) {
						return;
					}
					//打开面板
					if (mOnFAHuaListener != null) {
						mOnFAHuaListener.onAction(489, 489);
					}
					isShowPanelShowing = true;
					// Each open creates a fresh Screen, so data held by the previous one is
					// dropped. button4 and the keyboard callbacks then act on the new instance.
					screen = new Screen();
					mCkXiMenZiLayout.getmScreen().removeAllViews();
					mCkXiMenZiLayout.getmScreen().addView(screen.createView(mCkXiMenZiLayout));
					// mRight1 and mRight3 are assigned further down in this same toggle call. They
					// are therefore non-null by the time a user can click.
					mRight1.setStart(true);
					mRight3.setStart(true);
				}
			});
			button2.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnFAHuaListener != null) {
						mOnFAHuaListener.onAction(490, 490); 
					}
					// Closing empties the screen slot but leaves the screen field set. button4 and
					// the other callbacks keep reaching the last Screen.
					isShowPanelShowing = false;
					mCkXiMenZiLayout.getmScreen().removeAllViews();
					mHandWheelHelper.removeHandWheel();
				}
			});
			button4.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnFAHuaListener != null) {			
						// Sends the current Screen's data under code 0. Nothing is sent when no
						// Screen has been created yet.
						if (screen != null) mOnFAHuaListener.onAction(0, screen.getDatas());
					}
				}
			});

			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, layoutParams);

			mCkXiMenZiLayout = (CkXiMenZiLayout) mView.findViewById(R.id.ckxmz);
			// The view two levels above mCkXiMenZiLayout must be a JaydenDragLayout, or this cast
			// throws ClassCastException.
			mHandWheelHelper.setJaydenDragLayout((JaydenDragLayout) mCkXiMenZiLayout.getParent().getParent(), mOnFAHuaListener);

			//初始化界面
			//初始化参考点界面
			mScreenRight = new ScreenRight();
			mCkXiMenZiLayout.getmScreenLeft().removeAllViews();
			mCkXiMenZiLayout.getmScreenLeft().addView(mScreenRight.createView(mCkXiMenZiLayout.getmInflater()));
			mScreenRight.setReferPointButtonClick(new ScreenRight.IReferencePointButtonClick() {
				@Override
				public void onAction(int type, Object o) {
					
					// This listener check comes before the Screen-bound button as well. So even
					// the ckxmz23 action, which never calls the listener, needs a listener to be
					// set.
					if (mOnFAHuaListener == null) {
						return;
					}
					
					View v = (View) o;
					if (type == 0) {

						if (v.getId() == R.id.ckxmz23) {

							if (screen != null) screen.onAction(10, 10);

						} else if (v.getId() == R.id.ckxmz24) {
							mOnFAHuaListener.onAction(202, "按钮2");
						}
					}
				}
			});
			mScreenBottom = new ScreenBottom();
			mCkXiMenZiLayout.getmScreenBottom().removeAllViews();
			mCkXiMenZiLayout.getmScreenBottom().addView(mScreenBottom.createView(mCkXiMenZiLayout.getmInflater()));
			mScreenBottom.setReferPointButtonClick(new ScreenBottom.IReferencePointButtonClick() {
				@Override
				public void onAction(int type, Object o) {
					
					if (mOnFAHuaListener == null) {
						return;
					}
					
					View v = (View) o;
					if (type == 0) {

						// ckxmz3 and ckxmz5 drive the Screen, with codes 11 and 7. The other ids
						// report to the listener with an id-specific code and a label string.
						if (v.getId() == R.id.ckxmz1) {
							mOnFAHuaListener.onAction(101, "按钮1");
						} else if (v.getId() == R.id.ckxmz2) {
							mOnFAHuaListener.onAction(102, "按钮2");
						} else if (v.getId() == R.id.ckxmz3) {
							if (screen != null) screen.onAction(11, 11);
						} else if (v.getId() == R.id.ckxmz4) {
							mOnFAHuaListener.onAction(104, "按钮4");
						} else if (v.getId() == R.id.ckxmz5) {
							if (screen != null) screen.onAction(7, 7);
						} 
					}
				}
			});

			mScreenLeft = new ScreenLeft();
			mCkXiMenZiLayout.getmScreenRight().removeAllViews();
			mCkXiMenZiLayout.getmScreenRight().addView(mScreenLeft.createView(mCkXiMenZiLayout.getmInflater()));

			mRight1 = new Right1();
			mCkXiMenZiLayout.getmRight1().removeAllViews();
			mCkXiMenZiLayout.getmRight1().addView(mRight1.createView(mCkXiMenZiLayout.getmInflater()));
			mRight1.setInterface(new Right1.IRight1Interface() {
				
				@Override
				public void onButtonClick(View v) {
					int id = v.getId();
					// Only ckxmz31 and ckxmz33 act: they send Screen code 5 with argument 1 or 2.
					// screen is not null-checked here, so a Screen must first be created by
					// button1 or by onDoAction type 10 or 11.
					if(id == R.id.ckxmz28) {
					}else if(id == R.id.ckxmz29) {
					}else if(id == R.id.ckxmz30) {
					}else if(id == R.id.ckxmz31) {
						screen.onAction(5,1);
					}else if(id == R.id.ckxmz32) {
					}else if(id == R.id.ckxmz33) {
						screen.onAction(5,2);
					}else if(id == R.id.ckxmz34) {
						
					}else if(id == R.id.ckxmz35) {
					}else if(id == R.id.ckxmz36) {
					}
				}
			});

			mRight3 = new Right3();
			mCkXiMenZiLayout.getmRight3().removeAllViews();
			mCkXiMenZiLayout.getmRight3().addView(mRight3.createView(mCkXiMenZiLayout.getmInflater()));
			mRight3.setInterface(new Right3.IRight3Interface() {
				
				@Override
				public void onButtonClick(View v) {

					// Acts as a two-layer keyboard. mShiftTop picks which of two characters each
					// key produces, and an empty result sends nothing. For example, with the
					// default mShiftTop true, ckxmz45 yields "7". After one press of ckxmz56 the
					// same key yields ">".
					String selectText = "";
					
					int id = v.getId();
					if(id == R.id.ckxmz37) {  
						if(mShiftTop){
							selectText = "G";
						}else{
							selectText = "E";
						}
					}else if(id == R.id.ckxmz38) {
						if(mShiftTop){
							selectText = "F";
						}else{
							selectText = "O";
						}
					}else if(id == R.id.ckxmz39) {
						if(mShiftTop){
							selectText = "S";
						}else{
							selectText = "Q";
						}
					}else if(id == R.id.ckxmz40) {
						if(mShiftTop){
							selectText = "M";
						}else{
							selectText = "H";
						}
					}else if(id == R.id.ckxmz41) {
						if(mShiftTop){
							selectText = "N";
						}else{
							selectText = ":";
						}
					}else if(id == R.id.ckxmz42) {
						if(mShiftTop){
							selectText = "X";
						}else{
							selectText = "";
						}
					}else if(id == R.id.ckxmz43) {
						if(mShiftTop){
							selectText = "Y";
						}else{
							selectText = "";
						}
					}else if(id == R.id.ckxmz44) {
						if(mShiftTop){
							selectText = "Z";
						}else{
							selectText = "";
						}
					}else if(id == R.id.ckxmz45) {
						if(mShiftTop){
							selectText = "7";
						}else{
							selectText = ">";
						}
					}else if(id == R.id.ckxmz46) {
						if(mShiftTop){
							selectText = "4";
						}else{
							selectText = "<";
						}
					}else if(id == R.id.ckxmz47) {
						if(mShiftTop){
							selectText = "1";
						}else{
							selectText = ",";
						}
					}else if(id == R.id.ckxmz48) {
						if(mShiftTop){
							selectText = ".";
						}else{
							selectText = "";
						}
					}else if(id == R.id.ckxmz49) {
						if(mShiftTop){
							selectText = "8";
						}else{
							selectText = "/";
						}
					}else if(id == R.id.ckxmz50) {
						if(mShiftTop){
							selectText = "5";
						}else{
							selectText = ".";
						}
					}else if(id == R.id.ckxmz51) {
						if(mShiftTop){
							selectText = "2";
						}else{
							selectText = "";
						}
					}else if(id == R.id.ckxmz52) {
						if(mShiftTop){
							selectText = "0";
						}else{
							selectText = "$";
						}
					}else if(id == R.id.ckxmz53) {
						if(mShiftTop){
							selectText = "9";
						}else{
							selectText = "*";
						}
					}else if(id == R.id.ckxmz54) {
						if(mShiftTop){
							selectText = "6";
						}else{
							selectText = ";";
						}
					}else if(id == R.id.ckxmz55) {
						if(mShiftTop){
							selectText = "3";
						}else{
							selectText = "=";
						}
					}else if(id == R.id.ckxmz56) {
						// The shift key only flips the layer. selectText stays empty, so no
						// character is sent for it.
						mShiftTop = !mShiftTop;
						//SHIFT
					}else if(id == R.id.ckxmz57) {
						if(mShiftTop){
							selectText = "T";
						}else{
							selectText = "{";
						}
					}else if(id == R.id.ckxmz58) {
						if(mShiftTop){
							selectText = "I";
						}else{
							selectText = "[";
						}
					}else if(id == R.id.ckxmz59) {
						if(mShiftTop){
							selectText = "L";
						}else{
							selectText = "-";
						}
					}else if(id == R.id.ckxmz60) {
						if(mShiftTop){
							selectText = "-";
						}else{
							selectText = "U";
						}
					}else if(id == R.id.ckxmz61) {
						if(mShiftTop){
							selectText = "D";
						}else{
							selectText = "}";
						}
					}else if(id == R.id.ckxmz62) {
						if(mShiftTop){
							selectText = "J";
						}else{
							selectText = "]";
						}
					}else if(id == R.id.ckxmz63) {
						if(mShiftTop){
							selectText = "P";
						}else{
							selectText = "A";
						}
					}else if(id == R.id.ckxmz64) {
						if(mShiftTop){
							selectText = "B";
						}else{
							selectText = "V";
						}
					}else if(id == R.id.ckxmz65) {
						if(mShiftTop){
							selectText = "R";
						}else{
							selectText = ".";
						}
					}else if(id == R.id.ckxmz66) {
						if(mShiftTop){
							selectText = "K";
						}else{
							selectText = "";
						}
					}else if(id == R.id.ckxmz67) {
						if(mShiftTop){
							selectText = "C";
						}else{
							selectText = "W";
						}
					}else if(id == R.id.ckxmz68) {
					}
					// Only non-empty text reaches the Screen, as code 13. Unshifted keys such as
					// ckxmz42 therefore produce no input.
					if(!TextUtils.isEmpty(selectText)){
						screen.onAction(13, selectText);
					}
				}
			});

			mBottomPanel1 = new BottomPanel1();
			mCkXiMenZiLayout.getmBottomPanel1().removeAllViews();
			mCkXiMenZiLayout.getmBottomPanel1().addView(mBottomPanel1.createView(mCkXiMenZiLayout.getmInflater()));
			mBottomPanel1.setReferPointButtonClick(new BottomPanel1.IReferencePointButtonClick() {
				@Override
				public void onAction(int type, Object o) {
					
				}
			});

			mBottomPanel2 = new BottomPanel2();
			mCkXiMenZiLayout.getmBottomPanel2().removeAllViews();
			mCkXiMenZiLayout.getmBottomPanel2().addView(mBottomPanel2.createView(mCkXiMenZiLayout.getmInflater()));
			mBottomPanel2.setReferPointButtonClick(new BottomPanel2.IReferencePointButtonClick() {
				@Override
				public void onAction(int type, Object o) {
					if (mOnFAHuaListener == null) {
						return;
					}
					View v = (View) o;
					// Only type 1 events are handled. Each of the three buttons sends code 1483
					// together with its own label string.
					if (type == 1) {
						if (v.getId() == R.id.ckxmz14) { // 自动
							mOnFAHuaListener.onAction(1483,"自动");
						} else if (v.getId() == R.id.ckxmz18) { //手动
							mOnFAHuaListener.onAction(1483,"手动");
						} else if (v.getId() == R.id.ckxmz19) { //回零
							mOnFAHuaListener.onAction(1483,"回零");
						} 
					}
				}
			});

			mBottomPanel3 = new BottomPanel3();
			mCkXiMenZiLayout.getmBottomPanel3().removeAllViews();
			mCkXiMenZiLayout.getmBottomPanel3().addView(mBottomPanel3.createView(mCkXiMenZiLayout.getmInflater()));

			mBottomPanel4 = new BottomPanel4();
			mCkXiMenZiLayout.getmBottomPanel4().removeAllViews();
			mCkXiMenZiLayout.getmBottomPanel4().addView(mBottomPanel4.createView(mCkXiMenZiLayout.getmInflater()));
			mBottomPanel4.setReferPointButtonClick(new BottomPanel4.IReferencePointButtonClick() {
				@Override
				public void onAction(int type, Object o) {
					if (mOnFAHuaListener == null) {
						return;
					}
					View v = (View) o;
					// Type 1 maps the four buttons to codes 11, 12, 13 and 10. For type 0, only
					// ckxmz70 and ckxmz73 report anything, both as 14800.
					if (type == 1) {

						if (v.getId() == R.id.ckxmz69) {
							mOnFAHuaListener.onAction(11,11);
						} else if (v.getId() == R.id.ckxmz70) {
							mOnFAHuaListener.onAction(12,12);
						} else if (v.getId() == R.id.ckxmz72) {
							mOnFAHuaListener.onAction(13,13);
						} else if (v.getId() == R.id.ckxmz73) {
							mOnFAHuaListener.onAction(10,10);
						}
					}else if(type == 0){
						if( v.getId() == R.id.ckxmz69 ) {
							//空实现
						} else if (v.getId() == R.id.ckxmz70) {
							mOnFAHuaListener.onAction(14800,14800);
						} else if (v.getId() == R.id.ckxmz72 ){
							//空实现
						} else if (v.getId() == R.id.ckxmz73) {
							mOnFAHuaListener.onAction(14800,14800);
						}
					}
				}
			});

			mBottomPanel5 = new BottomPanel5();
			mCkXiMenZiLayout.getmBottomPanel5().removeAllViews();
			mCkXiMenZiLayout.getmBottomPanel5().addView(mBottomPanel5.createView(mCkXiMenZiLayout.getmInflater()));
			mBottomPanel5.setReferPointButtonClick(new BottomPanel5.IReferencePointButtonClick() {
				@Override
				public void onAction(int type, Object o) {
					// Only type 1 is handled here, and the listener check happens inside that
					// branch.
					if (type == 1) {
						if (mOnFAHuaListener == null) {
							return;
						}
						
						View v = (View) o;
						if (v.getId() == R.id.ckxmz74) {
							mOnFAHuaListener.onAction(19, 19);
						} else if (v.getId() == R.id.ckxmz75) {
							mOnFAHuaListener.onAction(20, 20);
						} else if (v.getId() == R.id.ckxmz76) {
							mOnFAHuaListener.onAction(18, 18);
						}
					}
				}
			});

			mBottomPanel6 = new BottomPanel6();
			mCkXiMenZiLayout.getmBottomPanel6().removeAllViews();
			mCkXiMenZiLayout.getmBottomPanel6().addView(mBottomPanel6.createView(mCkXiMenZiLayout.getmInflater()));

			// re-attach the panel shortly after the sub views were built
			JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {
				// This runs 100 ms later whatever happened in between. It neither reads nor
				// changes mIsShowPanel.
				@Override
				public void run() {
					JniUIParamsBase.getMllContainer().removeAllViews();
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					JniUIParamsBase.getMllContainer().addView(mView, layoutParams);
				}
			}, 100);
		} else if (!mIsShowPanel && mView != null) {
			// Re-attaches the cached view. Sub-panels, the shift layer and the current Screen are
			// kept as they were.
			mIsShowPanel = true;
			JniUIParamsBase.getMllContainer().removeAllViews();
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			JniUIParamsBase.getMllContainer().addView(mView, layoutParams);
		} else {
			mIsShowPanel = false;
			// removeAllViews empties the whole shared container, not just this panel. The views
			// stay cached for the next show.
			JniUIParamsBase.getMllContainer().removeAllViews();
			mHandWheelHelper.removeHandWheel();
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Created by button1 or by onDoAction type 10 or 11. Nothing in this class ever resets it to
	 * null.
	 */
	private Screen screen;
	/**
	 * Set by button1 and cleared by button2. onDoAction can install a Screen view without setting
	 * it.
	 */
	private boolean isShowPanelShowing;
	private ScreenRight mScreenRight;
	private ScreenLeft mScreenLeft;
	private ScreenBottom mScreenBottom;
	private Right1 mRight1;
	private Right3 mRight3;
	private BottomPanel1 mBottomPanel1;
	private BottomPanel2 mBottomPanel2;
	private BottomPanel3 mBottomPanel3;
	private BottomPanel4 mBottomPanel4;
	private BottomPanel5 mBottomPanel5;
	private BottomPanel6 mBottomPanel6;
	/**
	 * Starts on the shifted layer, so the first key presses give letters and digits.
	 */
	private boolean mShiftTop = true;
	/**
	 * Blocks repeated onDoAction type 10 calls until type 12, or a type 11 call, clears it.
	 */
	private boolean mIsShowPanelPos;
	private boolean mIsShowPanelProg;

	/**
	 * Other callbacks read the new listener at click time. The hand-wheel helper only sees it if
	 * this is called before the first toggle.
	 */
	public void setOnCKGZListener(OnPadPanelListener listener){
		mOnFAHuaListener = listener;
	}

	public void onDoAction(int type, Object data) {
		// Types 0 to 2 are ignored until a Screen exists. The data must be a float[] with at least
		// two entries, because it is cast after being forwarded.
		if (screen != null && (type == 0 || type == 1 || type == 2)) {
			screen.onAction(type, data);
			float[] v = (float[]) data;
			// When the first two values are both zero, the Screen also gets code 4. For example,
			// {0f, 0f, 3f} sent as type 1 produces onAction(1, data) and then onAction(4, 0).
			if (0.0f == v[0] && 0.0f == v[1]) {
				screen.onAction(4,0);
			}
		} else if (screen != null && type == 5) {
			screen.onAction(6, data);
		}else if(10 == type && !mIsShowPanelPos){
			// The recursive call with type 12 only clears both flags. So type 10 also re-enables
			// type 11, and type 11 also re-enables type 10.
			this.onDoAction(12, 12);
			mIsShowPanelPos = true;
			if (screen == null) {
				screen = new Screen();
			}
			screen.onAction(9, 9);
			// Needs mCkXiMenZiLayout, so toggle must have built the panel at least once.
			// isShowPanelShowing stays false here, so button1 can still replace this Screen with a
			// new one.
			mCkXiMenZiLayout.getmScreen().removeAllViews();
			mCkXiMenZiLayout.getmScreen().addView(screen.createView(mCkXiMenZiLayout));

		}else if(11 == type && !mIsShowPanelProg){
			this.onDoAction(12, 12);
			mIsShowPanelProg = true;
			if (screen == null) {
				screen = new Screen();
			}
			// Unlike type 10, this branch sends code 8 but does not install the Screen's view into
			// the screen slot.
			screen.onAction(8, 8);
		} else if(12 == type){
			// Clears both gates, so the next type 10 or 11 call is handled again.
			mIsShowPanelPos = false;
			mIsShowPanelProg = false;
		}
	}
}
