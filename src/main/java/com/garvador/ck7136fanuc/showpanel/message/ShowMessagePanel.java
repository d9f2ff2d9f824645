/*
 * Builds the message screen: a title, status texts, a control row holding a ControlLayoutSubLeft,
 * and a detail area holding the view that a DetailMessageRender updates. createView wires these
 * together, selects the first button and starts a TimeShowHideHelper on the alarm and current-time
 * texts. The click methods then move the button highlight, onAction passes action codes through to
 * the detail renderer, and destroy stops the helper.
 */
package com.garvador.ck7136fanuc.showpanel.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.TimeShowHideHelper;

public class ShowMessagePanel {

    private View mView;

    private TextView mTxtTitle;//标题
    private TextView mTxtChooseWay;//选择方式
    private TextView mTextALM;//ALM时间显示
    private TextView mTextCurTime;//当前时间

    private TextView mTextPercent;
    private TextView mText0S;

    private ViewGroup mControlLayout;
    private ViewGroup mDetailLayout;//详情的view

    private ControlLayoutSubLeft mControlLayoutSubLeft;

    private boolean isStart;

    private View mDetailLayoutAbs;
    private IShowPanel mIShowPanel;

    private DetailMessageRender mDetailAbsRender;

    private TimeShowHideHelper mTimeShowHideHelper;

    /**
     * Only valid after createView, because the helper is created there and is null before it.
     */
    public void destroy() {
        mTimeShowHideHelper.destroy();
    }

    public View createView(final FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_message, null);
        mTxtTitle = mView.findViewById(R.id.show_panel_pos_txt_title);
        mTxtChooseWay = mView.findViewById(R.id.show_panel_pos_txt_choose_way);
        mTextALM = mView.findViewById(R.id.show_panel_pos_txt_alm);
        mTextCurTime = mView.findViewById(R.id.show_panel_pos_txt_cur_time);
        mTextPercent = mView.findViewById(R.id.txt_percent);
        mText0S = mView.findViewById(R.id.txt_0s);
        mControlLayout = mView.findViewById(R.id.show_panel_pos_control_fl);
        mControlLayoutSubLeft = new ControlLayoutSubLeft();
        mControlLayoutSubLeft.createView(fncLayout);
        mDetailLayout = mView.findViewById(R.id.show_panel_pos_detail_fl);
        // Inflated against the detail container without attaching, so it gets that parent's layout
        // params but is added only when clickFirstBtn runs.
        mDetailLayoutAbs = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_msg_detail,
                mDetailLayout,false);
        mDetailAbsRender = new DetailMessageRender(mDetailLayoutAbs);
        // Both calls need the sub-layout view and the detail view built above; together they set
        // the default state of first tab and alarm title.
        clickLeft();
        clickFirstBtn();

        mTimeShowHideHelper = new TimeShowHideHelper(mTextALM,mTextCurTime);
        mTimeShowHideHelper.setTimeShowHideListener(new TimeShowHideHelper.ITimeShowHideListener() {
            @Override
            public void onShowOrHide(boolean isShow) {
            }
        });
        mTimeShowHideHelper.start();

        return mView;
    }


    public View getView() {
        return mView;
    }

    public void clickLeft() {
        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubLeft.getView());
    }

    /**
     * Only the first button swaps the detail area and sets the title; the second to fifth change
     * the highlight alone, and 4 and 5 match no button in ControlLayoutSubLeft, so they clear it.
     */
    public void clickFirstBtn() {
        mControlLayoutSubLeft.click(1);
        mDetailLayout.removeAllViews();
        mDetailLayout.addView(mDetailLayoutAbs);

        mTxtTitle.setText(mView.getContext().getResources().getString(R.string.str_show_panel_msg_title_alarm));

    }

    public void clickSecondBtn() {
        mControlLayoutSubLeft.click(2);
    }

    public void clickThirdBtn() {
        mControlLayoutSubLeft.click(3);
    }

    public void clickFourBtn() {
        mControlLayoutSubLeft.click(4);
    }

    public void clickFiveBtn() {
        mControlLayoutSubLeft.click(5);
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setTxtChooseWay(String choose) {
        // Appends a tab and three asterisks, so "AUTO" would be shown as "AUTO\t ***".
        mTxtChooseWay.setText(choose + "\t ***");
    }

    public void onReturnToZero(boolean isReturn) {
        mTimeShowHideHelper.setReturnZero(isReturn);
    }

    public void setIShowPanel(IShowPanel IShowPanel) {
        mIShowPanel = IShowPanel;
    }

    /**
     * Forwards straight to DetailMessageRender, so its action codes and its non-null rule for
     * action 0 apply here.
     */
    public void onAction(int action,Object o) {
        mDetailAbsRender.onAction(action,o);
    }

    public interface IShowPanel {
        void onShowPanel(int type,String title);
    }
}
