/*
 * Runs an animal-husbandry training page. The constructor creates the native viewer and registers
 * an event handler that can play animations on request. getDataFromServer fetches an Animal82Bean,
 * keeps its model data and its scale, sound and type tables, and passes the model data to the page
 * callback. showUI builds a spinner of the page's scales and a draggable list of the types
 * belonging to the chosen scale; dropping a list item on the 3D surface sends that type's
 * table_type_wrl to the surface. showModel initialises the viewer, onClick opens popups and sets
 * modifier-key states, and release unloads the native control.
 */
package com.garvador.activity.animal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.TableTypeAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.TableScale;
import com.garvador.bean.TableSound;
import com.garvador.bean.TableType;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.AnimalHusbandryViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class Animal82 implements IPageOperation, View.OnClickListener {

    private View mainView;
    private MainActivity mActivity;
    private PopupHelper popupHelper;
    public AnimalHusbandryViewer animalHusbandryViewer = null;
    private Animal82Bean allData;

    private ModelData ModelData;

    private Spinner spinner;

    private long n = 0;

    CommonSpinnerAdapter adapter;
    List<String> spinnerData = new ArrayList<>();
    /**
     * Scale entries listed for this page. Their name values are matched against table_scale_id in
     * scaleTotalList to build the spinner.
     */
    private List<Animal82Bean.DatalistBean.TableScaleBeanX> scaleList = new ArrayList<>();
    private List<TableScale> scaleTotalList = new ArrayList<>();
    private List<List<TableSound>> soundList = new ArrayList<>();
    private List<List<TableType>> typeList = new ArrayList<>();

    /**
     * Aligned with spinner positions minus one, because spinner position 0 is the placeholder
     * prompt.
     */
    private List<TableScale> currentSpinnerList = new ArrayList<>();

    /**
     * This same list instance is handed to tableTypeAdapter, and the spinner handler clears and
     * refills it in place.
     */
    private List<TableType> currentListViewList = new ArrayList<>();
    private TableTypeAdapter tableTypeAdapter;

    public Animal82() {
        animalHusbandryViewer = new AnimalHusbandryViewer();
        animalHusbandryViewer.jnisetFireFrieOnEventCallback(
                new AnimalHusbandryViewer.MyFireFrieOnEvent() {
                    @Override
                    public void FireFrieOnEvent(String s, int i) {
                        LogUtils.e(" i  " + i);
                        LogUtils.e(" s  " + s);
                        // For event code 0, s is split on underscores and the first token chooses
                        // the action. For example, "anm_walk" splits into ["anm", "walk"] and
                        // plays "walk". Only the token after the first underscore is used, so
                        // "anm_a_b" plays "a". An "anm" event must therefore carry a name after
                        // the underscore.
                        switch (i) {
                            case 0:
                                LogUtils.e("case 0");
                                String[] messages = s.split("_");
                                for (int j = 0; j < messages.length; j++) {
                                    LogUtils.e(j + "  " + messages[j]);
                                }
                                switch (messages[0]) {
                                    case "sound":
                                        LogUtils.e("触发 sound");
                                        LogUtils.e("case 1");
                                        break;

                                    case "anm":
                                        LogUtils.e("触发 anm");
                                        animalHusbandryViewer.jniPlayAnm(messages[1]);
                                        LogUtils.e("case 1");
                                        break;

                                    default:
                                        LogUtils.e("case 1");
                                        break;
                                }

                                break;
                            case 1:
                                LogUtils.e("case 1");

                                break;
                        }
                    }
                }
        );
    }


    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url,
            final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Animal82Bean>() {
            @Override
            public void onSuccess(Animal82Bean bean) {
                if (bean != null) {
                    allData = bean;
                    // These assignments replace the empty-list defaults, so a response without
                    // these keys leaves the fields null.
                    ModelData = allData.datalist.modelData;

                    scaleList = allData.datalist.table_scale;
                    scaleTotalList = allData.datalist.info.table_scale;
                    soundList = allData.datalist.info.sound;
                    typeList = allData.datalist.info.type;
                    // The fetched model data goes to the callback, which is what showModel later
                    // reads through the ModelData field.
                    iPageCallback.callback(ModelData);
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
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {

        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mainView = View.inflate(mActivity, R.layout.animal82, null);

        Button bt1 = (Button) mainView.findViewById(R.id.animal82_perating_description);
        bt1.setOnClickListener(this);
        Button bt2 = (Button) mainView.findViewById(R.id.animal82_view_experiment_report);
        bt2.setOnClickListener(this);
        mainView.findViewById(R.id.animal82_ctrl).setOnClickListener(this);
        mainView.findViewById(R.id.animal82_shift).setOnClickListener(this);
        mainView.findViewById(R.id.animal82_alt).setOnClickListener(this);

        // initListView must run first: the spinner's selection handler calls tableTypeAdapter, and
        // initListView is what creates it.
        initListView();
        initSpinner();

        initOneSurfaceView();

        mActivity.getRightFrame().addView(mainView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }


    private void initListView() {
        ListView listView = (ListView) mainView.findViewById(R.id.animal82_listview);
        tableTypeAdapter = new TableTypeAdapter(mActivity);
        tableTypeAdapter.setData(currentListViewList);
        listView.setAdapter(tableTypeAdapter);

        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(listView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                // position indexes currentListViewList, so the item dropped is the type shown at
                // that row under the current filter. Its table_type_wrl is passed with a zero
                // short and the drop coordinates.
                mActivity.getOneSurfaceView()
                        .OnDrop(currentListViewList.get(position).table_type_wrl, (short) 0, x, y);
            }
        });

    }

    private void initOneSurfaceView() {
        LinearLayout container = (LinearLayout) mainView.findViewById(R.id.animal82_container);
        mActivity.initOneSurfaceView();
        container.addView(mActivity.getOneSurfaceView());
    }

    private void initSpinner() {
        spinner = (Spinner) mainView.findViewById(R.id.animal82_spinner);
        adapter = new CommonSpinnerAdapter(mActivity);

        spinnerData.add(mActivity.getResources().getString(R.string.select_check_location));

        // Spinner order follows scaleList, not scaleTotalList. For example, if the names are ["3",
        // "7"] and the ids are ["7", "3"], the spinner shows the placeholder, then scale 3's name,
        // then scale 7's name. A matching id that appears twice in scaleTotalList adds two
        // entries.
        for (int i = 0; i < scaleList.size(); i++) {
            for (int j = 0; j < scaleTotalList.size(); j++) {
                if (scaleList.get(i).name.equals(scaleTotalList.get(j).table_scale_id)) {
                    spinnerData.add(scaleTotalList.get(j).table_scale_name);
                    currentSpinnerList.add(scaleTotalList.get(j));
                }
            }
        }

        adapter.setData(spinnerData);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder at position 0 leaves the list showing the previous
                // scale's types. Any other position reads currentSpinnerList at position minus
                // one.
                if (position != 0) {
                    currentListViewList.clear();
                    for (int i = 0; i < typeList.size(); i++) {
                        for (int j = 0; j < typeList.get(i).size(); j++) {
                            // Flattens the grouped typeList, keeping in group order each type
                            // whose id the selected scale's table_type_ids contains.
                            if (currentSpinnerList.get(position - 1).table_type_ids
                                    .contains(typeList.get(i).get(j).table_type_id)) {
                                currentListViewList.add(typeList.get(i).get(j));
                            }
                        }
                    }

                    tableTypeAdapter.setData(currentListViewList);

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
        // An empty or null continued value is replaced with "0" before the model data reaches the
        // native init.
        if (TextUtils.isEmpty(ModelData.continued)) {
            ModelData.continued = "0";
        }
        animalHusbandryViewer.jniInitParam(ModelData);
        animalHusbandryViewer.jniInitDialog(surfaceview.GetGarvaDor3D());//设置模型显示窗口
        animalHusbandryViewer.jinitPracticalTraining();//启动实训
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.animal82_perating_description:
                String title8 = mActivity.getResources().getString(R.string.perating_description);
                // The HTML arrives URL-encoded. decode turns %XX sequences into characters and '+'
                // into a space; for example, "%3Cb%3E" becomes "<b>".
                popupHelper.showWebviewByHtml(URLDecoder.decode(allData.datalist.miaoshu), title8,
                        (DeviceUtils.WIDTH_NORMAL_SIZE),
                        (DeviceUtils.HEIGHT_NORMAL_SIZE));
                break;
            case R.id.animal82_view_experiment_report:
                String title9 = mActivity.getResources().getString(R.string.view_experiment_report);
                popupHelper.showWebviewByUrl(allData.datalist.showreport, title9,
                        (DeviceUtils.WIDTH_NORMAL_SIZE),
                        (DeviceUtils.HEIGHT_NORMAL_SIZE));
                break;

            // Each of the three buttons sets one fixed modifier state on the viewer; pressing the
            // same button again sets the same state again.
            case R.id.animal82_ctrl:
                Toast.makeText(mActivity, "ctrl", Toast.LENGTH_SHORT).show();
                animalHusbandryViewer.jniSetShiftState(AnimalHusbandryViewer.SHIFTSTATE.CTRL);
                break;
            case R.id.animal82_shift:
                Toast.makeText(mActivity, "shift", Toast.LENGTH_SHORT).show();
                animalHusbandryViewer.jniSetShiftState(AnimalHusbandryViewer.SHIFTSTATE.SHIFT);
                break;
            case R.id.animal82_alt:
                Toast.makeText(mActivity, "alt", Toast.LENGTH_SHORT).show();
                animalHusbandryViewer.jniSetShiftState(AnimalHusbandryViewer.SHIFTSTATE.ALT);
                break;

            default:
                break;
        }
    }

    @Override
    public void release() {
        if (animalHusbandryViewer != null) {
            // Native control is unloaded before the activity destroys its model views. mActivity
            // stays null if showUI never ran.
            animalHusbandryViewer.jniUnLoadCtrl();
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
