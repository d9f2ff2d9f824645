/*
 * Builds the position screen: a title, two swappable button rows, a detail area that switches
 * among four inflated layouts, and text for the clock, rate and percent values. The host calls
 * createView once, then uses the click methods to change the shown row and detail, onAction to
 * push coordinate updates into the renders, and destroy to stop the timer helper. Return-to-zero
 * reports from the absolute render are renumbered and passed on through IShowPanel.
 */
package com.garvador.ck7136fanuc.showpanel.pos;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.ck7136fanuc.FncLayout;
import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.TimeShowHideHelper;

public class ShowPanelPosCK {
    private View mView;
    private TextView mTxtTitle, mTxtChooseWay, mTextALM, mTextCurTime, mTextTimeHour,
            mTextTimeMinute, mTextTimeSecond, mTextPercent, mText0S;
    private ViewGroup mControlLayout, mDetailLayout;
    private ControlLayoutSubLeft mControlLayoutSubLeft;
    private ControlLayoutSubRight mControlLayoutSubRight;
    private View mDetailLayoutAbs, mDetailLayoutRelative, mDetailLayoutTogether, mDetailLayoutHandWheel;
    private DetailAbsRender mDetailAbsRender;
    private DetailTogetherRender mDetailTogetherRender;
    private DetailRelativeRender mDetailRelativeRender;
    /**
     * isShowLeft decides whether the numbered click methods switch the detail area and title, or
     * only move the highlight in the right row.
     */
    private boolean isShowLeft, isShowRight;
    private boolean isShowAbs, isShowRelative, isShowTogether, isShowHandWheel, isShowOperator;
    private boolean isStart;

    /**
     * Elapsed-time counters advanced by showTime. They start at zero and are never reset here.
     */
    private int mTimeHour = 0;
    private int mTimeMinute = 0;
    private int mTimeSecond = 0;
    private TimeShowHideHelper mTimeShowHideHelper;

    /**
     * Depends on createView having built the helper; calling this earlier throws on the null
     * field.
     */
    public void destroy() {
        mTimeShowHideHelper.destroy();
    }

    public View createView(FncLayout fncLayout) {
        mView = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_pos, null);
        mTxtTitle = mView.findViewById(R.id.show_panel_pos_txt_title);
        mTxtChooseWay = mView.findViewById(R.id.show_panel_pos_txt_choose_way);
        mTextALM = mView.findViewById(R.id.show_panel_pos_txt_alm);
        mTextCurTime = mView.findViewById(R.id.show_panel_pos_txt_cur_time);
        mTextTimeHour = mView.findViewById(R.id.txt_time_hour);
        mTextTimeMinute = mView.findViewById(R.id.txt_time_minute);
        mTextTimeSecond = mView.findViewById(R.id.txt_time_second);
        mTextPercent = mView.findViewById(R.id.txt_percent);
        mText0S = mView.findViewById(R.id.txt_0s);

        mControlLayout = mView.findViewById(R.id.show_panel_pos_control_fl);
        // Both rows are built up front, so clickLeft and clickRight only swap already inflated
        // views into the container.
        mControlLayoutSubLeft = new ControlLayoutSubLeft();
        mControlLayoutSubLeft.createView(fncLayout);
        mControlLayoutSubRight = new ControlLayoutSubRight();
        mControlLayoutSubRight.createView(fncLayout);

        mDetailLayout = mView.findViewById(R.id.show_panel_pos_detail_fl);

        // Each view is inflated with the detail container as parent but not attached, so the
        // container's layout parameters apply while the view can still be added on demand later.
        mDetailLayoutAbs = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_pos_detail_abs, mDetailLayout, false);
        mDetailLayoutRelative = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_pos_detail_relative, mDetailLayout, false);
        mDetailLayoutTogether = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_pos_detail_together, mDetailLayout, false);
        mDetailLayoutHandWheel = fncLayout.getInflater().inflate(R.layout.ck_layout_show_panel_pos_detail_handwheel, mDetailLayout, false);

        mDetailAbsRender = new DetailAbsRender(mDetailLayoutAbs);
        mDetailRelativeRender = new DetailRelativeRender(mDetailLayoutRelative);

        // Renumbers render indexes for the host: 3 becomes type 0, 0 becomes 1, 1 becomes 2 and 2
        // becomes 3. The render sends 3 once and then sends 0 or 2 on each update after an axis
        // hits zero. As a result, the host sees type 0 a single time and types 1 and 3 repeatedly.
        // Nothing is sent while mIShowPanel is null.
        mDetailAbsRender.setDetailAbs(new DetailAbsRender.IDetailAbs() {
            @Override
            public void onReturnZero(int index, Object o) {
                if (null != mIShowPanel) {
                    // 3 means both axes have returned to zero
                    if (index == 3) {
                        mIShowPanel.onShowPanel(0, "");
                    } else if (index == 0) {
                        mIShowPanel.onShowPanel(1, "");
                    } else if (index == 1) {
                        mIShowPanel.onShowPanel(2, "");
                    } else if (index == 2) {
                        mIShowPanel.onShowPanel(3, "");
                    }
                }
            }
        });

        mDetailTogetherRender = new DetailTogetherRender(mDetailLayoutTogether);

        // clickLeft must come first because clickFirstBtn reads isShowLeft. Together, these calls
        // start the screen on the left row with the absolute detail shown.
        clickLeft();
        clickFirstBtn();

        mTimeShowHideHelper = new TimeShowHideHelper(mTextALM, mTextCurTime);
        // showTime runs on every callback whether isShow is true or false, so the counters advance
        // once per helper callback.
        mTimeShowHideHelper.setTimeShowHideListener(new TimeShowHideHelper.ITimeShowHideListener() {
            @Override
            public void onShowOrHide(boolean isShow) {
                showTime();
            }
        });
        mTimeShowHideHelper.start();

        return mView;
    }

    public void onReturnToZero(boolean isZero) {
        mTimeShowHideHelper.setReturnZero(isZero);
    }

    /**
     * Equal to the type passed to onShowPanel when both axes report zero.
     */
    public static final int TYPE_RETURN_ZERO = 0;

    public View getView() {
        return mView;
    }

    /**
     * Swaps the button row in the shared container. The flags set here route later numbered
     * clicks.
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
     * Unlike clickSecondBtn, this always removes and re-adds the absolute view, even when it is
     * already shown.
     */
    public void clickFirstBtn() {
        if (isShowLeft) {
            isShowAbs = true;
            isShowRelative = false;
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

    public void clickSecondBtn() {
        if (isShowLeft) {
            mControlLayoutSubLeft.click(2);
            // Skips the swap when the relative view is already shown, so repeated clicks leave the
            // container untouched.
            if (!isShowRelative) {
                mDetailLayout.removeAllViews();
                mDetailLayout.addView(mDetailLayoutRelative);
            }
            isShowAbs = false;
            isShowRelative = true;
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
            isShowRelative = false;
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
            isShowRelative = false;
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
     * Only moves the highlight and clears the flags. The detail area and title keep whatever the
     * previous button showed.
     */
    public void clickFiveBtn() {
        if (isShowLeft) {
            mControlLayoutSubLeft.click(5);
            isShowAbs = false;
            isShowRelative = false;
            isShowTogether = false;
            isShowHandWheel = false;
        } else {
            mControlLayoutSubRight.click(5);
        }
    }

    public void setStart(boolean isStart) {
        this.isStart = isStart;
    }

    public void setTxtChooseWay(String str) {
        mTxtChooseWay.setText(str + "\t ***");
    }

    /**
     * Null or empty arguments leave the current text unchanged, so either value can be updated
     * alone.
     */
    public void onRapidRatiolButtonClick(String s, String percent) {
        if (!TextUtils.isEmpty(s)) {
            mText0S.setText(s);
        }
        if (!TextUtils.isEmpty(percent)) {
            mTextPercent.setText(percent);
        }
    }

    /**
     * For action 0, joins the text before the first S and the text before the first % with the
     * word action. For example, 100S and 50% give 100action50, and empty fields give just action.
     * Any other action returns an empty string.
     */
    public String getDataByAction(int action) {
        if (action == 0) {
            String s = mText0S.getText().toString().trim().split("S")[0];
            String percent = mTextPercent.getText().toString().trim().split("%")[0];
            return s + "action" + percent;
        }
        return "";
    }

    /**
     * Action 0 goes to the relative render and action 1 to the absolute render; both of those
     * ignore other actions. Every action, including 2, reaches the together render, which uses the
     * same number to choose its row.
     */
    public void onAction(int action, Object o) {
        if (action == 0) {
            mDetailRelativeRender.onAction(action, o);
        } else if (action == 1) {
            mDetailAbsRender.onAction(action, o);
        }
        mDetailTogetherRender.onAction(action, o);
    }

    /**
     * Carries seconds into minutes and minutes into hours at 60. For example, 0H 59M 59S becomes
     * 1H 0M 0S on the next call. Hours have no upper limit.
     */
    private void showTime() {
        mTimeSecond++;
        if (mTimeSecond >= 60) {
            mTimeMinute++;
            mTimeSecond = 0;
        }

        if (mTimeMinute >= 60) {
            mTimeHour++;
            mTimeMinute = 0;
        }

        mTextTimeHour.setText(mTimeHour + "H");
        mTextTimeMinute.setText(mTimeMinute + "M");
        mTextTimeSecond.setText(mTimeSecond + "S");
    }

    public interface IShowPanel {
        void onShowPanel(int type, String content);
    }

    /**
     * Null until setIShowPanel is called; the absolute render's listener checks it before
     * forwarding.
     */
    private IShowPanel mIShowPanel;

    public void setIShowPanel(IShowPanel showPanel) {
        mIShowPanel = showPanel;
    }
}
