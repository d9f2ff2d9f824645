/*
 * Runs one page of the main activity in three steps. getDataFromServer fetches an
 * Electricity86Bean and keeps its qijian item list and model data. showUI builds the layout around
 * the activity's 3D surface. showModel gives the stored model data to a native ElectricalEngine.
 * Rows of the item list can be dragged onto the 3D surface, and the first drop changes which popup
 * btn1 opens. The page callback receives the model data, so showModel depends on a successful
 * fetch having run first, and release tears down the popup, the engine and the activity's model
 * views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.QiJianAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.List;

public class Electricity86 implements IPageOperation,
		ElectricalEngine.MyElectricalEngineFireFrieOnEvent {
	private ElectricalEngine mElectricalEngine;
	private MainActivity mActivity;
	private ListView listview;
	private View mainView;
	private List<QiJianBean> qijianList;
	private QiJianAdapter2 listViewAdapter;

	private ModelData modelData;
	private PopupHelper popupHelper;
	/**
	 * Becomes true on the first drop onto the 3D surface and is never reset, so from then on btn1
	 * opens the specifications panel instead of the notice.
	 */
	private boolean hasDragView=false;

	public Electricity86() {
		// The engine lives as long as the page object; release nulls it, so release has to be the
		// last call on an instance.
		mElectricalEngine = new ElectricalEngine();
	}

	@Override
	public void getDataFromServer(final Context context, String[] keys,
			Object[] values, String baseUrl,
			final MainActivity.IPageCallback iPageCallback) {

		LogUtils.e("url: " + baseUrl);

		// qijianList and modelData are only set on success; onFailure only shows a toast, so the
		// page callback never fires and both fields stay null.
		OkHttpUtils.get(baseUrl,
				new OkHttpUtils.ResultCallback<Electricity86Bean>() {
					@Override
					public void onSuccess(Electricity86Bean electricity86Bean) {
						Electricity86Bean bean = electricity86Bean;
						qijianList=bean.qijian;
						modelData = bean.model.modelData;

						// The caller gets the same model data that showModel later hands to
						// jniInitParam.
						iPageCallback.callback(modelData);

					}

					@Override
					public void onFailure(Exception e) {
						Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;
		mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

		mainView = View.inflate(mActivity,
				R.layout.electricity86, null);
		LinearLayout containerLl = (LinearLayout) mainView
				.findViewById(R.id.container);
		// The activity's shared 3D surface is initialised and placed in this page's container
		// before the page view itself joins the right frame.
		mActivity.initOneSurfaceView();
		containerLl.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(
				mainView);

		Button btn1= (Button) mainView.findViewById(R.id.btn1);
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupwindow1();
			}
		});
		listview = (ListView) mainView.findViewById(R.id.listview);
		listViewAdapter=new QiJianAdapter2(mActivity);
		// The click and drag handlers below index into this same list, so a row position maps
		// directly to a qijianList entry.
		listViewAdapter.setData(qijianList);
		listview.setAdapter(listViewAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Toast.makeText(mActivity,qijianList.get(position).name,Toast.LENGTH_SHORT).show();
			}
		});

		// When a row is dragged and released, the helper calls onDragUp with the row position and
		// the raw screen coordinates of the release.
		DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
		mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
		mDragViewHelper.setDragView(listview,
				new DragViewHelper.IDragUpListener() {
					@Override
					public void onDragUp(int listview_position,
                                         float rawX, float rawY) {
						LogUtils.e(qijianList.get(listview_position).wrlpath);
						// The row's wrlpath gets a '#' prefix and is dropped at the release point;
						// for example, a row with wrlpath p released at (400, 250) becomes
						// OnDrop("#p", 0, 400, 250).
						mActivity.getOneSurfaceView().OnDrop(
								"#"+qijianList.get(listview_position).wrlpath, (short) 0,
								rawX, rawY);
						hasDragView=true;
					}

				});
		// Anchored to this page's view and reused by every showPopupwindow1 call; release destroys
		// it.
		popupHelper=new PopupHelper(mActivity,mainView);

	}

	/**
	 * Before any drop this shows a 300x150 dp text notice. After a drop it shows a 550x400 dp
	 * specifications panel whose OK button closes the popup.
	 */
	private void showPopupwindow1(){
		if(!hasDragView){
			String title=mActivity.getResources().getString(R.string.system_notice);
			String content=mActivity.getResources().getString(R.string.electricity86_notice);
			popupHelper.showText(title,content, DeviceUtils.dip2px(300), DeviceUtils.dip2px(150));
		}else{
			View contentView=View.inflate(mActivity,R.layout.electricity86_pop1,null);
			Button button= (Button) contentView.findViewById(R.id.electricity86_btn_ok);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
				}
			});
			String title=mActivity.getResources().getString(R.string.equipment_specifications);
			popupHelper.showViewWithTitle(contentView,title,DeviceUtils.dip2px(550), DeviceUtils.dip2px(400));
		}
	}

	@Override
	public void showModel(OneSurfaceView onesurfaceView, Object object) {
		LogUtils.e("showModel");
		// Order: parameters from the fetched model data, then this page as event listener, then
		// the dialog bound to the surface's 3D object, then existing connections cleared.
		mElectricalEngine.jniInitParam(modelData);
		mElectricalEngine
				.jnisetFireFrieOnEventCallback(Electricity86.this);
		LogUtils.e("jniOnInitDialog前");
		mElectricalEngine
				.jniOnInitDialog(mActivity.getOneSurfaceView()
						.GetGarvaDor3D());
		LogUtils.e("jniOnInitDialog后");
		mElectricalEngine.ClearConnections();
	}

	@Override
	public void release() {
		// The popup goes first, then the engine: its control is destroyed before its model is
		// unloaded. The null checks let release run even when showUI never created the popup.
		if(popupHelper!=null){
			popupHelper.destoryPop();
			popupHelper=null;
		}
		if (mElectricalEngine != null) {
			mElectricalEngine.jniDestroyControl();
			mElectricalEngine.jniUnLoadModel();
			mElectricalEngine = null;
		}
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}

	}

	/**
	 * Engine events arrive here, but this page takes no action on them.
	 */
	@Override
	public void FireFrieOnEvent(String[] strTypes, long nParam4) {

	}
}
