/*
 * Builds a CNC program panel with three modes: program editing, program directory list and MDI
 * entry. For each mode it swaps a title view, a detail view and a control sub-layout into three
 * FrameLayouts. The flags isShowLeft, isShowList, isShowMDI and isShowWarn route the button,
 * arrow, insert, delete and action calls to the render or control layout of the active mode.
 * Program text is kept in mProgramBuffer as lines joined by ";", and typed input collects in
 * mEditBuffer, which is mirrored into the EditText. createView must run first, because every other
 * method uses the views it builds.
 */
package com.garvador.ck7136fanuc.showpanel.prog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.ck7136fanuc.showpanel.BaseShowPanel;
import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;
import com.garvador.padpanel.utils.Contants;
import com.garvador.padpanel.utils.StringUtils;
import com.garvador.padpanel.utils.TimeShowHideHelper;
import com.garvador.pmcpanelctl.RotateViewChooseWay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class ShowPanelProgCK extends BaseShowPanel {

    private View mView;
    private FrameLayout mTitleLayout;
    private View mTitleProgram;
    private View mTitleList;
    private TextView mTitleText;
    private TextView mTxtTitleProg;
    private TextView mTxtChooseWay;
    private TextView mTextALM;
    private TextView mTextCurTime;
    private TextView mTxtInfo;

    private EditText mEditText;
    /**
     * Holds the typed input that has not been inserted yet. Each change is written whole into
     * mEditText, and insertProgram clears both together.
     */
    private StringBuffer mEditBuffer = new StringBuffer();
    /**
     * Holds the program as lines joined by ";", without line breaks. It is split on ";" before
     * being handed to the program render.
     */
    private StringBuffer mProgramBuffer = new StringBuffer();
    private FrameLayout mDetailLayout;
    private View mDetailProgram;
    private View mDetailList;
    private View mDetailMDI;

    private ViewGroup mControlLayout;
    private ControlLayoutSubProgram mControlLayoutSubProgram;
    private ControlLayoutSubList mControlLayoutSubList;
    private ControlLayoutSubMDI mControlLayoutSubMDI;
    private ControlLayoutSubWarn mControlLayoutSubWarn;

    /**
     * The click methods leave exactly one of isShowLeft, isShowList and isShowMDI set; createView
     * starts with program view through clickLeft.
     */
    private boolean isShowLeft;
    private boolean isShowList;
    private boolean isShowMDI;
    /**
     * Remembers whether program view or list view was chosen last, so setTxtChooseWay can return
     * there when leaving MDI. clickMDI leaves it unchanged.
     */
    private boolean mPreSelectLeft;
    /**
     * Set by insertProgram when list input names an existing program or has the wrong format. The
     * fourth and fifth buttons clear it, and while it is set no file is created.
     */
    private boolean isShowWarn;

    private DetailProgramRender mDetailProgramRender;
    private DetailProgListRender mDetailProgListRender;
    private DetailProgMDIRender mDetailProgMDIRender;
    private TimeShowHideHelper mTimeShowHideHelper;

    /**
     * Holds the last choose-way text; setProgramText compares it with
     * RotateViewChooseWay.mArray[0].
     */
    private String mChooseWayTxt;
    private IShowPanelProg mIShowPanelProg;

    /**
     * Listener for action(5) in program view: it receives action code 0, the selected file's
     * absolute path and the ";"-joined program text.
     */
    public interface IShowPanelProg {
        public void onAction(int action, Object arg1, Object arg2);
    }

    @Override
    public void createView(FncLayout fncLayout) {
        // Views are inflated with no parent. Each title, detail and control view is built once
        // here and later only moved in and out of its container.
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_prog, null);

        mTitleLayout = (FrameLayout) mView.findViewById(R.id.prog_show_panel_title);

        mTitleProgram = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_prog_title_program, null);
        mTitleList = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_prog_title_list, null);
        mTitleText = (TextView) mTitleList.findViewById(R.id.show_panel_prog_txt_title);
        mTxtTitleProg = (TextView) mTitleProgram.findViewById(R.id.show_panel_pos_txt_title3);
        mTxtInfo = (TextView) mView.findViewById(R.id.txt_info);
        // The info line stays hidden until insertProgram shows a warning or a format error in it.
        mTxtInfo.setVisibility(View.INVISIBLE);

        mDetailLayout = (FrameLayout) mView.findViewById(R.id.show_panel_prog_detail);

        mDetailProgram = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_prog_detail_program, null);
        mDetailList = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_prog_detail_list, null);
        mDetailMDI = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_prog_detail_mdi, null);

        // Each render wraps its detail view, so the render keeps working while its view is
        // detached.
        mDetailProgramRender = new DetailProgramRender(mDetailProgram);
        mDetailProgListRender = new DetailProgListRender(mDetailList);
        mDetailProgMDIRender = new DetailProgMDIRender(mDetailMDI);

        mEditText = (EditText) mView.findViewById(R.id.show_panel_prog_edittext);
        mTxtChooseWay = (TextView) mView.findViewById(R.id.show_panel_prog_txt_choose_way);
        mTextALM = (TextView) mView.findViewById(R.id.show_panel_prog_txt_alm);
        mTextCurTime = (TextView) mView.findViewById(R.id.show_panel_prog_txt_cur_time);

        mControlLayout = (ViewGroup) mView.findViewById(R.id.show_panel_prog_control_fl);
        // All four control sub-layouts are created up front, so the click methods only swap their
        // getView() results.
        mControlLayoutSubProgram = new ControlLayoutSubProgram();
        mControlLayoutSubProgram.createView(fncLayout);
        mControlLayoutSubList = new ControlLayoutSubList();
        mControlLayoutSubList.createView(fncLayout);
        mControlLayoutSubMDI = new ControlLayoutSubMDI();
        mControlLayoutSubMDI.createView(fncLayout);
        mControlLayoutSubWarn = new ControlLayoutSubWarn();
        mControlLayoutSubWarn.createView(fncLayout);

        // All flags are still false here, so clickLeft passes its guard and opens program view. It
        // needs the containers and views found above.
        clickLeft();

        // Keeps toggling the alarm and clock texts; onReturnToZero later passes return-to-zero
        // state to it.
        mTimeShowHideHelper = new TimeShowHideHelper(mTextALM, mTextCurTime);
        mTimeShowHideHelper.start();
    }

    @Override
    public View getView() {
        return mView;
    }

    public void clickLeft() {
        // Ignored in program view and while MDI is active. Leaving MDI for program view therefore
        // goes through setTxtChooseWay, which clears isShowMDI first.
        if (isShowLeft || isShowMDI) {
            return;
        }
        isShowLeft = true;
        mPreSelectLeft = true;
        isShowList = false;
        isShowMDI = false;
        // The shared views are reused on every switch. Android throws IllegalStateException when a
        // view that still has a parent is added, so each container is emptied before the new view
        // is added.
        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubProgram.getView());
        // Selects the first control button whenever program view opens.
        mControlLayoutSubProgram.click(1);
        mTitleLayout.removeAllViews();
        mTitleLayout.addView(mTitleProgram);
        mDetailLayout.removeAllViews();
        mDetailLayout.addView(mDetailProgram);
    }

    public void clickList() {
        // Only the list view itself is guarded, so this switches straight from program view or
        // from MDI.
        if (isShowList) {
            return;
        }
        isShowLeft = false;
        mPreSelectLeft = false;
        isShowMDI = false;
        isShowList = true;
        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubList.getView());
        mControlLayoutSubList.click(1);
        mTitleLayout.removeAllViews();
        mTitleLayout.addView(mTitleList);
        mDetailLayout.removeAllViews();
        mDetailLayout.addView(mDetailList);
        // List and MDI share mTitleList and differ only in this string.
        mTitleText.setText(mTitleText.getResources().getString(R.string.str_program_directory));
    }

    /**
     * Unlike the other two views, MDI leaves mPreSelectLeft as it was and selects no control
     * button.
     */
    public void clickMDI() {
        if (isShowMDI) {
            return;
        }
        isShowLeft = false;
        isShowMDI = true;
        isShowList = false;
        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubMDI.getView());
        mTitleLayout.removeAllViews();
        mTitleLayout.addView(mTitleList);
        mDetailLayout.removeAllViews();
        mDetailLayout.addView(mDetailMDI);
        mTitleText.setText(mTitleText.getResources().getString(R.string.str_program_mdi));
    }

    public void clickFirstBtn() {
        // In program and list view, this re-selects button 1 on the active control layout.
        if (isShowLeft) {
            mControlLayoutSubProgram.click(1);
        } else if (isShowList) {
            mControlLayoutSubList.click(1);
        } else if (isShowMDI) {
            mControlLayoutSubList.click(1);
        }
    }

    /**
     * In program view the second button switches to list view rather than being passed to a
     * control layout.
     */
    public void clickSecondBtn() {
        if (isShowMDI) {
            mControlLayoutSubMDI.click(2);
        } else if (!isShowList) {
            clickList();
        } else {
            mControlLayoutSubList.click(2);
        }

    }

    public void clickThirdBtn() {
        // The third button is ignored in program view.
        if (!isShowLeft) {
            if (isShowList) {
                mControlLayoutSubList.click(3);
            } else if (isShowMDI) {
                mControlLayoutSubMDI.click(3);
            }
        }
    }

    public void clickFourBtn() {

        // While a warning is shown, this key only dismisses it: the info line is hidden and the
        // list control layout comes back in place of the warning controls.
        if (isShowWarn) {
            isShowWarn = false;
            mTxtInfo.setVisibility(View.INVISIBLE);
            mControlLayout.removeAllViews();
            mControlLayout.addView(mControlLayoutSubList.getView());
            return;
        }

        if (isShowLeft) {
            return;
        }
        if (isShowList) {
            mControlLayoutSubList.click(4);
        } else if (isShowMDI) {
            mControlLayoutSubMDI.click(4);
        }
    }

    public void clickFiveBtn() {
        // Same dismissal as clickFourBtn; otherwise button 5 goes to the list or MDI control
        // layout.
        if (isShowWarn) {
            isShowWarn = false;
            mTxtInfo.setVisibility(View.INVISIBLE);
            mControlLayout.removeAllViews();
            mControlLayout.addView(mControlLayoutSubList.getView());
            return;
        }

        if (isShowLeft) {
            return;
        }
        if (isShowList) {
            mControlLayoutSubList.click(5);
        } else if (isShowMDI) {
            mControlLayoutSubMDI.click(5);
        }
    }

    public void setTxtChooseWay(String content) {
        mChooseWayTxt = content;
        // The mode text is shown followed by three "***" groups.
        mTxtChooseWay.setText(content + "\t    ***\t***\t***");

        // mArray[2] selects MDI. Any other value leaves MDI and returns to the view that
        // mPreSelectLeft records.
        if (RotateViewChooseWay.mArray[2].equals(content)) {
            clickMDI();
        } else {
            // Must be cleared before clickLeft, which returns early while isShowMDI is set.
            isShowMDI = false;
            if (mPreSelectLeft) {
                clickLeft();
            } else {
                clickList();
            }
        }
    }

    public void setProgramText(String text) {
        // Typed text is accepted in program and MDI view. In list view it is accepted only while
        // the mode equals mArray[0]; in every other case it is dropped.
        if (isShowLeft || isShowMDI) {
            mEditBuffer.append(text);
            mEditText.setText(mEditBuffer.toString());
        } else if (isShowList && RotateViewChooseWay.mArray[0].equals(mChooseWayTxt)) {
            mEditBuffer.append(text);
            mEditText.setText(mEditBuffer.toString());
        }
    }

    public void deleteProgramText() {
        // The last character is removed only in program or MDI view with a non-empty buffer; in
        // list view the key only hides the info line.
        if ((isShowLeft || isShowMDI) && mEditBuffer.length() > 0) {
            mEditBuffer.deleteCharAt(mEditBuffer.length() - 1);
            mEditText.setText(mEditBuffer.toString());
        } else if (isShowList) {
            mTxtInfo.setVisibility(View.INVISIBLE);
        }
    }

    public void insertProgram() {
        if (isShowMDI) {
            String program = mEditText.getText().toString();
            // A line goes to the MDI render only if it starts with an uppercase letter followed by
            // a digit: "G01 X10" passes, "g01" or "X" does not. The input is cleared in both
            // cases.
            if (program.length() >= 2) {
                char first = program.charAt(0);
                char second = program.charAt(1);
                if (first >= 'A' && first <= 'Z' && second >= '0' && second <= '9') {
                    mDetailProgMDIRender.onAction(0, mEditText.getText().toString());
                }
            }
            mEditText.setText("");
            mEditBuffer.delete(0, mEditBuffer.length());
        } else if (isShowLeft) {
            // With a selected row other than 0, the input is appended to that row in the render's
            // list. The buffer is then rebuilt from every entry except the last. For example,
            // ["A","B","C"] with row 1 and input "X" gives "A;BX;".
            if (mDetailProgramRender.getCurrentSelect() != 0) {
                List<String> datas = mDetailProgramRender.getDatas();
                String oldCertainLocationPro = datas.get(mDetailProgramRender.getCurrentSelect());
                datas.set(mDetailProgramRender.getCurrentSelect(), oldCertainLocationPro + mEditText.getText().toString());
                mProgramBuffer.delete(0, mProgramBuffer.length());
                for (int i = 0, length = datas.size(); i < length - 1; i++) {
                    mProgramBuffer.append(datas.get(i)).append(";");
                }
            } else {
                // With row 0, the input is appended to the end of the buffer with no ";" before
                // it.
                mProgramBuffer.append(mEditText.getText().toString());
            }
            // "".split(";") yields one empty string, so an empty buffer is sent as an empty array
            // instead.
            mDetailProgramRender.updateProgram(mProgramBuffer.toString().length() > 0 ? mProgramBuffer.toString().split(";") : new String[0]);
            mEditText.setText("");
            mEditBuffer.delete(0, mEditBuffer.length());
        /* 程序列表 */
        } else if (isShowList) {
            // Each file name is reduced to the part after its last "_" and before its first ".",
            // for example "a_b_O1234.wrl" gives "O1234", and compared with the trimmed input. The
            // loop stops at the first match; with none, the input itself must start with "O".
            for (File file : mDetailProgListRender.getFiles()) {
                String name = file.getName();
                String[] temp = name.split("_");
                name = temp[temp.length - 1];
                temp = name.split("\\.");
                if (temp[0].equals(mEditText.getText().toString().trim())) {
                    isShowWarn = true;
                    mTxtInfo.setText("程序" + temp[0] + "已经存在，是否删除？");
                    mTxtInfo.setVisibility(View.VISIBLE);
                    mControlLayout.removeAllViews();
                    mControlLayout.addView(mControlLayoutSubWarn.getView());
                    break;
                }
            }
            // This check runs only when no existing name matched. Input that does not start with
            // uppercase "O" gets the error text, but the control layout is not swapped.
            if (!isShowWarn && !mEditText.getText().toString().trim().startsWith("O")) {
                isShowWarn = true;
                mTxtInfo.setText("错误格式");
                mTxtInfo.setVisibility(View.VISIBLE);
            }
            if (!isShowWarn) {
                // The input is placed after the last "_" and before ".wrl", so the name parse
                // above gets it back. For example, "O1234" gives ".../Fnc_demouser8_74_O1234.wrl".
                File file = new File(Contants.MODEL_PATH + "shukongV4_sample_program/Fnc_demouser8_74_" + mEditText.getText().toString().trim() + ".wrl");
                if (!file.exists()) {
                    try {
                        // If the file already exists, or createNewFile returns false, nothing
                        // changes and the panel stays in list view.
                        boolean isSuccess = file.createNewFile();
                        if (isSuccess) {
                            // On success the panel opens program view titled with the new name and
                            // clears all buffers. insertProgram then renders the empty program.
                            clickLeft();
                            mTxtTitleProg.setText(mEditText.getText().toString().trim());
                            mDetailProgramRender.action(5, mEditText.getText().toString().trim());
                            mEditText.setText("");
                            mEditBuffer.delete(0, mEditBuffer.length());
                            mProgramBuffer.delete(0, mProgramBuffer.length());
                            insertProgram();

                            // The list is reloaded and the new file is selected by name, so a
                            // later action(5) uses it through getCurFile.
                            mDetailProgListRender.updateProgramList();

                            File[] files = mDetailProgListRender.getFiles();
                            for (int i = 0, length = files.length; i < length; i++) {
                                File f = files[i];
                                if (file.getName().equals(f.getName())) {
                                    mDetailProgListRender.setCurrentSelect(i);
                                    break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        // An I/O failure is only printed, and the panel stays in list view.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void deleteProgram() {
        // Drops the last line: "A;B;C" becomes "A;B;", and the render receives ["A","B"]. With an
        // empty buffer the render receives one empty string.
        String[] programs = mProgramBuffer.toString().split(";");
        mProgramBuffer.delete(0, mProgramBuffer.length());
        for (int i = 0, length = programs.length; i < length - 1; i++) {
            mProgramBuffer.append(programs[i]).append(";");
        }
        mDetailProgramRender.updateProgram(mProgramBuffer.toString().split(";"));
    }

    public void onReturnToZero(boolean isReturnZero) {
        mTimeShowHideHelper.setReturnZero(isReturnZero);
        // The program list is reloaded only when return to zero is reported as true.
        if (isReturnZero)
            mDetailProgListRender.updateProgramList();
    }

    public void upOrDown(int direction) {
        // MDI has no up or down handling, so the call is ignored there.
        if (isShowLeft) {
            mDetailProgramRender.upOrDown(direction);
        } else if (isShowList) {
            mDetailProgListRender.upOrDown(direction);
        }
    }

    /**
     * Action 5 in list view loads the selected file into the program view; in program view it
     * hands the file path and program text to the listener; with an empty program list it does
     * nothing. Action 6 is passed straight to the program render.
     */
    public void action(int action, Object object) {
        if (action == 5) {
            // An empty program list has no current file, so the key is ignored then.
            if (isShowList && mDetailProgListRender.getCurFile() != null) {
                // Both buffers are cleared before reading, so the file replaces the current
                // program rather than being appended to it.
                mProgramBuffer.delete(0, mProgramBuffer.length());
                mEditBuffer.delete(0, mEditBuffer.length());
                File file = mDetailProgListRender.getCurFile();
                try {
                    FileInputStream fis = new FileInputStream(file);
                    InputStreamReader is = new InputStreamReader(fis, "UTF-8");
                    // The buffer is sized from available(), a byte count. UTF-8 text can decode to
                    // fewer characters, so reads loop to the end and keep only the characters read.
                    char[] input = new char[Math.max(fis.available(), 1)];
                    StringBuilder sb = new StringBuilder();
                    int nRead;
                    while ((nRead = is.read(input)) != -1) {
                        sb.append(input, 0, nRead);
                    }
                    is.close();
                    fis.close();
                    String readed = sb.toString();
                    // every line break becomes a ";" separator
                    mProgramBuffer.append(StringUtils.repalceAll("(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";", readed));

                    // Switches to program view and takes the title from the file name, using the
                    // same "_" and "." parse as insertProgram. insertProgram then passes the
                    // loaded lines to the program render.
                    clickLeft();
                    String name = file.getName();
                    String[] temp = name.split("_");
                    String s = temp[temp.length - 1];
                    String[] tempName1 = s.split("\\.");
                    mTxtTitleProg.setText(tempName1[0]);
                    mDetailProgramRender.action(5, tempName1[0]);
                    insertProgram();

                } catch (FileNotFoundException e) {
                    // Any read failure is only printed. The buffers were already cleared, so the
                    // program is empty and the panel stays in list view.
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (isShowLeft && mIShowPanelProg != null && mDetailProgListRender.getCurFile() != null) {
                mIShowPanelProg.onAction(0, mDetailProgListRender.getCurFile().getAbsolutePath(), mProgramBuffer.toString());
            }
        } else if (action == 6) {
            mDetailProgramRender.action(6, object);
        }
    }

    public List<String> getDatas() {
        // Returns the render's own list, which insertProgram also changes in place.
        return mDetailProgramRender.getDatas();
    }

    public void setIShowPanelProg(IShowPanelProg IShowPanelProg) {
        mIShowPanelProg = IShowPanelProg;
    }
}
