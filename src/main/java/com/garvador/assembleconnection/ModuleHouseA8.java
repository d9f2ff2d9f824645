/*
 * Shows a login form in the shared container. Once native login accepts the credentials, it swaps
 * the form for an A8ConfigView, whose requests come back through the IModuleGouseA8 methods to
 * native code. Building and showing views are posted to a main-looper handler: message 1 inflates
 * the login view and message 2 adds or removes a view. Clicks run directly. mBLogined decides
 * which view message 2 handles. It is never reset here, so after a logout later Show calls act on
 * the config view.
 */
package com.garvador.assembleconnection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garvador.jniuibase.JniUIParamsBase;

public class ModuleHouseA8 extends JniUIParamsBase implements Handler.Callback, View.OnClickListener, IModuleGouseA8{

	
	protected View mLoginView;
	protected A8ConfigView mConfigView;
	
	private long mlReverse;
	protected boolean mBLogined;

	protected Handler mHandler;

	protected ModuleHouseA8(long lReverse) {
		mlReverse = lReverse;
		mBLogined = false;
		mHandler = new Handler(Looper.getMainLooper(), this);
		mHandler.sendEmptyMessage(1);
	}

	protected void Show(boolean bShow) {
		Message msg = mHandler.obtainMessage();
		msg.what = 2;
		msg.obj = bShow;
		mHandler.sendMessage(msg);
	}
	
	@Override
	public boolean handleMessage(Message message) {

		switch (message.what){
		case 1:		
			// attachToRoot is false, so the view gets layout params from the container without
			// being added to it; message 2 adds it later.
			mLoginView = LayoutInflater.from(getmContext()).inflate(R.layout.ac_mainlayout, getMllContainer(), false);
			
			if(mLoginView != null){
				Button btnLogin = (Button) mLoginView.findViewById(R.id.login);
				btnLogin.setOnClickListener(this);
				Button btnLogout = (Button) mLoginView.findViewById(R.id.loginout);
				btnLogout.setOnClickListener(this);
				CheckBox cbSaveUserName = (CheckBox) mLoginView.findViewById(R.id.saveUsername);
				cbSaveUserName.setOnClickListener(this);
				CheckBox cbsavePasswd = (CheckBox) mLoginView.findViewById(R.id.savePasswd);
				cbsavePasswd.setOnClickListener(this);				
			}

			break;
		case 2:
			boolean bShow = (Boolean)message.obj;
			if (mBLogined){
				if (bShow){
					// mConfigView exists only after a successful login, which is also when
					// mBLogined becomes true.
					this.getMllContainer().addView(mConfigView.getView());
				}
				else{
					this.getMllContainer().removeView(mConfigView.getView());
				}
			}
			else{
				if (bShow){
					this.getMllContainer().addView(mLoginView);
					mLoginView.setFocusable(true);
				}
				else{
					this.getMllContainer().removeView(mLoginView);
				}
			}
			break;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.login){
			EditText userName = (EditText) mLoginView.findViewById(R.id.userName);
			EditText passwd = (EditText)mLoginView.findViewById(R.id.passwd);
			
			// Credentials go straight to native login. If it returns false, nothing changes and
			// the form stays up.
			if (login(userName.getText().toString(), passwd.getText().toString())){
				mBLogined = true;
				mConfigView = new A8ConfigView(JniUIParamsBase.getmContext(), this);
				// The params are read before the login view is removed and then reused, so the
				// config view takes its place with the same layout.
				ViewGroup.LayoutParams params = mLoginView.getLayoutParams();
				getMllContainer().removeView(mLoginView);
				View configview = mConfigView.getView();
				// The config view's own loginout button is routed to this listener, so it reaches
				// the logout branch below.
				configview.findViewById(R.id.loginout).setOnClickListener(this);
				this.getMllContainer().addView(configview, params);
			}
		}
		else if (viewId == R.id.loginout){
			// Posts message 2 with false. Because mBLogined is now true, this removes the config
			// view rather than the login form.
			this.Show(false);
		}
	}

	@Override
	public boolean ModifyPasswd(String strOld, String strNew) {
		return modifyPasswd(strOld, strNew);
	}

	@Override
	public String GetControlStatus(int nType) {
		return getControlStatus(nType);
	}

	@Override
	public boolean SetControlStatus(int nType, String strValue) {
		return setControlStatus(nType, strValue);
	}
	
    private native String getControlStatus(int nType);
    private native boolean modifyPasswd(String strOld, String strNew);
	private native boolean login(String strUserName, String strPasswd);
    private native boolean setControlStatus(int nType, String strValue);
}
