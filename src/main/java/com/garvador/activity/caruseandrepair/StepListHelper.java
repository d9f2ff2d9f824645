/*
 * Shows the given step list as a draggable list window over MainActivity. Clicking an item reports
 * its position through StepListHelperInterface. Dragging an item drops a comma-joined string,
 * built from that step's assemble_step_id and hotObject, onto the activity's OneSurfaceView. The
 * adapter, window helper and drag helper are created once in the constructor and shared by
 * showStepList, setCurrentStep and destoryStepList. setStepListHelperInterface must be called
 * before any item is clicked.
 */
package com.garvador.activity.caruseandrepair;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.StepInfoAdapter4;
import com.garvador.bean.StepInfo;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.wm.WMHelper;

import java.util.List;

public class StepListHelper {

    private WMHelper WMHelper;
    private MainActivity mActivity;
    private List<StepInfo> stepList;
    private DragViewHelper mDragViewHelper;
    private StepInfoAdapter4 stepAdapter;
    private StepListHelperInterface stepListHelperInterface;

    public StepListHelper(MainActivity mActivity, List<StepInfo> stepList) {
        this.mActivity = mActivity;
        this.stepList = stepList;
        this.WMHelper = new WMHelper(mActivity);
        this.mDragViewHelper = new DragViewHelper(mActivity);
        this.stepAdapter = new StepInfoAdapter4(mActivity);
    }

    /**
     * 将拖动的view 添加到view 管理器
     */
    public void showStepList() {
        // 设置数据 adapter， 同时显示
        if (stepList != null) {
            // When stepList is null nothing is built or shown.
            stepAdapter.setData(stepList);
            final ListView stepListView = new ListView(mActivity);
            stepListView.setAdapter(stepAdapter);
            stepListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The click position is reported as-is, and then position minus one is marked
                    // current in the adapter; for example, a click on item 3 marks step 2.
                    stepListHelperInterface.onStepListItemClickListener(position);
                    stepAdapter.setCurrentStep(position-1);
                }
            });

            // 设置 dragview
            mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
            // The drag listener gets the dragged item's index as x, used to index stepList,
            // together with the raw screen coordinates where the drag was released.
            mDragViewHelper.setDragView(stepListView, new DragViewHelper.IDragUpListener() {
                @Override
                public void onDragUp(int x, float rawX, float rawY) {
                    // The payload joins "/0", the step's assemble_step_id and its hotObject with
                    // commas; for example, id 7 and hotObject H give "/0,7,H". It is passed with a
                    // short 0 and the release coordinates.
                    mActivity.getOneSurfaceView().OnDrop("/0," + stepList.get(x).assemble_step_id + "," + stepList.get(x).hotObject, (short) 0, rawX, rawY);
                    LogUtils.e("------------onDragUp-----------------");
                    LogUtils.e("/0," + stepList.get(x).assemble_step_id + "," + stepList.get(x).hotObject);
                }
            });
            String title = mActivity.getResources().getString(R.string.garvador_step);
            // 250 and 600 dp are converted to pixels for the window size.
            WMHelper.showDragView(stepListView, title, DeviceUtils.dip2px(250), DeviceUtils.dip2px(600));
        }
    }

    /**
     * Only the window is removed; the adapter and stepList stay set, so showStepList can build a
     * new list view later.
     */
    public void destoryStepList() {
        WMHelper.destoryView();
    }

    /**
     * This updates the same adapter instance that backs the shown list view.
     */
    public void setCurrentStep(int currentStep) {
        stepAdapter.setCurrentStep(currentStep);
    }

    public void setStepListHelperInterface(StepListHelperInterface stepListHelperInterface) {
        this.stepListHelperInterface = stepListHelperInterface;
    }

    public interface StepListHelperInterface {
        void onStepListItemClickListener(int position);
    }
}
