/*
 * Relabels the five lower control buttons according to an action code. render must run first,
 * looking up the five TextViews inside the given container; onAction then writes one of three
 * label sets into them. Screen drives it: code 1 on the first press of its position action, 0 on
 * the second press, 2 when the program list opens, and 3 when a program file is opened for detail.
 */
package com.garvador.padpanel.ckximenzi.screen;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;

public class ControlBtnRender {
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private android.widget.TextView mTextView1;
    private android.widget.TextView mTextView2;
    private android.widget.TextView mTextView3;
    private TextView mTextView4;
    private TextView mTextView5;

    public ControlBtnRender() {
    }

    /**
     * Both field sets point at the same five views, so the tv and mTextView names are
     * interchangeable aliases; a container lacking an id leaves that pair null.
     */
    public void render(View mViewControlBtn) {
        mTextView1 = (TextView) mViewControlBtn.findViewById(R.id.ckxmz_layout_screen_below_btn1);
        mTextView2 = (TextView) mViewControlBtn.findViewById(R.id.ckxmz_layout_screen_below_btn2);
        mTextView3 = (TextView) mViewControlBtn.findViewById(R.id.ckxmz_layout_screen_below_btn3);
        mTextView4 = (TextView) mViewControlBtn.findViewById(R.id.ckxmz_layout_screen_below_btn4);
        mTextView5 = (TextView) mViewControlBtn.findViewById(R.id.ckxmz_layout_screen_below_btn5);
        tv1 = mTextView1;
        tv2 = mTextView2;
        tv3 = mTextView3;
        tv4 = mTextView4;
        tv5 = mTextView5;
    }

    /**
     * Codes 0 and 1 write identical labels; any code other than 0 to 3 leaves the current text
     * unchanged.
     */
    public void onAction(int what, Object obj) {
        if(what == 0) {
            tv1.setText("加工");
            tv2.setText("参数");
            tv3.setText("程序");
            tv4.setText("通讯");
            tv5.setText("诊断");
        } else if(what == 3) {
            tv1.setText("");
            tv2.setText("");
            tv3.setText("");
            tv4.setText("");
            tv5.setText("轮廓");
        } else if (what == 2) {
            mTextView3.setText("");
            mTextView2.setText("循环");
            mTextView1.setText("程序");
            mTextView4.setText("选择");
            mTextView5.setText("打开");
        } else if (what == 1) {
            mTextView1.setText("加工");
            mTextView2.setText("参数");
            mTextView3.setText("程序");
            mTextView4.setText("通讯");
            mTextView5.setText("诊断");
        }
    }
}
