/*
 * Runs a page for the NC101 device. The network response fills two lists of items and supplies
 * model parameters to the page callback. showUI lays out the full-size 3D surface, two lists whose
 * items can be dragged onto the surface, and a rotation form. The drag handlers call OnDrop with
 * the item's wrlpath plus a tool or workpiece suffix. The form turns its radio choices and angle
 * text into an engine SetRotation call. release drops the engine, so showModel does nothing
 * afterwards.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CeliangAdapter;
import com.garvador.bean.Celiang;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class NC101 implements IPageOperation {

	private MainActivity mActivity;
	private GarvaDorEngineEx mEngine;
	private View mView;
	private NC101Bean allData;
	private PopupHelper popupHelper;
	private CeliangAdapter celiangAdapter1;
	private CeliangAdapter celiangAdapter2;
	private List<Celiang> celiangList1 = new ArrayList<>();
	private List<Celiang> celiangList2 = new ArrayList<>();
	/**
	 * 构造
	 */
	public NC101() {
		LogUtils.e("构造开始");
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

		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC101Bean>() {
			@Override
			public void onSuccess(NC101Bean response) {
				if (response!=null){
					allData = response;
					// The fields are swapped for the response's lists. The callback runs only when
					// the response is non-null.
					celiangList1 = allData.datalist.celiang1;
					celiangList2= allData.datalist.celiang2;
					iPageCallback.callback(allData.datalist.modelData);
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
	public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;

		mView = LayoutInflater.from(mActivity).inflate(R.layout.nc101, null);

		LinearLayout container = (LinearLayout) mView.findViewById(R.id.container);
		mActivity.initOneSurfaceView();
		// Both dimensions are set to MATCH_PARENT, so the surface view fills the container in
		// width and height.
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
		mActivity.getOneSurfaceView().setLayoutParams(lp);
		container.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(mView);

		// Lists are bound before the popup helper and the rotation controls are set up.
		initListView();

		popupHelper = new PopupHelper(mActivity, mView);
		initControlView();
	}

	private void initControlView() {
		final RadioGroup radioGroup1 = (RadioGroup) mView.findViewById(R.id.radioGroup1);
		final RadioButton rg1rb1 = (RadioButton) mView.findViewById(R.id.radioWorkpiece);
		final RadioButton rg1rb2 = (RadioButton) mView.findViewById(R.id.radioMeasure_tool);
		final RadioGroup radioGroup2 = (RadioGroup) mView.findViewById(R.id.radioGroup2);
		final RadioButton rg2rb1 = (RadioButton) mView.findViewById(R.id.x);
		final RadioButton rg2rb2 = (RadioButton) mView.findViewById(R.id.y);
		final RadioButton rg2rb3 = (RadioButton) mView.findViewById(R.id.z);
		final EditText editText = (EditText) mView.findViewById(R.id.et);
		Button btn = (Button) mView.findViewById(R.id.submit);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no axis is checked, mode stays 0. If neither target is checked, isWorkpiece
				// stays true.
				int mode=0;
				float angle=0;
				Boolean isWorkpiece = true;
				int rg1CheckedId = radioGroup1.getCheckedRadioButtonId();
				if (rg1CheckedId==rg1rb1.getId()){
					isWorkpiece=true;
				}else if (rg1CheckedId==rg1rb2.getId()){
					isWorkpiece=false;
				}

				// X, Y and Z map to modes 4, 5 and 6 for the workpiece and to 1, 2 and 3 for the
				// measuring tool; for example, measuring tool with Z gives mode 3.
				int rg2CheckedId = radioGroup2.getCheckedRadioButtonId();
				if (rg2CheckedId == rg2rb1.getId()) {
					if (isWorkpiece){
						mode=4;
					}else{
						mode=1;
					}
				} else if (rg2CheckedId == rg2rb2.getId()) {
					if (isWorkpiece){
						mode=5;
					}else{
						mode=2;
					}
				} else if (rg2CheckedId == rg2rb3.getId()) {
					if (isWorkpiece){
						mode=6;
					}else{
						mode=3;
					}
				}

				// Empty text keeps angle 0, and " 12.5 " is trimmed and parsed to 12.5.
				if (!TextUtils.isEmpty(editText.getText().toString())){
					try {
						angle = Float.parseFloat(editText.getText().toString().trim());
					} catch (NumberFormatException e) {
						// unparsable input keeps the default angle
						angle = 0;
					}
				}

				LogUtils.e(mode  +"  "  + angle);
				mEngine.SetRotation(mode,angle);

			}
		});
	}

	private void initListView() {
		ListView listView1 = (ListView) mView.findViewById(R.id.listview1);
		celiangAdapter1 = new CeliangAdapter(mActivity);
		// The adapter gets the list object the field holds at this moment, while the drag listener
		// reads the field when the drop happens.
		celiangAdapter1.setData(celiangList1);
		listView1.setAdapter(celiangAdapter1);
		DragViewHelper mDragViewHelper1 = new DragViewHelper(mActivity);
		mDragViewHelper1.setOneSurfaceView(mActivity.getOneSurfaceView());
		mDragViewHelper1.setDragView(listView1, new DragViewHelper.IDragUpListener() {
			@Override
			public void onDragUp(int position, float rawX, float rawY) {
				// The drop name is built from the item at the dragged position; for example,
				// wrlpath part1 gives #part1@Tool, dropped in mode 0 at the raw screen point.
				mActivity.getOneSurfaceView().OnDrop("#" + celiangList1.get(position).wrlpath + "@Tool", (short) 0, rawX, rawY);
			}
		});

		ListView listView2 = (ListView) mView.findViewById(R.id.listview2);
		celiangAdapter2 = new CeliangAdapter(mActivity);
		celiangAdapter2.setData(celiangList2);
		listView2.setAdapter(celiangAdapter2);
		DragViewHelper mDragViewHelper2 = new DragViewHelper(mActivity);
		mDragViewHelper2.setOneSurfaceView(mActivity.getOneSurfaceView());
		mDragViewHelper2.setDragView(listView2, new DragViewHelper.IDragUpListener() {
			@Override
			public void onDragUp(int position, float rawX, float rawY) {
				// Items from the second list get the @WP suffix instead of @Tool.
				mActivity.getOneSurfaceView().OnDrop("#" + celiangList2.get(position).wrlpath + "@WP", (short) 0, rawX, rawY);
			}
		});
	}

	@Override
	public void showModel(OneSurfaceView oneSurfaceView, Object object) {
		LogUtils.e("showModel");
		if (mEngine!=null){
			ModelData param = (ModelData) object;

			mEngine.InitParams(param);
			mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
			//隐藏平移控制界面
			mActivity.setIsNeedModelControler(false);
		}
	}

	@Override
	public void release() {
		if (mEngine != null) {
			mEngine.release();
			// Nulling the engine makes any later showModel skip setup.
			mEngine = null;
		}
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}
}
