/*
 * Builds the panel for a machining page: a fixed list of thirteen labels whose taps open web pages
 * in a popup, three header buttons, and a container that receives the activity's shared 3D surface
 * view. Callers must go in order: construct it, then call render() to inflate the layout and wire
 * the listeners. Only then can addSurfaceView() or setTopLinearInvisible() run, because both use
 * views found in render(). setData() must come before any tap, since every popup reads its address
 * from the stored CA6140Url. The PopupHelper is created once per render() and anchored to the
 * inflated root.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.bean.CA6140Url;
import com.garvador.util.DeviceUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class CA6140Render implements View.OnClickListener {

    private MainActivity mActivity;
    private View mView;
    private CA6140Url urlList;

    private PopupHelper popupHelper;
    private LinearLayout topLl;

    /**
     * Labels shown in the list. Their order fixes the positions handled by the item-click switch
     * below, so inserting or reordering entries changes which URL each row opens.
     */
    List<String> textList = new ArrayList<>();
    private LinearLayout mLLContainer;
    public CA6140Render(Activity activity) {
        textList.add("零件图纸");
        textList.add("工艺分析");
        textList.add("毛胚设置");
        textList.add("装夹设置");
        textList.add("道具设置");
        textList.add("齿级参考");
        textList.add("刀具路径");
        textList.add("切削操作");
        textList.add("尺寸检查");
        textList.add("工程列表");
        textList.add("基本检查");
        textList.add("加工检查");
        textList.add("操作帮助");

        // The cast requires the host to be a MainActivity; any other Activity throws
        // ClassCastException here.
        mActivity = (MainActivity) activity;
    }

    public void render() {
        // Inflated with a null parent, so the root has no layout params until a caller adds it to
        // its own container.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc_ca7136, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mView.findViewById(R.id.Experiment_operation_procedure_guide).setOnClickListener(this);
        mView.findViewById(R.id.theory_knowledge).setOnClickListener(this);
        mView.findViewById(R.id.garvador_report).setOnClickListener(this);

        topLl = (LinearLayout) mView.findViewById(R.id.ll_top);

        popupHelper = new PopupHelper(mActivity,mView);


        ListView listView = (ListView) mView.findViewById(R.id.listview);
        // Rows use spinner_list_item with the text placed in tv_tinted_spinner; the adapter wraps
        // textList, so its 13 entries become positions 0 to 12.
        final ArrayAdapter adapter = new ArrayAdapter(mActivity, R.layout.spinner_list_item, R.id.tv_tinted_spinner, textList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0, 1, 5, 6, 9, 10, 11 and 12 open a page; positions 2, 3, 4, 7
                // and 8 reach default and do nothing. Each opened page gets an empty title,
                // wrap-content width and a height of 600 dp converted to pixels.
                switch (position){
                    case 0:
                        //零件图纸
                        String t1 = mActivity.getResources().getString(R.string.electricity_explain);
                        popupHelper.showWebviewByUrl(urlList.lingjiantuzhi, "", ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));
                        break;
                    case 1:
                        //工艺分析
                        String t2 = mActivity.getResources().getString(R.string.electricity_explain);
                        popupHelper.showWebviewByUrl(urlList.gongyifenxi, "", ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));
                        break;
                    case 5:
                        //齿级参考
                        String t3 = mActivity.getResources().getString(R.string.electricity_explain);
                        popupHelper.showWebviewByUrl(urlList.chijicankao, "", ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));
                        break;
                    case 6:
                        // 刀具路径
                        String t4 = mActivity.getResources().getString(R.string.electricity_explain);
                        popupHelper.showWebviewByUrl(urlList.daojulujing, "", ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));
                        break;
                    case 9:
                        //工程列表
                        String t5 = mActivity.getResources().getString(R.string.electricity_explain);
                        popupHelper.showWebviewByUrl(urlList.gongchengliebiao, "", ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));
                        break;
                    case 10:
                        //基本检查
                        String t6 = mActivity.getResources().getString(R.string.electricity_explain);
                        popupHelper.showWebviewByUrl(urlList.jibenjiancha, "", ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));
                        break;
                    case 11:
                        //加工检查
                        String t7 = mActivity.getResources().getString(R.string.electricity_explain);
                        popupHelper.showWebviewByUrl(urlList.jiagongjiancha, "", ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));
                        break;
                    case 12:
                        //操作帮助
                        String t8 = mActivity.getResources().getString(R.string.electricity_explain);
                        popupHelper.showWebviewByUrl(urlList.caozuobangzhu, "", ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));
                        break;
                    default:
                            break;
                }
            }
        });

    }

    public void addSurfaceView() {
        // initOneSurfaceView runs before getOneSurfaceView so the view being sized and added is
        // the newly created one. render() must already have run, or mLLContainer is null.
        mActivity.initOneSurfaceView();
        // Match-parent in both directions, so the surface view fills mLLContainer.
        LinearLayout.MarginLayoutParams mp = new LinearLayout.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // garvador_report also has this listener but no case here, so clicking it does nothing.
        switch (v.getId()) {
            // Opens only when theoryShow is non-empty; otherwise the click is ignored.
            case R.id.theory_knowledge:
                //理论知识
                if (!TextUtils.isEmpty(urlList.theoryShow)) {
                    String title = mActivity.getResources().getString(R.string.theory_knowledge);
                    popupHelper.showWebviewByUrl(urlList.theoryShow, title, ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));
                }
                break;
            // Unlike the theory button, this one always opens the popup; when showHelp is null or
            // empty, the url stays "" and only the title is shown with it.
            case R.id.Experiment_operation_procedure_guide:

                String url = "";
                if (!TextUtils.isEmpty(urlList.showHelp)) {
                    url = urlList.showHelp;
                }
                String title = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                popupHelper.showWebviewByUrl(url, title, ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(600));

                break;
        }

    }

    /**
     * Stores the reference itself, so later changes to the same object are seen by the click
     * handlers.
     */
    public void setData(CA6140Url urlList) {
        this.urlList = urlList;

    }

    /**
     * GONE takes the bar out of layout, so the remaining views take its space. This needs render()
     * first, because topLl is assigned there.
     */
    public void setTopLinearInvisible() {
        topLl.setVisibility(View.GONE);
    }
}
