/*
 * Builds the view of the multi-model 3D page: a spinner naming each model, a button row with a
 * theory link, and a container for the shared 3D surface. Choosing a model queues a scene switch
 * on a single worker thread, which runs through the controller given to setWeb3DViewer; until that
 * setter runs, choices are ignored. render must come first, because addSurfaceView and setData use
 * the views it finds. release stops the worker and drops the controller.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.bean.Web3dViewP131P97Bean;
import com.garvador.jni.Web3DViewer;
import com.garvador.view.dialog.WebViewDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Web3dViewP131P97Render implements View.OnClickListener {
	private MainActivity mActivity;
	private View mView;
	private Web3dViewP131P97Bean mDatas;
	private LinearLayout mLLContainer;
	private Spinner mSpinner;
	private Web3DViewer web3DViewer;
	private View mLLControlBtn;
	private ExecutorService mSingleService;

	public void setWeb3DViewer(Web3DViewer web3DViewer) {
		this.web3DViewer = web3DViewer;
	}

	public Web3dViewP131P97Render(Activity activity) {
		mActivity = (MainActivity) activity;
		// One worker thread runs scene switches one at a time, in the order the user chose them,
		// off the UI thread, until release.
		mSingleService = Executors.newSingleThreadExecutor();
	}

	public void render() {
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.web3dview_p131p97, null);
		mSpinner = (Spinner) mView.findViewById(R.id.spinner_select_model);

		mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
		mLLControlBtn = mView.findViewById(R.id.ll_control_btn);
		// The theory link does nothing until data with a non-empty theoryShow has been set.
		mView.findViewById(R.id.theory).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mDatas == null
								|| TextUtils.isEmpty(mDatas.datalist.theoryShow)) {
							return;
						}
						WebViewDialog.show(mActivity, mDatas.datalist.theoryShow, null);
					}
				});
	}

	public void addSurfaceView() {
		mActivity.initOneSurfaceView();
		// The surface fills its container; the margin params are wrapped in LinearLayout params to
		// match the container's type.
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
		mActivity.getOneSurfaceView().setLayoutParams(lp);
		mLLContainer.addView(mActivity.getOneSurfaceView());
	}

	/**
	 * Drops the queued scene switches and waits for a running one to end, so the controller can be
	 * unloaded; later spinner choices are ignored.
	 */
	public void release() {
		mSingleService.shutdownNow();
		try {
			// Waits with no practical time limit; if interrupted, the interrupt flag is set again
			// so the caller can still see it.
			mSingleService.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// With the controller cleared, spinner choices are no longer queued, so nothing is handed
		// to the shut-down executor.
		web3DViewer = null;
	}

	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		if (web3DViewer == null) {
			return;
		}
		v.getId();

	}

	public void setData(Web3dViewP131P97Bean items) {
		mDatas = items;
		// The button row is hidden when there is no theory text, and left as it is for null data.
		if (mDatas != null
				&& TextUtils.isEmpty(mDatas.datalist.theoryShow)) {
			mLLControlBtn.setVisibility(View.GONE);
		}
		if (mDatas == null) {
			return;
		}

		// Spinner entries follow model_list order, so a spinner position is also the model_list
		// index used when a choice is made.
		String[] names = new String[mDatas.datalist.model_list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = mDatas.datalist.model_list.get(i).name;
		}

		ArrayAdapter<String> cartypeAdapter = new ArrayAdapter<String>(
				mActivity, android.R.layout.simple_spinner_item, names);
		cartypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(cartypeAdapter);

		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					final int position, long id) {
				// Choices made while no controller is set, including the spinner's first automatic
				// selection if it comes before setWeb3DViewer, are dropped rather than queued.
				if (web3DViewer != null) {
					mSingleService.execute(new Runnable() {
						@Override
						public void run() {
							// Loads the chosen model's wrlpath on the worker thread, so the UI
							// thread does not wait for the scene switch.
							web3DViewer.jniSetNewScene(mDatas.datalist.model_list.get(position).wrlpath);
						}
					});
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
}
