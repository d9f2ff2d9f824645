/*
 * Assembles the position preview panel. It inflates the main layout, shows one of two button
 * groups in the control container and one of three detail views in the detail container, and
 * passes position updates to DetailAbsRender and DetailTogetherRender. createView must run before
 * any other method: it wires the absolute renderer's zero reports to IShowPanel, selects the left
 * group's first button, and starts a TimeShowHideHelper whose callback advances the H/M/S counter.
 * isShowLeft decides whether each clickXxxBtn call affects the left group and detail area or only
 * highlights the right group. destroy stops the helper.
 */
package com.garvador.pmcpanelctl.showpanel.pos;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.TimeShowHideHelper;
import com.garvador.pmcpanelctl.FncLayout;

/**
 * 预览区域
 */
public class ShowPanelPos {

    private View mView;

    /**
     * Exactly one of the two flags is true after clickLeft or clickRight. Before createView both
     * are false.
     */
    private boolean isShowLeft;
    private boolean isShowRight;

    /**
     * Records which detail view is showing; clickSecondBtn reads isShowAbs to skip re-adding a
     * view that is already attached.
     */
    private boolean isShowAbs;
    private boolean isShowRelative;
    private boolean isShowTogether;
    private boolean isShowHandWheel;
    private boolean isShowOperator;

    private ViewGroup mControlLayout;

    private ControlLayoutSubLeft mControlLayoutSubLeft;
    private ControlLayoutSubRight mControlLayoutSubRight;


    private TextView mTxtTitle;
    private TextView mTxtChooseWay;

    private ViewGroup mDetailLayout;
    private View mDetailLayoutAbs;
    private View mDetailLayoutHandWheel;
    private View mDetailLayoutTogether;

    private DetailAbsRender mDetailAbsRender;
    private DetailTogetherRender mDetailTogetherRender;

    private boolean isStart;
    private TextView mTextALM, mTextCurTime;
    private TextView mTextTimeHour, mTextTimeMinute, mTextTimeSecond;
    private TextView mTextPercent, mText0S;
    /**
     * Elapsed counters start at zero and are only advanced by showTime.
     */
    private int mTimeHour = 0;
    private int mTimeMinute = 0;
    private int mTimeSecond = 0;

    private TimeShowHideHelper mTimeShowHideHelper;

    /**
     * Each call adds one second and carries over: 0H 59M 59S becomes 1H 0M 0S, because the second
     * wraps to 0 and raises the minute to 60, which then wraps and raises the hour. The hour has
     * no upper limit.
     */
    private void showTime() {
        mTimeSecond = mTimeSecond + 1;
        if (mTimeSecond >= 60) {
            mTimeMinute = mTimeMinute + 1;
            mTimeSecond = 0;
        }
        if (mTimeMinute >= 60) {
            mTimeHour = mTimeHour + 1;
            mTimeMinute = 0;
        }
        mTextTimeHour.setText(mTimeHour + "H");
        mTextTimeMinute.setText(mTimeMinute + "M");
        mTextTimeSecond.setText(mTimeSecond + "S");
    }

    /**
     * Requires createView to have run; otherwise mTimeShowHideHelper is null.
     */
    public void destroy() {
        mTimeShowHideHelper.destroy();
    }

    public View createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_pos, null);
        mTxtTitle = (TextView) mView.findViewById(R.id.show_panel_pos_txt_title);
        mTxtChooseWay = (TextView) mView.findViewById(R.id.show_panel_pos_txt_choose_way);
        mTextALM = (TextView) mView.findViewById(R.id.show_panel_pos_txt_alm);
        mTextCurTime = (TextView) mView.findViewById(R.id.show_panel_pos_txt_cur_time);
        mTextTimeHour = (TextView) mView.findViewById(R.id.txt_time_hour);
        mTextTimeMinute = (TextView) mView.findViewById(R.id.txt_time_minute);
        mTextTimeSecond = (TextView) mView.findViewById(R.id.txt_time_second);
        mTextPercent = (TextView) mView.findViewById(R.id.txt_percent);
        mText0S = (TextView) mView.findViewById(R.id.txt_0s);

        mControlLayout = (ViewGroup) mView.findViewById(R.id.show_panel_pos_control_fl);
        mControlLayoutSubLeft = new ControlLayoutSubLeft();
        mControlLayoutSubLeft.createView(fncLayout);
        mControlLayoutSubRight = new ControlLayoutSubRight();
        mControlLayoutSubRight.createView(fncLayout);

        mDetailLayout = (ViewGroup) mView.findViewById(R.id.show_panel_pos_detail_fl);
        // The detail views are inflated once against mDetailLayout without being attached, then
        // kept and swapped in and out by the click handlers. The handwheel view has no renderer.
        mDetailLayoutAbs = fncLayout.getInflater().inflate(R.layout.layout_show_panel_pos_detail_abs, mDetailLayout, false);
        mDetailLayoutTogether = fncLayout.getInflater().inflate(R.layout.layout_show_panel_pos_detail_together, mDetailLayout, false);
        mDetailLayoutHandWheel = fncLayout.getInflater().inflate(R.layout.layout_show_panel_pos_detail_handwheel, mDetailLayout, false);

        mDetailAbsRender = new DetailAbsRender(mDetailLayoutAbs);
        // Maps the renderer's axis codes to panel types: all axes (3) to 0, X (0) to 1, Y (1) to 2
        // and Z (2) to 3. Reports that arrive before setIShowPanel is called are dropped.
        mDetailAbsRender.setDetailAbs(new DetailAbsRender.IDetailAbs() {

            @Override
            public void onReturnZero(int type, Object object) {
                if (mIShowPanel != null) {
                    if (type == 3) {
                        mIShowPanel.onShowPanel(0, "");
                    } else if (type == 0) {
                        mIShowPanel.onShowPanel(1, "");
                    } else if (type == 1) {
                        mIShowPanel.onShowPanel(2, "");
                    } else if (type == 2) {
                        mIShowPanel.onShowPanel(3, "");
                    }
                }
            }
        });

        mDetailTogetherRender = new DetailTogetherRender(mDetailLayoutTogether);

        // clickLeft must come first, because clickFirstBtn checks isShowLeft; otherwise it would
        // only highlight the right group, and no detail view would be attached.
        clickLeft();
        clickFirstBtn();

        mTimeShowHideHelper = new TimeShowHideHelper(mTextALM, mTextCurTime);
        // isShow is ignored, so every helper callback advances the counter by one second.
        mTimeShowHideHelper.setTimeShowHideListener(new TimeShowHideHelper.ITimeShowHideListener() {
            @Override
            public void onShowOrHide(boolean isShow) {
                showTime();
            }
        });

        mTimeShowHideHelper.start();

        return mView;
    }

    public void onReturnToZero(boolean isReturnZero) {
        mTimeShowHideHelper.setReturnZero(isReturnZero);
    }

    public View getView() {
        return mView;
    }

    /**
     * Only the control group is swapped. Each group keeps its own highlight, so returning to a
     * group shows its last selection, and the detail area is left unchanged.
     */
    public void clickLeft() {
        isShowLeft = true;
        isShowRight = false;

        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubLeft.getView());
    }

    public void clickRight() {
        isShowLeft = false;
        isShowRight = true;

        mControlLayout.removeAllViews();
        mControlLayout.addView(mControlLayoutSubRight.getView());
    }

    /**
     * In the right group, the button handlers only move the highlight; titles, detail views and
     * flags are untouched.
     */
    public void clickFirstBtn() {
        if (isShowLeft) {
            isShowAbs = true;
            isShowTogether = false;
            isShowHandWheel = false;

            mControlLayoutSubLeft.click(1);
            mDetailLayout.removeAllViews();
            mDetailLayout.addView(mDetailLayoutAbs);

            mTxtTitle.setText(mView.getContext().getResources().getString(R.string.str_show_panel_pos_title_abs));
        } else {
            mControlLayoutSubRight.click(1);
        }
    }

    /**
     * The relative title reuses the absolute detail view and renderer, and re-adds the view only
     * if something else was showing.
     */
    public void clickSecondBtn() {
        if (isShowLeft) {
            mControlLayoutSubLeft.click(2);

            if (!isShowAbs) {
                mDetailLayout.removeAllViews();
                mDetailLayout.addView(mDetailLayoutAbs);
            }
            isShowAbs = true;
            isShowTogether = false;
            isShowHandWheel = false;

            mTxtTitle.setText(mView.getContext().getResources().getString(R.string.str_show_panel_pos_title_relative));
        } else {
            mControlLayoutSubRight.click(2);
        }
    }

    public void clickThirdBtn() {
        if (isShowLeft) {
            isShowAbs = false;
            isShowTogether = true;
            isShowHandWheel = false;

            mControlLayoutSubLeft.click(3);
            mDetailLayout.removeAllViews();
            mDetailLayout.addView(mDetailLayoutTogether);

            mTxtTitle.setText(mView.getContext().getResources().getString(R.string.str_show_panel_pos_title_together));
        } else {
            mControlLayoutSubRight.click(3);
        }
    }

    public void clickFourBtn() {
        if (isShowLeft) {
            mControlLayoutSubLeft.click(4);

            isShowAbs = false;
            isShowTogether = false;
            isShowHandWheel = true;

            mDetailLayout.removeAllViews();
            mDetailLayout.addView(mDetailLayoutHandWheel);

            mTxtTitle.setText(mView.getContext().getResources().getString(R.string.str_show_panel_pos_title_handlewheel));
        } else {
            mControlLayoutSubRight.click(4);
        }
    }

    /**
     * Clears all three detail flags but leaves the current detail view and title in place. A later
     * clickSecondBtn therefore re-attaches the absolute view even if it is already visible.
     */
    public void clickFiveBtn() {
        if (isShowLeft) {
            mControlLayoutSubLeft.click(5);

            isShowAbs = false;
            isShowTogether = false;
            isShowHandWheel = false;
        } else {
            mControlLayoutSubRight.click(5);
        }
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    /**
     * Appends a tab and "***" to the given text.
     */
    public void setTxtChooseWay(String content) {
        mTxtChooseWay.setText(content + "\t ***");
    }

    /**
     * Readiness depends only on the absolute renderer's three texts all showing zero.
     */
    public boolean isCanProgram() {
        return mDetailAbsRender.isCanProgram();
    }

    /**
     * A null or empty argument leaves that field's current text unchanged.
     */
    public void onRapidRatiolButtonClick(String s, String p) {
        if (!TextUtils.isEmpty(s))
            mText0S.setText(s);
        if (!TextUtils.isEmpty(p))
            mTextPercent.setText(p);
    }

    /**
     * For TYPE_RETURN_ZERO this builds "<text before S>action<text before %>", so "30S" and "50%"
     * give "30action50". Any other action returns an empty string.
     */
    public String getDataByAction(int action) {
        String actionData = "";
        if (action == ShowPanelPos.TYPE_RETURN_ZERO) {
            actionData = mText0S.getText().toString().trim().split("S")[0];
            actionData = actionData + "action";
            actionData = actionData + mTextPercent.getText().toString().trim().split("%")[0];
        }
        return actionData;
    }

    public static final int TYPE_RETURN_ZERO = 0;

    private IShowPanel mIShowPanel;

    public void setIShowPanel(IShowPanel IShowPanel) {
        mIShowPanel = IShowPanel;
    }

    /**
     * Types 0 and 1 go to the absolute renderer, and DetailTogetherRender receives every type,
     * including 2 for its third row. object must be a float array with three entries, or
     * DetailTogetherRender throws.
     */
    public void onAction(int type, Object object) {
        switch (type) {
            case TYPE_RETURN_ZERO: {
                mDetailAbsRender.onAction(type, object);
                break;
            }
            case 1: {
                mDetailAbsRender.onAction(type, object);
                break;
            }
        }
        mDetailTogetherRender.onAction(type, object);
    }

    /**
     * type 0 means all axes are at zero; 1, 2 and 3 mean X, Y and Z respectively. returnZero is
     * always passed as an empty string.
     */
    public interface IShowPanel {

        void onShowPanel(int type, String returnZero);
    }
}
