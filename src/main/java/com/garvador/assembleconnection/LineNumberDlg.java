/*
 * Edits one line-number string in a blocking dialog. DoModal posts message 1 to the main-looper
 * handler, which builds the view and shows a CommonDialog, and then runs a nested Looper.loop on
 * the calling thread. Any dismissal posts to mCurHandler, whose RuntimeException ends that loop.
 * DoModal then returns mResult, which is 1 after OK and 0 otherwise, with the edited text left in
 * mValue.
 */
package com.garvador.assembleconnection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.garvador.jniuibase.JniUIParamsBase;

public class LineNumberDlg extends JniUIParamsBase implements Handler.Callback, View.OnClickListener{

	
	protected String mValue;
	
	private View mContentView;
	private Handler mHandler;
	private int mResult;
	private Dialog mDialog;
	private Handler mCurHandler;
    
	protected LineNumberDlg(String strValue){
		mValue = strValue;
		mResult = 0;
		mHandler = new Handler(Looper.getMainLooper(), this);
		mDialog = new CommonDialog(getmContext());
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				mCurHandler.sendEmptyMessage(1);
			}
		});
		// This no-argument Handler binds to the Looper of the constructing thread. Its exception
		// therefore ends DoModal's loop only when both run on the same thread. The dismiss
		// listener above reads this field only at dismiss time, so assigning it afterwards is
		// enough.
		mCurHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1){
					throw new RuntimeException();
				}
			}
		};
	}
	
	protected int DoModal(){
		mHandler.sendEmptyMessage(1);
		Looper looper = Looper.myLooper();
		// A Looper is prepared only for a thread that has none. The caught RuntimeException from
		// mCurHandler is how loop() returns here.
		if (looper == null){
			Looper.prepare();
		}
		try {
			Looper.loop();
		}
		catch(java.lang.RuntimeException e){
		
		}
		
		return mResult;
	}
	
	
	@Override
	public boolean handleMessage(Message message) {
		if (message.what == 1){
			mContentView = View.inflate(getmContext(), R.layout.ac_linenumberdlg, null);
			mContentView.findViewById(R.id.ok).setOnClickListener(this);
			mContentView.findViewById(R.id.cancel).setOnClickListener(this);
			mContentView.findViewById(R.id.close).setOnClickListener(this);
			EditText edit = (EditText) mContentView.findViewById(R.id.value);
			edit.setText(mValue);

			mDialog.show();
            // setContentView comes after show and puts in the freshly inflated view each time.
            mDialog.setContentView(mContentView);
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.ok){
			EditText edit = (EditText) mContentView.findViewById(R.id.value);
			// Text is copied only on OK. Cancel and close leave both mValue and mResult unchanged.
			this.mValue = edit.getText().toString();
			mResult = 1;
			mDialog.dismiss();
		}
		else if (viewId == R.id.cancel || viewId == R.id.close){
			mDialog.dismiss();
		}
	}

}
