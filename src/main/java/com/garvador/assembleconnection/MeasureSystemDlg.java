/*
 * Links native measurement code to the partial-discharge views. Native methods supply values and
 * accept key codes, and the IMeasureSystemData methods forward to them. All view work is posted to
 * a main-looper handler: message 1 creates MeasureSystemMain, 2 adds or removes it, and 3 redraws
 * it. The constructor posts 1 first, and messages from one handler run in the order they are
 * queued. Show and Redraw calls made later therefore find the view already created.
 */
package com.garvador.assembleconnection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.garvador.jniuibase.JniUIParamsBase;

class MeasureSystemDlg extends JniUIParamsBase implements Handler.Callback, IMeasureSystemData {

	private long mlReserved;
	
	private MeasureSystemMain mPartialDischargeMain;
	private Handler mHander;
	
	protected MeasureSystemDlg(long lReverse) {
		mlReserved = lReverse;
		mHander = new Handler(Looper.getMainLooper(), this);
		mHander.sendEmptyMessage(1);
	}
	
	protected void Show(boolean bShow){
		Message msg = mHander.obtainMessage();
		msg.what = 2;
		// The boolean is boxed into obj here and unboxed in case 2.
		msg.obj = bShow;
		mHander.sendMessage(msg);
	}
	
	protected void Redraw(){
		mHander.sendEmptyMessage(3);
	}

	@Override
	public boolean handleMessage(Message message) {
		switch(message.what){
		case 1:
			mPartialDischargeMain = new MeasureSystemMain(getmContext(), this);
			break;
		case 2:
			boolean bShow = (Boolean)message.obj;
			if (bShow){
				// MeasureSystemMain is a FrameLayout, so the whole screen is attached or detached
				// as a single view.
				this.getMllContainer().addView(mPartialDischargeMain);
			}
			else {
				this.getMllContainer().removeView(mPartialDischargeMain);
			}
			break;
		case 3:
			mPartialDischargeMain.Redraw();
			break;
		}
		return false;
	}

	@Override
	public float GetCheckVol() {
		return getCheckVol();
	}

	@Override
	public float GetCheckCap() {
		return getCheckCap();
	}

	@Override
	public float GetMesureVol() {
		return getMesureVol();
	}

	@Override
	public int[][] GetMesureData() {
		// Returns check data while the F1 panel is attached and measurement data otherwise. Like
		// Quit and case 3, it relies on message 1 having been handled.
		return mPartialDischargeMain.IsCheck() ? getCheckData() : getMeasureData();
	}

	@Override
	public void Quit(View view) {
		mPartialDischargeMain.Quit(view);
	}

	@Override
	public int GetColorColTopPosition(int nHeight) {
		return getColorColTopPosition(nHeight);
	}

	@Override
	public void SetEllipseRect(int l, int t, int r, int b) {
		setEllipseRect(l, t, r, b);
	}

	@Override
	public float GetMaxValue() {
		return getMaxValue();
	}

	@Override
	public String GetAmp() {
		return getAmp();
	}
	
    private native float getCheckVol();
    
    private native float getCheckCap();
    
    private native boolean keyDown(short nKey);
    
    private native int getColorColTopPosition(int nHeight);
    
    private native void setEllipseRect(int l, int t, int r, int b);
    
    private native int[][] getCheckData();
    
    private native float getMaxValue();
    
    private native int[][] getMeasureData();
    
    private native float getMesureVol();
    
    private native String getAmp();

    @Override
	public boolean KeyDown(short nKey) {
    	return keyDown(nKey);
	}
}
