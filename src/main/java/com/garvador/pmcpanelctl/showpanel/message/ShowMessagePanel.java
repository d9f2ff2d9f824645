/*
 * Assembles a message panel from an inflated layout with a title, several labels, a control area
 * and a detail area. The control area shows a ControlLayoutSubLeft, and the detail area shows the
 * view drawn by a DetailMessageRender. createView builds these parts, selects the first button so
 * the alarm title and detail appear, and starts a TimeShowHideHelper over the alarm and
 * current-time labels. The click methods move the highlight among the control labels. onAction
 * forwards status changes to the detail render, and onReturnToZero forwards to the helper. destroy
 * and the click, text and action methods need createView to have run first.
 */
package com.garvador.pmcpanelctl.showpanel.message;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.TimeShowHideHelper;
import com.garvador.pmcpanelctl.FncLayout;

public class ShowMessagePanel {

    private View mView;
    private TextView mTxtTitle;
    private TextView mTxtChooseWay;
    private TextView mTextALM;
    private TextView mTextPercent;
    private TextView mText0S;
    private TextView mTextCurTime;
    private ViewGroup mControlLayout;
    private ViewGroup mDetailLayout;
    private boolean isStart;
    private View mDetailLayoutAbs;
    private DetailMessageRender mDetailAbsRender;
    private TimeShowHideHelper mTimeShowHideHelper;
    private ControlLayoutSubLeft mControlLayoutSubLeft;

    /**
     * Throws if called before createView, because the helper is created there.
     */
    public void destroy() {
        mTimeShowHideHelper.destroy();
    }

    @SuppressLint("InflateParams")
    public View createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_message,null);
        mTxtTitle = mView.findViewById(R.id.show_panel_pos_txt_title);
        mTxtChooseWay = mView.findViewById(R.id.show_panel_pos_txt_choose_way);
        mTextALM = mView.findViewById(R.id.show_panel_pos_txt_alm);
        mTextCurTime = mView.findViewById(R.id.show_panel_pos_txt_cur_time);
        mTextPercent = mView.findViewById(R.id.txt_percent);
        mText0S = mView.findViewById(R.id.txt_0s);
        mControlLayout = mView.findViewById(R.id.show_panel_pos_control_fl);
        mControlLayoutSubLeft = new ControlLayoutSubLeft();
        // Must come before clickLeft, which adds this sub-view's view to the control area.
        mControlLayoutSubLeft.createView(fncLayout);
        mDetailLayout = mView.findViewById(R.id.show_panel_pos_detail_fl);
        // Inflated with attachToRoot false, so it stays unattached until clickFirstBtn adds it.
        mDetailLayoutAbs = fncLayout.getInflater().inflate(R.layout.layout_show_panel_msg_detail,mDetailLayout,false);
        mDetailAbsRender = new DetailMessageRender(mDetailLayoutAbs);

        // Shows the control labels and selects the first one, so the panel opens on the alarm
        // title and detail.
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

    public void clickLeft(){
        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubLeft.getView());
    }

    public void clickFirstBtn() {
        mControlLayoutSubLeft.click(1);
        // Removing first is needed because a view that already has a parent cannot be added again;
        // a second call would otherwise throw.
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
    /**
     * Indexes 4 and 5 match no label, so these two methods leave every control label unselected.
     */
    public void clickFourBtn() {
        mControlLayoutSubLeft.click(4);
    }
    public void clickFiveBtn() {
        mControlLayoutSubLeft.click(5);
    }

    /**
     * set this page is started
     * @param start is start
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public interface IShowPanel{
        void onShowPanel(int action,String input_msg);
    }

    private IShowPanel mIShowPanel;

    public void setTxtChooseWay(String choose) {
        // Appends a tab and " ***", so the input "A" is shown as A, then a tab, then " ***".
        mTxtChooseWay.setText(choose + "\t" + " ***");
    }

    public void onReturnToZero(boolean isReturnZero) {

        mTimeShowHideHelper.setReturnZero(isReturnZero);
    }
    public void setIShowPanel(IShowPanel IShowPanel) {
        this.mIShowPanel = IShowPanel;
    }

    public void onAction(int action, Object object) {
        mDetailAbsRender.onAction(action,object);
    }
}
