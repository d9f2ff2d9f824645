/*
 * Opens the number-control function windows for a page. Web-based parameter dialogs return strings
 * that are parsed to floats and sent to the engine. It also shows a workpiece list popup and a
 * measurement window of radio buttons. The engine, a popup helper anchored on the root view and a
 * draggable-window helper are all set in the constructor, and dialog results are applied on the UI
 * thread.
 */
package com.garvador.activity.numbercontrol;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.bean.Jiagonggongjian;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.CarOperatorTipDialog;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

public class NCFunctionHelper implements CompoundButton.OnCheckedChangeListener {

    private MainActivity mActivity;
    private View mView;
    private PopupHelper mHelper;
    private WMHelper mWm;
    /**
     * May be null; the dialog handlers check it before sending anything.
     */
    private GarvaDorEngineEx mEngine;

    public NCFunctionHelper(MainActivity activity, View rootView, GarvaDorEngineEx engine) {
        mActivity = activity;
        mView = rootView;
        mEngine = engine;
        mHelper = new PopupHelper(activity, rootView);
        mWm = new WMHelper(activity);
    }


    /**
     * 程序列表
     */
    public void programList() {

    }


    /**
     * 打开参数页面，将页面返回的参数传给引擎
     */
    public void kniftSetting(String url) {
        // The 500 by 300 size is passed as raw floats. The listener's callback is moved onto the
        // UI thread before it touches the engine.
        CarOperatorTipDialog dialog = CarOperatorTipDialog.show(mActivity, url, 500.0F, 300.0F);
        dialog.setListener(new CarOperatorTipDialog.JSInvokeListener() {
            @Override
            public void putParameters(final String[] strs) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mEngine != null) {
                            // Blank entries become 0 so the array keeps one slot per field; a
                            // non-numeric entry drops the whole update.
                            // Example: {"5", "", "1.5"} gives {5, 0, 1.5}.
                            float[] floats = new float[strs.length];
                            for (int i = 0, j = strs.length; i < j; i++) {
                                if (TextUtils.isEmpty(strs[i])) floats[i] = 0;
                                else {
                                    try {
                                        floats[i] = Float.parseFloat(strs[i]);
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                }
                            }
                            mEngine.putParameters(floats);
                        }
                    }
                });
            }
        });
    }

    /**
     * 打开参数页面，将页面返回的参数传给引擎
     */
    public void knifeBox(String url) {
        // Same parsing as kniftSetting, in a 920 by 600 dialog; only a NumberFormatException
        // aborts the update.
        CarOperatorTipDialog dialog = CarOperatorTipDialog.show(mActivity, url, 920.0F, 600.0F);
        dialog.setListener(new CarOperatorTipDialog.JSInvokeListener() {
            @Override
            public void putParameters(final String[] strs) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mEngine != null) {
                            float[] floats = new float[strs.length];
                            for (int i = 0, j = strs.length; i < j; i++) {
                                if (TextUtils.isEmpty(strs[i])) floats[i] = 0;
                                else {
                                    try {
                                        floats[i] = Float.parseFloat(strs[i]);
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                }
                            }
                            mEngine.putParameters(floats);
                        }
                    }
                });
            }
        });
    }

    /**
     * 工件掉头
     */
    public void workpieceTurn() {
        // Needs a non-null engine, because nothing here checks for null.
        float[] floats = new float[]{9};
        mEngine.putParameters(floats);
    }

    /**
     * 加工工件
     */
    public void processingWorkpiece(List<Jiagonggongjian> list) {
        // Read and delete buttons are collected per row, and each carries its list index as a tag;
        // for example, the third row's buttons hold tag 2.
        List<Button> readBtnList = new ArrayList<>();
        List<Button> deleteBtnList = new ArrayList<>();
        ScrollView outer = (ScrollView) View.inflate(mActivity, R.layout.nc_jiagonggongjian, null);
        LinearLayout containner = (LinearLayout) outer.findViewById(R.id.container);

        // One row per list entry, showing its wrl text; an empty list shows only the new-entry
        // row.
        for (int i = 0, j = list.size(); i < j; i++) {
            View inner = View.inflate(mActivity, R.layout.nc_jiagonggongjian_show, null);
            TextView tv = (TextView) inner.findViewById(R.id.tv);
            tv.setText(list.get(i).wrl);
            Button read = (Button) inner.findViewById(R.id.read);
            read.setTag(i);
            read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            readBtnList.add(read);
            Button delete = (Button) inner.findViewById(R.id.delete);
            delete.setTag(i);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            deleteBtnList.add(delete);
            containner.addView(inner);
        }

        // The new-entry row always comes after every listed entry.
        View inner = View.inflate(mActivity, R.layout.nc_jiagonggongjian_new, null);
        EditText et = (EditText) inner.findViewById(R.id.edittext);
        Button btn = (Button) inner.findViewById(R.id.btn_new);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        containner.addView(inner);
        // Shown at 500 by 400 dp in the popup anchored on the root view.
        mHelper.showView(outer, DeviceUtils.dip2px(500), DeviceUtils.dip2px(400));
    }

    /**
     * 工件设置
     */
    public void workpieceSetting(String url) {
        // Unlike the other dialogs, its size is given in dp converted to pixels.
        CarOperatorTipDialog dialog = CarOperatorTipDialog.show(mActivity, url, DeviceUtils.dip2px(500), DeviceUtils.dip2px(500));
        dialog.setListener(new CarOperatorTipDialog.JSInvokeListener() {
            @Override
            public void putParameters(final String[] strs) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mEngine != null) {
                            float[] floats = new float[strs.length];
                            for (int i = 0, j = strs.length; i < j; i++) {
                                if (TextUtils.isEmpty(strs[i])) floats[i] = 0;
                                else {
                                    // As in the other dialogs, one unparseable entry drops the
                                    // whole update: nothing is sent to the engine.
                                    try {
                                        floats[i] = Float.parseFloat(strs[i]);
                                    } catch (Exception e) {
                                        return;
                                    }
                                }
                            }
                            mEngine.putParameters(floats);
                        }
                    }
                });
            }
        });
    }

    /**
     * 测量
     */
    public void celiang() {
        String title = mActivity.getResources().getString(R.string.str_measure);
        // All seven buttons report to onCheckedChanged, which keeps one checked by unchecking the
        // button it saw before.
        View myView = View.inflate(mActivity, R.layout.nc24_measure, null);

        RadioButton rb1 = (RadioButton) myView.findViewById(R.id.rb1);
        rb1.setOnCheckedChangeListener(this);
        RadioButton rb2 = (RadioButton) myView.findViewById(R.id.rb2);
        rb2.setOnCheckedChangeListener(this);
        RadioButton rb3 = (RadioButton) myView.findViewById(R.id.rb3a);
        rb3.setOnCheckedChangeListener(this);
        RadioButton rb4 = (RadioButton) myView.findViewById(R.id.rb3b);
        rb4.setOnCheckedChangeListener(this);
        RadioButton rb5 = (RadioButton) myView.findViewById(R.id.rb3c);
        rb5.setOnCheckedChangeListener(this);
        RadioButton rb6 = (RadioButton) myView.findViewById(R.id.rb4);
        rb6.setOnCheckedChangeListener(this);
        RadioButton rb7 = (RadioButton) myView.findViewById(R.id.rb5);
        rb7.setOnCheckedChangeListener(this);

        List<RadioButton> list = new ArrayList<>();
        list.add(rb1);
        list.add(rb2);
        list.add(rb3);
        list.add(rb4);
        list.add(rb5);
        list.add(rb6);
        list.add(rb7);

        // Opened as an 800 by 600 dp draggable window.
        mWm.showView(myView, title, DeviceUtils.dip2px(800), DeviceUtils.dip2px(600));
    }

    /**
     * count is the number of changes seen so far; lastRb is the button from the previous change,
     * and it is null until the first one.
     */
    private int count = 0;
    private CompoundButton lastRb;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The first change has no earlier button; each later change unchecks the previously
        // reported button before recording the new one.
        if (count != 0) {
            lastRb.setChecked(false);
        }
        lastRb = buttonView;

        if (isChecked) {
            LogUtils.e("text  " + buttonView.getText().toString());
        }
        ++count;
    }
}
