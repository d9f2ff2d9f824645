/*
 * Runs an oral-medication training page that loads a course definition from the server and drives
 * a 3D scene through a GarvaDorEngineViewCtril. getDataFromServer parses the response into the
 * prop list, step list, animation step array and list of required props, then hands the model data
 * to the page callback. showUI builds the header buttons, prop list, spinner and popups from those
 * lists, so they must already be filled. showModel creates the engine that the click handlers
 * call, and release frees it. Props leave the list when the engine reports them placed, and the
 * step popups re-enable the next-step button.
 */
package com.garvador.activity.oralmedicine;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.GarvaDorEngine.GarvaDorEngineCallBack;
import com.garvador.GarvaDorEngine.GarvaDorEngineViewCtril;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OSHttpService;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 口腔用药
 */
public class OralMedicine implements IPageOperation {
    /**
     * Set in showUI. It hosts the layout, the 3D surface view and all toasts, so no popup or toast
     * can be shown before showUI runs.
     */
    private MainActivity mActivity;

    private View mainView;

    /**
     * Created only in showModel. The list click, the start button and the step popups all call it,
     * so showModel must run before any of them is used.
     */
    private GarvaDorEngineViewCtril garvadorEngine;
    private HashMap<String, String> map;

    /*查看病历弹出框*/
    private PopupWindow popupWindow1;
    /*选择按钮，弹出一个道具列表*/
    private PopupWindow popupWindow2;
    /*步骤提示弹出框*/
    private PopupWindow popupWindow3;
    /*带有文本框的弹出框*/
    private PopupWindow popupWindow4;

    /*提示对话框*/
    private PopupWindow noticePop;

    private GridView gridView;
    private Button btn3;
    private Button pop2Btn;

    /**
     * The grid adapter shows every prop with a checkbox state, and the list adapter shows only the
     * props in selectedDaojuObjectList. Both are refreshed whenever those lists change.
     */
    private OralMedicineGridViewAdapter gridViewAdapter;
    private OralMedicineListViewAdapter listViewAdapter;

    /**
     * Filled by getDataFromServer. Entry 0 is shown as the case record in popupWindow1, and
     * entries from index 1 onward are the steps shown in popupWindow3 and popupWindow4.
     */
    private List<OralMedicineBean.DatalistBean.AssembleStepBean> stepList;
    /**
     * Reset to true each time the prop grid opens. Confirming the grid sets it to false if any
     * checked prop is not in chosenList, and then the notice popup is shown instead of the list
     * being refreshed.
     */
    private boolean isSelectedCurrent = true;

    /*服务端返回的道具列表*/
    private List<OralMedicineBean.DatalistBean.WpBean> daojuObjectList = new ArrayList<>();
    /**
     * Built once in showUI from daojuObjectList, with one model id per prop in the same order.
     */
    private List<String> daojuObjectModelidList = new ArrayList<>();
    /*listview显示的列表数据*/
    private List<OralMedicineBean.DatalistBean.WpBean> selectedDaojuObjectList = new ArrayList<>();
    /*gridview是否被选中的列表 默认为false状态*/
    List<Boolean> isCheckedList = new ArrayList<>();

    /* 服务端返回的步骤数组 */
    List<List<String>> stepListArr = new ArrayList<>();

    /*下拉选择器*/
    private Spinner spinner;
    List<String> spinnerData = new ArrayList<>();

    /*应选道具的modelid列表*/
    List<String> chosenList = new ArrayList<>();

    /*输入框的标准答案*/
    String[] arr;

    /**
     * Recomputed on every submit in popupWindow4. It stays true only if every input field matched
     * its answer.
     */
    boolean isAllAnswerTrue = true;

    /*下一步要显示的步骤索引*/
    private int count = 1;

    /**
     * The engine calls these from the 3D scene. The first two only show the engine's message as a
     * toast. Deletion events are used to detect that a prop was placed.
     */
    private GarvaDorEngineCallBack mCallBack=new GarvaDorEngineCallBack() {
        @Override
        public void Fire_MessageBox(String msg) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void Fire_getMsgOut(String msg) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void Fire_GetDeletedElemName(String elemName) {
            // Names containing this marker show a toast that the animation has finished.
            if (elemName.contains("show@promptDlg")) {
                Toast.makeText(mActivity, "动画播放结束", Toast.LENGTH_SHORT).show();
            }
            // Every prop is checked, so a matching name removes each equal prop from the list and
            // clears its grid checkbox at the same index.
            for (int i = 0; i < daojuObjectList.size(); i++) {
                // The engine reports a placed prop as "0@" + wrlname + ";". For example, a prop
                // with wrlname X matches the name "0@X;".
                if (elemName.equals("0@" + daojuObjectList.get(i).getWrlname() + ";")) {
                    Toast.makeText(mActivity, daojuObjectList.get(i).getWrlname() + "放置正确", Toast.LENGTH_SHORT).show();
                    selectedDaojuObjectList.remove(daojuObjectList.get(i));
                    isCheckedList.set(i, false);
                    listViewAdapter.setData(selectedDaojuObjectList);
                    gridViewAdapter.setIsCheckedList(isCheckedList);
                }
            }
        }
    };

    /**
     * Sends the request through OSHttpService. On success it parses the JSON into OralMedicineBean
     * and stores the lists the page uses. Any exception during parsing or field access is printed
     * and swallowed, so the page callback is then never called.
     */
    @Override
    public void getDataFromServer(Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback callback) {
        LogUtils.e("getDataFromServer");
        OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {
                try {
                    // The TypeToken gives Gson the concrete bean type to build from the response
                    // text.
                    Type type = new TypeToken<OralMedicineBean>(){}.getType();
                    OralMedicineBean bean = (OralMedicineBean) GsonUtil.jsonToBean(content,type);
                    ModelData modelData = bean.getDatalist().getModelData();

                    /*服务端返回的道具列表*/
                    daojuObjectList = bean.getDatalist().getWp();
                    /*服务端返回的步骤列表*/
                    stepList = bean.getDatalist().getAssemble_step();
                    /* 服务端返回的步骤数组 */
                    stepListArr = bean.getDatalist().getStep_list_arr();
                    /* 应选道具的modelid列表*/
                    chosenList=bean.getDatalist().getChosen();

                    // Called only after all four lists are assigned, so code run by the callback
                    // sees the new data.
                    callback.callback(modelData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String content, int statusCode, Throwable error) {
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },true);
    }

    /**
     * The order matters. The layout must be inflated before the views inside it are looked up.
     * Popup 2 creates the grid adapter before anything can open it. The checkbox list must match
     * daojuObjectList in size before the grid or the engine callback indexes it.
     */
    @Override
    public void showUI(Activity context, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity=(MainActivity)context;

        // Inflated with no parent, and then attached to the activity's right frame below.
        mainView = View.inflate(mActivity, R.layout.oralmedicine, null);
        initHeadView();
        initOneSurfaceView();
        initListView();
        mActivity.getRightFrame().addView(mainView);
        initPopupWindow1();
        initPopupWindow2();
        // Adds one false per prop. If showUI ran twice on the same instance, the list would gain a
        // second set of entries.
        initIsCheckList();
        /*界面加载完成后获取道具的modelid列表*/
        getDaojuObjectModelidList();
        // Reads stepList with no null check, so stepList must be set by getDataFromServer before
        // this call.
        showSpinner();
    }

    /**
     * Wires the three header buttons: view the case record, choose props, and advance to the next
     * step.
     */
    private void initHeadView() {
        Button btn1 = mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow1();
            }
        });

        Button btn2 = mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*显示道具选择弹出框*/
                showPopupWindow2(v);
            }
        });

        // Kept as a field because the start button and the step popups enable it again.
        btn3 = mainView.findViewById(R.id.btn3);
        // Stays disabled until the start button in popupWindow1 is pressed, so steps cannot be
        // advanced before treatment starts.
        btn3.setEnabled(false);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables itself, then opens the popup for stepList[count] by its hint type; any
                // other type opens nothing. Only the popup's buttons re-enable it, so one step is
                // shown at a time.
                if (count < stepList.size()) {
                    btn3.setEnabled(false);
                    /*1 表示只有简单弹出框 2表示带有文本输入框*/
                    if ("1".equals(stepList.get(count).getHintorpra())) {
                        showPopupWindow3(count);
                    } else if ("2".equals(stepList.get(count).getHintorpra())) {
                        showPopupWindow4(count);
                    }

                    // Moves to the next step. Index 2 is skipped: starting at 1, the first press
                    // shows step 1, then count goes to 2 and is raised to 3. The next press shows
                    // step 3, then 4, and so on until count reaches stepList.size().
                    count = count + 1;
                    if (count == 2) {
                        count = 3;
                    }
                }
            }
        });
    }

    /**
     * Asks the activity to create its surface view, then places that view in this page's
     * container.
     */
    private void initOneSurfaceView() {
        LinearLayout containerLl = mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
    }

    /**
     * Clicking a listed prop sends it to the engine as a drop, so the engine can place it in the
     * scene.
     */
    private void initListView() {
        final ListView listView = mainView.findViewById(R.id.listview);
        listViewAdapter = new OralMedicineListViewAdapter(mActivity);

        listView.setAdapter(listViewAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, selectedDaojuObjectList.get(position).getWrlname(), Toast.LENGTH_SHORT).show();

                OralMedicineBean.DatalistBean.WpBean daoju = selectedDaojuObjectList.get(position);
                // The drop path has the form "/" + wrlpath + "@" + modelid + "@" + wrlname + "@" +
                // rqname. For example, path p, id 7, name X and rq R give "/p@7@X@R".
                String dropPath = "/" + daoju.getWrlpath() + "@" + daoju.getModelid() + "@" + daoju.getWrlname() + "@" + daoju.getRqname();
                garvadorEngine.OnDrop(dropPath);

            }
        });
    }

    /**
     * Builds the case-record popup once. Its text is set each time it opens in showPopupWindow1.
     */
    private void initPopupWindow1() {
        View contentView = View.inflate(mActivity, R.layout.common_popupwindow1, null);

        // The size is fixed at 300 by 250 dp, converted to pixels by DeviceUtils.
        popupWindow1 = new PopupWindow(contentView, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250), true);

        TextView titleTv = contentView.findViewById(R.id.title);
        titleTv.setText(mActivity.getResources().getString(R.string.view_medical_records));

        pop1contentTv = contentView.findViewById(R.id.content);

        Button btn = contentView.findViewById(R.id.btn);
        final String startText = mActivity.getResources().getString(R.string.start_treatment);
        btn.setText(startText);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mActivity, startText, Toast.LENGTH_SHORT).show();
                // Starting treatment is what first enables the next-step button, and it also plays
                // engine animation 1 with an empty name.
                btn3.setEnabled(true);
                dismissPopupWindow(popupWindow1);
                //调用模型动画
                garvadorEngine.SetOperateAni(1L,"");
            }
        });

        popupWindow1.setFocusable(true);
        popupWindow1.setTouchable(true);
    }

    /**
     * Set in initPopupWindow1 and written in showPopupWindow1 with the comment of step 0.
     */
    TextView pop1contentTv;

    /**
     * The text is only updated when stepList is set; otherwise the popup keeps its previous
     * content.
     */
    private void showPopupWindow1() {
        if (stepList!=null){
            pop1contentTv.setText(stepList.get(0).getComment());
        }
        /*以整个页面为父视图居中显示*/
        popupWindow1.showAtLocation(mainView, Gravity.CENTER, 0, 0);
    }

    /**
     * Index i matches daojuObjectList index i. The grid adapter, the confirm handler and the
     * engine callback all rely on this pairing.
     */
    private void initIsCheckList() {
        /*设置每一个条目的默认为false  即没有选中*/
        for (int i = 0; i < daojuObjectList.size(); i++) {
            isCheckedList.add(i, false);
        }
    }

    private void getDaojuObjectModelidList() {
        for (int i = 0; i < daojuObjectList.size(); i++) {
            daojuObjectModelidList.add(daojuObjectList.get(i).getModelid());
        }
    }

    /**
     * Only the window, grid and commit button are built here. The data and the commit listener are
     * attached each time it opens.
     */
    private void initPopupWindow2() {
        View contentView = View.inflate(mActivity, R.layout.common_gridview, null);
        popupWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        /*聚焦的 即这个弹出框聚焦的  这样就可以点击外部其它区域pop消失 即关闭*/
        popupWindow2.setFocusable(true);
        popupWindow2.setTouchable(true);

        gridView = contentView.findViewById(R.id.common_gridview_gv);
        pop2Btn = contentView.findViewById(R.id.common_gridview_btn_commit);
        gridViewAdapter = new OralMedicineGridViewAdapter(mActivity);
    }

    /**
     * Opens the prop grid with the current check states. On commit it syncs
     * selectedDaojuObjectList with the checked props, or shows a notice if a wrong prop was
     * checked.
     */
    private void showPopupWindow2(View rootView) {
        // Reset so that a wrong choice from an earlier attempt does not block this one.
        isSelectedCurrent = true;
        if (daojuObjectList != null) {
            gridViewAdapter.setData(daojuObjectList);
            gridViewAdapter.setIsCheckedList(isCheckedList);
            gridView.setAdapter(gridViewAdapter);
            pop2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    /*获取选中的条目*/
                    isCheckedList = gridViewAdapter.getIsCheckedList();
                    // Each index is handled in order. A checked prop that is not required is never
                    // added and marks the attempt wrong. A checked required prop is added once. An
                    // unchecked prop is removed from the list. The loop continues past a wrong
                    // prop, so later props are still synced.
                    for (int i = 0; i < isCheckedList.size(); i++) {
                        boolean selected = isCheckedList.get(i);
                        if (selected && !chosenList.contains(daojuObjectList.get(i).getModelid())) {
                                LogUtils.e("数字 " + i);
                                LogUtils.e("id " + daojuObjectList.get(i).getModelid());
                                isSelectedCurrent = false;
                        } else if (isCheckedList.get(i) && !selectedDaojuObjectList.contains(daojuObjectList.get(i))) {
                            selectedDaojuObjectList.add(daojuObjectList.get(i));
                        } else if (!isCheckedList.get(i)) {
                            selectedDaojuObjectList.remove(daojuObjectList.get(i));
                        }
                    }
                    // The list view is refreshed only when no wrong prop was checked. In the other
                    // case the list data changed, but the view is not updated.
                    if (isSelectedCurrent) {
                        listViewAdapter.setData(selectedDaojuObjectList);
                    } else {
                        showNotice();
                    }
                }
            });
        }
        /*以整个页面为父视图居中显示gridview窗口*/
        popupWindow2.showAtLocation(mainView, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds a fresh notice popup on each call and replaces the previous field value.
     */
    private void showNotice() {
        View contentView = View.inflate(mActivity, R.layout.common_popupwindow1, null);

        noticePop = new PopupWindow(contentView, DeviceUtils.dip2px(250), DeviceUtils.dip2px(200), true);

        TextView titleTv = contentView.findViewById(R.id.title);
        titleTv.setText(mActivity.getResources().getString(R.string.garvador_tip));

        mActivity.getResources().getString(R.string.measure_form);

        TextView contentTv = contentView.findViewById(R.id.content);
        contentTv.setText(mActivity.getResources().getString(R.string.Please_select_the_right_props));

        Button btn = contentView.findViewById(R.id.btn);
        btn.setText(mActivity.getResources().getString(R.string.confirm));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mActivity, "确定", Toast.LENGTH_SHORT).show();
                dismissPopupWindow(noticePop);
            }
        });

        noticePop.setFocusable(true);
        noticePop.setTouchable(true);

        // Shown centered on the page, over the prop grid that was just dismissed.
        noticePop.showAtLocation(mainView, Gravity.CENTER, 0, 0);

    }

    /**
     * Spinner entry 0 is the placeholder label, and entry k (k ≥ 1) is stepList[k-1]. The spinner
     * index is therefore one ahead of the step index.
     */
    private void showSpinner() {
        spinner = mainView.findViewById(R.id.spinner);
        spinnerData.add(mActivity.getResources().getString(R.string.Process_selection));
        for (int i = 0; i < stepList.size(); i++) {
            spinnerData.add(stepList.get(i).getStepName());
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_expandable_list_item_1, spinnerData);
        spinner.setAdapter(adapter);
        // Choosing a step jumps the scene to it. It sets the animation state and the required-prop
        // state in the engine, then opens that step's popup.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so selecting it does nothing.
                if (position != 0) {
                    // For the preparation step, every required prop is added to the list and
                    // marked as checked in the grid. Props already in the list are not added
                    // again.
                    if(spinnerData.get(position).equals(mActivity.getResources().getString(R.string.Preparation_for_use))){
                        // Each required model id is matched against every prop. A matching prop is
                        // checked in the grid, and it is added to the list unless it is already
                        // there.
                        for (int x = 0; x < chosenList.size(); x++) {
                            for (int y = 0; y < daojuObjectList.size(); y++) {
                                if (chosenList.get(x).equals(daojuObjectList.get(y).getModelid())) {
                                    if (!selectedDaojuObjectList.contains(daojuObjectList.get(y))) {
                                        selectedDaojuObjectList.add(daojuObjectList.get(y));
                                    }
                                    isCheckedList.set(y, true);
                                }
                            }
                            // Runs once per required id inside the outer loop, so the adapters are
                            // refreshed after each id.
                            listViewAdapter.setData(selectedDaojuObjectList);
                            gridViewAdapter.setIsCheckedList(isCheckedList);
                        }
                    }


                    /*1、获取模型动画索引 1~x*/
                    //after 为所选步骤之前的动画，before 为所选步骤及之后的动画
                    StringBuilder after = new StringBuilder();
                    StringBuilder before = new StringBuilder();
                    // Both strings join the element at index 3 of each stepListArr entry with ";".
                    // For example, with 4 entries and position 2, the first string holds entries 0
                    // and 1, and the second holds entries 2 and 3, each ending in ";".
                    for (int i = 0; i < position; i++) {
                        after.append(stepListArr.get(i).get(3) + ";");
                    }

                    for (int i = position; i < stepListArr.size(); i++) {
                        before.append(stepListArr.get(i).get(3) + ";");
                    }
                    String afterStr = after.toString();
                    String beforeStr = before.toString();
                    // The first string covers the entries before the spinner position, and the
                    // second covers the rest.
                    garvadorEngine.SetAniStatus(afterStr, beforeStr);


                    /*2、获取应选道具的wrlname列表（string）*/
                    StringBuilder ids = new StringBuilder();

                    // For each required id, in chosenList order, the wrlname of every matching
                    // prop is appended. For example, ids a and b matching props X and Y give
                    // "X;Y;".
                    for (int x = 0; x < chosenList.size(); x++) {
                        for (int y = 0; y < daojuObjectList.size(); y++) {
                            if (chosenList.get(x).equals(daojuObjectList.get(y).getModelid())) {
                                ids.append(daojuObjectList.get(y).getWrlname() + ";");
                            }
                        }
                    }
                    String idsStr = ids.toString();
                    // After the engine update, the popup for stepList[position-1] opens by hint
                    // type: "1" opens the plain popup and "2" opens the popup with input fields.
                    garvadorEngine.SetDevicesStatus(1, idsStr);

                    /*根据步骤类型弹出对应的弹出框*/
                    /*1 表示只有简单弹出框 2表示带有文本输入框*/
                    if ("1".equals(stepList.get(position - 1).getHintorpra())) {
                        showPopupWindow3(position - 1);
                    } else if ("2".equals(stepList.get(position - 1).getHintorpra())) {
                        showPopupWindow4(position - 1);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows step j's name and comment in a new popup each time. Both buttons close it and
     * re-enable the next-step button. Only OK plays the step's animation.
     */
    private void showPopupWindow3(final int j) {
        View contentView = View.inflate(mActivity, R.layout.common_popupwindow2, null);
        // setOutsideTouchable(false) below means touches outside the window do not close it, so
        // the user must press OK or Cancel.
        popupWindow3 = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow3.setFocusable(true);
        popupWindow3.setTouchable(true);
        popupWindow3.setOutsideTouchable(false);

        /*pop标题设置*/
        TextView title = contentView.findViewById(R.id.title);
        title.setText(stepList.get(j).getStepName());

        /*pop内容设置*/
        TextView content = contentView.findViewById(R.id.content);
        content.setText(stepList.get(j).getComment());

        /*pop确定按钮设置*/
        Button btn1 = contentView.findViewById(R.id.btn_ok);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow(popupWindow3);
                // The step field is parsed as the numeric animation step and passed with the
                // step's animation name.
                garvadorEngine.SetOperateAni(Long.parseLong(stepList.get(j).getStep()), stepList.get(j).getAnimation());
                btn3.setEnabled(true);
            }
        });

        /*pop取消按钮设置*/
        Button btn2 = contentView.findViewById(R.id.btn_no);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow(popupWindow3);
                btn3.setEnabled(true);
            }
        });

        popupWindow3.showAtLocation(mainView, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds a popup with the step comment followed by one input field per expected answer. Submit
     * plays the step animation only when every field matches.
     */
    private void showPopupWindow4(final int j) {
        View contentView = View.inflate(mActivity, R.layout.common_popupwindow4, null);
        popupWindow4 = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow4.setFocusable(true);
        popupWindow4.setTouchable(true);

        TextView titleTv = contentView.findViewById(R.id.title);
        titleTv.setText(stepList.get(j).getStepName());

        final Button btnSubmit = contentView.findViewById(R.id.btn1);
        btnSubmit.setText("提交");

        Button btnCancel = contentView.findViewById(R.id.btn2);
        btnCancel.setText("取消");

        /*内容区域LinearLayout容器*/
        final LinearLayout container = contentView.findViewById(R.id.container);

         /*pop内容设置*/
        TextView contentTv = new TextView(mActivity);
        contentTv.setText(stepList.get(j).getComment());
        LinearLayout.LayoutParams paramsContentTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /*内容居中*/
        paramsContentTv.gravity = Gravity.CENTER_HORIZONTAL;
        contentTv.setLayoutParams(paramsContentTv);
        container.addView(contentTv);

        /*2.输入框，每个答案对应一个*/
        arr = stepList.get(j).getAnswer().split("\\[々“〃\\÷em\\]");
        // Each answer gets its own field, added after the comment view, so field x sits at child
        // index x + 1 in the container.
        for (int x = 0; x < arr.length; x++) {
            EditText editText = new EditText(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(400), DeviceUtils.dip2px(40));
            editText.setLayoutParams(params);
            container.addView(editText);
        }

        // The answers are kept in the arr field, so opening another popup with input fields
        // replaces them for any popup that is still open.
        isAllAnswerTrue = true;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every answer is checked and each wrong one gets its own toast. The window
                // closes only when every field is correct.
                isAllAnswerTrue = true;
                // The loop runs over all answers rather than stopping at the first mistake, so
                // every wrong field gets its own toast with a 1-based position.
                for (int y = 0; y < arr.length; y++) {
                    // Offset by one because child 0 is the comment text view.
                    EditText editText = (EditText) container.getChildAt(y + 1);
                    // The input is trimmed before an exact, case-sensitive comparison with the
                    // stored answer.
                    if (editText.getText().toString().trim().equals(arr[y])) {
                        continue;
                    } else {
                        Toast.makeText(mActivity, "第" + (y + 1) + "处填写错误", Toast.LENGTH_SHORT).show();
                        isAllAnswerTrue = false;
                    }
                }
                // The popup closes and the next-step button is re-enabled only on a fully correct
                // submit. Cancel re-enables the button without playing the animation.
                if (isAllAnswerTrue) {
                    dismissPopupWindow(popupWindow4);
                    garvadorEngine.SetOperateAni(Long.parseLong(stepList.get(j).getStep()), stepList.get(j).getAnimation());
                    btn3.setEnabled(true);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow(popupWindow4);
                btn3.setEnabled(true);
            }
        });

        popupWindow4.showAtLocation(mainView, Gravity.CENTER, 0, 0);

    }

    /**
     * Expects a ModelData object. It builds the engine's settings map from it and binds the engine
     * to the activity's 3D surface and this page's callback.
     */
    @Override
    public void showModel(OneSurfaceView view, Object object) {
        LogUtils.e("showModel");
        ModelData param = (ModelData) object;
        // A new engine is created on each call, and the field always points to the latest one.
        garvadorEngine = new GarvaDorEngineViewCtril();
        map = new HashMap<>();
        map.put("CourseDir", param.WebRoot);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("FileName", param.FileName);
        // These two entries are fixed values here and do not come from ModelData.
        map.put("QueryFileAccessUrl", "/common/recv_file_from_startx.php");
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);
        map.put("FailureId", "DianFanBao@不通电@DianRePa");
        map.put("Scene", param.Scene);
        // The surface view must already exist, so initOneSurfaceView in showUI has to run first.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
    }

    /**
     * Popups 3, 4 and the notice are created only when first shown, so this may be called while a
     * field is still null.
     */
    private void dismissPopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    /**
     * Releases the engine only if showModel created it, then asks the activity to remove its model
     * views.
     */
    @Override
    public void release() {
        if (null != garvadorEngine) {
            garvadorEngine.RealseInfo();
        }
        if(mActivity!=null){
            mActivity.destoryModelViews();
        }
    }
}
