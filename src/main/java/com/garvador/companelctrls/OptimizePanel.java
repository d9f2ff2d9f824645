/*
 * Manages two lists of OptimizeBean items shown through separate adapters: a left list seeded with
 * two sample entries and a right list built from items copied out of it. A left row is selected
 * with one click and copied right by a quick second click or by the add button. Right rows are
 * selected by click and removed with the delete button. The create button reveals an embedded
 * CreateSettingPanel, which reports back through cancelClick and saveClick; a save appends to the
 * left list. The selected indexes and the last click time are state shared by the item listeners
 * and the button handler.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.companelctrls.adapter.OpimizeLeftAdapter;
import com.garvador.companelctrls.adapter.OpitimizeRightAdapter;
import com.garvador.companelctrls.adapter.OptimizeBean;

import java.util.ArrayList;
import java.util.List;

public class OptimizePanel extends LinearLayout implements View.OnClickListener, CreateSettingPanel.CreateSettingListener {

    private ListView listView_left, listView_right;
    private List<OptimizeBean> leftList = new ArrayList<>();
    private List<OptimizeBean> rightList = new ArrayList<>();
    /**
     * Selected row in the right list, or -1 when none. It is set by a right-list click and reset
     * to -1 after a delete.
     */
    private int deleteIndex = -1;
    /**
     * Selected row in the left list, or -1 when none. It also arms the quick second click that
     * copies a row to the right list.
     */
    private int deleteSetingIndex = -1;
    /**
     * Time in milliseconds of the left-list click that set the selection; the next click is
     * compared against it.
     */
    private long lastClickTime;
    private Button btn_create_setting;

    private LayoutInflater mInflater;

    private CreateSettingPanel llyt_create_setting;

    private Context mContext;

    private OpimizeLeftAdapter opimizeLeftAdapter;
    private OpitimizeRightAdapter opitimizeRightAdapter;

    public OptimizePanel(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public OptimizePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public OptimizePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(mContext);
        View inflate = mInflater.inflate(R.layout.layout_optimize, this, true);
        listView_left = (ListView) inflate.findViewById(R.id.listView_left);
        listView_right = (ListView) inflate.findViewById(R.id.listView_right);
        llyt_create_setting = (CreateSettingPanel) inflate.findViewById(R.id.llyt_create_setting);
        btn_create_setting = (Button) inflate.findViewById(R.id.btn_create_setting);

        inflate.findViewById(R.id.btn_delete).setOnClickListener(this);
        inflate.findViewById(R.id.btn_delete_setting).setOnClickListener(this);
        inflate.findViewById(R.id.btn_add).setOnClickListener(this);
        btn_create_setting.setOnClickListener(this);
        initData();

    }


    private void initData() {
        // The listener is registered before any button can open the create panel, so its cancel
        // and save callbacks reach this view.
        llyt_create_setting.setListener(this);
        opimizeLeftAdapter = new OpimizeLeftAdapter(mContext);
        opitimizeRightAdapter = new OpitimizeRightAdapter(mContext);
        listView_left.setAdapter(opimizeLeftAdapter);
        listView_right.setAdapter(opitimizeRightAdapter);

        // Seeds two sample entries, file0 and file1, with all three names set to the same string.
        for (int i = 0; i < 2; i++) {
            OptimizeBean bean = new OptimizeBean();
            bean.setFileNme("file" + i);
            bean.setBoardName("file" + i);
            bean.setSaveBoardNme("file" + i);
            leftList.add(bean);
        }
        opimizeLeftAdapter.setData(leftList);
        opimizeLeftAdapter.notifyDataSetChanged();

        // a second click on the left list within one second adds the item to the right list
        listView_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: a first click on row 0 at t=5000 sets deleteSetingIndex=0 and
                // lastClickTime=5000. A click at t=5600 gives |−600| < 1000 and copies the bean at
                // the clicked position, which need not be row 0. Math.abs makes the test work
                // whichever way round the subtraction runs.
                long l = lastClickTime - System.currentTimeMillis();

                if (Math.abs(l) < 1000 && deleteSetingIndex >= 0) {
                    OptimizeBean bean = leftList.get(position);
                    // contains compares beans with equals. If the bean is already present nothing
                    // changes, including the selection and lastClickTime.
                    if (!rightList.contains(bean)) {
                        rightList.add(bean);
                        opitimizeRightAdapter.setData(rightList);
                        opitimizeRightAdapter.notifyDataSetChanged();
                        deleteSetingIndex = -1;
                        opimizeLeftAdapter.setSelectedPosition(deleteSetingIndex);
                    }
                } else {
                    deleteSetingIndex = position;
                    opimizeLeftAdapter.setSelectedPosition(position);
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        listView_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deleteIndex = position;
                opitimizeRightAdapter.setSelectedPosition(position);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Removes the selected left row; beans already copied stay in the right list, because
        // removing from leftList does not touch rightList.
        if (v.getId() == R.id.btn_delete_setting) {
            if (leftList != null && leftList.size() > 0 && deleteSetingIndex >= 0) {
                // The argument is an int, so this calls the remove(int) overload and removes by
                // position, not by object.
                leftList.remove(deleteSetingIndex);
                opimizeLeftAdapter.notifyDataSetChanged();
                deleteSetingIndex = -1;
                opimizeLeftAdapter.setSelectedPosition(deleteSetingIndex);
            }

        } else if (v.getId() == R.id.btn_delete) {
            if (rightList != null && rightList.size() > 0 && deleteIndex >= 0) {
                rightList.remove(deleteIndex);
                opitimizeRightAdapter.notifyDataSetChanged();
                deleteIndex = -1;
                opitimizeRightAdapter.setSelectedPosition(deleteIndex);
            }
        } else if (v.getId() == R.id.btn_add) {
            // Same copy as the quick second click, but it uses the selected left row instead of a
            // clicked one.
            if (deleteSetingIndex >= 0) {
                OptimizeBean bean = leftList.get(deleteSetingIndex);
                if (!rightList.contains(bean)) {
                    rightList.add(bean);
                    opitimizeRightAdapter.setData(rightList);
                    opitimizeRightAdapter.notifyDataSetChanged();
                    deleteSetingIndex = -1;
                    opimizeLeftAdapter.setSelectedPosition(deleteSetingIndex);
                }
            }
        } else if (v.getId() == com.garvador.companelctrls.R.id.btn_create_setting) {
            // The panel opens only from GONE, and initData is called on each opening; a click
            // while the panel is already visible does nothing.
            if (llyt_create_setting.getVisibility() == GONE) {
                llyt_create_setting.setVisibility(VISIBLE);
                llyt_create_setting.initData();
            }
        }
    }

    /**
     * Hides the embedded panel without changing either list.
     */
    @Override
    public void cancelClick() {
        if (llyt_create_setting.getVisibility() == VISIBLE) {
            llyt_create_setting.setVisibility(GONE);
        }
    }

    /**
     * The path argument fills both the board name and the save board name. The new item is
     * appended to the end of the left list, and the create panel is hidden.
     */
    @Override
    public void saveClick(String path, String fileName) {
        OptimizeBean bean = new OptimizeBean();
        bean.setFileNme(fileName);
        bean.setBoardName(path);
        bean.setSaveBoardNme(path);
        leftList.add(bean);
        opimizeLeftAdapter.notifyDataSetChanged();
        if (llyt_create_setting.getVisibility() == VISIBLE) {
            llyt_create_setting.setVisibility(GONE);
        }
    }
}
