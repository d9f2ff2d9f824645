/*
 * Builds the first display screen: an X2/Z2 coordinate readout, a detail area that swaps between
 * three detail views, and a control-button strip that swaps between four button renders. onAction
 * is the single entry point; it either forwards numbered actions to the detail views (coordinates,
 * cursor, appended text) or calls showDetail and clickF1, which change what the two FrameLayouts
 * hold. The mIsShowDetail* and mIsControlBtn*Show flags record what each container holds, and
 * resetLayoutState clears a whole group before at most one flag is set again. createView must run
 * before any other method, and the file-list detail exists only after action 4 calls
 * initShowDetail2. Picking a file there loads its text into both program views and returns the
 * screen to the default detail and F1 buttons.
 */
package com.garvador.padpanel.hnc210a.showpanel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.BaseShowPanel;
import com.garvador.padpanel.R;
import com.garvador.padpanel.hnc210a.Hnc210ALayout;
import com.garvador.padpanel.hnc210b.showpanel.ControlButtonRender1;
import com.garvador.padpanel.hnc210b.showpanel.ControlButtonRender2;
import com.garvador.padpanel.hnc210b.showpanel.ControlButtonRender3;
import com.garvador.padpanel.hnc210b.showpanel.ControlButtonRender4;
import com.garvador.padpanel.hnc210b.showpanel.ShowPanel1Detail2;
import com.garvador.padpanel.utils.StringUtils;
import com.garvador.padpanel.utils.TimeShowHideHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.List;

public class ShowPanel extends BaseShowPanel { // 界面是第一界面

    private Hnc210ALayout mFncLayout;
    private FrameLayout mControlLayout;
    private FrameLayout mDetailContainerLayout;

    private TextView mTxtShowX2;
    private TextView mTxtShowZ2;
    private ShowPanelDetail1 mShowPanel1Detail1;
    private ShowPanel1Detail2 mShowPanel1Detail2;
    private ShowPanelProgDetail1 mShowPanelProgDetail1;

    private ControlButtonRender1 mControlButtonRender1;
    private ControlButtonRender2 mControlButtonRender2;
    private ControlButtonRender3 mControlButtonRender3;
    private ControlButtonRender4 mControlButtonRender4;


    /**
     * At most one of these is true; onAction reads them to decide which detail view gets data, and
     * showDetail reads them to skip a switch to the view already shown.
     */
    private boolean mIsShowDetail1;
    private boolean mIsShowDetail2;
    private boolean mIsShowDetail3;

    /**
     * At most one of these is true; they mirror which button render sits in mControlLayout, and
     * the clicks in action 3 are honoured only in the states checked there.
     */
    private boolean mIsControlBtn1Show;
    private boolean mIsControlBtn2Show;
    private boolean mIsControlBtn3Show;
    private boolean mIsControlBtn4Show;

    private TimeShowHideHelper mTimeShowHideHelper;


    /**
     * Builds button render 1 and both program views up front, then shows the program-text detail
     * and the F1 buttons; all flags start false, so both calls really switch.
     */
    public View createView(Hnc210ALayout fncLayout) {
        mFncLayout = fncLayout;
        View view = mFncLayout.getmInflater().inflate(R.layout.hnc210a_layout_show_panel1, null);
        mTxtShowX2 = (TextView) view.findViewById(R.id.txt_x2);
        mTxtShowZ2 = (TextView) view.findViewById(R.id.txt_z2);

        mDetailContainerLayout = (FrameLayout) view.findViewById(R.id.hnc210b_show_panel1_detail_container);
        mControlLayout = (FrameLayout) view.findViewById(R.id.show_panel1_fl_control_btn);

        mControlButtonRender1 = new ControlButtonRender1();
        mControlButtonRender1.createView(JniUIParamsBase.getmContext());
        mShowPanel1Detail1 = new ShowPanelDetail1();
        mShowPanel1Detail1.createView(mDetailContainerLayout, fncLayout);

        mShowPanelProgDetail1 = new ShowPanelProgDetail1();
        mShowPanelProgDetail1.createView(mDetailContainerLayout, fncLayout);

        // Must follow the creation of mShowPanel1Detail1, whose view this call adds to the
        // container.
        showDetail(1); // 默认都显示这个详情布局
        TextView time = (TextView) view.findViewById(R.id.show_panel1_time);
        mTimeShowHideHelper = new TimeShowHideHelper(null, time);
        mTimeShowHideHelper.start();

        // Needs mControlButtonRender1 and mControlLayout from above.
        clickF1(); // 显示F1控制按钮布局

        return view;
    }

    public void onAction(int action, Object dataObj) {
        // Action 13 appends text to the current program line, only while the program-text view is
        // showing; both program views get it so their lists change together.
        if (action == 13) {

            if (mIsShowDetail1) { // 如果是第一个详细布局则追加到当前程序行
                mShowPanel1Detail1.onAction(7, dataObj);
                mShowPanelProgDetail1.onAction(7, dataObj);
            }

        } else if (action == 7) {

            // mShowPanel1Detail2 exists only after action 4 has run, hence the null test.
            if (mIsShowDetail2 && mShowPanel1Detail2 != null) { // 显示到了DNC界面
                mShowPanel1Detail2.action(5, dataObj);
            }

        } else if (action == 6) {

            // Action 6 reaches both program views as their action 3.
            mShowPanel1Detail1.onAction(3, dataObj);
            mShowPanelProgDetail1.onAction(3, dataObj);

        } else if (action == 5) {

            // Action 5 goes to the file list when it is showing; otherwise it moves the cursor in
            // both program views.
            if (mIsShowDetail2 && mShowPanel1Detail2 != null) { // 显示到了dnc界面
                mShowPanel1Detail2.action(1, dataObj);
            } else if (mIsShowDetail1 && mShowPanel1Detail1 != null) {
                mShowPanel1Detail1.onAction(4, dataObj);
                mShowPanelProgDetail1.onAction(4, dataObj);
            }

        } else if (action == 4) {
            // Only the first action 4 creates the file list; later ones do nothing. It is not
            // shown here, only when bg_hnc_41 is clicked.
            if (mShowPanel1Detail2 == null) {
                initShowDetail2();
                mShowPanel1Detail2.action(0, 0);
            }
        } else if (mShowPanel1Detail1 != null && action == 0
                || action == 1 || action == 2) { // 显示坐标

            // Each of actions 0, 1 and 2 is forwarded; ShowPanelDetail1 picks which coordinate
            // pair to write from the action.
            mShowPanel1Detail1.onAction(action, dataObj);

            // dataObj must be a float[] with at least two values, X then Z.
            float[] showData = (float[]) dataObj;

            // Both values are compared as three-decimal text, so 12.34567 gives "12.346" and no
            // setText happens when both labels already show the formatted values.
            if (!new DecimalFormat("0.000").format(showData[0]).equals(mTxtShowX2.getText().toString())
                    || !new DecimalFormat("0.000").format(showData[1]).equals(mTxtShowZ2.getText().toString())) {

                // 坐标数据有变化...
                if(action != 1) {
                    // Only actions 0 and 2 write X2/Z2; action 1 values reach only
                    // ShowPanelDetail1's X1/Z1.
                    mTxtShowX2.setText(new DecimalFormat("0.000").format(showData[0]) + "");
                    mTxtShowZ2.setText(new DecimalFormat("0.000").format(showData[1]) + "");
                }
            }
        } else if (action == 3) { // 用户事件触发显示特定的按钮界面

            // For action 3, dataObj is the View that was clicked.
            View clickView = (View) dataObj;
            if(clickView.getId() == R.id.bg_hnc_42) {

                // bg_hnc_42 acts only while the F1 buttons are shown: it switches to button render
                // 4, created on first use, and to the program-detail view.
                if(mIsControlBtn1Show) {
                    if(mControlButtonRender4 == null) {
                        mControlButtonRender4 = new ControlButtonRender4();
                        mControlButtonRender4.createView(mFncLayout.getContext());
                    }
                    // Clearing every button flag first leaves render 4's flag as the only one set.
                    resetLayoutState(CTRL_LAYOUT_ID);
                    mIsControlBtn4Show = true;
                    mControlLayout.removeAllViews();
                    mControlLayout.addView(mControlButtonRender4.getView());
                    // 再显示对应的程序详情界面
                    showDetail(4);

                }

            } else if(clickView.getId() == R.id.bg_hnc_41) {

                // bg_hnc_41 switches to button render 3 and to the file list; showDetail(2) adds
                // mShowPanel1Detail2's view, which exists only after action 4.
                if(mIsControlBtn1Show) {
                    if(mControlButtonRender3 == null) {
                        mControlButtonRender3 = new ControlButtonRender3();
                        mControlButtonRender3.createView(mFncLayout.getContext());
                    }
                    resetLayoutState(CTRL_LAYOUT_ID);
                    mIsControlBtn3Show = true;
                    mControlLayout.removeAllViews();
                    mControlLayout.addView(mControlButtonRender3.getView());
                    showDetail(2); // 显示对应的详情界面
                }

            } else if(clickView.getId() == R.id.bg_hnc_43  // 这些按钮在此不做处理
                    || clickView.getId() == R.id.bg_hnc_44
                    || clickView.getId() == R.id.bg_hnc_45
                    || clickView.getId() == R.id.bg_hnc_46
                    || clickView.getId() == R.id.bg_hnc_47
                    || clickView.getId() == R.id.bg_hnc_48
                    || clickView.getId() == R.id.bg_hnc_49) {

            } else if(clickView.getId() == R.id.bg_hnc_50) {

                if(mIsControlBtn4Show || mIsControlBtn3Show) { // 只有当控制按钮3或4显示的时候才切换回默认界面
                    clickF1();
                    showDetail(1);
                }
            }

        } else if (action == 8) { // dnc传输的时候消息过来

            // Action 8 changes only the button strip, to render 2; see showDetail(3).
            showDetail(3);
        } else if(action == 9) { // dnc关闭的消息

            // Action 9 restores the default detail and F1 buttons.
            showDetail(1);
            clickF1();
        }


    }

    // 点击F1
    private void clickF1() {

        if(!mIsControlBtn1Show) { // 控制按钮状态没改变之前
            resetLayoutState(CTRL_LAYOUT_ID);
            mIsControlBtn1Show = true;
            mControlLayout.removeAllViews();
            // The container holds one child at a time, so it is emptied before the new render's
            // view goes in.
            mControlLayout.addView(mControlButtonRender1.getView());
        }
    }

    /**
     * 重置布局显示状态
     */
    private void resetLayoutState(int flag) {

        // Flag 0 is DETAIL_LAYOUT_ID and 1 is CTRL_LAYOUT_ID; any other value changes nothing.
        if(flag == 0) { // 详细信息界面

            mIsShowDetail1 = false;
            mIsShowDetail2 = false;
            mIsShowDetail3 = false;
        } else if(flag == 1) {  // 控制按钮布局

            mIsControlBtn1Show = false;
            mIsControlBtn2Show = false;
            mIsControlBtn3Show = false;
            mIsControlBtn4Show = false;
        }
    }

    /**
     * 显示详细信息
     */
    private void showDetail(int flag) {

        // Flags 4, 2 and 1 each switch only if their view is not already shown; flag 4 maps to
        // mIsShowDetail3 and the program-detail view.
        if (flag == 4 && !mIsShowDetail3) {

            resetLayoutState(DETAIL_LAYOUT_ID);

            mIsShowDetail3 = true;
            mDetailContainerLayout.removeAllViews();
            mDetailContainerLayout.addView(mShowPanelProgDetail1.getView());

        } else if (flag == 2 && !mIsShowDetail2) {

            resetLayoutState(DETAIL_LAYOUT_ID);

            mIsShowDetail2 = true;
            mDetailContainerLayout.removeAllViews();
            mDetailContainerLayout.addView(mShowPanel1Detail2.getView());

        } else if (flag == 1 && !mIsShowDetail1) { // 如果详细信息界面不是当前这个布局

            // 显示选择的那个本地布局
            resetLayoutState(DETAIL_LAYOUT_ID);

            mIsShowDetail1 = true; // 标志为显示了这个地方
            mDetailContainerLayout.removeAllViews(); // 清空页面布局
            mDetailContainerLayout.addView(mShowPanel1Detail1.getView());

        } else if(flag == 3) { // DNC传输

            // Flag 3 changes only the button strip but still clears every detail flag, so the old
            // detail view stays in place with no flag set. After action 8 then action 9,
            // mIsShowDetail1 is false, so showDetail(1) re-adds the view; until then action 13
            // appends nothing.
            if (mControlButtonRender2 == null) {
                mControlButtonRender2 = new ControlButtonRender2();
                mControlButtonRender2.createView(JniUIParamsBase.getmContext());
            }

            resetLayoutState(DETAIL_LAYOUT_ID);
            resetLayoutState(CTRL_LAYOUT_ID);
            mIsControlBtn2Show = true;

            mControlLayout.removeAllViews();
            mControlLayout.addView(mControlButtonRender2.getView());
        }

    }

    /**
     * Wires the file-selection callback. A file is loaded only while Detail2 is the visible
     * detail; the null file of an empty program list is ignored.
     */
    public void initShowDetail2() {

        // Replaces any earlier instance; onAction calls this only while the field is null.
        mShowPanel1Detail2 = new ShowPanel1Detail2();
        mShowPanel1Detail2.createView(mDetailContainerLayout, mFncLayout.getmInflater());

        mShowPanel1Detail2.setIDataListener(new ShowPanel1Detail2.IDataListener() {
            @Override
            public void onAction(int action, Object obj) {

                if (action == 0 && mIsShowDetail2 && obj != null) { // 加载选中的程序文件

                    File file = (File) obj;
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        InputStreamReader reader = new InputStreamReader(fis, "UTF-8");
                        // available() sizes the buffer in bytes, which is never fewer than the
                        // UTF-8 characters decoded. Only count characters are kept, and Math.max
                        // guards against a -1 from read.
                        char[] input = new char[fis.available()];
                        int count = reader.read(input);
                        reader.close();
                        fis.close();

                        // 只取实际读到的字符
                        String data = new String(input, 0, Math.max(count, 0));
                        // The pattern lists the longer forms first, so "\r\n;" is taken whole
                        // instead of as "\r\n" plus ";", which would leave ";;" and an empty line.
                        // With ";" as the replacement, "G01\r\nG02;\nM30" becomes "G01;G02;M30".
                        mShowPanel1Detail1.onAction(5, StringUtils.repalceAll("(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";", data));
                        mShowPanelProgDetail1.onAction(5, StringUtils.repalceAll("(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";", data));

                        // mIsShowDetail2 was true, so this swaps back to the program-text view.
                        showDetail(1);
                        // 点F1图标
                        clickF1();

                        // The title is the last '_'-separated part of the name, without its
                        // extension: "A_B_12.nc" gives "12"; a name with no '_' keeps its whole
                        // stem.
                        String[] sub = file.getName().split("_");
                        String[] subSub = sub[sub.length-1].split("\\.");

                        mShowPanel1Detail1.onAction(6, subSub[0]);
                        mShowPanelProgDetail1.onAction(6, subSub[0]);

                    } catch (FileNotFoundException e) {
                        // Every I/O step comes before the views are updated, so a failed open or
                        // read leaves the screen and both views as they were.
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns ShowPanelDetail1's program lines, including text appended by action 13.
     */
    public List<String> getDatas() {

        return mShowPanel1Detail1.getDatas();
    }

    // 控制按钮布局id
    private static final int CTRL_LAYOUT_ID = 1;
    // 详细信息布局id
    private static final int DETAIL_LAYOUT_ID = 0;

}
