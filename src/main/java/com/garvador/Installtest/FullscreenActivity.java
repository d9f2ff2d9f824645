/*
 * Shows one full-screen layout with an install button. Pressing the button sends a fixed test
 * string to an Install object created in onCreate and then shows a short toast.
 */
package com.garvador.Installtest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.jni.Install;

public class FullscreenActivity extends Activity implements View.OnClickListener {

	private Install install = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen);

		Button btn = (Button) findViewById(R.id.install_btn);
		btn.setOnClickListener(this);
		// Must run before any click, since onClick calls install without a null check.
		initInstall();
	}

	private boolean initInstall() {
		if (install == null) {
			install = new Install();
		}
		// Right after the branch above install is non-null, so this returns true.
		return (install != null);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		boolean result = false;
		switch (vId) {
		case R.id.install_btn:
            String strTest1="test";
			install.OnTest(strTest1);
			Toast.makeText(this, result ? R.anim.abc_slide_out_top : R.anim.design_bottom_sheet_slide_in,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
