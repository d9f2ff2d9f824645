/*
 * Runs a car-painting page. showUI loads car type, name and colour strings from resources, puts a
 * panel of viewpoint and scene-mode buttons and three spinners into the activity's right frame,
 * and adds the activity's 3D surface view below the panel. showModel then waits for that surface,
 * passes the model data to a CarDecorationer bound to its engine, and sets a flag. Spinner
 * selections do nothing until that flag is set. After that, choosing a type refills the name
 * spinner, choosing a name downloads that model and swaps it in, and choosing a colour repaints
 * the car. Buttons forward viewpoint strings or scene-mode numbers, and release frees the
 * decorationer and the activity's model views.
 */
package com.garvador.activity.caruseandrepair;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.cardecorationer.CarDecorationer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DownloadModelTask;
import com.garvador.util.LogUtils;

public class CarPracticeCoatingPage extends AbsPageOperation implements
		View.OnClickListener {
	/**
	 * Only initCarCoatingParam sets this to true. Every spinner listener checks it, so any
	 * selection reported before the model data is bound is ignored, including the first one a
	 * Spinner reports after its adapter is set.
	 */
	private boolean initCarDecorationerParam = false;
	/**
	 * Created in the constructor and set to null by release. Each call site checks for null, so
	 * calls made after release are skipped.
	 */
	private CarDecorationer cardecorationer = null;
	/**
	 * showUI replaces carTypes, carNames2, carNamesChinese2 and both colour arrays, and fills the
	 * single slot of carNames1 and carNames3, so these starting sizes matter only before showUI
	 * runs.
	 */
	private String[] carTypes = new String[3];
	private String[] carNames1 = new String[1];
	private String[] carNames2 = new String[2];
	private String[] carNamesChinese2 = new String[2];
	private String[] carNames3 = new String[1];
	/**
	 * Indexed by the type spinner's position. Each row holds the display names for that type. Its
	 * length must match the same row of carModels, because the name spinner's position also
	 * indexes that row.
	 */
	private String carNames[][] = new String[3][];
	/**
	 * Model file names, one row per car type, in the same order as the rows of carNames. For
	 * example, type position 1 with name position 1 selects the second entry of the second row.
	 */
	private String[][] carModels = {
			{ "4e729f6220601.wrl" },
			{ "4e77040a81503.wrl", "4e77021f4f60f.wrl" },
			{ "4e782dc87ae26.wrl" } };
	/**
	 * The colour spinner shows colorTypesChinese, but the value at the same position in
	 * colorTypes1 is what reaches the decorationer. Both arrays must therefore list colours in the
	 * same order.
	 */
	private String[] colorTypes1 = new String[5];
	private String[] colorTypesChinese = new String[5];
	private String colorTypes2 = null;

	private Button qianpaiButton;
	private Button caokongpaiButton;
	private Button houpaiButton;
	private Button chetouButton;
	private Button cheweiButton;
	private Button rotateButton;
	private Button moveButton;
	private Button zoomButton;

	private Spinner carTypeSP1;
	private Spinner carNameSP2;
	private Spinner carColorSP3;
	private ArrayAdapter<String> cartypeAdapter;
	private ArrayAdapter<String> carNamesAdapter;
	private ArrayAdapter<String> carColorAdapter;
	private MainActivity mActivity;

	private ModelData mModelData;

	/**
	 * The last type chosen after loading. The name listener uses it to pick the carModels row. It
	 * stays 0, matching the initial name list, until a type is chosen.
	 */
	private int carTypePosition = 0;

	public CarPracticeCoatingPage() {
		cardecorationer = new CarDecorationer();
	}

	@Override
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
		LogUtils.e("zxc", "showUI");
		carTypes = mainActivity.getResources().getStringArray(
				R.array.garvador_car_type);
		carNames1[0] = mainActivity.getResources().getString(
				R.string.garvador_car_type_1);
		carNames2 = mainActivity.getResources().getStringArray(
				R.array.garvador_car_type_2);
		carNamesChinese2 = mainActivity.getResources().getStringArray(
				R.array.garvador_car_chinese2);
		carNames3[0] = mainActivity.getResources().getString(
				R.string.garvador_car_type_3);

		carNames[0] = carNames1;
		carNames[1] = carNamesChinese2;// Chinese names for display
		carNames[2] = carNames3;

		colorTypes1 = mainActivity.getResources().getStringArray(
				R.array.garvador_color_types1);
		colorTypesChinese = mainActivity.getResources().getStringArray(
				R.array.garvador_color_chinese);
		colorTypes2 = mainActivity.getResources().getString(
				R.string.garvador_color_types2);

		// Assumes the host is a MainActivity; any other Activity throws ClassCastException here.
		mActivity = (MainActivity) mainActivity;
		initCarPainting((MainActivity) mainActivity, info);
	}

	private void initCarPainting(MainActivity mainActivity, IPageOperation.ModelViewInfo info) {
		// A vertical frame stacks the control panel above the surface view, which is added after
		// it.
		mainActivity.getRightFrame().setOrientation(LinearLayout.VERTICAL);
		View carPainting = LayoutInflater.from(mainActivity).inflate(
				R.layout.garvador_car_painting_layout, null);
		qianpaiButton = (Button) carPainting.findViewById(R.id.garvador_in_qianpai);
		caokongpaiButton = (Button) carPainting
				.findViewById(R.id.garvador_in_caokongpai);
		houpaiButton = (Button) carPainting.findViewById(R.id.garvador_in_houpai);
		chetouButton = (Button) carPainting.findViewById(R.id.garvador_out_chetou);
		cheweiButton = (Button) carPainting.findViewById(R.id.garvador_out_chewei);
		rotateButton = (Button) carPainting.findViewById(R.id.garvador_rotate);
		moveButton = (Button) carPainting.findViewById(R.id.garvador_move);
		zoomButton = (Button) carPainting.findViewById(R.id.garvador_zoom);
		carTypeSP1 = (Spinner) carPainting.findViewById(R.id.garvador_car_type1_sp);
		carNameSP2 = (Spinner) carPainting.findViewById(R.id.garvador_car_type2_sp);
		carColorSP3 = (Spinner) carPainting.findViewById(R.id.garvador_car_type3_sp);
		initSpinnerAdapter(mainActivity);

		// The panel is added before addSurfaceView runs, which places the 3D view underneath it.
		mainActivity.getRightFrame().addView(carPainting);
		mainActivity.setGifLinearLayoutVisible(View.GONE);
		addSurfaceView(mainActivity, info);

		qianpaiButton.setOnClickListener(this);
		caokongpaiButton.setOnClickListener(this);
		houpaiButton.setOnClickListener(this);
		chetouButton.setOnClickListener(this);
		cheweiButton.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
		moveButton.setOnClickListener(this);
		zoomButton.setOnClickListener(this);
	}

	private void addSurfaceView(MainActivity mainActivity, IPageOperation.ModelViewInfo info) {

		// The activity must create its surface view before it can be sized and added to the frame
		// below.
		mainActivity.initOneSurfaceView();

		// No margins are set, so these parameters only carry MATCH_PARENT width and height into
		// the LinearLayout.
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
		mainActivity.getOneSurfaceView().setLayoutParams(lp);
		mainActivity.getRightFrame().addView(mainActivity.getOneSurfaceView());

	}

	private void initSpinnerAdapter(final MainActivity mainActivity) {
		carColorAdapter = new ArrayAdapter<String>(
				mainActivity, android.R.layout.simple_spinner_item,
				colorTypesChinese);
		carColorAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carColorSP3.setAdapter(carColorAdapter);

		cartypeAdapter = new ArrayAdapter<String>(
				mainActivity, android.R.layout.simple_spinner_item,
				carTypes);
		cartypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carTypeSP1.setAdapter(cartypeAdapter);

		carTypeSP1
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						LogUtils.e("zxc", "carTypeSP1 onItemSelected");
						if (initCarDecorationerParam) {
							// Reads the position from the spinner itself. It stores it in
							// carTypePosition before swapping the name adapter, so the next name
							// selection reads the matching carModels row.
							position = carTypeSP1.getSelectedItemPosition();
							carTypePosition = position;
							carNamesAdapter = new ArrayAdapter<String>(
									mainActivity,
									android.R.layout.simple_spinner_item,
									carNames[position]);
							carNameSP2.setAdapter(carNamesAdapter);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		// Starts with the first type's names, which matches the initial carTypePosition of 0.
		carNamesAdapter = new ArrayAdapter<String>(mainActivity,
				android.R.layout.simple_spinner_item, carNames1);
		carNamesAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carNameSP2.setAdapter(carNamesAdapter);
		carNameSP2
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						if (initCarDecorationerParam) {
							position = carNameSP2.getSelectedItemPosition();
							// For example, with carTypePosition 1 and name position 0, this yields
							// the first file in row 1 and passes it on for download.
							String modelName = carModels[carTypePosition][position];
							ChgCarType(modelName, mainActivity);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		carColorSP3
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						if (initCarDecorationerParam) {
							position = carColorSP3.getSelectedItemPosition();
							// Converts the displayed colour's position into the matching
							// colorTypes1 value.
							chgcarColor(colorTypes1[position]);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("zxc", "showModel");
		// Wait until the surface view has finished initialising
		while (surfaceview != null && !surfaceview.bOninitSuccess()) {

		}
		initCarCoatingParam(surfaceview, object);
	}

	protected void initCarCoatingParam(OneSurfaceView surfaceview,
			Object object) {
		if (null != cardecorationer) {
			// object must be a ModelData. The same instance is kept in mModelData and later edited
			// in place by ChgCarType.
			ModelData param = (ModelData) object;
			mModelData = param;
			cardecorationer.InitParams(param);
			cardecorationer.OnInitDialog(surfaceview.GetGarvaDor3D());
			// Set last, after InitParams and OnInitDialog, so spinner listeners stay inactive
			// until the decorationer is fully bound.
			initCarDecorationerParam = true;
		}
	}

	@Override
	public void release() {
		if (cardecorationer != null) {
			cardecorationer.release();
			// Set to null so that later clicks, spinner events and download callbacks find nothing
			// to act on.
			cardecorationer = null;
		}
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Viewpoint buttons pass fixed strings to the engine. The scene buttons pass 1 for zoom, 2
		// for rotate and 3 for move.
		switch (id) {
			case R.id.garvador_in_qianpai:
				setViewPoint("ViewPoint_In_QianPai");
				break;
			case R.id.garvador_in_caokongpai:
				setViewPoint("ViewPoint_In_CaoKongTai");
				break;
			case R.id.garvador_in_houpai:
				setViewPoint("ViewPoint_In_HouPai");
				break;
			case R.id.garvador_out_chewei:
				setViewPoint("ViewPoint_Out_CheWei");
				break;
			case R.id.garvador_out_chetou:
				setViewPoint("ViewPoint_Out_CheTou");
				break;
			case R.id.garvador_zoom:
				setSceneZoom(1);
				break;
			case R.id.garvador_rotate:
				setSceneZoom(2);
				break;
			case R.id.garvador_move:
				setSceneZoom(3);
				break;
		}
	}

	private void setButtonBackgroup(int id) {
		qianpaiButton.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
		caokongpaiButton.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
		houpaiButton.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
		chetouButton.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
		cheweiButton.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
		rotateButton.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
		moveButton.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
		zoomButton.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
		switch (id) {
			case R.id.garvador_in_qianpai:
				qianpaiButton.setBackgroundResource(R.drawable.garvador_bt_select_bg);
				break;
			case R.id.garvador_in_caokongpai:
				caokongpaiButton.setBackgroundResource(R.drawable.garvador_bt_select_bg);
				break;
			case R.id.garvador_in_houpai:
				houpaiButton.setBackgroundResource(R.drawable.garvador_bt_select_bg);
				break;
			case R.id.garvador_out_chewei:
				cheweiButton.setBackgroundResource(R.drawable.garvador_bt_select_bg);
				break;
			case R.id.garvador_out_chetou:
				chetouButton.setBackgroundResource(R.drawable.garvador_bt_select_bg);
				break;
			case R.id.garvador_zoom:
				zoomButton.setBackgroundResource(R.drawable.garvador_bt_select_bg);
				break;
			case R.id.garvador_rotate:
				rotateButton.setBackgroundResource(R.drawable.garvador_bt_select_bg);
				break;
			case R.id.garvador_move:
				moveButton.setBackgroundResource(R.drawable.garvador_bt_select_bg);
				break;
		}
	}

	/**
	 * Forwards the scene mode chosen in onClick, unless release has already run.
	 */
	protected void setSceneZoom(int viewmovetype) {
		if (null != cardecorationer) {
			cardecorationer.SetSceneZoom(viewmovetype);
		}
	}

	/**
	 * Forwards the viewpoint string chosen in onClick, unless release has already run.
	 */
	protected void setViewPoint(String viewpoint) {
		if (null != cardecorationer) {
			cardecorationer.SetViewPoint(viewpoint);
		}
	}

	/**
	 * Forwards a colorTypes1 value, unless release has already run.
	 */
	protected void chgcarColor(String carColor) {
		if (null != cardecorationer) {
			cardecorationer.ChgCarColor(carColor);
		}
	}

	/**
	 * Does nothing before showModel, because mModelData is still null then. Otherwise it points
	 * the shared ModelData's src at the new file and downloads it with that ModelData. Only a
	 * successful download swaps the model.
	 */
	protected void ChgCarType(final String modelName, final MainActivity mainActivity) {
		if(mModelData != null){
			mModelData.src = modelName;

			DownloadModelTask task = new DownloadModelTask(mainActivity, new DownloadModelTask.IDownloadListener() {

				@Override
				public void onFinish(boolean isDownloadSuccess) {
					if (!isDownloadSuccess) {
						return;
					}
					// The swap reads the colour spinner, so it is posted to the UI thread.
					mainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run(){
							// Checks for null again because release may have run while the
							// download was in progress.
							if (null != cardecorationer) {
								cardecorationer.ChgCarType(modelName);
								// Applies the colour currently selected in the spinner to the
								// newly loaded model, so the car keeps the colour the user chose.
								cardecorationer.ChgCarColor(colorTypes1[carColorSP3.getSelectedItemPosition()]);
							}
						}
					});
				}
			});
			task.execute(mModelData);
		}
	}
}
