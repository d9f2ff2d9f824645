/*
 * Shows a non-cancellable, centred dialog that holds a horizontal list of labelled buttons, four
 * fixed buttons and a 3D view, and it turns every user action into a Message sent to the handler
 * given by its owner. The what codes are: 1 when the 3D view reports it is initialised, 2 and 3
 * for touch down and up on a list item with the position in arg1, 4 for close, 5 for the
 * start/stop toggle, and 6 and 7 for the two remaining buttons. List labels arrive through
 * SetButtons and setButtonTextByIndex, which rely on the adapter that onCreate creates. The 3D
 * view is paused with StopGarvaDorView and then unloaded with destoryModelViews.
 */
package com.garvador.schematiccircuit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.AppUtils;

import java.util.Arrays;

public class CircuitDialog extends Dialog {
	private Context mContext;
	protected Handler mHandler;

	public CircuitDialog(Context context, Handler handler) {
		super(context, R.style.circuit_dialog);
		mContext = context;
		mHandler = handler;
	}

	private OneSurfaceView mOneSurfaceView = null;
	private RecyclerView mRecyclerView;
	private GalleryAdapter mAdapter;

	/**
	 * Changes one label in place and redraws only that item; nIndex must lie within the list last
	 * passed to SetButtons, and the adapter exists only after onCreate.
	 */
	protected void setButtonTextByIndex(int nIndex, String strText) {
		mAdapter.getDatas().set(nIndex, strText);
		mAdapter.notifyItemChanged(nIndex);
	}

	/**
	 * Arrays.asList wraps the array rather than copying it, so later setButtonTextByIndex writes
	 * also show up in the caller's array.
	 */
	public void SetButtons(String[] strings) {
		mAdapter.setDatas(Arrays.asList(strings));
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Centring the window with WRAP_CONTENT lets the content size set below decide the dialog
		// size.
		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.CENTER;
		lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lParams);

		// The content is three quarters of the display in each direction, e.g. a 1920x1080 display
		// gives 1440x810.
		ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(
				AppUtils.getDisplayWidth(getContext()) * 3 / 4,
				AppUtils.getDisplayHeigth(getContext()) * 3 / 4);

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.sa_circuit_activity, null);
		setContentView(view, clp);

		// Neither the back key nor a touch outside closes the dialog, so closing goes only through
		// handler code 4.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
		mllContain = (LinearLayout) findViewById(R.id.container_circuit);

		findViewById(R.id.btn_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Message msg = mHandler.obtainMessage();
						msg.what = 4;
						mHandler.sendMessage(msg);
					}
				});

		final Button btnVirtual = (Button) findViewById(R.id.btn_virtual);
		btnVirtual.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = mHandler.obtainMessage();
				msg.what = 5;
				mHandler.sendMessage(msg);

				// The label alternates between the two fixed strings once per click, separately
				// from the owner's simulation flag, which also flips once per code 5.
				if (btnVirtual.getText().toString().equals("开始仿真"))
					btnVirtual.setText("结束仿真");
				else
					btnVirtual.setText("开始仿真");
			}
		});

		findViewById(R.id.btn_org).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Message msg = mHandler.obtainMessage();
						msg.what = 6;
						mHandler.sendMessage(msg);
					}
				});

		findViewById(R.id.btn_all).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Message msg = mHandler.obtainMessage();
						msg.what = 7;
						mHandler.sendMessage(msg);
					}
				});

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mAdapter = new GalleryAdapter(mContext);
		mRecyclerView.setAdapter(mAdapter);

		// Item touches go out as code 2 on press and code 3 on release, with the item position in
		// arg1.
		mAdapter.setClick(new GalleryAdapter.IitemClick() {

			@Override
			public void mouseUp(int position, View btn_name) {
				Message msg = mHandler.obtainMessage();
				msg.what = 3;
				msg.arg1 = position;
				mHandler.sendMessage(msg);
			}

			@Override
			public void mouseDown(int position, View btn_name) {
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				msg.arg1 = position;
				mHandler.sendMessage(msg);
			}
		});

		// Must run after mllContain is found above, because the 3D view is added to it.
		initOneSurfaceView();
	}

	private LinearLayout mllContain;

	/**
	 * Polls on a background thread every millisecond until the view reports success, then sends
	 * code 1. The loop also stops if destoryModelViews has cleared the field, and code 1 is still
	 * sent in that case.
	 */
	public void initOneSurfaceView() {
		mOneSurfaceView = new OneSurfaceView(mContext);
		mOneSurfaceView.put_NavigationBar(false);
		mOneSurfaceView.SetEngineModelRootPath(Environment
				.getExternalStorageDirectory().getAbsolutePath());

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mOneSurfaceView.setLayoutParams(lp);
		mllContain.addView(mOneSurfaceView);

		// wait for the 3D view to finish initialising, then notify the handler
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (mOneSurfaceView != null
						&& !mOneSurfaceView.bOninitSuccess()) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// Sent from the worker thread; the Handler delivers it on the thread of its own
				// Looper.
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	public OneSurfaceView GetGarvaDorView() {
		return mOneSurfaceView;
	}

	/**
	 * Pauses rendering but keeps the view, so GetGarvaDorView still returns it.
	 */
	public void StopGarvaDorView() {
		if (mOneSurfaceView != null)
			mOneSurfaceView.OnStopRender();
	}

	/**
	 * After this call GetGarvaDorView returns null, so it must come after anything that still needs
	 * the view.
	 */
	public void destoryModelViews() {
		// The null check makes a second call do nothing.
		if (mOneSurfaceView != null) {
			mOneSurfaceView.OnUnLoadModel();
			mOneSurfaceView = null;
		}
	}
}
