/*
 * Builds a page that shows a 3D disassembly scene beside a list of sub-devices and a truth-table
 * button. getDataFromServer fetches a Web3dview85Bean and keeps its model parameters and
 * sub-device list. showUI reads that list and showModel reads the parameters, so both depend on a
 * successful fetch first. showModel sets up the downloader and then the native disassembly
 * control. Tapping or dragging a list item loads that item's scene into the same control, and
 * release unloads it.
 */
package com.garvador.activity.electronictech;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.DeviceSubAdapter;
import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.List;

/**
 * 介绍： 拆装类
 */
public class Web3dview85 implements IPageOperation, View.OnClickListener {

	private MainActivity				mActivity;

	/** 拆装控制 */
	private Web3DViewer				web3DViewer		= new DisassembleCtrl();

	/** 参数 */
	private ModelData				param;

	private View					mainView;
	/**
	 * Set from the fetched bean. Both the click and drag-up handlers index it by list position, so
	 * the adapter must show this same list.
	 */
	private List<DeviceSubBean>		deviceSubList;

	/**
	 * The whole fetched response; onClick reads its load_url.
	 */
	private Web3dview85Bean			allData;

	private PopupHelper				popupHelper;

	@Override
	public void getDataFromServer(final Context context, String[] keyArr, Object[] valueArr, String url,
			final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dview85Bean>() {
			@Override
			public void onSuccess(Web3dview85Bean result) {
				// A null result leaves every field unset and skips the callback.
				if (result != null) {
					allData = result;
					// 控件传递的modelData数据
					param = allData.datalist.modelData;
					// 控件 检查列表
					deviceSubList = allData.datalist.device_sub_list;

					// Runs only after the fields above are filled, so whatever the callback
					// triggers can read them.
					iPageCallback.callback(null);
				}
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

		mActivity = (MainActivity) mainActivity;
		mainView = View.inflate(mActivity, R.layout.electronictech85, null);

		// 不加载GIF
		mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

		// 初始化Three3D
		Button btnTruthTable = (Button) mainView.findViewById(R.id.electronictech79_truth_table);
		btnTruthTable.setOnClickListener(this);
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.electronictech85_container);
		// The activity creates its shared surface here, before it is fetched and placed into this
		// page's container.
		mActivity.initOneSurfaceView();
		containerLl.addView(mActivity.getOneSurfaceView());

		// 加载到layout_right上
		mActivity.getRightFrame().addView(mainView);
		// Must follow the inflate, because it looks up the list inside mainView.
		initListView();

		popupHelper = new PopupHelper(mActivity, mainView);
	}

	private void initListView() {
		ListView listview = (ListView) mainView.findViewById(R.id.electronictech85_listview);
		DeviceSubAdapter deviceSubAdapter = new DeviceSubAdapter(mActivity);
		deviceSubAdapter.setData(deviceSubList);
		listview.setAdapter(deviceSubAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LogUtils.e(deviceSubList.get(position).devices_sub_wrl);
				// The position indexes deviceSubList directly, e.g. tapping row 2 loads the
				// devices_sub_wrl of the third sub-device.
				web3DViewer.jniSetNewScene(deviceSubList.get(position).devices_sub_wrl);
			}
		});

		// 拖拽文件
		DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
		mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
		// Dropping a dragged row over the 3D view has the same effect as tapping it.
		mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
			@Override
			public void onDragUp(int position, float rawX, float rawY) {
				web3DViewer.jniSetNewScene(deviceSubList.get(position).devices_sub_wrl);
			}
		});
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("showModel");
		// Downloader settings come first, then the native control is set up on the surface.
		initDownloadParams(param);
		initDisassembleCtrl(surfaceview, object);
	}

	/** 初始化下载参数信息 */
	private void initDownloadParams(ModelData param) {
		LogUtils.e("initDownloadParams");

		// The base address and port both follow Contants.IS_INNER_NETWORK (port 8000 or 80). The
		// course directory falls back to WebRoot when CourseDir is empty.
		JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
				Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursesite.example",
				TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.MODEL_PATH,
				"/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000
						: 80);

		// Progress reports are accepted but ignored.
		mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
			@Override
			public void DownLoadSpeed(String name, long size, long progress) {
			}
		});

		mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
	}

	/** 开始初始化拆装 */
	private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
		// 等待surfaceview的onCreated事件完成后再进行操作
		while (surfaceview != null && !surfaceview.bOninitSuccess())
			;

		LogUtils.e("initDisassembleCtrl");
		// Copies the ten fetched model fields into the parameter object the native viewer takes.
		Web3dview85Param viewerParam = new Web3dview85Param();
		viewerParam.classid = param.classid;
		viewerParam.BrowseMode = param.BrowseMode;
		viewerParam.OperationMode = param.OperationMode;
		viewerParam.WebRoot = param.WebRoot;
		viewerParam.WebServer = param.WebServer;
		viewerParam.WebPort = param.WebPort;
		viewerParam.DongleID = param.DongleID;
		viewerParam.CourseID = param.CourseID;
		viewerParam.CourseDir = param.CourseDir;
		viewerParam.PosRequest = param.PosRequest;

		web3DViewer.jniInitParam(viewerParam);
		// Hands the surface's 3D object to the viewer only after jniInitParam, and after the wait
		// above has seen the surface report success.
		web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
		return web3DViewer != null;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.electronictech79_truth_table: // 真值表
				// Opens the fetched load_url in a popup 650 by 400 dp, converted to pixels.
				popupHelper.showWebviewByUrl(allData.datalist.load_url,
						"",
						DeviceUtils.dip2px(650),
						DeviceUtils.dip2px(400));
				break;
		}
	}

	@Override
	public void release() {
		if (web3DViewer != null) {
			web3DViewer.jniUnLoadCtrl();
			// Nulling the viewer makes a repeated release skip the unload.
			web3DViewer = null;
		}

		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}
}
