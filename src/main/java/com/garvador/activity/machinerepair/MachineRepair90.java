/*
 * A circuit-inspection page built on GarvaDorEngineEx. getDataFromServer loads a
 * MachineRepair90Bean, keeps datalist.model.modelData in param and passes it to the page callback.
 * showUI inflates the layout, routes seven buttons to onClick, embeds the activity's surface view
 * and creates the PopupHelper that showMap uses. showModel initialises the engine straight away.
 * The buttons toggle the panel label, reset the viewpoint, open the circuit images, add a
 * multimeter or an oscilloscope to the scene, or delete added meters. allData, loaded first, is
 * read again whenever the circuit images are opened.
 */
package com.garvador.activity.machinerepair;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.CircuitImage;
import com.garvador.adapter.ImageViewPagerAdapter;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class MachineRepair90 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private View mainView;

    private GarvaDorEngineEx mEngine = null;
    private MachineRepair90Bean allData;
    /**
     * Cached modelData from the last successful load; it is the same object passed to the page
     * callback.
     */
    private ModelData param;
    private PopupHelper popupHelper;
    private Button btnPanel;

    /**
     * In this class the flag decides only which label the panel button shows.
     */
    private boolean isPanelEnable = false;

    {
        // The instance initialiser creates the engine with each page object; the overrides call
        // super and then only log.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String s) {
                super.Fire_getMsgOut(s);
                LogUtils.e("Fire_getMsgOut strMsg = " + s);
            }

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
                LogUtils.e("Fire_OnSceneLoaded  ");
            }
        };
    }


    @Override
    public void getDataFromServer(final Context context, String[] paramKeys, Object[] params, String requestUrl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");

        OkHttpUtils.get(requestUrl, new OkHttpUtils.ResultCallback<MachineRepair90Bean>() {
            @Override
            public void onSuccess(MachineRepair90Bean response) {
                allData = response;
                // Any null link in datalist.model.modelData throws inside onSuccess, and then the
                // callback is never reached.
                param = allData.datalist.model.modelData;
                iPageCallback.callback(param);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");

        mActivity = (MainActivity) activity;

        mainView = View.inflate(mActivity, R.layout.machine_repair90, null);

        btnPanel = (Button) mainView.findViewById(R.id.machine_repair90_btn_show_panel);
        Button btn2 = (Button) mainView.findViewById(R.id.machine_repair90_btn_reset_viewpoint);
        Button btn3 = (Button) mainView.findViewById(R.id.machine_repair90_btn_map);
        Button btn4 = (Button) mainView.findViewById(R.id.machine_repair90_btn_check);
        Button btn5 = (Button) mainView.findViewById(R.id.machine_repair90_btn_multimeter);
        Button btn6 = (Button) mainView.findViewById(R.id.machine_repair90_btn_wave_meter);
        Button btn7 = (Button) mainView.findViewById(R.id.machine_repair90_btn_meter_delete);

        btnPanel.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.machine_repair90_container);

        mActivity.initOneSurfaceView();

        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object o) {
        LogUtils.e("showModel");

        // No wait on bOninitSuccess happens here; the engine is initialised immediately.
        initModelParam(oneSurfaceView, o);
    }

    private void initModelParam(OneSurfaceView oneSurfaceView, Object o) {
        if (mEngine != null) {
            ModelData modelData = (ModelData) o;
            mEngine.InitParams(modelData);
            LogUtils.e("11111111");
            // The engine attaches to the activity's surface view rather than to the oneSurfaceView
            // parameter.
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
            LogUtils.e("22222222");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.machine_repair90_btn_show_panel:
                // The label names the next action: once the panel is enabled, the button offers
                // "hide", and the reverse.
                if (isPanelEnable) {
                    isPanelEnable = false;
                    btnPanel.setText(mActivity.getResources().getString(R.string.show_display_panel));
                } else {
                    isPanelEnable = true;
                    btnPanel.setText(mActivity.getResources().getString(R.string.hide_display_panel));
                }

                break;
            case R.id.machine_repair90_btn_reset_viewpoint:
                mEngine.ResetViewpoint();
                break;
            case R.id.machine_repair90_btn_map:
                // allData must be loaded; the circuit image URLs in dianlutu are handed to
                // CircuitImage, which shows them.
                CircuitImage circuitImage = new CircuitImage(mActivity, mainView, allData.datalist.dianlutu);
                circuitImage.showMap();
                break;
            case R.id.machine_repair90_btn_check:
                Toast.makeText(mActivity, "没有网页接口", Toast.LENGTH_SHORT).show();
                break;
            case R.id.machine_repair90_btn_multimeter:
                // Both meter buttons drop a named object onto the surface at point (200, 200) with
                // type 1; they differ only in the name.
                mActivity.getOneSurfaceView().
                        OnDrop("#wannengbiao", (short) 1, 200.0f, 200.0f);
                break;
            case R.id.machine_repair90_btn_wave_meter:
                mActivity.getOneSurfaceView().
                        OnDrop("#shibobiao", (short) 1, 200.0f, 200.0f);
                break;
            case R.id.machine_repair90_btn_meter_delete:
                // Removes the meters added through the engine, which are the ones dropped by the
                // two buttons above.
                mEngine.DelAddedMeter();
                break;

            default:
                break;
        }
    }

    private void showMap() {
        // Builds a paged image viewer from the dianlutu URLs, one page per URL, and shows it in a
        // titled popup.
        List<String> list = allData.datalist.dianlutu;

        // A null list shows nothing, while an empty list opens a pager with no pages.
        if (list != null) {
            ViewPager viewPager = new ViewPager(mActivity);
            // The pager and each page are sized to half the screen width and two thirds of the
            // height; on a 1920x1080 screen that is 960x720 px, inside an 800 by 800 dp popup.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
            viewPager.setLayoutParams(params);

            List<ImageView> imgList = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                ImageView img = new ImageView(mActivity);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                img.setLayoutParams(params1);
                ImageUtils.getImage(mActivity, img, allData.datalist.dianlutu.get(i));
                imgList.add(img);
            }

            ImageViewPagerAdapter adapter = new ImageViewPagerAdapter();
            adapter.setData(imgList);

            viewPager.setAdapter(adapter);

            String title = mActivity.getResources().getString(R.string.electricity_map);
            popupHelper.showViewWithTitle(viewPager, title, DeviceUtils.dip2px(800), DeviceUtils.dip2px(800));
        }
    }

    @Override
    public void release() {
        if (mEngine != null) {
            // Teardown order: the engine is released first, and then the activity removes the
            // model views.
            mEngine.release();
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
