/*
 * Fills a 400 by 300 dp dialog, built on CommonDialog, with a titled message and a single button,
 * for callers that call Show and wait.
 */
package com.garvador.assembleconnection;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

/**
 * Show blocks the caller by running a nested Looper.loop until the button is pressed or the
 * dialog is cancelled.
 */
public class ExceptionDlg extends JniUIParamsBase {
	private Context mContext = JniUIParamsBase.getmContext();
	/**
	 * Used only as a handle: its show builds and shows a separate dialog, and its disMiss closes
	 * that one.
	 */
	private CommonDialog commonDialog = new CommonDialog(mContext);

	public void Show(String strMsg) {
		View view = View.inflate(mContext, R.layout.ac_exceptiondlg, null);
		TextView titleTv = (TextView) view.findViewById(R.id.title);
		String title = mContext.getResources().getString(
				R.string.ac_fault_list);
		titleTv.setText(title);
		TextView contentTv = (TextView) view.findViewById(R.id.content);
		contentTv.setText(strMsg);
		Button btn = (Button) view.findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commonDialog.disMiss();
				// 抛出异常以退出下面的Looper.loop()
				throw new RuntimeException();
			}
		});
		commonDialog.show(mContext, view, DeviceUtils.dip2px(400),
				DeviceUtils.dip2px(300));
		try {
			// Any RuntimeException that escapes a callback while this loop runs ends the wait here
			// and is swallowed, not only the button's or the cancel listener's.
			Looper.loop();

		} catch (RuntimeException Ex) {

		}

	}

}
