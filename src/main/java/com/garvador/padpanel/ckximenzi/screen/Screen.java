/*
 * Drives a screen whose central frame shows one of three panels at a time: the coordinate content
 * view, a program file list (ScreenProgram) or a program text view (ScreenProgramDetail).
 * createView must run first; onAction then takes numeric codes that swap panels, relabel the lower
 * buttons through ControlBtnRender, forward navigation and edits, or refresh the two coordinate
 * fields. Two flag groups hold the state: the mIsAddCtrlBtn flags record which button set is
 * active, and mIsShowScreenMain, mIsShowDetail1 and mIsShowDetail2 record which panel is in the
 * frame. The list and detail panels exist only after code 4 calls initShowDetail, so codes that
 * reach them need that call first. Selecting a file in the list makes the listener read it, load
 * its lines into the detail panel and switch to that panel.
 */
package com.garvador.padpanel.ckximenzi.screen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.ckguangzhou.showpanel.ShowPanelProgCkGZ;
import com.garvador.padpanel.ckximenzi.CkXiMenZiLayout;
import com.garvador.padpanel.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.List;

public class Screen implements View.OnClickListener{
    /**
     * Created in createView, so it is null before that call, as are the views below.
     */
    private ControlBtnRender mControlBtnRender;
    /**
     * Stays null until initShowDetail runs; getDatas and codes 6 and 13 reach it.
     */
    private ScreenProgramDetail mShowPanelProgDetail;
    private ScreenProgram mShowPanelProg;

    private CkXiMenZiLayout mCkXiMenZiLayout;
    private View mView;
    private View mViewContent;
    private android.widget.FrameLayout mFLContentLayout;
    private FrameLayout mFLControlBtnLayout;
    /**
     * Code 12 clears these three and other codes set at most one, so at most one is true.
     */
    private boolean mIsAddCtrlBtnPosition;
    private boolean mIsAddCtrlBtnProgram;
    private boolean mIsAddCtrlBtnProgramDetail;
    private android.widget.TextView mTxtShowX2;
    private android.widget.TextView mTxtShowZ2;
    /**
     * Panel flags: showDetail and code 10 leave exactly one true, while code 9 clears all three.
     */
    private boolean mIsShowScreenMain;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private boolean mIsShowDetail1;
    private boolean mIsShowDetail2;

    /**
     * Delegates to the detail renderer, so initShowDetail must have run.
     */
    public List<String> getDatas() {
        return mShowPanelProgDetail.getDatas();
    }

    public Screen() {

    }

    public View createView(CkXiMenZiLayout screen) {
        mCkXiMenZiLayout = screen;
        mView = screen.getmInflater().inflate(R.layout.ckxmz_layout_screen_main,null);
        mViewContent = screen.getmInflater().inflate(R.layout.ckxmz_layout_screen, null);
        mFLContentLayout = (android.widget.FrameLayout) mView.findViewById(R.id.ckxmz_screen_container);
        mControlBtnRender = new ControlBtnRender();
        mControlBtnRender.render(mView.findViewById(R.id.ckxmz_screen_control_btn_container));

        mTxtShowX2 = (TextView) mViewContent.findViewById(R.id.ckxmz_showpanel_tv5);
        mTxtShowZ2 = (TextView) mViewContent.findViewById(R.id.ckxmz_showpanel_tv6);

        tv1 = (TextView) mViewContent.findViewById(R.id.ckxmz_layout_screen_below_btn1);
        tv2 = (TextView) mViewContent.findViewById(R.id.ckxmz_layout_screen_below_btn2);
        tv3 = (TextView) mViewContent.findViewById(R.id.ckxmz_layout_screen_below_btn3);
        tv4 = (TextView) mViewContent.findViewById(R.id.ckxmz_layout_screen_below_btn4);
        tv5 = (TextView) mViewContent.findViewById(R.id.ckxmz_layout_screen_below_btn5);
        // The coordinate content is the first panel shown, which is why mIsShowScreenMain starts
        // true.
        mFLContentLayout.addView(mViewContent);
        mIsShowScreenMain = true;
        return mView;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
         switch (v.getId()){}
    }
    /**
     * Codes: 0 to 2 coordinates, 4 create the list, 5 navigate, 6 and 13 detail input, 7 open the
     * selected file, 8 show the list, 9 clear panel flags, 10 to 12 button-state changes.
     */
    public void onAction(int what, Object obj) {
        // Typed input reaches the detail editor only while the detail panel is showing; return
        // skips the other branches.
        if (what == 13) {
            if (mIsShowDetail1) {
                mShowPanelProgDetail.onAction(7, obj);
            }
            return;
        } else if (what == 12) {
            mIsAddCtrlBtnPosition = false;
            mIsAddCtrlBtnProgram = false;
            mIsAddCtrlBtnProgramDetail = false;
        } else if (what == 11) {
            if (mIsAddCtrlBtnPosition && mShowPanelProg != null) {
                onAction(12, 12);
                mIsAddCtrlBtnProgram = true;
                mControlBtnRender.onAction(2, 2);

                showDetail(2);
            }
        } else if (what == 10) {
            if (!mIsAddCtrlBtnPosition) {
                onAction(12, 12);
                mIsAddCtrlBtnPosition = true;
                mControlBtnRender.onAction(1, 1);
                if(!mIsShowScreenMain) {
                    resetLayoutState(0);
                    mIsShowScreenMain = true;
                    mFLContentLayout.removeAllViews();
                    mFLContentLayout.addView(mViewContent);
                }
            } else {
                onAction(12, 12);
                mControlBtnRender.onAction(0, 0);
            }
        } else if (what == 9) {
            // Clears the panel flags without touching the frame, so a later showDetail re-adds its
            // panel even if it is already displayed.
            resetLayoutState(0);
        } else if (what == 8) {
            // Dereferences the list through showDetail, so code 4 must have run.
            showDetail(2);
        } else if (what == 7) {
            // Asks the list to hand its selected file to the listener, which loads it only while
            // the list panel is showing.
            onAction(12,12);
            mIsAddCtrlBtnProgramDetail = true;
            mControlBtnRender.onAction(3, 3);
            if(mShowPanelProg != null) {
                mShowPanelProg.action(5, obj);
            }
        } else if (what == 6) {
                // No null check here, so initShowDetail must precede code 6.
                mShowPanelProgDetail.onAction(3,obj);
        } else if (what == 5) {
            // Navigation goes to whichever panel is showing: the list expects an Integer
            // direction.
            if (mIsShowDetail2 && mShowPanelProg != null) {
                mShowPanelProg.action(1,obj);
            } else if(mIsShowDetail1 && mShowPanelProgDetail != null) {
                mShowPanelProgDetail.onAction(4, obj);
            }
        } else if (what == 4) {
            // Runs once: the null check skips later calls, so the directory is scanned only the
            // first time.
            if (mShowPanelProg == null) {
                initShowDetail();
                mShowPanelProg.action(0,0);
            }
        } else if (what == 0 || what == 1 || what == 2) {
            // obj must be a float array with X at index 0 and Z at index 1; for example 12.3456f
            // formats as "12.346".
            float[] value = (float[]) obj;
            String valueX = new DecimalFormat("0.000").format(value[0]);
            String valueZ = new DecimalFormat("0.000").format(value[1]);
            if((!valueX.equals(mTxtShowX2.getText().toString())) || (!valueZ.equals(mTxtShowZ2.getText().toString())) ) {
                // Code 1 compares but never writes, and an unchanged text is not rewritten.
                if(what != 1 ) {
                    mTxtShowX2.setText(valueX);
                    mTxtShowZ2.setText(valueZ);
                }
            }
        }
    }
    /**
     * Only mode 0 has an effect; the frame's views are left as they are.
     */
    private void resetLayoutState(int mode) {
        if (mode == 0) {
            mIsShowDetail1 = false;
            mIsShowDetail2 = false;
            mIsShowScreenMain = false;
        }
    }

    /**
     * Builds both panels against the layout and wires the list's file callback to the detail
     * panel.
     */
    public void initShowDetail() {
            mShowPanelProgDetail = new ScreenProgramDetail();
            mShowPanelProgDetail.createView(mCkXiMenZiLayout,mCkXiMenZiLayout.getmInflater());

            mShowPanelProg = new ScreenProgram();
            mShowPanelProg.createView(mCkXiMenZiLayout,mCkXiMenZiLayout.getmInflater());
            mShowPanelProg.setIDataListener(new ShowPanelProgCkGZ.IDataListener(){
                @Override
                public void onAction(int what, Object obj) {
                    // Reacts only to code 0 with a non-null file while the list panel is showing.
                    if(what == 0 && mIsShowDetail2 && obj != null) {
                        File f = (File)obj;
                        try {
                            FileInputStream fs = new FileInputStream(f);
                            InputStreamReader isr = new InputStreamReader(fs, "UTF-8");

                            // Sizes the buffer from the byte count; with UTF-8 multibyte text
                            // fewer chars are read, so only the chars actually read are kept.
                            char[] input = new char[fs.available()];
                            int len = 0;
                            int n;
                            // read may return fewer chars than asked, so it loops until the buffer
                            // is full or the stream ends.
                            while (len < input.length && (n = isr.read(input, len, input.length - len)) != -1) {
                                len += n;
                            }
                            isr.close();
                            fs.close();

                            String strData = new String(input, 0, len);
                            // line breaks become ';' separators
                            String temp = StringUtils.repalceAll("(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";", strData);
                            // The lines are loaded before the detail panel is swapped in.
                            mShowPanelProgDetail.onAction(5,temp);
                            showDetail(1);
                            // The title is the text after the last underscore and before its first
                            // dot, e.g. "A_B_0001.txt" gives "0001"; a name without an underscore
                            // uses the whole name.
                            String[] split = f.getName().split("_");
                            String[] split1 = split[split.length - 1].split("\\.");
                            mShowPanelProgDetail.onAction(6,split1[0]);
                        } catch (FileNotFoundException e) {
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
     * Does nothing if the requested panel is already marked as shown; otherwise it clears all
     * panel flags and replaces the frame's content.
     */
    private void showDetail(int mode) {
        if(mode == 2 && !mIsShowDetail2) {
            resetLayoutState(0);
            mIsShowDetail2 = true;
            mFLContentLayout.removeAllViews();
            mFLContentLayout.addView(mShowPanelProg.getView());
        } else if(mode == 1 && !mIsShowDetail1) {
            resetLayoutState(0);
            mIsShowDetail1 = true;
            mFLContentLayout.removeAllViews();
            mFLContentLayout.addView(mShowPanelProgDetail.getView());
        }
    }

}
