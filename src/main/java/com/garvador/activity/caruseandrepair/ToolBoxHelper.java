/*
 * Keeps tool data, either passed in or fetched asynchronously by requestToolData, and shows it as
 * a tool-box window. Selecting a type with tool_com_type "3" shows three part spinners and a
 * combine button. Selecting a type with "1" shows a kind spinner filtered by that type's tool_id.
 * The combine button writes combineSuccess and combinedTool, and the confirm button reads them
 * before closing the window and passing the chosen tool to ToolBoxInterface. When the data is
 * null, showToolBox only starts a request and shows nothing, so it has to be called again once the
 * response has arrived.
 */
package com.garvador.activity.caruseandrepair;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ToolAdapter;
import com.garvador.bean.ToolObject;
import com.garvador.http.OkHttpUtils;
import com.garvador.util.DeviceUtils;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxHelper {

    //合成的工具箱
    boolean combineSuccess = false;
    /**
     * combinedTool is the last list entry the combine loop examined; it only counts as a result
     * while combineSuccess is true.
     */
    ToolObject combinedTool = null;

    /**
     * Filled once, on the first showToolBox with data, from tool_info entries with tool_id "22"
     * and tool_connect_type 3. It is never rebuilt, even if toolBoxAllData is replaced later.
     */
    private List<ToolObject> allCombinedToollist = new ArrayList<>();
    private List<ToolObject> toolKindList;
    private List<ToolObject> toolTypeList;
    private WMHelper WMHelper;
    private ToolBoxBean toolBoxAllData;
    /**
     * Defaults to 0, which equals COMBINETOOL, and keeps its last value when a type with a
     * tool_com_type other than "1" or "3" is selected.
     */
    private int chooseType;
    private MainActivity mActivity;
    private static final int SINGLETOOL = 1;
    private static final int COMBINETOOL = 0;
    private String requestToolUrl;
    private ToolBoxInterface toolBoxInterface;

    /**
     * This leaves toolBoxAllData null, so the first showToolBox only calls requestToolData with a
     * null URL, which returns at once.
     */
    public ToolBoxHelper(MainActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The WMHelper passed here is replaced by a new one each time showToolBox shows the window.
     */
    public ToolBoxHelper(ToolBoxBean toolBoxAllData, WMHelper WMHelper, MainActivity mActivity) {
        this.toolBoxAllData = toolBoxAllData;
        this.WMHelper = WMHelper;
        this.mActivity = mActivity;
    }

    /**
     * 重新请求工具
     *
     * @param toolUrl
     */
    public void requestToolData(String toolUrl) {
        LogUtils.e("requestToolData");
        // An empty URL leaves the previously stored requestToolUrl in place, so later retries from
        // showToolBox use the last non-empty URL.
        if (TextUtils.isEmpty(toolUrl)) {
            LogUtils.e("toolUrl是空的");
            return;
        } else {
            requestToolUrl = toolUrl;
        }
        // The result only replaces toolBoxAllData; nothing is shown, and a null response keeps the
        // old data.
        OkHttpUtils.get(toolUrl, new OkHttpUtils.ResultCallback<ToolBoxBean>() {
            @Override
            public void onSuccess(ToolBoxBean response) {
                if (response != null) {
                    LogUtils.e("request tool success");
                    toolBoxAllData = response;
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("request tool Failure");
                e.printStackTrace();
            }
        });

    }


    public void showToolBox() {
        if (toolBoxAllData == null) {
            LogUtils.e("toolBoxAllData 为空");
            requestToolData(requestToolUrl);
        } else {
            // A new window helper is created per showing, and the confirm button closes that same
            // one.
            WMHelper = new WMHelper(mActivity);
            toolTypeList = toolBoxAllData.tool_model_info;
            toolKindList = toolBoxAllData.tool_info;
            // This relies on toolKindList having just been assigned; a null tool_info would fail
            // here.
            if (allCombinedToollist.size() == 0) {
                for (int j = 0; j < toolKindList.size(); j++) {
                    ToolObject toolObject = toolKindList.get(j);
                    if (toolObject.tool_id.equals("22")) {
                        if (toolObject.tool_connect_type == 3)
                            allCombinedToollist.add(toolKindList.get(j));
                    }
                }

            }

            View contentView = View.inflate(mActivity, R.layout.car_use_and_repair_toolbox, null);

            final LinearLayout combineToolContainerLL = (LinearLayout) contentView
                    .findViewById(R.id.car_use_and_repair_toolbox_combine_tool_ll);

            final Button btnCombineTool = (Button) contentView.findViewById(R.id.car_use_and_repair_toolbox_combine_tool_btn);

            final TextView kindText = (TextView) contentView
                    .findViewById(R.id.car_use_and_repair_toolbox_tv_kind);

            // Shared by the type listener, which clears and refills it, and the confirm button,
            // which indexes it by the kind spinner's position.
            final List<ToolObject> currentToolKindList = new ArrayList<>();

            final Spinner toolKindSpinner = (Spinner) contentView
                    .findViewById(R.id.car_use_and_repair_toolbox_spinner_kind);
            final ToolAdapter toolKindAdapter = new ToolAdapter(mActivity);
            toolKindSpinner.setAdapter(toolKindAdapter);

            Spinner toolTypeSpinner = (Spinner) contentView
                    .findViewById(R.id.car_use_and_repair_toolbox_spinner_type);
            final ToolAdapter toolTypeAdapter = new ToolAdapter(mActivity);
            // 设置工具类型数据
            toolTypeAdapter.setData(toolTypeList);
            toolTypeSpinner.setAdapter(toolTypeAdapter);

            toolTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // "3" selects the combine mode: the combine area is shown and the kind row is
                    // hidden but keeps its layout space (INVISIBLE). "1" does the reverse with
                    // GONE, so the combine area frees its space.
                    if (toolTypeList.get(position).tool_com_type.equals("3")) {
                        chooseType = COMBINETOOL;
                        combineToolContainerLL.setVisibility(View.VISIBLE);
                        btnCombineTool.setVisibility(View.VISIBLE);
                        kindText.setVisibility(View.INVISIBLE);
                        toolKindSpinner.setVisibility(View.INVISIBLE);
                    } else if (toolTypeList.get(position).tool_com_type.equals("1")) {
                        chooseType = SINGLETOOL;
                        combineToolContainerLL.setVisibility(View.GONE);
                        btnCombineTool.setVisibility(View.GONE);
                        kindText.setVisibility(View.VISIBLE);
                        toolKindSpinner.setVisibility(View.VISIBLE);
                        // A kind belongs to a type when their tool_id strings match; for example,
                        // a type with tool_id "5" lists every tool_info entry whose tool_id is
                        // "5".
                        String tooltypeId = toolTypeList.get(position).tool_id;
                        currentToolKindList.clear();

                        for (int j = 0; j < toolKindList.size(); j++) {
                            if (toolKindList.get(j).tool_id.equals(tooltypeId)) {
                                currentToolKindList.add(toolKindList.get(j));
                            }
                        }
                        toolKindAdapter.setData(currentToolKindList);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            final Spinner combineSpinner1 = (Spinner) contentView.findViewById(R.id.car_use_and_repair_toolbox_combine_tool_spinner1);
            final ToolAdapter combineSpinner1Adapter = new ToolAdapter(mActivity);
            // The three part lists are computed once per showing from the same toolKindList, for
            // positions 1, 2 and 3.
            final List<ToolObject> CombineSpinner1Data = getCombineToolKindList(1);
            combineSpinner1Adapter.setData(CombineSpinner1Data);
            combineSpinner1.setAdapter(combineSpinner1Adapter);

            final Spinner combineSpinner2 = (Spinner) contentView.findViewById(R.id.car_use_and_repair_toolbox_combine_tool_spinner2);
            final ToolAdapter combineSpinner2Adapter = new ToolAdapter(mActivity);
            final List<ToolObject> CombineSpinner2Data = getCombineToolKindList(2);
            combineSpinner2Adapter.setData(CombineSpinner2Data);
            combineSpinner2.setAdapter(combineSpinner2Adapter);

            final Spinner combineSpinner3 = (Spinner) contentView.findViewById(R.id.car_use_and_repair_toolbox_combine_tool_spinner3);
            final ToolAdapter combineSpinner3Adapter = new ToolAdapter(mActivity);
            final List<ToolObject> CombineSpinner3Data = getCombineToolKindList(3);
            combineSpinner3Adapter.setData(CombineSpinner3Data);
            combineSpinner3.setAdapter(combineSpinner3Adapter);

            final ImageView combineImg = (ImageView) contentView.findViewById(R.id.car_use_and_repair_toolbox_combine_tool_img);
            final TextView combineTv = (TextView) contentView.findViewById(R.id.car_use_and_repair_toolbox_combine_tool_tv);


            btnCombineTool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If any part list is empty, the click returns before combineSuccess is reset,
                    // so an earlier result stays valid.
                    if (CombineSpinner1Data.isEmpty() || CombineSpinner2Data.isEmpty() || CombineSpinner3Data.isEmpty()) {
                        LogUtils.e("合成需要的数据为空");
                        return;
                    }
                    String spinner1ToolName = CombineSpinner1Data.get(combineSpinner1.getSelectedItemPosition()).tool_name;
                    String spinner2ToolName = CombineSpinner2Data.get(combineSpinner2.getSelectedItemPosition()).tool_name;
                    String spinner3ToolName = CombineSpinner3Data.get(combineSpinner3.getSelectedItemPosition()).tool_name;
                    // Picking parts named A, B and C gives "A_B_C", which must equal a combined
                    // tool's tool_name exactly.
                    String combineToolName = spinner1ToolName + "_" + spinner2ToolName + "_" + spinner3ToolName;
                    LogUtils.e("combineToolName  " + combineToolName);
                    // 新的组合未匹配时不能沿用上一次的合成结果
                    combineSuccess = false;
                    // The first match wins, sets the image and name, and returns. With no match
                    // the loop ends with combineSuccess false and combinedTool left on the last
                    // entry.
                    for (int i = 0; i < allCombinedToollist.size(); i++) {
                        combinedTool = allCombinedToollist.get(i);
                        if (combineToolName.equals(combinedTool.tool_name)) {
                            ImageUtils.getImage(mActivity, combineImg, combinedTool.tool_Respic);
                            combineTv.setText(combinedTool.tool_name);
                            LogUtils.e("合成后的工具  " + combinedTool.tool_name);
                            combineSuccess = true;
                            return;
                        }
                    }
                }
            });

            Button btn = (Button) contentView.findViewById(R.id.car_use_and_repair_toolbox_confirm_choose);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window closes only on a valid choice; an empty kind list or an unmatched
                    // combination shows a toast and leaves it open.
                    if (chooseType == SINGLETOOL) {
                        if (currentToolKindList.isEmpty()) {
                            String title = mActivity.getResources().getString(R.string.please_choose_true_tool);
                            Toast.makeText(mActivity, title, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        WMHelper.destoryView();
                        // The kind spinner's position indexes currentToolKindList; the window
                        // stays open while the chosen type has no kinds.
                        ToolObject choosedTool = currentToolKindList.get(toolKindSpinner.getSelectedItemPosition());
                        toolBoxInterface.chooseTool(choosedTool);
                    } else if (chooseType == COMBINETOOL) {
                        // The confirm button reads the result of the latest combine click; it does
                        // not recompute the combination from the current spinner selections.
                        if (combineSuccess) {
                            WMHelper.destoryView();
                            toolBoxInterface.chooseTool(combinedTool);
                        } else {
                            String title = mActivity.getResources().getString(R.string.please_choose_true_tool);
                            Toast.makeText(mActivity, title, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            String title = mActivity.getResources().getString(R.string.tool_box);
            // 700 and 450 dp are converted to pixels for the window size.
            WMHelper.showView(contentView, title, DeviceUtils.dip2px(700), DeviceUtils.dip2px(450));
        }

    }


    // 获取组合工具中指定位置（position＝1、2、3）的组件数据
    private List<ToolObject> getCombineToolKindList(int position) {

        // A part qualifies when its tool_id is "22", tool_connect_type is 1 and tool_connect_pos
        // equals position; for example, position 2 collects only entries with tool_connect_pos 2.
        List<ToolObject> combineToolKindList = new ArrayList<>();
        for (int j = 0; j < toolKindList.size(); j++) {
            ToolObject toolObject = toolKindList.get(j);
            if (toolObject.tool_id.equals("22")) {       //组合工具id为22，
                if (toolObject.tool_connect_type == 1) {
                    if (toolObject.tool_connect_pos == position) {     //组件位置
                        combineToolKindList.add(toolKindList.get(j));
                    }
                }
            }
        }
        return combineToolKindList;
    }

    /**
     * This must be set before the confirm button can deliver a tool.
     */
    public void setToolBoxInterface(ToolBoxInterface toolBoxInterface) {
        this.toolBoxInterface = toolBoxInterface;
    }

    public interface ToolBoxInterface {
        void chooseTool(ToolObject tool);
    }
}
