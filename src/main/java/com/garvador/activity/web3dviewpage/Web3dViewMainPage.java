/*
 * Drives a 3D disassembly-training page. It fetches a page description from a URL and shows a step
 * list, tool buttons and a picked-tool strip beside a shared 3D surface. Step taps, step drags and
 * tool picks are passed to a native viewer controller, whose event callback, set in the
 * constructor, turns numbered engine events into toasts and step highlights on the UI thread.
 * Calls go in this order: getDataFromServer fills allData, the server step list and the tool list;
 * showUI builds the views and adapters; showModel configures the controller and loads its group-0
 * steps into the adapter; release unloads the controller.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.StepInfoAdapter3;
import com.garvador.adapter.ToolListHorizontalAdapter;
import com.garvador.adapter.ToolPickAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.bean.Web3dViewMainBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.jni.Web3DViewerJniMethords;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.ListViewDialog;

import java.util.ArrayList;
import java.util.List;

public class Web3dViewMainPage implements IPageOperation, View.OnClickListener {
	private Web3dViewMainBean allData;
	private MainActivity mActivity;

	private Web3DViewer web3DViewer;
	private ToolPickAdapter mToolAdater;
	private StepInfoAdapter3 stepAdapter;
	/**
	 * Steps reported by the controller for group 0, with names cut at the first '@'. List
	 * positions index into this list for both taps and drags, so it holds nothing until showModel
	 * has run.
	 */
	private ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfosFromWeb3dview;
	/**
	 * Replaced by the server's tool list on a successful load; Web3dviewTool gets whichever list
	 * is held when showUI runs.
	 */
	private List<ToolObject> toolObjectList = new ArrayList<ToolObject>();
	private View mView;

	public Web3dViewMainPage() {
		web3DViewer = new DisassembleCtrl();
		web3DViewer
				.jnisetFireFrieOnEventCallback(new Web3DViewerJniMethords.MyFireFrieOnEvent() {

					@Override
					public void FireFrieOnEvent(final String msg, final int eventId) {
						// Engine events are handed to the UI thread through the activity that
						// showUI stores, because toasts and adapter updates must run there.
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								String s = msg;
								int i = eventId;
								LogUtils.e("s=" + s + "     i=" + i);
								// The event id picks the message: 1, 2, 4, 5 and 7 each toast a
								// fixed resource string, and 3 and 6 toast the wrong-tool text
								// plus part of msg. Id 0 only picks a string without showing it,
								// 3000 is logged, and any other id is ignored.
								switch (i) {
								case 3000:
									LogUtils.e("mDatas.EngineMain");
									break;
								case 0:
									s = mActivity.getResources().getString(
											R.string.web3dview_tip);
									break;
								case 1:// "操作正常"
									s = mActivity.getResources().getString(
											R.string.tool_choose_right);
									Toast.makeText(mActivity, s,
											Toast.LENGTH_SHORT).show();
									break;
								case 2:// 重复操作
									s = mActivity.getResources().getString(
											R.string.tool_choose_repeat);
									Toast.makeText(mActivity, s,
											Toast.LENGTH_SHORT).show();
									break;
								case 3:// 操作错误
									// Only the text before the first '@' is appended, so msg
									// "Wrench@12" gives the wrong-tool text followed by "Wrench";
									// without '@' the whole msg is appended.
									if (s.contains("@")) {
										String temp = s.split("@")[0];
										s = mActivity
												.getResources()
												.getString(
														R.string.tool_choose_wrong)
												+ temp;
										Toast.makeText(mActivity, s,
												Toast.LENGTH_SHORT).show();
									} else {
										s = mActivity
												.getResources()
												.getString(
														R.string.tool_choose_wrong)
												+ msg;
										Toast.makeText(mActivity, s,
												Toast.LENGTH_SHORT).show();
									}
									break;
								case 4:// 开始动画
									s = mActivity.getResources().getString(
											R.string.play_start);
									Toast.makeText(mActivity, s,
											Toast.LENGTH_SHORT).show();
									break;
								case 5:// 完成动画
									s = mActivity.getResources().getString(
											R.string.play_complete);
									Toast.makeText(mActivity, s,
											Toast.LENGTH_SHORT).show();
									// Here msg carries the finished step number and is trimmed
									// before parsing, so " 4 " sets step 4 as current; a
									// non-numeric msg throws NumberFormatException inside the
									// posted runnable.
									stepAdapter.setCurrentStep(Integer
											.parseInt(msg.trim()));
									break;
								case 6:
									// Handled the same way as event 3.
									if (s.contains("@")) {
										String temp = s.split("@")[0];
										s = mActivity
												.getResources()
												.getString(
														R.string.tool_choose_wrong)
												+ temp;
										Toast.makeText(mActivity, s,
												Toast.LENGTH_SHORT).show();
									} else {
										s = mActivity
												.getResources()
												.getString(
														R.string.tool_choose_wrong)
												+ msg;
										Toast.makeText(mActivity, s,
												Toast.LENGTH_SHORT).show();
									}
									break;
								case 7:
									s = mActivity.getResources().getString(
											R.string.web3dview_tip);
									Toast.makeText(mActivity, s,
											Toast.LENGTH_SHORT).show();
									break;
								default:
									break;
								}
							}
						});
					}
				});
	}

	@Override
	public void getDataFromServer(final Context context, String[] keys,
			Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {

		// keys and values are not passed on; only url is requested, and the reply is parsed into
		// Web3dViewMainBean.
		OkHttpUtils.get(url,
				new OkHttpUtils.ResultCallback<Web3dViewMainBean>() {
					@Override
					public void onSuccess(Web3dViewMainBean response) {
						if (response != null) {
							allData = response;
							if (allData.datalist.stepinfo != null) {
								// A null step list keeps any earlier server list rather than
								// clearing it.
								stepListFromPhp = allData.datalist.stepinfo;
							}
							// 兼容大写字段Continued，缺省为"1"
							if (null != allData.datalist.modelData
									&& null == allData.datalist.modelData.continued
									&& null != allData.datalist.modelData.Continued) {
								allData.datalist.modelData.continued = allData.datalist.modelData.Continued;

							} else if (null != allData.datalist.modelData
									&& null == allData.datalist.modelData.continued) {
								// Neither spelling is present, so the default "1" gives
								// Short.parseShort in initDisassembleCtrl a value to parse.
								allData.datalist.modelData.continued = "1";
							}

							// 兼容大写字段Src
							if (null != allData.datalist.modelData
									&& null == allData.datalist.modelData.src
									&& null != allData.datalist.modelData.Src) {
								allData.datalist.modelData.src = allData.datalist.modelData.Src;
							}
							// The tool list is set before the callback, which can run showUI at once.
							toolObjectList = allData.datalist.toollist;
							if (allData.datalist.modelData != null) {
								// Without modelData the page callback never fires, so the caller
								// gets no model to show.
								iPageCallback
										.callback(allData.datalist.modelData);
							}
						}
					}

					@Override
					public void onFailure(Exception e) {
						// Failure only logs and toasts; allData keeps its earlier value, so if
						// nothing was loaded before, onClick keeps ignoring taps.
						e.printStackTrace();
						Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				});

	}

	private List<StepInfo> stepListFromPhp;
	private Web3dviewTool web3dviewTool;

	@Override
	public void showUI(final Activity mainActivity, ModelViewInfo model) {
		LogUtils.e("showUI");
		// Stored here because the engine event callback and all later UI work go through this
		// activity.
		mActivity = (MainActivity) mainActivity;

		mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview_main,
				null);

		LinearLayout mLLContainer = (LinearLayout) mView
				.findViewById(R.id.container);

		Button toolBtn = (Button) mView.findViewById(R.id.garvador_tool);
		toolBtn.setOnClickListener(this);
		Button choose_toolBtn = (Button) mView.findViewById(R.id.choose_tool_btn);
		choose_toolBtn.setOnClickListener(this);

		// The shared surface is created and placed in this page's container before the page view
		// is added to the activity's right frame.
		mActivity.initOneSurfaceView();
		mLLContainer.addView(mActivity.getOneSurfaceView());

		mActivity.getRightFrame().addView(mView);

		ListView stepListView = (ListView) mView.findViewById(R.id.listview);
		stepAdapter = new StepInfoAdapter3(mActivity);
		stepListView.setAdapter(stepAdapter);
		stepListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The step id is parsed as a long. Only when the controller accepts the skip is
				// "0,<stepid>,<hotObject>" sent and the current step set to position - 1, so
				// tapping row 3 marks step 2.
				if (web3DViewer.jniSkipStep(Long
						.parseLong(stepInfosFromWeb3dview.get(position)
								.getStepid()))) {
					web3DViewer.jniSetDropCortonaInfo(
							"0,"
									+ stepInfosFromWeb3dview.get(position)
											.getStepid() + ","
									+ stepInfosFromWeb3dview.get(position)
											.getHotObject());
					stepAdapter.setCurrentStep(position - 1);
				}
			}
		});
		// 对listview拖动事件进行监听
		DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
		mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());// 设置拖动到OneSurfaceView
		mDragViewHelper.setDragView(stepListView, new DragViewHelper.IDragUpListener() {

			@Override
			public void onDragUp(int position, float surfaceX,
					float surfaceY) {
				// A step dragged onto the 3D surface is dropped at the release point with
				// "/0,<stepid>,<hotObject>": the same fields as a tap, but with a leading slash.
				mActivity.getOneSurfaceView().OnDrop(
						"/0," + stepInfosFromWeb3dview.get(position).getStepid() + ","
								+ stepInfosFromWeb3dview.get(position).getHotObject(),
						(short) 0, surfaceX, surfaceY);
			}
		});

		RecyclerView mRecyclerView = (RecyclerView) mView
				.findViewById(R.id.recyclerview);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				mActivity);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);

		mToolAdater = new ToolPickAdapter(mActivity);
		mToolAdater.setmListener(new ToolPickAdapter.OnItemDeleteListener() {
			@Override
			public void delete(int pos) {
				// Removing a picked tool from the strip clears the controller's tool name by
				// sending an empty string.
				web3DViewer.jniToolName("");
			}
		});

		mRecyclerView.setAdapter(mToolAdater);
		
		// Receives toolObjectList as it is held now, which is why getDataFromServer assigns the
		// list before firing its callback.
		web3dviewTool = new Web3dviewTool(mActivity, mView, web3DViewer, toolObjectList);
	}

	@Override
	public void showModel(OneSurfaceView surfaceView, Object object) {
		LogUtils.e("zxc", "showModel");
		// Nothing is set up unless both a surface and model data are given.
		if (surfaceView == null || object == null) {
			return;
		}
		initDisassembleCtrl(surfaceView, object);
	}

	private void initDisassembleCtrl(OneSurfaceView surfaceView, Object object) {
		ModelData param = (ModelData) object;
		if (param == null)
			return;

		// Missing text fields get defaults, with "C" for language. PlayMode, continued and WebPort
		// are parsed as numbers and throw NumberFormatException when null or not numeric.
		param.CourseDir = param.CourseDir == null ? "" : param.CourseDir;
		param.language = param.language == null ? "C" : param.language;
		param.src = param.src == null ? "" : param.src;

		web3DViewer.initParams(param.src,
				Short.parseShort(param.PlayMode),
				Short.parseShort(param.continued), param.WebRoot,
				param.CourseDir, param.WebServer,
				Long.parseLong(param.WebPort), param.DongleID,
				param.CourseID, param.language);
		LogUtils.e("initDialog前");
		// The controller is set up in this order: parameters, then a dialog bound to the surface's
		// GarvaDor3D, then the viewpoint parameter and starting tool name, then training start,
		// and only after that is the step query made.
		web3DViewer.initDialog(surfaceView.GetGarvaDor3D());
		LogUtils.e("11111");
		web3DViewer.jniSetParam("视点初始化", "");

		LogUtils.e("2222222");
		web3DViewer.jniToolName("手动操作");
		LogUtils.e("initDialog后");

		web3DViewer.jinitPracticalTraining();

		stepInfosFromWeb3dview = web3DViewer.jniGetStepByGroup(0L);// 只取第0组的步骤

		// With no steps returned, the adapter is not filled.
		if (stepInfosFromWeb3dview == null) {
			LogUtils.e("----------为空");

		} else {
			for (int i = 0; i < stepInfosFromWeb3dview.size(); i++) {
				// Step names are cut at the first '@', so "Loosen bolt@3" is shown as "Loosen
				// bolt".
				String[] newstepname = stepInfosFromWeb3dview.get(i).stepname.split("@");
				stepInfosFromWeb3dview.get(i).stepname = newstepname[0];
			}
			// stepAdapter is created in showUI, so showUI must run before showModel; the adapter
			// pairs the server's steps with the controller's.
			stepAdapter.setData(stepListFromPhp, stepInfosFromWeb3dview);

		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons are ignored until server data has loaded, and again once release has
		// cleared the controller.
		if (web3DViewer == null || allData == null) {
			return ;
		}
		switch (v.getId()) {
		// Both buttons open the same tool popup.
		case R.id.choose_tool_btn:
			web3dviewTool.showToolPop();
			break;
		case R.id.garvador_tool:
			web3dviewTool.showToolPop();
			break;
		default:
			break;
		}
	}
	/**
	 * Picks a tool from a dialog over the server tool list. Choosing an entry adds its picture to
	 * the picked-tool strip, makes it the controller's current tool and toasts its name.
	 */
	private void showTool() {
		if (mActivity == null || allData == null) {
			return;
		}
		ListViewDialog dialog = ListViewDialog.show(mActivity,
				new ListViewDialog.OnItemClickListener() {
					@Override
					public void onItemClick(int pos) {
						ToolObject toolObject = allData.datalist.toollist.get(pos);
						mToolAdater.addItem(toolObject.tool_pic);
						web3DViewer.jniToolName(toolObject.tool_name);
						String s = mActivity.getResources().getString(R.string.have_choose_tool);
						Toast.makeText(mActivity, s + toolObject.tool_name, Toast.LENGTH_SHORT).show();

					}
				});
		ToolListHorizontalAdapter adapter = new ToolListHorizontalAdapter(
				mActivity, allData.datalist.toollist);
		dialog.setAdapter(adapter);
	}

	@Override
	public void release() {
		if (web3DViewer != null) {
			web3DViewer.jniUnLoadCtrl();// 3DC++退出时处理逻辑
			// Cleared so that onClick stops reaching the unloaded controller.
			web3DViewer = null;
		}
		if (mActivity != null) {
			// The activity's model views are torn down after the controller is unloaded.
			mActivity.destoryModelViews();
		}
	}
}
