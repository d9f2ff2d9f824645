/*
 * Controls the program page's bottom strip of five buttons. createView must be called first: it
 * inflates the layout through FncLayout's inflater and caches each TextView. After that, getView
 * returns that root view and click swaps backgrounds so that one button shows as selected.
 */
package com.garvador.ck7136fanuc.showpanel.prog;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.ck7136fanuc.FncLayout;

/**
 * 程序页下方按钮组：程序、列表、列表1、列表2、操作
 */
public class ControlLayoutSubProgram {

    private View mView;
    private TextView mTxtProgram;
    private TextView mTxtList;
    private TextView mTxtList1;
    private TextView mTxtList2;
    private TextView mTxtOperator;

    public void createView(FncLayout fncLayout) {
        // The null root leaves the view detached, so whoever calls getView attaches it.
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_prog_program_btn, null);
        mTxtProgram = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_program);
        mTxtList = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_list);
        mTxtList1 = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_list1);
        mTxtList2 = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_list2);
        mTxtOperator = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_operator);
    }

    public View getView() {
        return mView;
    }

    /**
     * 1 到 5 对应从左到右的按钮，选中的按钮换成选中背景
     */
    public void click(int index) {
        // Clearing every background before selecting keeps a single highlighted button from one
        // call to the next.
        mTxtProgram.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtList.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtList1.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtList2.setBackgroundResource(R.drawable.shape_rectangle_normal);
        mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_normal);
        // Only 1 to 5 select anything: click(2) highlights mTxtList, and click(0) or click(6)
        // leaves every button normal, which clears any selection.
        switch (index) {
            case 1:
                mTxtProgram.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 2:
                mTxtList.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 3:
                mTxtList1.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 4:
                mTxtList2.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
            case 5:
                mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_select);
                break;
        }
    }
}
