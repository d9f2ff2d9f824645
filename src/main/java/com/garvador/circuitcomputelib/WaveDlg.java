/*
 * Builds and drives a floating waveform panel whose work all runs on the main thread as Handler
 * messages 1 to 4. The constructor queues message 1 first, so the layout exists before any later
 * Show or SetTitle message from the same thread is handled. Show(true) adds the panel and starts a
 * 100 ms timer. Each tick queues message 4, and the WaveformView redraws by pulling a snapshot
 * through GetDrawData from the native getDrawData. Show(false) or the close button stops the timer
 * and removes the panel.
 */
package com.garvador.circuitcomputelib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

import java.util.Timer;
import java.util.TimerTask;

class WaveDlg extends JniUIParamsBase implements Handler.Callback, IWaveData
{
	protected View mMainView;
	protected TextView mTitle;
	protected WaveformView mWaveview;
	protected ViewGroup mContent;
	
	protected Handler mHandler;
	private Timer mTimer = null;
	
	private long mlReserved;
	
	protected WaveDlg(long lReserved)
	{
		mlReserved = lReserved;
		
		// Binding to the main looper lets callers on any thread touch views only through queued
		// messages.
		mHandler = new Handler(Looper.getMainLooper(), this);
		mHandler.sendEmptyMessage(1);
	}
	
	/**
	 * Queues message 2, so showing or hiding happens later on the main thread.
	 */
	protected void Show(boolean bShow)
	{
		Message msg = mHandler.obtainMessage();
		msg.what = 2;
		msg.obj = bShow;
		mHandler.sendMessage(msg);
	}
	
	protected void SetTitle(String strTitle)
	{
		Message msg = mHandler.obtainMessage();
		msg.what = 3;
		msg.obj = strTitle;
		mHandler.sendMessage(msg);
	}
	
	@Override
	public boolean handleMessage(Message msg) 
	{
		switch(msg.what)
		{
		case 1:
			// Inflated with the container as parent for layout params, but attached only when
			// shown.
			mMainView = LayoutInflater.from(getmContext()).inflate(R.layout.cclib_wavedlg, getMllContainer(), false);
			mTitle = (TextView)mMainView.findViewById(R.id.title);
			mContent = (ViewGroup)mMainView.findViewById(R.id.conntent);
			Button btnClose = (Button)mMainView.findViewById(R.id.close); 
			btnClose.setOnClickListener(new View.OnClickListener() 
			{ 
				@Override 
				public void onClick(View v) 
				{ 
					// Hides through the same message 2 path as Show(false), so the timer is
					// stopped there too.
					Message msg = mHandler.obtainMessage();
					msg.what = 2;
					msg.obj = false;
					mHandler.sendMessage(msg);
				} 
			}); 
			
			// Passing this makes the view fetch its data through GetDrawData on every draw.
			mWaveview = new WaveformView(getmContext(), this);
			ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mWaveview.setLayoutParams(p);
			mContent.addView(mWaveview);
			break;
		case 2:
			boolean bShow = (Boolean)msg.obj;
			if(bShow)
			{
				// Showing again while already shown does nothing, so the view is added and the
				// timer started only once.
				if(mTimer != null)
					break;
				getMllContainer().addView(mMainView);
				mTimer = new Timer();
				// Timer threads cannot touch views, so each tick only posts message 4 for the main
				// thread.
				mTimer.schedule(new TimerTask() 
				{
		            public void run() 
		            {
		            	mHandler.sendEmptyMessage(4);
		            }
				}, 100, 100);
			}
			else
			{
				// Stopping before removal ends the redraw ticks, and clearing mTimer lets a later
				// Show(true) start a new one.
				if(mTimer != null)
				{
					mTimer.cancel();
					mTimer = null;
				}
				getMllContainer().removeView(mMainView);
			}
			break;
		case 3:
			String strTitle = (String)msg.obj;
			mTitle.setText(strTitle);
			break;
		case 4:
			mWaveview.invalidate();
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well, which does nothing on
		// a plain Handler.
		return false;
	}

	@Override
	public WaveData GetDrawData()
	{
		return getDrawData();
	}
	
	private native WaveData getDrawData();
}
