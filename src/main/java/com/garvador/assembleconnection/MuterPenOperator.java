/*
 * Edits the black and red pen strings in a blocking dialog, using the same scheme as
 * LineNumberDlg. DoModal posts message 1 so the main looper shows a CommonDialog with freshly
 * filled fields. It then runs a nested Looper.loop until dismissal makes mCurHandler throw. It
 * returns 1 when OK has copied both fields into mBlackPen and mRedPen, and 0 after cancel or
 * close.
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

public class MuterPenOperator extends JniUIParamsBase implements Handler.Callback, View.OnClickListener{

	private EditText mBlack;
	private EditText mRed;
	
	protected String mBlackPen;
	protected String mRedPen;
	private Handler mHandler;
	
	private int mResult;

		    
	private Dialog mDialog;
	private Handler mCurHandler;
	
	protected MuterPenOperator(String strBlack, String strRed){
		this.mBlackPen = strBlack;
		this.mRedPen = strRed;
		this.mHandler = new Handler(Looper.getMainLooper(), this);
		this.mResult = 0;
		
		mDialog = new CommonDialog(getmContext());
		// Every dismissal, whether from OK, cancel, close or outside the buttons, goes through
		// this listener and ends the modal loop.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				mCurHandler.sendEmptyMessage(1);
			}
		});
		
		// Throwing from this handler is how DoModal's nested loop is left; DoModal catches the
		// exception.
		mCurHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1){
					throw new RuntimeException();
				}
			}
		};
		
		mResult = 0;
		
	}
	
	protected int DoModal() {
		mHandler.sendEmptyMessage(1);
		Looper looper = Looper.myLooper();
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
            mDialog.show();
            // A new content view is inflated for every show, so mBlack and mRed always point at
            // the fields of the dialog currently open.
            mDialog.setContentView(this.GetModalView());
		}
		return false;
	}

	private View GetModalView() {
		View contentView = View.inflate(getmContext(), R.layout.ac_muterpenoperator, null);
		
		contentView.findViewById(R.id.ok).setOnClickListener(this);
		contentView.findViewById(R.id.cancel).setOnClickListener(this);
		contentView.findViewById(R.id.close).setOnClickListener(this);
		
		
		mBlack = (EditText)contentView.findViewById(R.id.black);
		mBlack.setText(this.mBlackPen);
		
		mRed = (EditText)contentView.findViewById(R.id.red);
		mRed.setText(this.mRedPen);
		
		return contentView;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		
		if (viewId == R.id.ok){
			// Both fields are read before dismiss, because dismissing triggers the listener that
			// ends the modal loop.
			mResult = 1;
			mBlackPen = mBlack.getText().toString();
			mRedPen = mRed.getText().toString();
			mDialog.dismiss();
		}
		else if (viewId == R.id.cancel || viewId == R.id.close){
			mDialog.dismiss();
		}
	}

}
