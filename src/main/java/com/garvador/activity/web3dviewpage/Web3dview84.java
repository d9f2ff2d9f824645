/*
 * Shows a 3D model page next to a list of sub-devices. getDataFromServer stores the response, its
 * model data and its sub-device list, then calls back with null. showUI embeds the activity's
 * surface view and fills the list, and showModel configures the download helper and then the
 * native viewer from the stored model data. Both therefore depend on a fetch that has already
 * succeeded. Tapping a list row swaps the viewer's scene, and release unloads the viewer and the
 * activity's model views.
 */
package com.garvador.activity.web3dviewpage;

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
import com.garvador.activity.electronictech.Web3dview85Param;
import com.garvador.adapter.DeviceSubAdapter;
import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.List;

public class Web3dview84 implements IPageOperation, View.OnClickListener {

	private MainActivity mActivity;
	private View mainView;
	private ModelData param;
	/**
	 * The viewer exists from construction; showModel configures it, and release nulls it.
	 */
	private Web3DViewer web3DViewer = new DisassembleCtrl();
	private List<DeviceSubBean> deviceSubList;
	private Web3dview84Bean allData;
	private PopupHelper popupHelper;

	@Override
	public void getDataFromServer(final Context context, String[] paramNames, Object[] params, String url,
			final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");	
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dview84Bean>() {

			@Override
			public void onSuccess(Web3dview84Bean response) {
				if(response!=null){
					allData=response;
					// Model data and the device list are kept for showModel and initListView.
					param=allData.modelData; 
					deviceSubList = allData.devices_sub;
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
	public void showUI(Activity mActivity, ModelViewInfo modelViewInfo) {
		LogUtils.e("showUI");	
		this.mActivity = (MainActivity) mActivity;

		mainView = View.inflate(this.mActivity, R.layout.electronictech85, null);
		this.mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
		Button btnTruthTable=(Button) mainView.findViewById(R.id.electronictech79_truth_table);
		btnTruthTable.setOnClickListener(this);
		
	    LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.electronictech85_container);
	    this.mActivity.initOneSurfaceView();
	    // The activity's surface view is initialized and then embedded in this page's container.
	    containerLl.addView(this.mActivity.getOneSurfaceView());
	    this.mActivity.getRightFrame().addView(mainView);
	    
	    // The list is filled after mainView is inflated, since the ListView is looked up inside
	    // it.
	    initListView();
		popupHelper = new PopupHelper(this.mActivity, mainView);
		
		
	}

	private void initListView() {
		ListView listview=(ListView) mainView.findViewById(R.id.electronictech85_listview);
		DeviceSubAdapter deviceSubAdapter=new DeviceSubAdapter(mActivity);
		deviceSubAdapter.setData(deviceSubList);
		listview.setAdapter(deviceSubAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				LogUtils.e(deviceSubList.get(position).devices_sub_wrl);
				// The tapped row's devices_sub_wrl becomes the viewer's new scene.
				web3DViewer.jniSetNewScene(deviceSubList.get(position).devices_sub_wrl);
				
			}
		});
	}
	

	
	
	//---------模型----------//
	@Override
	public void showModel(OneSurfaceView oneSurfaceView, Object object) {
		LogUtils.e("showModel");	
		// Download parameters are set up before the viewer is configured.
		initDownloadParams(param);
		initDisassembleCtrl(oneSurfaceView, object);
	}
	
/**
 * Host and port depend on IS_INNER_NETWORK (port 8000 inside, 80 outside). An empty CourseDir
 * falls back to WebRoot. The speed callback is empty, so progress reports are ignored.
 */
private void initDownloadParams(ModelData param) {
		
		LogUtils.e("initDownloadParams");
		
		JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
    		Contants.INSTALL_PATH, 
    		Contants.DOCUMENT_PATH, 
    		Contants.IS_INNER_NETWORK ? "http://203.0.113.157:8000" : "http://www.courseware.example",
    		TextUtils.isEmpty(param.CourseDir)?param.WebRoot:param.CourseDir, 
    		Contants.MODEL_PATH, 
    		"/common/recv_file_from_startx.php", 
    		param.WebServer,
    		Contants.IS_INNER_NETWORK ? 8000 : 80);
    	
    	
    	
    	mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad(){
    		
			@Override
			public void DownLoadSpeed(String strFileName, long lSpeed, long lCompleted) {
			}
			
			
    	});
    	
    	// The download helper also receives WebRoot as its server root.
    	mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot); //设置服务器地址
		
	}
	/**
	 * Loops until the surface view reports bOninitSuccess, blocking the calling thread; a null
	 * view skips the wait. It then copies the model data into a Web3dview85Param, again falling
	 * back from an empty CourseDir to WebRoot, and passes it to the viewer before binding the
	 * surface's 3D object.
	 */
	private boolean initDisassembleCtrl(OneSurfaceView oneSurfaceView, Object object) {
		// 等待三维视图初始化完成
		while (oneSurfaceView != null && !oneSurfaceView.bOninitSuccess()) {
		}
		LogUtils.e("initDisassembleCtrl");
		
		
		Web3dview85Param param1 = new Web3dview85Param();
		param1.classid = this.param.classid;
		param1.BrowseMode = this.param.BrowseMode;
		param1.OperationMode = this.param.OperationMode;
		param1.WebRoot = this.param.WebRoot;
		param1.WebServer = this.param.WebServer;
		param1.WebPort = this.param.WebPort;
		param1.DongleID = this.param.DongleID;
		param1.CourseID = this.param.CourseID;
		param1.CourseDir = TextUtils.isEmpty(this.param.CourseDir) ? this.param.WebRoot : this.param.CourseDir;
		param1.PosRequest = this.param.PosRequest;

		
		web3DViewer.jniInitParam(param1);
        web3DViewer.initDialog(oneSurfaceView.GetGarvaDor3D());
		
		return web3DViewer != null;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	
	

	@Override
	public void release() {
		// The viewer is unloaded and nulled first, then the activity's model views are destroyed.
		if(web3DViewer != null){
		    web3DViewer.jniUnLoadCtrl();
		    web3DViewer = null;
		}
		
		
		if(mActivity != null){
			mActivity.destoryModelViews();
		}
		
	}
}
