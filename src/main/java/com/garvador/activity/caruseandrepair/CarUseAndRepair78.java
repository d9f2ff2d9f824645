/*
 * Drives one 3D car-use-and-maintenance page for the host MainActivity, sending the user's
 * controls to a CarFunctionTest instance. getDataFromServer stores the downloaded bean and its
 * step list, then hands the model data to the page callback. showUI then builds the layout, embeds
 * the activity's 3D surface and wires every control. showModel waits for the surface, initialises
 * the test object and fills the viewpoint spinner. It needs showUI to have run first, because it
 * uses the helper and spinner adapter created there. An OnEvent of type -1 opens a result popup
 * whose clock a background thread ticks every second, and release tears all of this down.
 */
package com.garvador.activity.caruseandrepair;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.MainActivity.IPageCallback;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.StepInfoAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.carfunctiontest.CarFunctionTest;
import com.garvador.http.OkHttpUtils;
import com.garvador.http.OkHttpUtils.ResultCallback;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 轿车日常使用与维护 78
 * */
public class CarUseAndRepair78 implements IPageOperation , OnClickListener{

	/**
	 * Assigned in showUI by casting the Activity passed there, so that Activity must be a
	 * MainActivity. It stays null before showUI, which is why release checks it.
	 */
	private MainActivity mActivity;
	private View mainView;

	private Spinner spinner;
	private CommonSpinnerAdapter spinnerAdapter;
	private String[] spinnerDataArr;
		
	/**
	 * Created once in the constructor and set to null by release. onClick, the spinner listener
	 * and initCarCoatingParam check it for null, so controls stop acting after release.
	 */
	private CarFunctionTest mCarFunctionTest = null;
	/**
	 * Index 0 always holds the title prompt added by initSpinner, and setSpinnerData appends
	 * viewpoint names after it. A spinner position therefore indexes this list directly.
	 */
	private List<String> spinnerDataList = new ArrayList<String>();
	private boolean runningFlag = false;
	private boolean boostingFlag = false;
	private Button btn3;
	private Button btn6;
	
	/**
	 * Builds the test object as an anonymous subclass so its callbacks reach this page. Both
	 * overrides call super before doing their own work, so the base behaviour is kept.
	 */
	public CarUseAndRepair78(){
		
		 mCarFunctionTest = new CarFunctionTest(){
				
			    @Override
				public void Notice(int state, int type) {
					super.Notice(state, type);
					LogUtils.e("---------------CarFunctionTest Notice--------------");
					LogUtils.e("CarFunctionTest state = " + state);
					LogUtils.e("CarFunctionTest type =  " + type);
				}

				@Override
				public void OnEvent(String nodeName , int type ) {
					super.OnEvent(nodeName,type);
					LogUtils.e("---------------CarFunctionTest OnEvent-------------");
					LogUtils.e("CarFunctionTest nodeName = " + nodeName);
					LogUtils.e("CarFunctionTest type =     " + type);
					// Only type -1 opens the result popup; any other event is just logged. Each -1
					// event opens a new popup and restarts the clock thread.
					if(type == -1){
						LogUtils.e("弹框");
						showExamResultDialog();
					}
				}


			};
	}
	
	/**
	 * Set only when a response arrives that is not null. onClick reads nested fields of it, such
	 * as datalist.url and datalist.picture, without further null checks.
	 */
	private CarUseAndRepair78Bean allData;
	private ListView listview;
	private List<StepInfo> stepList;
	private StepInfoAdapter2 listViewAdapter;
	
	private PopupHelper popupHelper;
	private CarControlerHelper CarControlerHelper;
	
	@Override
	public void getDataFromServer(final Context context,String[] startParams,Object[] startObjs,String url,
			final IPageCallback iPageCallback) {
		
		// The request runs asynchronously, so allData and stepList are filled only when onSuccess
		// runs, not when this method returns.
		OkHttpUtils.get(url,new ResultCallback<CarUseAndRepair78Bean>() {

			@Override
			public void onSuccess(CarUseAndRepair78Bean response) {
				if(response != null){
					allData = response;
					// stepList must be set before showUI runs, because initListView builds the
					// list only when stepList is not null.
					stepList = allData.datalist.assemble_info_list;
					// If modelData is null the page callback is never invoked, and the response is
					// still kept for the buttons.
					if(allData.datalist.model.modelData != null){
						iPageCallback.callback(allData.datalist.model.modelData);
					}
				}
			}

			@Override
			public void onFailure(Exception e) {
				// A failed request only prints and shows a toast. allData stays null, so every
				// click in onClick is ignored afterwards.
				e.printStackTrace();
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	@Override
	public void showUI(Activity mainActivity,ModelViewInfo info) {
		LogUtils.e("showUI");
		mActivity = ((MainActivity) mainActivity);
		mainView = View.inflate(mActivity, R.layout.car_use_and_repair78 , null);
		
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.car_use_and_repair78_container);
		mActivity.initOneSurfaceView();
		containerLl.addView(mActivity.getOneSurfaceView());
		
		mActivity.getRightFrame().addView(mainView);
		
		mainView.findViewById(R.id.car_use_and_repair78_last_viewpoint).setOnClickListener(this);
		mainView.findViewById(R.id.car_use_and_repair78_next_viewpoint).setOnClickListener(this);
		
		btn3  = (Button) mainView.findViewById(R.id.car_use_and_repair78_del_tool);
		
		btn3.setOnClickListener(this);
		
		Button btn4  = (Button) mainView.findViewById(R.id.car_use_and_repair78_operation_tip);
		btn4.setOnClickListener(this);
		
		Button btn5  = (Button) mainView.findViewById(R.id.car_use_and_repair78_switch);
		btn5.setOnClickListener(this);
		
		btn6 = (Button) mainView.findViewById(R.id.car_use_and_repair78_footboard);
		btn6.setOnClickListener(this);
		
		Button btn7  = (Button) mainView.findViewById(R.id.car_use_and_repair78_stall);
		btn7.setOnClickListener(this);
		
		Button btn8  = (Button) mainView.findViewById(R.id.car_use_and_repair78_tool);
		btn8.setOnClickListener(this);
		
		initSpinner();
		
		initListView();
		
		// All popups opened from onClick go through this helper, which is anchored to mainView.
		// Its destoryPop is called before each menu command so the menu closes first.
		popupHelper = new PopupHelper(mActivity, mainView);
		
		CarControlerHelper = new CarControlerHelper(mActivity,mCarFunctionTest);
		
	}

	/**
	 * Builds the step list only when steps have already arrived, and it starts hidden with GONE.
	 * Tapping an item only shows its assemble_step_name in a toast.
	 */
	private void initListView() {
		if(stepList != null){
			listview = (ListView) mainView.findViewById(R.id.car_use_and_repair78_listview);
			listview.setVisibility(View.GONE);
			listViewAdapter = new StepInfoAdapter2(mActivity);
			listViewAdapter.setData(stepList);
			listview.setAdapter(listViewAdapter);
			
			listview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Toast.makeText(mActivity, stepList.get(position).assemble_step_name, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Starts the spinner with the single title entry. A selection event for position 0, including
	 * one fired when the selection is first set, is ignored by the position check below.
	 */
	private void initSpinner() {
		spinner = (Spinner) mainView.findViewById(R.id.car_use_and_repair78_spinner);
		spinnerAdapter = new CommonSpinnerAdapter(mActivity);
		String title = mActivity.getResources().getString(R.string.choose_viewpoint);
		spinnerDataList.add(title);
		spinnerAdapter.setData(spinnerDataList);
		spinner.setAdapter(spinnerAdapter);
		
		spinner.setSelection(0);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: with viewpoints A and B appended, the list is the title, A, B. Choosing
				// position 2 passes "B" to SetCurViewPoint.
				if(position != 0){
					LogUtils.e("当前点击 " + spinnerDataList.get(position));
					if(mCarFunctionTest != null){
						mCarFunctionTest.SetCurViewPoint(spinnerDataList.get(position));
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void showModel(OneSurfaceView mOneSurfaceView2, Object object) {
		LogUtils.e("zxc", "showModel");
		// busy-wait until the 3D surface has finished initialising
		while(mOneSurfaceView2!=null&&!mOneSurfaceView2.bOninitSuccess()){
			
		}
		initCarCoatingParam(mOneSurfaceView2, object);
		
		CarControlerHelper.showView();
		setSpinnerData();
	}
	
	/**
	 * The cast requires the object to be a ModelData, and a different type throws
	 * ClassCastException. InitParams runs before OnInitDialog so the test object is configured
	 * before it is bound to the surface's 3D engine.
	 */
	protected void initCarCoatingParam(OneSurfaceView view,Object object) {
		if(mCarFunctionTest != null){
			ModelData param = (ModelData) object;
			mCarFunctionTest.InitParams(param);//初始化实验类
			mCarFunctionTest.OnInitDialog(view.GetGarvaDor3D());
		}
	}
	
	/**
	 * Appends each name returned by GetViewPointList after the existing entries, then pushes the
	 * whole list to the adapter again. A null array leaves only the title entry.
	 */
	private void setSpinnerData() {
		spinnerDataArr = mCarFunctionTest.GetViewPointList();
		if(spinnerDataArr != null){
			for (int i = 0; i < spinnerDataArr.length; i++) {
				spinnerDataList.add(spinnerDataArr[i]);
			}
			spinnerAdapter.setData(spinnerDataList);
		}
		
	}
	
	
	
	
	
	@Override
	public void onClick(View v) {
		// Every control is ignored until the server data has been stored, and again after release
		// has cleared the test object.
		if(allData == null || mCarFunctionTest == null)return ;
		switch (v.getId()) {
		case R.id.car_use_and_repair78_last_viewpoint:
			// The last-viewpoint button passes 0 and the next-viewpoint button passes 1.
			mCarFunctionTest.ChangeViewPoint(0);
			break;
		case R.id.car_use_and_repair78_next_viewpoint:
			mCarFunctionTest.ChangeViewPoint(1);
			break;
		case R.id.car_use_and_repair78_operation_tip:
			String title = mActivity.getResources().getString(R.string.garvador_operation_tip);
			// The operation-tip URL comes from the downloaded bean and is shown in a 500 by 500 dp
			// web view popup.
			String url = allData.datalist.url.caozuotishi;
			popupHelper.showWebviewByUrl(url,title,DeviceUtils.dip2px(500),DeviceUtils.dip2px(500));
			break;

		case R.id.car_use_and_repair78_switch:
			
			// Key-switch menu: lock sends 1, acc sends 2, on sends 3 and start sends 4 to
			// SetCarKeyValue.
			View contentView = View.inflate(mActivity, R.layout.car_menu_switch, null);
			
			Button btnLock = (Button) contentView.findViewById(R.id.car_repair_85_switch_lock);
			btnLock.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarKeyValue(1);
				}
			});
			Button btnAcc = (Button) contentView.findViewById(R.id.car_repair_85_switch_acc);
			btnAcc.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarKeyValue(2);
				}
			});
			Button btnOn = (Button) contentView.findViewById(R.id.car_repair_85_switch_on);
			btnOn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarKeyValue(3);
				}
			});
			Button btnStart = (Button) contentView.findViewById(R.id.car_repair_85_switch_start);
			btnStart.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogUtils.e("start");
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarKeyValue(4);
				}
			});
			
			popupHelper.showView(contentView,DeviceUtils.dip2px(200),DeviceUtils.dip2px(200));
			
			break;
		case R.id.car_use_and_repair78_footboard:
			
			// Each pedal has both an image and a button, and the two run identical toggle code on
			// a shared flag. So clicking the image and then the button alternates values, just
			// like two clicks on one of them.
			View contentView6 = View.inflate(mActivity, R.layout.car_menu_footboard, null);
			
			ImageView brakeImg = (ImageView) contentView6.findViewById(R.id.footboard_brake_img);
			// The brake image loads from pic2 and the accelerator image from pic4 of the
			// downloaded picture set.
			ImageUtils.getImage(mActivity, brakeImg, allData.datalist.picture.pic2);
			ImageView acceleratorImg = (ImageView) contentView6.findViewById(R.id.footboard_accelerator_img);
			ImageUtils.getImage(mActivity, acceleratorImg, allData.datalist.picture.pic4);
			Button btnBrake = (Button) contentView6.findViewById(R.id.car_repair_85_footboard_brake);
			brakeImg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					// runningFlag is shared by the two brake handlers only. The accelerator keeps
					// its own flag. With the flag false, a brake click sends 0 and sets it true.
					if(runningFlag){
						mCarFunctionTest.SetCarSkid(1);
						runningFlag = false;
					}else{
						mCarFunctionTest.SetCarSkid(0);
						runningFlag = true;
					}
					
				}
			});
			
			btnBrake.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					if(runningFlag){
						mCarFunctionTest.SetCarSkid(1);
						runningFlag = false;
					}else{
						mCarFunctionTest.SetCarSkid(0);
						runningFlag = true;
					}
					
				}
			});
			
			Button btnAccelerator = (Button) contentView6.findViewById(R.id.car_repair_85_footboard_accelerator);
			acceleratorImg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					// With the flag true this sends 1 and clears the flag. Otherwise it sends 2
					// and sets the flag. The brake handlers use a separate flag.
					if(boostingFlag){
						mCarFunctionTest.SetCarBoosting(1);
						boostingFlag = false;
					}else{
						LogUtils.e("zxc", "加速");
						mCarFunctionTest.SetCarBoosting(2);
						boostingFlag = true;
					}
					
				}
			});
			
			btnAccelerator.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					if(boostingFlag){
						mCarFunctionTest.SetCarBoosting(1);
						boostingFlag = false;
					}else{
						mCarFunctionTest.SetCarBoosting(2);
						boostingFlag = true;
					}
					
				}
			});
			
			popupHelper.showView(contentView6,DeviceUtils.dip2px(300),DeviceUtils.dip2px(250));
			
			break;
		case R.id.car_use_and_repair78_stall:
			// Gear values do not follow the button order: P sends 0, R 1, N 2, the 3d button 3,
			// the 2 button 4 and L 5 to SetCarGears.
			View contentView7 = View.inflate(mActivity, R.layout.car_menu_stall, null);
			
			Button btnP = (Button) contentView7.findViewById(R.id.car_menu_stall_p);
			btnP.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarGears(0);
				}
			});
			
			Button btnN = (Button) contentView7.findViewById(R.id.car_menu_stall_n);
			
			btnN.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarGears(2);
				}
			});
			
			Button btn2 = (Button) contentView7.findViewById(R.id.car_menu_stall_2);
			btn2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarGears(4);
				}
			});
			
			Button btn = (Button) contentView7.findViewById(R.id.car_menu_stall_r);
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarGears(1);
				}
			});
			
			Button btn3d = (Button) contentView7.findViewById(R.id.car_menu_stall_3d);
			btn3d.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogUtils.e("zxc", "3d");
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarGears(3);
				}
			});
			
			Button btnL = (Button) contentView7.findViewById(R.id.car_menu_stall_l);
			btnL.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.SetCarGears(5);
				}
			});
			popupHelper.showView(contentView7,DeviceUtils.dip2px(350),DeviceUtils.dip2px(200));
			
			break;
		case R.id.car_use_and_repair78_tool:
			// Seven tool entries follow the same pattern. Each icon loads from one fault_opr
			// picture, and the click is set on the surrounding LinearLayout, not the image. The
			// click calls FireOnDrop with a tag string and zero for the other arguments.
			View contentView12 = View.inflate(mActivity, R.layout.car_menu_4tool, null);
			
			ImageView biaozhunqitiBtn = (ImageView) contentView12.findViewById(R.id.car_menu_4tool_biaozhunqiti);
			ImageUtils.getImage(mActivity, biaozhunqitiBtn, allData.datalist.picture.fault_opr_5);
			LinearLayout linear1 = (LinearLayout) contentView12.findViewById(R.id.car_menu_4tool_biaozhunqiti_ll);
			linear1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.FireOnDrop("#biaozhunqiti", (short)0,0,0);
				}
			});
			
			ImageView kongxinbolibangBtn = (ImageView) contentView12.findViewById(R.id.car_menu_4tool_kongxinbolibang);
			ImageUtils.getImage(mActivity, kongxinbolibangBtn, allData.datalist.picture.fault_opr_7);
			LinearLayout linear2 = (LinearLayout) contentView12.findViewById(R.id.car_menu_4tool_kongxinbolibang_ll);
			linear2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					// The tag sent here is not the view-id suffix; likewise #wannengbiao and
					// #jianceyi below differ from their ids.
					mCarFunctionTest.FireOnDrop("#bolibang", (short)0,0,0);
				}
			});
			
			
			ImageView xishimidujiBtn = (ImageView) contentView12.findViewById(R.id.car_menu_4tool_xishimiduji);
			ImageUtils.getImage(mActivity, xishimidujiBtn, allData.datalist.picture.fault_opr_4);
			LinearLayout linear3 = (LinearLayout) contentView12.findViewById(R.id.car_menu_4tool_xishimiduji_ll);
			linear3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.FireOnDrop("#xishimiduji", (short)0,0,0);
				}
			});
			
			ImageView gudingganBtn = (ImageView) contentView12.findViewById(R.id.car_menu_4tool_gudinggan);
			ImageUtils.getImage(mActivity, gudingganBtn, allData.datalist.picture.fault_opr_6);
			LinearLayout linear4 = (LinearLayout) contentView12.findViewById(R.id.car_menu_4tool_gudinggan_ll);
			linear4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.FireOnDrop("#gudinggan", (short)0,0,0);
				}
			});
			
			
			ImageView wanyongbiaoImg = (ImageView) contentView12.findViewById(R.id.car_menu_4tool_wanyongbiao);
			ImageUtils.getImage(mActivity, wanyongbiaoImg, allData.datalist.picture.fault_opr_1);
			LinearLayout linear5 = (LinearLayout) contentView12.findViewById(R.id.car_menu_4tool_wanyongbiao_ll);
			linear5.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.FireOnDrop("#wannengbiao", (short)0,0,0);
				}
			});
			
			ImageView shibobiaoImg = (ImageView) contentView12.findViewById(R.id.car_menu_4tool_shibobiao);
			ImageUtils.getImage(mActivity, shibobiaoImg, allData.datalist.picture.fault_opr_2);
			LinearLayout linear6 = (LinearLayout) contentView12.findViewById(R.id.car_menu_4tool_shibobiao_ll);
			linear6.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.FireOnDrop("#shibobiao", (short)0,0,0);
				}
			});		
				
			ImageView jiancheyiImg = (ImageView) contentView12.findViewById(R.id.car_menu_4tool_jiancheyi);
			ImageUtils.getImage(mActivity, jiancheyiImg, allData.datalist.picture.fault_opr_3);
			LinearLayout linear7 = (LinearLayout) contentView12.findViewById(R.id.car_menu_4tool_jiancheyi_ll);
			linear7.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupHelper.destoryPop();
					mCarFunctionTest.FireOnDrop("#jianceyi", (short)0,0,0);
				}
			});	
			
			popupHelper.showView(contentView12,DeviceUtils.dip2px(340),DeviceUtils.dip2px(420));
			
			break;
		case R.id.car_use_and_repair78_del_tool://删除工具
			// Acts directly without a popup, asking the test object to remove what DelAddedMeter
			// manages.
			mCarFunctionTest.DelAddedMeter();
			break;

		default:
			break;
		}
	}

	@Override
	public void release() {
			
		if(CarControlerHelper != null)CarControlerHelper.destoryView();
		if(mCarFunctionTest != null){
			mCarFunctionTest.release();
			mCarFunctionTest = null;
		}
		
		if(timeThread != null)timeThread.interrupt();
		handler.removeCallbacksAndMessages(null);
		
		if(mActivity != null)mActivity.destoryModelViews();
		
	}

	/**
	 * Replaces the timeTv field with the new popup's clock view, so the shared handler updates
	 * only the most recent popup.
	 */
	private void showExamResultDialog() {
		
		View childView = View.inflate(mActivity, R.layout.car_use_and_repair78_test_result, null);
		timeTv = (TextView) childView.findViewById(R.id.car_use_and_repair78_test_result_time);
		
		
		TextView timeSingle = (TextView) childView.findViewById(R.id.car_use_and_repair78_test_result_single);
		TextView timeBoth1 = (TextView) childView.findViewById(R.id.car_use_and_repair78_test_result_both1);
		TextView timeBoth2 = (TextView) childView.findViewById(R.id.car_use_and_repair78_test_result_both2);
		
		// The thread posts a message every second until it is interrupted. The handler then updates
		// the clock text on the thread it was created on.
		if(timeThread != null)timeThread.interrupt();
		timeThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				while(!Thread.currentThread().isInterrupted())
				{
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// Returning here is needed because an interrupt during sleep clears the
						// interrupt flag, so the loop check alone would not see it.
						return;
					}
					// The message carries no data; every message simply refreshes the clock text.
					handler.sendEmptyMessage(0);
				}
			}
		});
		timeThread.start();
		
		
		
		
		Button btn1 = (Button) childView.findViewById(R.id.car_use_and_repair78_test_result_btn1);
		// The first two result buttons have empty handlers and do nothing when pressed.
		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		Button btn2 = (Button) childView.findViewById(R.id.car_use_and_repair78_test_result_btn2);
		btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		
		Button btn3 = (Button) childView.findViewById(R.id.car_use_and_repair78_test_result_btn3);
		btn3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shows the two-line fields and hides the single-line field.
				timeSingle.setVisibility(View.INVISIBLE);
				timeBoth1.setVisibility(View.VISIBLE);
				timeBoth2.setVisibility(View.VISIBLE);
			}
		});
		
		Button btn4 = (Button) childView.findViewById(R.id.car_use_and_repair78_test_result_btn4);
		btn4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				timeSingle.setVisibility(View.VISIBLE);
				// Sets fixed text and switches to the single-line display; the next button does
				// the same with different text.
				timeSingle.setText("CO :  369 ppmvol");
				timeBoth1.setVisibility(View.INVISIBLE);
				timeBoth2.setVisibility(View.INVISIBLE);
			}
		});
		
		Button btn5 = (Button) childView.findViewById(R.id.car_use_and_repair78_test_result_btn5);
		btn5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				timeSingle.setVisibility(View.VISIBLE);
				timeSingle.setText("CH :  0.34 zvol");
				timeBoth1.setVisibility(View.INVISIBLE);
				timeBoth2.setVisibility(View.INVISIBLE);
			}
		});
		
		
		
		
		
		// The result layout is nested inside a shared popup frame that supplies the container
		// view.
		View contentView = View.inflate(mActivity, R.layout.common_popupwindow5 , null );
		LinearLayout containerLl = (LinearLayout) contentView.findViewById(R.id.container);
		containerLl.addView(childView);
		
		
		// The popup is 500 by 400 dp and focusable, so it takes input until it is dismissed.
		PopupWindow mPopupWindow = new PopupWindow(contentView, DeviceUtils.dip2px(500), DeviceUtils.dip2px(400), true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_common_popupwindow_bg));
		mPopupWindow.setAnimationStyle(R.style.stylePopAnim);
        int xPos = DeviceUtils.dip2px(30);
        // Placed centred over mainView and shifted 30 dp horizontally by xPos.
        mPopupWindow.showAtLocation(mainView, Gravity.CENTER | Gravity.CENTER_HORIZONTAL, xPos, 0);
	}
	
	/**
	 * Read by the handler on every tick. The thread is started only after this is assigned in
	 * showExamResultDialog, so the first tick finds it set.
	 */
	private TextView timeTv;
	private Thread timeThread;
	/**
	 * The no-argument Handler binds to the looper of the thread running this field initializer,
	 * which is the thread that constructs the page.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			timeTv.setText(getCurrentTime());
		}
	};
	
    /**
     * Builds a new formatter on each call and formats the current time as 24-hour time, followed
     * by month, day and year.
     */
    private String getCurrentTime(){

        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss MM-dd-yyyy");

        Date d = new Date();

        return df.format(d);

    }
}
