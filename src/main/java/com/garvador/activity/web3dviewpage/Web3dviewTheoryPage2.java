/*
 * Shows a page that always displays a 3D model, with a theory button that opens a web page in a
 * popup. getDataFromServer stores the response in allData and passes its ModelData to the page
 * callback; showUI inflates the layout and inserts the activity's surface view; showModel feeds
 * the model data to the native viewer and attaches it to that surface. allData stays null until
 * the fetch succeeds, and onClick checks for that. release unloads the native controller and asks
 * the activity to destroy its model views.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewTheoryBean2;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class Web3dviewTheoryPage2 implements IPageOperation,View.OnClickListener{

	private Web3dViewTheoryBean2 allData;

	private Web3DViewer web3DViewer = new DisassembleCtrl();
	private View mainView;
	private MainActivity mActivity;
	private PopupHelper popupHelper;

	@Override
	public  void getDataFromServer(final Context context,
			String[] keys, Object[] values,String url,MainActivity.IPageCallback iPageCallback) {

		LogUtils.e("getDataFromServer");
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewTheoryBean2>() {

			@Override
			public void onSuccess(Web3dViewTheoryBean2 response) {
				allData=response;

				// Unlike the first theory page, the model data is forwarded with no check on its
				// source, so every response is treated as a model page.
				iPageCallback.callback(allData.modelData);
			}

			@Override
			public void onFailure(Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void showUI(Activity mainActivity, ModelViewInfo info) {
		LogUtils.e("showUI");
		mActivity=(MainActivity) mainActivity;
		mainView = View.inflate(mActivity, R.layout.web3dview_theory2, null);

		// Kept local because this page has a single, fixed layout with no web-page mode.
		LinearLayout modelContainerLl=(LinearLayout)mainView.findViewById(R.id.household_repair215_container);

		// initOneSurfaceView runs before getOneSurfaceView, so the view added is the one just set
		// up.
		mActivity.initOneSurfaceView();
		modelContainerLl.addView(mActivity.getOneSurfaceView());

		Button theory =(Button) mainView.findViewById(R.id.household_repair215_theory);
		theory.setOnClickListener(this);

		mActivity.getRightFrame().addView(mainView);		
		popupHelper=new PopupHelper(mActivity, mainView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.household_repair215_theory:
			// A click before the fetch has succeeded does nothing.
			if (allData == null) {
				break;
			}
			LogUtils.e("allData.theoryShow "+allData.theoryShow);
			String title = mActivity.getResources().getString(R.string.theory_knowledge);
			// The popup is half the screen width and two thirds of its height, e.g. 1920x1200
			// gives 960x800.
			popupHelper.showWebviewByUrl(allData.theoryShow, title,(DeviceUtils.getScreenWdith()/2),DeviceUtils.getScreenHeight()*2/3);
			break;
		default:
			break;
		}
	}


	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("showModel");
		// Always initialises the viewer; there is no mode check as in the first theory page.
		initDisassembleCtrl(surfaceview,object);
	}

	private boolean initDisassembleCtrl(OneSurfaceView surfaceview,Object object) {
		ModelData modelData = (ModelData)object;

		// PlayMode, continued and WebPort must hold numeric strings; a null or non-numeric value
		// throws NumberFormatException.
		short autoPlay = Short.parseShort(modelData.PlayMode);
		short autoPlayNext = Short.parseShort(modelData.continued);
		String strPlayerURL = modelData.WebRoot;
		String strModelURL = modelData.WebRoot;
		String strServeName = modelData.WebServer;
		long webPort =Long.parseLong(modelData.WebPort);
		String dongleid = modelData.DongleID;
		String CourseID = modelData.CourseID;
		String Language = modelData.language;
		web3DViewer.initParams(modelData.src, autoPlay, autoPlayNext, strPlayerURL, strModelURL, strServeName, webPort, dongleid, CourseID, Language);

		// surfaceview must be non-null here, otherwise this call throws NullPointerException.
		web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
		// This line is reached only if web3DViewer was non-null above, so whenever the method
		// returns, it returns true.
		return web3DViewer != null;
	}


	@Override
	public void release() {
		// The null check lets release be called more than once without unloading twice.
		if(web3DViewer != null){
			web3DViewer.jniUnLoadCtrl();
			web3DViewer = null;
		}
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}

}
