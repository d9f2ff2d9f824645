/*
 * Connects native methods to CircuitDialog, posting every dialog change onto the Activity's UI
 * thread. showCorcuitDlg blocks its calling thread in a Looper loop until the 3D view is ready,
 * hands the view's handle to onInitDialog, and then returns. MyHandler maps the dialog's message
 * codes to native calls, and dismissing the dialog runs the release sequence.
 */
package com.garvador.schematiccircuit;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.garvador.jniuibase.JniUIParamsBase;

public class SchematicCircuitDlg extends JniUIParamsBase {
	private long mlReverse;
	/**
	 * Starts true, so the first code 5 calls stopSimulation.
	 */
	protected boolean mbSimulation;
	private Handler mHandler;
	protected CircuitDialog mDialog;

	protected SchematicCircuitDlg(long lReverse) {
		mlReverse = lReverse;
		mHandler = null;
		mDialog = null;
		mbSimulation = true;
	}

	private final static String TAG = "SchematicCircuit";

	/**
	 * MyHandler binds to this thread's Looper, so its messages run here inside the loop below.
	 */
	protected void showCorcuitDlg() {
		Looper my = Looper.myLooper();
		if (my == null)
			Looper.prepare();

		mHandler = new MyHandler();

		((Activity) getmContext()).runOnUiThread(new Runnable() {
			public void run() {
				mDialog = new CircuitDialog(getmContext(), mHandler);
				// The order matters: rendering stops, the native object is released and its handle
				// zeroed, then the model is unloaded, which clears the view and so must come last.
				mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						Log.e(TAG, "StopGarvaDorView --");
						mDialog.StopGarvaDorView();
						Log.e(TAG, "StopGarvaDorView ++");

						Log.e(TAG, "releaseObj --");
						releaseObj();
						Log.e(TAG, "releaseObj ++");
						mlReverse = 0;

						Log.e(TAG, "destoryModelViews --");
						mDialog.destoryModelViews();
						Log.e(TAG, "destoryModelViews ++");
						mDialog = null;
					}
				});
				mDialog.show();
			}
		});

		// runs until MyHandler throws after the dialog has been initialised
		try {
			// Any RuntimeException from a handled message ends the loop here and is swallowed.
			Looper.loop();
		} catch (RuntimeException e) {
		}
	}

	private native void onInitDialog(long garvaDor3D);

	private native void onButtonDown(int index);

	private native void onButtonUp(int index);

	private native void close();

	private native void releaseObj();

	private native void startSimulation();

	private native void stopSimulation();

	private native void resetViewpoint();

	private native void panorama();

	/**
	 * Calls are dropped while mDialog is null, whether before creation or after dismissal.
	 */
	protected void setButtons(final String[] buttons) {
		((Activity) getmContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mDialog != null)
					mDialog.SetButtons(buttons);
			}
		});
	}

	protected void setButtonText(final int nIndex, final String strText) {

		((Activity) getmContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mDialog != null)
					mDialog.setButtonTextByIndex(nIndex, strText);
			}
		});

	}

	/**
	 * Dismissing runs the onDismiss release sequence set in showCorcuitDlg.
	 */
	protected void onClose() {
		((Activity) getmContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mDialog != null)
					mDialog.dismiss();
			}
		});
	}

	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// These codes are the ones CircuitDialog sends.
			switch (msg.what) {
			case 1:
				onInitDialog(mDialog.GetGarvaDorView().GetGarvaDor3D());
				// breaks out of Looper.loop() in showCorcuitDlg
				throw new RuntimeException();

			case 2:
				onButtonDown(msg.arg1);
				break;

			case 3:
				onButtonUp(msg.arg1);
				break;

			case 4:
				close();
				break;

			case 5:
				if (mbSimulation) {
					stopSimulation();
				} else {
					startSimulation();
				}
				// The flag is flipped after the native call, so it records the state that the next
				// press will switch away from.
				mbSimulation = !mbSimulation;
				break;

			case 6:
				resetViewpoint();
				break;

			case 7:
				panorama();
				break;
			default:
				break;
			}
		}
	}
}
