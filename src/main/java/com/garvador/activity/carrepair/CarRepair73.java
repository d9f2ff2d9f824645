/*
 * Runs a repair page that fetches model settings from a server, shows the activity's 3D surface
 * view and starts a CarSDrive on it. getDataFromServer must succeed first: it stores the
 * ModelData, fills in the path, server and mode fields and passes it to the page callback. showUI
 * then puts the activity's surface view into the inflated layout. showModel initialises carSDrive
 * with modelData and the surface view's 3D handle, so it depends on both earlier calls. release
 * frees the drive and then the activity's model views.
 */
package com.garvador.activity.carrepair;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.carsdrive.CarSDrive;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class CarRepair73 implements IPageOperation {
    private View mainView;
    private MainActivity mActivity;
    private CarRepair73Bean allData;
    private ModelData modelData;
    /**
     * Subclass whose only change is to log each error string the drive reports, after the base
     * handling has run.
     */
    private CarSDrive carSDrive = new CarSDrive() {

        @Override
        public void Fire_putErrorInfo(String strErrorInfo) {
            super.Fire_putErrorInfo(strErrorInfo);
            LogUtils.e("-----   " + strErrorInfo);
        }

    };

    @Override
    public void getDataFromServer(final Context context, String[] paramKeys, Object[] paramVals, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CarRepair73Bean>() {
            @Override
            public void onSuccess(CarRepair73Bean response) {
                allData = response;
                modelData = response.datalist.modelData;

                // CourseDir and WebRoot both end up equal to bstrServerRoot, because WebRoot is
                // copied from CourseDir after that is set, while WebServer takes bstrServerIP.
                modelData.CourseDir = modelData.bstrServerRoot;
                modelData.WebServer = modelData.bstrServerIP;
                modelData.WebRoot = modelData.CourseDir;
                modelData.nUSERMODE = "0";
                modelData.CARMANUFACTURER = "0";
                // The callback is only reached on success. On failure only a toast is shown, so the
                // page never gets model data.
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void showUI(Activity activity, ModelViewInfo mInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mainView = View.inflate(mActivity, R.layout.car_repair73, null);
        LinearLayout containerLl = mainView.findViewById(R.id.container);
        // The surface view must be created before it is fetched and added to the container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        // modelData stays null until a successful fetch and mActivity until showUI, so this only
        // works after both have run.
        carSDrive.InitParams(modelData);
        carSDrive.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void release() {
        // The drive is released before the activity's model views are destroyed.
        if (carSDrive != null)
            carSDrive.release();
        if (mActivity != null)
            mActivity.destoryModelViews();
    }

}
