/*
 * Runs a building assembly page that joins fetched data with a native 3D viewer control.
 * getDataFromServer stores the response's assembly steps, task list and model data, and hands the
 * model data to the page callback. showUI builds the layout around the shared surface view, a step
 * list and two task buttons. showModel then creates the native control, reads its group-0 steps
 * and fills the list adapter from both step sources. Dragging a row onto the surface drops that
 * step's node, a task button confirms and sends a task signal, and release unloads the control and
 * clears the model views.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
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
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.TaskList;
import com.garvador.bean.Web3dViewBuildingBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.jni.Web3DViewerJniMethords;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 3dview实次-建筑
 */

public class Web3dViewBuilding implements IPageOperation, View.OnClickListener {

    /**
     * Set only on a successful non-null reply; onClick does nothing while it is null.
     */
    private Web3dViewBuildingBean allData;

    private MainActivity mActivity;

    /**
     * Starts empty and is replaced by the response's task list; onClick reads entries 0 and 1, so
     * the two buttons need at least two tasks.
     */
    private List<TaskList> taskList = new ArrayList<>();
    /**
     * Assembly steps from the response; onDragUp uses the dragged row's position as an index into
     * this list.
     */
    private List<StepInfo> stepListFromPhp;

    private ModelData modelData;
    private Web3DViewer web3DViewer;
    private ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfosFromWeb3dview;
    private StepInfoAdapter3 stepAdapter;

    @Override
    public void getDataFromServer(final Context mContext, String[] paramsKeys, Object[] paramsValues, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewBuildingBean>() {
            @Override
            public void onSuccess(Web3dViewBuildingBean response) {
                // A null response is ignored and leaves every field unchanged; the callback is
                // invoked only when model data is present.
                if (response != null) {
                    allData = response;
                    stepListFromPhp = allData.datalist.assemble_info_list;
                    taskList = allData.datalist.task_list;
                    if (allData.datalist.model.modelData != null) {
                        modelData = allData.datalist.model.modelData;
                        iPageCallback.callback(modelData);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failure is only logged and shown in a toast; the page stays without data and
                // onClick returns early because allData is still null.
                e.printStackTrace();
                Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;

        View mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview_building, null);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

        // The shared surface view is initialised before it is placed in this page's container, and
        // the inflated view then goes into the activity's right frame.
        mActivity.initOneSurfaceView();
        mLLContainer.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);

        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);

        ListView stepListView = (ListView) mView.findViewById(R.id.listview);
        // The adapter is created here but filled only in initDisassembleCtrl, so showUI must run
        // before showModel.
        stepAdapter = new StepInfoAdapter3(mActivity);
        stepListView.setAdapter(stepAdapter);

        stepListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // Releasing a dragged row drops that assembly node at the release point, e.g. row 2
        // released at (400, 300) calls OnDrop with the node name of stepListFromPhp entry 2, then
        // 0, 400 and 300.
        mDragViewHelper.setDragView(stepListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int selectedPosition, float rawX, float rawY) {
                mActivity.getOneSurfaceView().OnDrop(stepListFromPhp.get(selectedPosition).assemble_node_name, (short) 0, rawX, rawY);
            }
        });

        Button mBtnTask1 = (Button) mView.findViewById(R.id.task1);
        mBtnTask1.setOnClickListener(this);
        Button mBtnTask2 = (Button) mView.findViewById(R.id.task2);
        mBtnTask2.setOnClickListener(this);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "showModel");
        // Without both the surface and the model data no control is created, so the task buttons
        // stay inert.
        if (surfaceview == null || object == null) return;
        initDisassembleCtrl(surfaceview, object);
    }

    private void initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        web3DViewer = new DisassembleCtrl();
        ModelData param = (ModelData) object;
        // String fields are parsed to numbers here; a null or non-numeric PlayMode, continued or
        // WebPort makes the parse throw NumberFormatException.
        web3DViewer.initParams(param.src, Short.parseShort(param.PlayMode), Short.parseShort(param.continued), param.WebRoot,
                param.CourseDir, param.WebServer, Long.parseLong(param.WebPort), param.DongleID, param.CourseID, param.language);
        web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
        web3DViewer.jinitPracticalTraining();
        stepInfosFromWeb3dview = web3DViewer.jniGetStepByGroup((long) 0);
        // When the control returns no steps the adapter is left empty; otherwise the loop only
        // logs, and the adapter gets both step lists together.
        if (stepInfosFromWeb3dview == null) {
            LogUtils.e("----------为空");
        } else {
            for (int i = 0; i < stepInfosFromWeb3dview.size(); i++) {
                LogUtils.e("-------" + i + "------");
                LogUtils.e("stepname    " + stepInfosFromWeb3dview.get(i).stepname);
                LogUtils.e("description " + stepInfosFromWeb3dview.get(i).description);
                LogUtils.e("hotObject   " + stepInfosFromWeb3dview.get(i).hotObject);
                LogUtils.e("stepid      " + stepInfosFromWeb3dview.get(i).stepid);
            }
            stepAdapter.setData(stepListFromPhp, stepInfosFromWeb3dview);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons do nothing until the native control exists and the response has arrived.
        if (web3DViewer == null || allData == null) return;
        switch (v.getId()) {
            case R.id.task1:
                ConfirmDialog dialog = new ConfirmDialog(mActivity, new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(String result) {
                        LogUtils.e("confirm");
                        // Confirming sends a signal built from the first task's order, e.g. order
                        // 3 gives "jieshou_3", with true as the second argument; task2 does the
                        // same with index 1.
                        web3DViewer.jniSendEventInSignal("jieshou_" + taskList.get(0).construction_task_order, true);
                    }
                });
                dialog.show();
                dialog.setContent(allData.datalist.task_list.get(0).construction_task_contents);
                break;
            case R.id.task2:
                ConfirmDialog dialog2 = new ConfirmDialog(mActivity, new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(String result) {
                        LogUtils.e("confirm");
                        web3DViewer.jniSendEventInSignal("jieshou_" + taskList.get(1).construction_task_order, true);
                    }
                });
                dialog2.show();
                dialog2.setContent(allData.datalist.task_list.get(1).construction_task_contents);
                break;
        }
    }

    @Override
    public void release() {
        // Nulling the control after unloading makes a second release skip the unload and makes
        // onClick return early.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
