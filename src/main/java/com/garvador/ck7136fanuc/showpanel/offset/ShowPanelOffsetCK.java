/*
 * Builds an offset display panel and switches it between five pages: setting, bias, working
 * coordinate, operator and macro. createView inflates the base layout, the title and detail views
 * and five control-row helpers, then opens the setting page and starts the alarm and time helper.
 * Each page method fills the title, detail and control-row containers and sets its own flag true
 * and the other flags false. The softkey handlers (clickLeft, clickFirstBtn and the rest) read
 * those flags to pick the next page. createView must run before any click method, because they all
 * use the containers it looks up.
 */
package com.garvador.ck7136fanuc.showpanel.offset;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.ck7136fanuc.showpanel.BaseShowPanel;
import com.garvador.ck7136fanuc.showpanel.offset.detail.OffsetDetail11;
import com.garvador.ck7136fanuc.showpanel.offset.detail.OffsetDetail12;
import com.garvador.ck7136fanuc.showpanel.offset.detail.OffsetDetail13;
import com.garvador.ck7136fanuc.showpanel.offset.detail.OffsetDetail14;
import com.garvador.ck7136fanuc.showpanel.offset.detail.OffsetDetail9;
import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.TimeShowHideHelper;

public class ShowPanelOffsetCK extends BaseShowPanel {
    private View mView;

    /**
     * Holds the title view of the current page; its child is swapped on each page change.
     */
    private FrameLayout mTitleLayout;
    private View mTitleSetting; //设定
    private View mTitleBias; //补正和形状
    private View mTitleMacro; //宏
    private View mTitleWorkCoordinate; //工件坐标系

    /**
     * Holds the detail view of the current page; the setting page uses OffsetDetail14 instead of
     * mDetailSetting.
     */
    private FrameLayout mDetailLayout;
    private View mDetailSetting;
    private View mDetailBias;
    private View mDetailWorkCoordinate;
    private View mDetailMacro;

    private EditText mEditText;

    /**
     * Holds the softkey row; setting and bias share the bias row, and working and macro share the
     * working row.
     */
    private ViewGroup mControlLayout;
    private ControlLayoutSubBias mControlLayoutSubBias;
    private ControlLayoutSubWorking mControlLayoutSubWorking;
    private ControlLayoutSubLanguage mControlLayoutSubLanguage;
    private ControlLayoutSubOperator mControlLayoutSubOperator;
    private ControlLayoutSubConfirm mControlLayoutSubConfirm;

    private TextView mTxtChooseWay;
    private TextView mTextALM;
    private TextView mTextCurTime;

    private FncLayout mFncLayout;

    /**
     * Created on the first clickSetting call and reused after that.
     */
    private OffsetDetail14 mOffsetDetail14;

    private OffsetDetail9 mOffsetDetail9;
    private OffsetDetail11 mOffsetDetail11;
    private OffsetDetail12 mOffsetDetail12;
    private OffsetDetail13 mOffsetDetail13;

    /**
     * After createView exactly one of setting, working, bias, operator and macro is true, and the
     * softkey handlers branch on them.
     */
    private boolean isShowSetting; //设定
    private boolean isShowLeft; //最左侧的菜单键
    private boolean isShowWorking; //工件设置器
    private boolean isShowBias; //补正和形状
    private boolean isShowOperator; // Operator
    private boolean isShowMacro; //宏

    /**
     * Takes the alarm and current-time TextViews and is started at the end of createView.
     */
    private TimeShowHideHelper mTimeShowHideHelper;

    @Override
    public void createView(final FncLayout fncLayout) {
        mFncLayout = fncLayout;
        // Inflated with a null root, so whoever calls getView attaches it.
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset, null);

        mTitleLayout = (FrameLayout) mView.findViewById(R.id.offset_show_panel_title);
        // The title and detail views are inflated once and reused; each page change calls
        // removeAllViews before addView, because addView throws if the child still has a parent.
        mTitleSetting = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_title_setting, null);
        mTitleBias = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_title_bias, null);
        mTitleMacro = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_title_macro, null);
        mTitleWorkCoordinate = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_title_work_coordinate, null);

        mDetailLayout = (FrameLayout) mView.findViewById(R.id.show_panel_offset_detail);
        mDetailSetting = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_detail_setting, null);
        mDetailBias = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_detail_bias, null);
        mDetailWorkCoordinate = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_detail_work_coordinate, null);
        mDetailMacro = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_offset_detail_macro, null);

        mEditText = (EditText) mView.findViewById(R.id.show_panel_offset_edittext);

        mTxtChooseWay = (TextView) mView.findViewById(R.id.show_panel_offset_txt_choose_way);
        mTextALM = (TextView) mView.findViewById(R.id.show_panel_offset_txt_alm);
        mTextCurTime = (TextView) mView.findViewById(R.id.show_panel_offset_txt_cur_time);

        mControlLayout = (ViewGroup) mView.findViewById(R.id.show_panel_offset_control_fl);
        mControlLayoutSubBias = new ControlLayoutSubBias();
        mControlLayoutSubBias.createView(fncLayout);

        mControlLayoutSubWorking = new ControlLayoutSubWorking();
        mControlLayoutSubWorking.createView(fncLayout);

        mControlLayoutSubLanguage = new ControlLayoutSubLanguage();
        mControlLayoutSubLanguage.createView(fncLayout);

        mControlLayoutSubOperator = new ControlLayoutSubOperator();
        mControlLayoutSubOperator.createView(fncLayout);

        mControlLayoutSubConfirm = new ControlLayoutSubConfirm();
        mControlLayoutSubConfirm.createView(fncLayout);

        // Must follow the control-row setup, since it adds the bias row; all flags start false, so
        // the guard lets the first page show.
        clickSetting();

        mTimeShowHideHelper = new TimeShowHideHelper(mTextALM, mTextCurTime);
        mTimeShowHideHelper.start();
    }


    @Override
    public View getView() {
        return mView;
    }

    /**
     * Returns early if the page is already shown, so repeated presses don't rebuild the views.
     */
    public void clickSetting(){
        if (isShowSetting){
            return;
        }
        // Coming from bias, the shared bias row is already in place, so only the key selection
        // below changes.
        if (!isShowBias){
            mControlLayout.removeAllViews();
            mControlLayout.addView(mControlLayoutSubBias.getView());

        }
        isShowSetting = true;
        isShowLeft = false;
        isShowWorking = false;
        isShowBias = false;
        isShowOperator = false;
        isShowMacro = false;

        // Setting passes 2 and bias passes 1 to the same row, which is how the shared row tells
        // the two pages apart.
        mControlLayoutSubBias.click(2);

        mTitleLayout.removeAllViews();
        mTitleLayout.addView(mTitleSetting);

        mDetailLayout.removeAllViews();
        // Built only once; later visits re-add the same detail view.
        if (mOffsetDetail14 == null){
            mOffsetDetail14 = new OffsetDetail14();
            mOffsetDetail14.createView(mFncLayout);
        }
        mDetailLayout.addView(mOffsetDetail14.getView());
    }

    /**
     * Replaces all three containers, since no other page shares the working row together with the
     * coordinate title and detail.
     */
    public void clickWorking() {
        if (isShowWorking) {
            return;
        }
        isShowSetting = false;
        isShowLeft = false;
        isShowWorking = true;
        isShowBias = false;
        isShowOperator = false;
        isShowMacro = false;

        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubWorking.getView());

        mTitleLayout.removeAllViews();
        mTitleLayout.addView(mTitleWorkCoordinate);

        mDetailLayout.removeAllViews();
        mDetailLayout.addView(mDetailWorkCoordinate);
    }

    public void clickOperator() {
        if (isShowOperator){
            return;
        }
        // Operator shares title and detail with the working page, so they are swapped only when
        // arriving from another page such as macro.
        if (!isShowWorking){
            mTitleLayout.removeAllViews();
            mTitleLayout.addView(mTitleWorkCoordinate);

            mDetailLayout.removeAllViews();
            mDetailLayout.addView(mDetailWorkCoordinate);
        }

        isShowSetting = false;
        isShowLeft = false;
        isShowWorking = false;
        isShowBias = false;
        isShowOperator = true;
        isShowMacro = false;

        // Unlike the title and detail, the control row is always replaced because operator has its
        // own row.
        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubOperator.getView());
    }

    /**
     * Macro reuses the working control row, selecting its first key.
     */
    public void clickMacro() {
        if (isShowMacro) {
            return;
        }
        isShowSetting = false;
        isShowLeft = false;
        isShowWorking = false;
        isShowBias = false;
        isShowOperator = false;
        isShowMacro = true;

        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubWorking.getView());
        mControlLayoutSubWorking.click(1);

        mTitleLayout.removeAllViews();
        mTitleLayout.addView(mTitleMacro);

        mDetailLayout.removeAllViews();
        mDetailLayout.addView(mDetailMacro);
    }


    public void clickBias() {
        if (isShowBias) {
            return;
        }
        // Mirrors clickSetting: the bias row is re-added only when it isn't already showing.
        if (!isShowSetting){
            mControlLayout.removeAllViews();
            mControlLayout.addView(mControlLayoutSubBias.getView());
        }
        isShowSetting = false;
        isShowLeft = false;
        isShowWorking = false;
        isShowBias = true;
        isShowMacro = false;
        isShowOperator = false;

        mControlLayoutSubBias.click(1);

        mTitleLayout.removeAllViews();
        mTitleLayout.addView(mTitleBias);

        mDetailLayout.removeAllViews();
        mDetailLayout.addView(mDetailBias);
    }

    /**
     * Steps back one level: operator or macro goes to working, and working goes to setting; on
     * setting or bias nothing happens.
     */
    public void clickLeft() {
        if (!isShowLeft && !isShowBias && !isShowSetting) {
            if (isShowOperator || isShowMacro) {//宏和Operator
                clickWorking();
                // clickWorking leaves the working row's key state alone, so reset follows here,
                // for example after clickMacro called click(1).
                mControlLayoutSubWorking.reset();
            }else {
                clickSetting();
            }
        }
    }

    /**
     * From setting it goes to bias, and from working to macro; on other pages the key does
     * nothing.
     */
    public void clickFirstBtn() {
        if (isShowSetting) {
            clickBias();
        }else if (isShowWorking){//针对宏和坐标系
            clickMacro();
        }
    }

    /**
     * Only the bias page reacts, returning to setting.
     */
    public void clickSecondBtn() {
        if (isShowBias)
            clickSetting();
    }

    /**
     * From either page that uses the bias row, it goes to the working-coordinate page.
     */
    public void clickThirdBtn() {
        if (isShowBias || isShowSetting) {
            clickWorking();
        }
    }

    public void clickFourBtn() {
    }

    public void clickFiveBtn() {
        // True only on the working or macro page, so operator is reached from the
        // coordinate-related pages.
        if (!isShowBias && !isShowSetting && (isShowWorking || isShowMacro)) {//针对坐标系
            clickOperator();
        }
    }

    public void setTxtChooseWay(String content){
        // Appends fixed placeholder fields, e.g. "MDI" becomes "MDI\t    ***\t***\t***".
        mTxtChooseWay.setText(content + "\t    ***\t***\t***");
    }

}
