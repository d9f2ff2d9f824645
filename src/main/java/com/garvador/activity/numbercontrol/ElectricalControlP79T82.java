/*
 * Runs one electrical-control page. getDataFromServer fetches a response bean and passes its model
 * parameters to the page callback. showUI builds a layout that holds the activity's shared 3D
 * surface view and seven buttons. showModel feeds those parameters into the engine and binds the
 * engine to that surface. Button clicks open popups built from the bean: web pages for theory,
 * guide and panel address, or a swipeable pager of diagram images. onClick needs allData from the
 * network callback and popupHelper and mActivity from showUI, and release tears down the engine
 * and the activity's model views.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ImageViewPagerAdapter;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricalControlP79T82 implements IPageOperation ,View.OnClickListener{

	private MainActivity mActivity;
	private GarvaDorEngineEx mEngine;
	private View mainView;
	private PopupHelper popupHelper;
	/**
	 * Stays null until a non-null response arrives, and later responses replace it; onClick and
	 * showMap read all their URLs from it.
	 */
	private ElectricalControlP79T82Bean allData;
	List<String> textList = new ArrayList<>();
	/**
	 * 构造
	 */
	public ElectricalControlP79T82() {
		LogUtils.e("构造开始");
		// Both overrides call super first, so the base engine behaviour is kept and the overrides
		// only add logging.
		mEngine = new GarvaDorEngineEx() {
			@Override
			public void Fire_getMsgOut(String strMsg) {
				super.Fire_getMsgOut(strMsg);
				LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
			}

			@Override
			public void Fire_OnSceneLoaded() {
				super.Fire_OnSceneLoaded();
				LogUtils.e("Fire_OnSceneLoaded  ");
			}

		};
		LogUtils.e("构造结束");
	}

	@Override
	public void getDataFromServer(final Context context, String[] strings, Object[] objects, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");

		// The response bean must be stored before the buttons do anything; until then onClick
		// ignores every click.
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricalControlP79T82Bean>() {
			@Override
			public void onSuccess(ElectricalControlP79T82Bean response) {
				// A null response leaves any earlier bean in place, and the callback still reads
				// the model parameters from the stored bean.
				if (response!=null){
					allData = response;
				}
				iPageCallback.callback(allData.datalist.object.param);
			}

			@Override
			public void onFailure(Exception e) {
				e.printStackTrace();
				// On failure only a toast is shown and the page callback is never called, so no
				// model parameters reach showModel.
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
		LogUtils.e("showUI");
		// The cast requires the host to be a MainActivity; any other Activity throws
		// ClassCastException here.
		mActivity = (MainActivity) mainActivity;

		mainView = View.inflate(mActivity, R.layout.electrical_control_p79t82, null);
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.electrical_control_p79t82_container);

		// The surface view must be created before getOneSurfaceView is read, so that the new view
		// is the one placed in the container before the layout joins the right frame.
		mActivity.initOneSurfaceView();
		containerLl.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(mainView);

		Button btn0 = (Button) mainView.findViewById(R.id.electrical_control_p79t82_theory);
		Button btn1 = (Button) mainView.findViewById(R.id.electrical_control_p79t82_guide);
		Button btn2 = (Button) mainView.findViewById(R.id.electrical_control_p79t82_report);
		Button btn3 = (Button) mainView.findViewById(R.id.electrical_control_p79t82_panel);
		Button btn4 = (Button) mainView.findViewById(R.id.electrical_control_p79t82_map);
		Button btn5 = (Button) mainView.findViewById(R.id.electrical_control_p79t82_address);
		Button btn6 = (Button) mainView.findViewById(R.id.electrical_control_p79t82_fault);

		// One listener serves every button, and onClick tells them apart by view id.
		btn0.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);



		popupHelper = new PopupHelper(mActivity,mainView);

	}

	@Override
	public void showModel(OneSurfaceView oneSurfaceView, Object object) {
		LogUtils.e("showModel");
		initModelParam(oneSurfaceView,object);
	}

	private void initModelParam(OneSurfaceView oneSurfaceView, Object object) {
		LogUtils.e("initModelParam");
		if (mEngine!=null){
			// The object is expected to be the ModelData handed out through the page callback; any
			// other type fails the cast.
			ModelData param = (ModelData) object;


			// Parameters are loaded before OnInitDialog binds the engine to the 3D object of the
			// activity's surface view, not of the oneSurfaceView argument.
			mEngine.InitParams(param);
			mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		}
	}


	@Override
	public void release() {
		if (mEngine != null) {
			mEngine.release();
		}
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}

	public void onClick(View v) {
		if (allData == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.electrical_control_p79t82_theory:
				String title0 = mActivity.getString(R.string.theory);
				// Each web popup is half the screen width and two thirds of its height; on a 1920
				// by 1080 screen that is 960 by 720.
				popupHelper.showWebviewByUrl(allData.datalist.url.theoryShow, title0, DeviceUtils.getScreenWdith()/2, DeviceUtils.getScreenHeight()*2/3);
				break;
			case R.id.electrical_control_p79t82_guide:
				String title1 = mActivity.getString(R.string.Experiment_operation_procedure_guide);
				popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, title1, DeviceUtils.getScreenWdith()/2, DeviceUtils.getScreenHeight()*2/3);
				break;
			case R.id.electrical_control_p79t82_map:
				showMap();
				break;
			case R.id.electrical_control_p79t82_address:
				String title3 = mActivity.getString(R.string.panel_address);
				popupHelper.showWebviewByUrl(allData.datalist.url.mianbandizhibiao, title3, DeviceUtils.getScreenWdith()/2, DeviceUtils.getScreenHeight()*2/3);
				break;
			default:
				break;
		}
	}

	private void showMap() {
		// The diagram URL list comes from the response; when it is null, nothing is shown.
		List<String> imgUrlList = allData.datalist.dianlutu;
		if (imgUrlList!=null){
			ViewPager viewPager = new ViewPager(mActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
			viewPager.setLayoutParams(params);

			List<ImageView> imgList = new ArrayList<>();
			// One ImageView per URL, in list order, so page i of the pager shows the image at
			// index i.
			for (int i = 0; i < imgUrlList.size(); i++) {
				ImageView imageView =new ImageView(mActivity);
				ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
				imageView.setLayoutParams(imgParams);
				ImageUtils.getImage(mActivity, imageView, imgUrlList.get(i));
				imgList.add(imageView);
			}
			ImageViewPagerAdapter imageViewPagerAdapter = new ImageViewPagerAdapter();
			imageViewPagerAdapter.setData(imgList);
			viewPager.setAdapter(imageViewPagerAdapter);
			String title = mActivity.getResources().getString(R.string.electricity_map);

			popupHelper.showViewWithTitle(viewPager,title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenWdith() / 2);
		}
	}

}
