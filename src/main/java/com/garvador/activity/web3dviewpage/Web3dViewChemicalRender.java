/*
 * Builds and runs the right-hand panel of a chemical practical-training page that sits beside a 3D
 * viewer. render inflates the layout and wires the buttons and lists. setData installs the page
 * data and the drag and tap handlers on the step list. setWeb3DViewer starts training mode, loads
 * the steps of group 0 into the step adapter and turns native viewer events into toasts. Clicks
 * open one shared dialog for picking tools or materials, and the confirmed picks fill the
 * selection list; clicks do nothing until a viewer is set.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ImageAdapter;
import com.garvador.adapter.PracticeAdapter;
import com.garvador.bean.Web3dViewChemicalBean;
import com.garvador.jni.Web3DViewer;
import com.garvador.jni.Web3DViewerJniMethords;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.SurfaceViewDialog;
import com.garvador.view.popup.PopupHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class Web3dViewChemicalRender implements View.OnClickListener {

	/**
	 * Step list. Dragging an item into the scene or tapping it acts on the entry of stepInfos at
	 * the same position.
	 */
	private ListView mToolList;
	private ListView mSelectList;
	private PracticeAdapter adapter;
	private Button mBtnTool, mBtnMaterial, mBtnCalculation, mBtnDelete, mBtnFlow;
	private View mView;
	private View mTopView;
	private LinearLayout mLLContainer;
	private SurfaceViewDialog mSurfaceViewDialog;
	private MainActivity mActivity;
	private Web3dViewChemicalBean.DataObject mDatas;
	private Web3DViewer web3DViewer;
	private Object objectModel;
	private String mCurrentStepId;
	private ImageAdapter mSelectAdapter;
	/**
	 * Tool and material lists handed to the dialog as its current right-hand data. Deletion
	 * removes an entry from whichever of these holds it.
	 */
	private List<String> mToolDataSelect;
	/**
	 * Combined list behind the selection list view, with tool entries first and then material
	 * entries. It is rebuilt on each dialog confirm.
	 */
	private List<String> mTotalSelect;
	private List<String> mMaterailDataSelect;
	/**
	 * Steps of group 0 from the native viewer. List positions in the step adapter are used as
	 * indexes into this list.
	 */
	private ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfos;
	private DragViewHelper mDragViewHelper;

	public Web3dViewChemicalRender(Activity context) {
		mActivity = (MainActivity) context;
	}

	/**
	 * Must run first, because it creates the views and adapters that setData, setWeb3DViewer,
	 * addSurfaceView and onClick use.
	 */
	public void render() {
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.web3dview_chemical, null);
		mTopView = mView.findViewById(R.id.ll_top);
		mToolList = (ListView) mView.findViewById(R.id.listview);
		mSelectList = (ListView) mView.findViewById(R.id.listview2);
		mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

		mBtnTool = (Button) mView.findViewById(R.id.tool_box);
		mBtnMaterial = (Button) mView.findViewById(R.id.material_area);
		mBtnCalculation = (Button) mView.findViewById(R.id.calculation);
		mBtnDelete = (Button) mView.findViewById(R.id.garvador_del_tool);
		mBtnFlow = (Button) mView.findViewById(R.id.operation_flow1);
		mBtnTool.setOnClickListener(this);
		mBtnMaterial.setOnClickListener(this);
		mBtnCalculation.setOnClickListener(this);
		mBtnDelete.setOnClickListener(this);
		mBtnFlow.setOnClickListener(this);
		initData();
		mSelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the highlighted position is stored. The delete button reads it back as an
				// index into mTotalSelect.
				mSelectAdapter.setSelectPos(position);
			}
		});
	}

	/**
	 * With null data nothing else here runs, so the selection lists and step handlers stay unset.
	 * The drag helper takes the activity's surface view as it is at this moment, and
	 * addSurfaceView is what creates that view.
	 */
	public void setData(Web3dViewChemicalBean.DataObject items) {
		mDatas = items;
		if (mDatas != null) {
			mTotalSelect = new ArrayList<String>();
			mToolDataSelect = new ArrayList<String>();
			mMaterailDataSelect = new ArrayList<String>();
			mDragViewHelper = new DragViewHelper(mActivity);
			mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
			mDragViewHelper.setDragView(mToolList, new DragViewHelper.IDragUpListener() {
				@Override
				public void onDragUp(int pos, float x, float y) {
					// Builds the drop payload "0,<step id>,<hot object>" from the dragged step.
					// For step id "12" and hot object "A" the payload is "0,12,A", dropped with
					// flag 0 at the release point x, y.
					mActivity.getOneSurfaceView().OnDrop(
							"0," + stepInfos.get(pos).getStepid() + "," + stepInfos.get(pos).getHotObject(), (short) 0, x, y);
				}
			});

			mToolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					// Tapping a step makes the viewer jump to it. The step id must be numeric
					// text, or Long.parseLong throws.
					web3DViewer.jniSkipStep(Long.parseLong(stepInfos.get(position).getStepid()));
				}
			});
		}
	}

	/**
	 * Needs render and a non-null setData first, because mDatas.stepinfo is read once the adapter
	 * exists. Training mode is started before the steps of group 0 are fetched.
	 */
	public void setWeb3DViewer(Web3DViewer web3DViewer, Object objectModel) {
		this.web3DViewer = web3DViewer;
		this.objectModel = objectModel;
		this.web3DViewer.jinitPracticalTraining();
		stepInfos = web3DViewer.jniGetStepByGroup(0L);
		if (adapter != null && mDatas.stepinfo != null && stepInfos != null) {
			adapter.setDatas(mDatas.stepinfo, stepInfos);
			LogUtils.e("jni stepInfos size = " + stepInfos.size());
			// The event callback is registered only when both step lists exist. Without them, no
			// viewer events reach the UI.
			web3DViewer.jnisetFireFrieOnEventCallback(new Web3DViewerJniMethords.MyFireFrieOnEvent() {
				@Override
				public void FireFrieOnEvent(final String s, final int i) {
					LogUtils.e("FireFrieOnEvent s = " + s + " , i=" + i);
					// The work is posted to the UI thread, which is where toasts and adapter
					// changes must run.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Event code i picks the message, and codes outside 0 to 7 show
							// nothing. s carries extra text: a step id for code 5 and a tool name
							// for code 6.
							switch (i) {
								case 0: //请在3D场景中点击正确的部件进行拆卸操作或者从右边选择正确的步骤图片到场景中对应的位置进行安装操作
									String str = "请在3D场景中点击正确的部件进行拆卸操作或者从右边选择正确的步骤图片到场景中对应的位置进行安装操作";
									Toast.makeText(mActivity, str, Toast.LENGTH_LONG).show();
									break;
								case 1:
									String str1 = "部件选择正确";
									Toast.makeText(mActivity, str1, Toast.LENGTH_LONG).show();
									break;
								case 2:
									String str2 = "部件重复选择";
									Toast.makeText(mActivity, str2, Toast.LENGTH_LONG).show();
									break;
								case 3:
									String str3 = "部件选择错误!";
									Toast.makeText(mActivity, str3, Toast.LENGTH_LONG).show();
									break;
								case 4:
									String str4 = "动画演示中";
									Toast.makeText(mActivity, str4, Toast.LENGTH_LONG).show();
									break;
								case 5:
									String str5 = "操作完成";
									Toast.makeText(mActivity, str5, Toast.LENGTH_LONG).show();
									// Records the completed step id in the step adapter.
									adapter.addStepId(s);
									break;
								case 6:
									String str6 = "工具选择错误!正0确工具名称:" + s;
									Toast.makeText(mActivity, str6, Toast.LENGTH_LONG).show();
									break;
								case 7:
									String str7 = "操作提示:请在3D场景中点击正确的部件进行拆卸操作或者从右边选择正确的步骤图片到场景中对应的位置进行安装操作";
									Toast.makeText(mActivity, str7, Toast.LENGTH_LONG).show();
									break;
							}
						}
					});

				}
			});
		}
	}

	/**
	 * Called from render once the list views exist. Both adapters start empty until setWeb3DViewer
	 * or a dialog confirm fills them.
	 */
	public void initData() {
		adapter = new PracticeAdapter(mActivity);
		mToolList.setAdapter(adapter);
		mSelectAdapter = new ImageAdapter(mActivity);
		mSelectList.setAdapter(mSelectAdapter);
	}

	/**
	 * Asks the activity to create its surface view, then fills the container with it. render must
	 * have run first so that the container exists.
	 */
	public void addSurfaceView() {
		mActivity.initOneSurfaceView();
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.FILL_PARENT, ViewGroup.MarginLayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mp);
		mActivity.getOneSurfaceView().setLayoutParams(layoutParams);
		mLLContainer.addView(mActivity.getOneSurfaceView());
	}

	public View getView() {
		return mView;
	}


	@Override
	public void onClick(View v) {
		// Every button is ignored until setWeb3DViewer has supplied a viewer.
		if (web3DViewer != null) {
			switch (v.getId()) {
				case R.id.tool_box:

					// One dialog instance is created lazily and shared by the tool and material
					// buttons. setType switches it between tool mode (0) and material mode (1).
					if (mSurfaceViewDialog == null) {
						mSurfaceViewDialog = new SurfaceViewDialog(mActivity, web3DViewer);
					}
					mSurfaceViewDialog.show();
					mSurfaceViewDialog.setType(0);
					mSurfaceViewDialog.setModelObject(objectModel);
					mSurfaceViewDialog.setToolData(mDatas.toollist);
					mSurfaceViewDialog.setRightData(mToolDataSelect);
					mSurfaceViewDialog.setListener(new SurfaceViewDialog.IDialogClickListener() {
						@Override
						public void onConfirm(List<String> toolData, List<String> materailData) {

							// Replaces the combined selection with the confirmed picks, tools
							// first. For tools [a, b] and materials [c] it becomes [a, b, c]. A
							// null or empty list adds nothing.
							mTotalSelect.clear();
							if (toolData != null && toolData.size() > 0) {
								mTotalSelect.addAll(toolData);
							}

							if (materailData != null && materailData.size() > 0) {
								mTotalSelect.addAll(materailData);
							}
							mSelectAdapter.setDatas(mTotalSelect);

						}
					});
					break;
				case R.id.material_area:
					if (mSurfaceViewDialog == null) {
						mSurfaceViewDialog = new SurfaceViewDialog(mActivity, web3DViewer);
					}
					mSurfaceViewDialog.show();
					mSurfaceViewDialog.setType(1);
					mSurfaceViewDialog.setModelObject(objectModel);
					mSurfaceViewDialog.setMaterialData(mDatas.material);
					mSurfaceViewDialog.setRightDataMaterial(mMaterailDataSelect);
					mSurfaceViewDialog.setListener(new SurfaceViewDialog.IDialogClickListener() {
						@Override
						public void onConfirm(List<String> toolData, List<String> materailData) {

							// Same rebuild as for the tool box, so either dialog mode leaves the
							// combined list in the same order.
							mTotalSelect.clear();
							if (toolData != null && toolData.size() > 0) {
								mTotalSelect.addAll(toolData);
							}

							if (materailData != null && materailData.size() > 0) {
								mTotalSelect.addAll(materailData);
							}
							mSelectAdapter.setDatas(mTotalSelect);
						}
					});
					break;
				case R.id.garvador_del_tool:
					//remove uuid in list,update listview
					if (-1 != mSelectAdapter.getSelectPos()) {
						// A value of -1 means nothing is selected. The entry is removed from the
						// material list first, or else from the tool list. List.remove(Object)
						// drops only the first equal entry, so if a uuid appears twice, one copy
						// stays.
						String uuid = mTotalSelect.get(mSelectAdapter.getSelectPos());
						if (mMaterailDataSelect.contains(uuid)) {
							mMaterailDataSelect.remove(uuid);
						} else if (mToolDataSelect.contains(uuid)) {
							mToolDataSelect.remove(uuid);
						}

						mTotalSelect.remove(uuid);
						// Clears the highlight so that a second press cannot reuse a position that
						// may now point at a different entry.
						mSelectAdapter.setSelectPos(-1);
					}

					break;
				case R.id.operation_flow1:
					// The theory text is URL-encoded. It is decoded as UTF-8 and shown as HTML in
					// a 500 dp by 500 dp popup anchored to the panel.
					if (!TextUtils.isEmpty(mDatas.theory)) {

						String decodeTheoryContent = null;
						try {
							decodeTheoryContent = URLDecoder.decode(mDatas.theory, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

						PopupHelper popupHelper = new PopupHelper(mActivity, mView);
						popupHelper.showWebviewByHtml(decodeTheoryContent, mActivity.getResources().getString(R.string.theory),
								DeviceUtils.dip2px(500), DeviceUtils.dip2px(500));
					}

					break;
			}
		}
	}

	/**
	 * Dismisses and drops the shared dialog, so the next tool or material click builds a new one.
	 */
	public void release() {
		if (mSurfaceViewDialog != null) {
			mSurfaceViewDialog.dismiss();
			mSurfaceViewDialog = null;
		}
	}

}
