/*
 * Drives a page where the user picks a table type, a scale and a meal type from three cascading
 * spinners, sees the matching meal tools in a list, and loads the chosen models into a native 3D
 * scene through JaldeNix. getDataFromServer fills the shared lists, showUI builds the spinners and
 * list over the activity's surface view, and showModel starts the native manager. The calls must
 * come in that order, because showUI reads tableTypeList and showModel reads modelData, and only a
 * successful fetch fills either. A choice in spinner 1 refills spinner 2, a choice there refills
 * spinner 3 and the tool list, and tapping a tool sends its model URL to the native side.
 */
package com.garvador.activity.jaldenix;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.TourismListViewAdapter;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.jaldenix.jni.JaldeNix;

import java.util.ArrayList;
import java.util.List;

public class TourismMealTable implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private TourismMealTableBean allData;
    private View mainView;
    private ModelData modelData;
    /**
     * Filled by getDataFromServer; tableTypeList feeds spinner 1, and mealToolList is the master
     * list that the comma-separated id strings of scales and meal types are matched against.
     */
    private List<TourismMealTableBean.DatalistBean.TableTypeBean> tableTypeList;
    private List<TourismMealTableBean.DatalistBean.MealToolBean> mealToolList;
    private JavInstallDownLoad mJavInstallDownLoad;
    private TourismListViewAdapter listViewAdapter;
    private PopupHelper popupHelper;
    private ListView listview;
    private Spinner spinner1, spinner2, spinner3;
    CommonSpinnerAdapter adapter1, adapter2, adapter3;
    /**
     * Backing lists for the three spinners; index 0 of each is always the prompt string, so
     * spinner position p maps to source list index p - 1.
     */
    List<String> spinnerData1 = new ArrayList<>();
    List<String> spinnerData2 = new ArrayList<>();
    List<String> spinnerData3 = new ArrayList<>();
    /**
     * The single list instance handed to the list adapter; the filters clear and refill it in
     * place, and item clicks index into it by position.
     */
    private List<TourismMealTableBean.DatalistBean.MealToolBean> selectedMealToolList = new ArrayList<>();

    /**
     * Its m_pJaldeNix field carries the native handle that every call below passes back;
     * initTourism sets it and release zeroes it after a successful Destroy.
     */
    public JaldeNix jaldeNix = null;
    /**
     * Holds the value OnInitDialog returned for the current surface.
     */
    private long dialogHandle = 0;

    public TourismMealTable() {
        jaldeNix = new JaldeNix();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] value, String url,
                                  final MainActivity.IPageCallback pageCallback) {
        LogUtils.e("getDataFromServer");
        // The response arrives in onSuccess as a TourismMealTableBean.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<TourismMealTableBean>() {
            @Override
            public void onSuccess(TourismMealTableBean beanData) {
                allData = beanData;
                // A response without datalist or model fails here with a NullPointerException
                // before the callback runs.
                modelData = allData.datalist.model.modelData;
                tableTypeList = allData.datalist.table_type;
                mealToolList = allData.datalist.meal_tool;
                // The callback receives the model data parsed from the response. A failed request
                // only shows a toast, so the page is never called back.
                pageCallback.callback(modelData);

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
        mainView = View.inflate(mActivity, R.layout.tourism_mealtable, null);
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        RelativeLayout rlAlt = (RelativeLayout) mainView.findViewById(R.id.rl_alt);
        rlAlt.setOnClickListener(this);
        RelativeLayout rlLeft = (RelativeLayout) mainView.findViewById(R.id.rl_left);
        rlLeft.setOnClickListener(this);
        RelativeLayout rlCtrl = (RelativeLayout) mainView.findViewById(R.id.rl_ctrl);
        rlCtrl.setOnClickListener(this);
        RelativeLayout rlShift = (RelativeLayout) mainView.findViewById(R.id.rl_shift);
        rlShift.setOnClickListener(this);
        // Each spinner starts with only its prompt entry; spinner 1 gets its types in
        // initSpinner1, and the others are filled as earlier choices are made.
        spinner1 = (Spinner) mainView.findViewById(R.id.spinner1);
        adapter1 = new CommonSpinnerAdapter(mActivity);
        spinnerData1.add(mActivity.getResources().getString(R.string.Select_the_type_of_the_set));
        adapter1.setData(spinnerData1);
        spinner1.setAdapter(adapter1);
        spinner2 = (Spinner) mainView.findViewById(R.id.spinner2);
        adapter2 = new CommonSpinnerAdapter(mActivity);
        spinnerData2.add(mActivity.getResources().getString(R.string.Select_the_scale_of_the_swing_table));
        adapter2.setData(spinnerData2);
        spinner2.setAdapter(adapter2);
        spinner3 = (Spinner) mainView.findViewById(R.id.spinner3);
        adapter3 = new CommonSpinnerAdapter(mActivity);
        spinnerData3.add(mActivity.getResources().getString(R.string.Select_the_type_of_meal));
        adapter3.setData(spinnerData3);
        spinner3.setAdapter(adapter3);
        // The list and the 3D surface are attached to mainView before mainView goes into the right
        // frame.
        initListView();
        initOneSurfaceView();
        mActivity.getRightFrame().addView(mainView);
        // Needs tableTypeList, so getDataFromServer must have succeeded before showUI runs;
        // popupHelper is created next and is first used from the spinner listeners and clicks.
        initSpinner1();
        popupHelper = new PopupHelper(mActivity, mainView);

    }

    private void initOneSurfaceView() {
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // The activity creates the surface view and keeps it; this page only places it in its
        // container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
    }

    private void initListView() {
        listview = (ListView) mainView.findViewById(R.id.listview);
        listViewAdapter = new TourismListViewAdapter(mActivity);
        listViewAdapter.setData(selectedMealToolList);
        listview.setAdapter(listViewAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes selectedMealToolList directly because the list view has no
                // prompt row.
                TourismMealTableBean.DatalistBean.MealToolBean mealToolBean = selectedMealToolList.get(position);
                Toast.makeText(mActivity, mealToolBean.meal_tool_description, Toast.LENGTH_SHORT).show();
                // Host and port follow Contants.IS_INNER_NETWORK, the same switch used for the
                // download and native setup, and the practice path is appended.
                String baseUrl=(Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example")+"/templates/public/practice/";
                // Joins the tool's model file and id with '@'; for example, wrl "cup.wrl" and id
                // "7" give baseUrl + "cup.wrl@7".
                String url=baseUrl+mealToolBean.meal_tool_wrl+"@"+mealToolBean.meal_tool_id;
                // The press state is set before the URL is handed over, both on the native handle
                // created by initTourism.
                jaldeNix.putPressState(jaldeNix.m_pJaldeNix, true);
                jaldeNix.putUrl(jaldeNix.m_pJaldeNix,url);
            }
        });
    }

    private void initSpinner1() {

        // Appends after the prompt that showUI already added, so type i lands at spinner position
        // i + 1.
        for (int i = 0; i < tableTypeList.size(); i++) {
            spinnerData1.add(tableTypeList.get(i).table_type_name);
        }
        adapter1.notifyDataSetChanged();
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt and changes nothing, so the lower spinners and the list
                // stay as they were.
                if (position == 0) {

                } else {
                    // For example, selecting position 2 picks tableTypeList.get(1) and then
                    // refills spinner 2 from that type's scales.
                    TourismMealTableBean.DatalistBean.TableTypeBean tableType = tableTypeList.get(position - 1);
                    Toast.makeText(mActivity, tableType.table_type_name, Toast.LENGTH_SHORT).show();
                    initSpinner2(tableType.table_scale);
                    // A new type invalidates any earlier meal-type and tool choice, so spinner 3
                    // falls back to its prompt and the tool list empties.
                    spinnerData3.clear();
                    spinnerData3.add(mActivity.getResources().getString(R.string.Select_the_type_of_meal));
                    adapter3.notifyDataSetChanged();
                    selectedMealToolList.clear();
                    listViewAdapter.setData(selectedMealToolList);
                    String tableTypeWrl = tableType.table_type_wrl;
                    // The type's model file is loaded and its description shown only when the
                    // surface already has a non-zero 3D handle; otherwise only the spinners and
                    // the list update.
                    if (jaldeNix != null && mActivity.getOneSurfaceView().GetGarvaDor3D() != 0) {
                        jaldeNix.SetModelFile(jaldeNix.m_pJaldeNix, tableTypeWrl);
                        String title = mActivity.getResources().getString(R.string.garvador_operation_tip);
                        popupHelper.showText(title, tableType.table_type_description, DeviceUtils.dip2px(350), DeviceUtils.dip2px(200));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initSpinner2(final List<TourismMealTableBean.DatalistBean.TableTypeBean.TableScaleBean> tableScaleList) {
        // Rebuilt from scratch on every type change, with the prompt kept at index 0.
        spinnerData2.clear();
        spinnerData2.add(mActivity.getResources().getString(R.string.Select_the_scale_of_the_swing_table));

        for (int i = 0; i < tableScaleList.size(); i++) {
            spinnerData2.add(tableScaleList.get(i).table_scale_name);
        }
        adapter2.notifyDataSetChanged();
        // Registering a new listener replaces the previous one, so position lookups always use the
        // scale list of the most recently chosen type.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Back at the prompt, spinner 3 and the tool list are emptied, but the spinner 3
                // listener from the last scale stays registered.
                if (position == 0) {
                    spinnerData3.clear();
                    spinnerData3.add(mActivity.getResources().getString(R.string.Select_the_type_of_meal));
                    adapter3.notifyDataSetChanged();
                    selectedMealToolList.clear();
                    listViewAdapter.setData(selectedMealToolList);
                } else {
                    TourismMealTableBean.DatalistBean.TableTypeBean.TableScaleBean tableScaleType = tableScaleList.get(position - 1);
                    Toast.makeText(mActivity, tableScaleType.table_scale_name, Toast.LENGTH_SHORT).show();
                    initSpinner3(tableScaleType.meal_type);
                    // meal_tool_ids is a comma-separated id list; it is split as is, with no
                    // trimming, and each part is compared by exact string equality.
                    String[] toolIdArr = tableScaleType.meal_tool_ids.split(",");
                    selectedMealToolList.clear();
                    // Matches keep the order of mealToolList, not of the id string: ids "3,1"
                    // against tools 1, 2, 3 yield tools 1 then 3. An id listed twice adds the tool
                    // twice, and an unknown id adds nothing.
                    for (int i = 0; i < mealToolList.size(); i++) {
                        for (int j = 0; j < toolIdArr.length; j++) {
                            TourismMealTableBean.DatalistBean.MealToolBean mealTool = mealToolList.get(i);
                            if (mealTool.meal_tool_id.equals(toolIdArr[j])) {
                                selectedMealToolList.add(mealTool);
                            }
                        }
                    }
                    // The same list instance is passed again after being refilled in place.
                    listViewAdapter.setData(selectedMealToolList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initSpinner3(final List<TourismMealTableBean.DatalistBean.TableTypeBean.TableScaleBean.MealTypeBean> mealTypeList) {
        // Rebuilt on every scale choice, with index 0 kept as the prompt.
        spinnerData3.clear();
        spinnerData3.add(mActivity.getResources().getString(R.string.Select_the_type_of_meal));
        for (int i = 0; i < mealTypeList.size(); i++) {
            spinnerData3.add(mealTypeList.get(i).meal_type_name);
        }
        adapter3.notifyDataSetChanged();
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the prompt empties the tool list rather than restoring the tools of the
                // chosen scale.
                if (position == 0) {
                    selectedMealToolList.clear();
                    listViewAdapter.setData(selectedMealToolList);
                } else {
                    TourismMealTableBean.DatalistBean.TableTypeBean.TableScaleBean.MealTypeBean mealType = mealTypeList.get(position - 1);
                    Toast.makeText(mActivity, mealType.meal_type_name, Toast.LENGTH_SHORT).show();
                    // Uses the same exact-match filter as for scales, but over the meal type's own
                    // id list, and it replaces the scale's selection.
                    String[] toolIdArr = mealType.meal_tool_ids.split(",");
                    selectedMealToolList.clear();
                    for (int i = 0; i < mealToolList.size(); i++) {
                        for (int j = 0; j < toolIdArr.length; j++) {
                            TourismMealTableBean.DatalistBean.MealToolBean mealTool = mealToolList.get(i);
                            if (mealTool.meal_tool_id.equals(toolIdArr[j])) {
                                selectedMealToolList.add(mealTool);
                            }
                        }
                    }
                    listViewAdapter.setData(selectedMealToolList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // Both steps read the modelData stored by getDataFromServer rather than the passed object,
        // and the download setup runs before the native manager starts.
        initDownloadParams(modelData);
        initTourism(surfaceview, modelData);
    }

    private void initDownloadParams(ModelData modelData) {
        // An empty CourseDir falls back to WebRoot for the directory, and the host and port (8000
        // or 80) follow Contants.IS_INNER_NETWORK.
        mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                modelData.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80
        );
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long progress) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(modelData.WebRoot);
    }

    private void initTourism(OneSurfaceView surfaceview, ModelData modelData) {
        LogUtils.e("initTourism");
        String model_name = modelData.ProjectName;
        String model_root = modelData.WebRoot;
        String model_webserver = modelData.WebServer;
        long model_webport = Contants.IS_INNER_NETWORK ? 8000 : 80;
        String model_file = modelData.ModelFile;
        String model_dongleID = modelData.DongleID;
        // Short.parseShort throws NumberFormatException if ModelType is null, is not a number, or
        // is outside the short range.
        short model_type = Short.parseShort(modelData.ModelType);
        String model_courseID = modelData.CourseID;
        // With an empty CourseDir and a WebRoot of "abc", this gives MODEL_PATH + "abc/".
        String model_dir = Contants.MODEL_PATH + (TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir) + "/";
        // The native manager is started only once a 3D handle exists; without one,
        // m_pJaldeNix keeps its earlier value.
        if (jaldeNix != null && mActivity.getOneSurfaceView().GetGarvaDor3D() != 0) {
            jaldeNix.m_pJaldeNix = jaldeNix.initParam(
                    model_name,
                    model_root,
                    'c',
                    model_webserver,
                    model_webport,
                    model_file,
                    "",
                    model_dongleID,
                    model_type,
                    model_courseID,
                    model_dir,
                    "",
                    0,
                    "");
            // The dialog is bound to the 3D handle of the surface passed to showModel, and the
            // returned value is kept in dialogHandle.
            dialogHandle = jaldeNix.OnInitDialog(jaldeNix.m_pJaldeNix, surfaceview.GetGarvaDor3D());
        }
    }


    @Override
    public void release() {
        if (jaldeNix != null) {
            // A Destroy result of 0 clears the handle; any other result leaves m_pJaldeNix holding
            // its old value.
            int destroy = jaldeNix.Destroy(jaldeNix.m_pJaldeNix);
            if (destroy == 0) {
                jaldeNix.m_pJaldeNix = 0;
            }
        }
        if(mActivity!=null){
            // The activity is then asked to remove its model views.
            mActivity.destoryModelViews();
        }

    }

    @Override
    public void onClick(View v) {
        // These handlers pass m_pJaldeNix without checking it, so they rely on initTourism
        // having set it.
        switch (v.getId()) {
            case R.id.btn1:
                // The viewpoint names are fixed strings passed as is to the native side.
                jaldeNix.SetViewPoint(jaldeNix.m_pJaldeNix, "qianview");
                break;
            case R.id.btn2:
                jaldeNix.SetViewPoint(jaldeNix.m_pJaldeNix, "baiview");
                break;
            case R.id.btn3:
                String content = mActivity.getResources().getString(R.string.Tourism_Operation_method);
                String title = mActivity.getResources().getString(R.string.garvador_operation_tip);
                popupHelper.showText(title, content , DeviceUtils.dip2px(350), DeviceUtils.dip2px(200));
                break;
            case R.id.rl_alt:
                jaldeNix.putAltState(jaldeNix.m_pJaldeNix, true);
                break;
            case R.id.rl_left:
                break;
            case R.id.rl_ctrl:
                jaldeNix.putPressState(jaldeNix.m_pJaldeNix, true);
                break;
            case R.id.rl_shift:
                jaldeNix.putShirtState(jaldeNix.m_pJaldeNix, true);
                break;
        }
    }
}
