/*
 * Implements IPageOperation with an empty body for every method, so fetching data, showing the UI,
 * showing a model and releasing change no state and never call the page callback.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;

import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.garvador3d.OneSurfaceView;

public class Web3dviewElevatorPage implements IPageOperation {

    @Override
    public void getDataFromServer(Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {

    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {

    }

    @Override
    public void release() {

    }
}
