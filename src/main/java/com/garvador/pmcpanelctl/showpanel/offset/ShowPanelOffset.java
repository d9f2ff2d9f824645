/*
 * Drives an offset screen by swapping views into three containers: a button row, a title frame and
 * a detail frame. createView inflates the root, each title and detail view and the button rows
 * once, then opens the setting state through clickSetting. The isShow flags record the current
 * state: each click method sets its own flag, clears the others and returns at once if its flag is
 * already set, so a repeated press rebuilds nothing. The numbered-button methods and clickLeft
 * choose which click method to call from the current flag.
 */
package com.garvador.pmcpanelctl.showpanel.offset;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.TimeShowHideHelper;
import com.garvador.pmcpanelctl.FncLayout;
import com.garvador.pmcpanelctl.showpanel.BaseShowPanel;
import com.garvador.pmcpanelctl.showpanel.offset.detail.OffsetDetail11;
import com.garvador.pmcpanelctl.showpanel.offset.detail.OffsetDetail12;
import com.garvador.pmcpanelctl.showpanel.offset.detail.OffsetDetail13;
import com.garvador.pmcpanelctl.showpanel.offset.detail.OffsetDetail14;
import com.garvador.pmcpanelctl.showpanel.offset.detail.OffsetDetail9;

public class ShowPanelOffset extends BaseShowPanel {
	private ControlLayoutSubBias mControlLayoutSubBias;
	private ControlLayoutSubConfirm mControlLayoutSubConfirm;
	private ControlLayoutSubLanguage mControlLayoutSubLanguage;
	private ControlLayoutSubOperator mControlLayoutSubOperator;
	private ControlLayoutSubWorking mControlLayoutSubWorking;
	private ViewGroup mControlLayout;

	private EditText mEditText;
	private FncLayout mFncLayout;
	private OffsetDetail11 mOffsetDetail11;

	private OffsetDetail12 mOffsetDetail12;
	private OffsetDetail13 mOffsetDetail13;
	private OffsetDetail14 mOffsetDetail14;

	private OffsetDetail9 mOffsetDetail9;

	private TextView mTextCurTime;

	private TextView mTextALM;

	private TimeShowHideHelper mTimeShowHideHelper;
	private TextView mTxtChooseWay;
	private View mView;
	private View mTitleSetting;
	private View mTitleBias;
	private View mTitleMacro;
	private View mTitleWorkCoordinate;
	private View mDetailBias;
	private View mDetailSetting;
	private View mDetailMacro;
	private View mDetailWorkCoordinate;
	private FrameLayout mTitleLayout;
	private FrameLayout mDetailLayout;

	/**
	 * Screen state flags; they all start false, which lets the first clickSetting call pass its
	 * guard.
	 */
	private boolean isShowLeft;
	private boolean isShowBias;
	private boolean isShowSetting;
	private boolean isShowWorking;
	private boolean isShowOperator;
	private boolean isShowMacro;
	private boolean isShowLanguage;
	@Override
	public void createView(FncLayout fnclayout) {
		mFncLayout = fnclayout;
		// Views inflated with a null parent stay detached. The title and detail views below are
		// kept in fields and added again on each state change rather than inflated again.
		mView = fnclayout.getInflater().inflate(R.layout.layout_show_panel_offset, null);

		mTitleLayout = (FrameLayout) mView.findViewById(R.id.offset_show_panel_title);
		mTitleSetting = fnclayout.getInflater().inflate(R.layout.layout_show_panel_offset_title_setting, null);
		mTitleBias = fnclayout.getInflater().inflate(R.layout.layout_show_panel_offset_title_bias, null);
		mTitleMacro = fnclayout.getInflater().inflate(R.layout.layout_show_panel_offset_title_macro, null);
		mTitleWorkCoordinate = fnclayout.getInflater().inflate(
				R.layout.layout_show_panel_offset_title_work_coordinate, null);

		mDetailLayout = (FrameLayout) mView.findViewById(R.id.show_panel_offset_detail);
		mDetailSetting = fnclayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail_setting, null);
		mDetailBias = fnclayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail_bias, null);
		mDetailWorkCoordinate = fnclayout.getInflater().inflate(
				R.layout.layout_show_panel_offset_detail_work_coordinate, null);
		mDetailMacro = fnclayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail_macro, null);

		mEditText = (EditText) mView.findViewById(R.id.show_panel_offset_edittext);
		mTxtChooseWay = (TextView) mView.findViewById(R.id.show_panel_offset_txt_choose_way);
		mTextALM = (TextView) mView.findViewById(R.id.show_panel_offset_txt_alm);
		mTextCurTime = (TextView) mView.findViewById(R.id.show_panel_offset_txt_cur_time);
		mControlLayout = (ViewGroup) mView.findViewById(R.id.show_panel_offset_control_fl);

		mControlLayoutSubBias = new ControlLayoutSubBias();
		mControlLayoutSubBias.createView(fnclayout);

		mControlLayoutSubWorking = new ControlLayoutSubWorking();
		mControlLayoutSubWorking.createView(fnclayout);

		mControlLayoutSubLanguage = new ControlLayoutSubLanguage();
		mControlLayoutSubLanguage.createView(fnclayout);

		mControlLayoutSubOperator = new ControlLayoutSubOperator();
		mControlLayoutSubOperator.createView(fnclayout);

		mControlLayoutSubConfirm = new ControlLayoutSubConfirm();
		mControlLayoutSubConfirm.createView(fnclayout);
		// This must come after every button row exists, since clickSetting attaches the bias row
		// and calls click on it.
		clickSetting();

		mTimeShowHideHelper = new TimeShowHideHelper(mTextALM, mTextCurTime);
		mTimeShowHideHelper.start();
	}

	@Override
	public View getView() {
		return mView;
	}

	public void clickSetting() {
		// Bias and setting share the bias button row, so moving between them only moves the
		// highlight. The row is attached again only when coming from another state.
		if (!isShowSetting) {
			if (!isShowBias) {
				mControlLayout.removeAllViews();
				mControlLayout.addView(mControlLayoutSubBias.getView());
			}
			isShowSetting = true;
			isShowLeft = false;
			isShowWorking = false;
			isShowBias = false;
			isShowOperator = false;
			isShowMacro = false;

			// Index 2 is the view that ControlLayoutSubBias binds to txt_setting.
			mControlLayoutSubBias.click(2);// 高亮：设定

			mTitleLayout.removeAllViews();
			mTitleLayout.addView(mTitleSetting);

			mDetailLayout.removeAllViews();
			// OffsetDetail14 is built on the first visit and reused afterwards. Clearing the frame
			// first keeps a single child and detaches the view that was shown before.
			if (mOffsetDetail14 == null) {
				mOffsetDetail14 = new OffsetDetail14();
				mOffsetDetail14.createView(mFncLayout);
			}
			mDetailLayout.addView(mOffsetDetail14.getView());
		}
	}

	/**
	 * The working row is attached with whatever highlight it already has. clickLeft calls reset
	 * right after this to clear a macro highlight.
	 */
	public void clickWorking() {
		if (!isShowWorking) {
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
	}

	public void clickOperator() {
		if(!isShowOperator){
			// Coming from working, the frames already hold these views and are left alone. From
			// macro, for example, the macro title and detail are replaced.
			if (!isShowWorking) {// 操作员页面，标题栏与内容区域，与工件坐标系相同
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

			mControlLayout.removeAllViews();
			mControlLayout.addView(mControlLayoutSubOperator.getView());
		}
	}

	public void clickMacro() {
		if (!isShowMacro) {
			isShowSetting = false;
			isShowLeft = false;
			isShowWorking = false;
			isShowBias = false;
			isShowOperator = false;
			isShowMacro = true;

			mControlLayout.removeAllViews();
			mControlLayout.addView(mControlLayoutSubWorking.getView());
			// Index 1 is the txt_macro view of the working row.
			mControlLayoutSubWorking.click(1);// 宏变量高亮

			mTitleLayout.removeAllViews();
			mTitleLayout.addView(mTitleMacro);

			mDetailLayout.removeAllViews();
			mDetailLayout.addView(mDetailMacro);
		}
	}

	public void clickBias() {
		if (!isShowBias) {
			// Mirrors clickSetting: the shared bias row is attached only when the screen isn't
			// already in the setting state.
			if (!isShowSetting) {
				mControlLayout.removeAllViews();
				mControlLayout.addView(mControlLayoutSubBias.getView());
			}
			isShowSetting = false;
			isShowLeft = false;
			isShowWorking = false;
			isShowBias = true;
			isShowMacro = false;
			isShowOperator = false;

			// Index 1 is the view bound to txt_bias.
			mControlLayoutSubBias.click(1);// 高亮：补正

			mTitleLayout.removeAllViews();
			mTitleLayout.addView(mTitleBias);

			mDetailLayout.removeAllViews();
			mDetailLayout.addView(mDetailBias);
		}
	}

	/**
	 * Steps back one level: operator or macro goes to working with the row highlight cleared,
	 * working goes to setting, and bias or setting stays as it is.
	 */
	public void clickLeft() {
		if (!isShowLeft) {
			if (isShowBias || isShowSetting) {
				return;
			}

			if (isShowOperator || isShowMacro) {
				clickWorking();
				// This comes after clickWorking, because clickWorking leaves the working row's
				// highlight unchanged.
				mControlLayoutSubWorking.reset();
			} else {
				clickSetting();
			}
		}
	}

	/**
	 * Setting goes to bias and working goes to macro; any other state ignores the press.
	 */
	public void clickFirstBtn() {
		if (isShowSetting) {
			clickBias();
		} else if (isShowWorking) {
			clickMacro();
		}
	}

	/**
	 * Together with clickFirstBtn, this switches back and forth between the two states that share
	 * the bias row.
	 */
	public void clickSecondBtn() {
		if (isShowBias) {
			clickSetting();
		}
	}

	/**
	 * Either bias-row state goes to the work coordinate view.
	 */
	public void clickThirdBtn() {
		if (isShowBias || isShowSetting) {
			clickWorking();
		}
	}

	public void clickFourBtn() {
	}

	/**
	 * Only working or macro lead to operator; in bias, setting or operator nothing changes.
	 */
	public void clickFiveBtn() {
		if (isShowBias || isShowSetting) {
		} else if (isShowWorking || isShowMacro) {
			clickOperator();
		}
	}
	/**
	 * Appends a fixed tab-separated suffix of asterisk groups. Through string concatenation, a
	 * null argument shows as the text null.
	 */
	public void setTxtChooseWay(String string){
		mTxtChooseWay.setText(string + "\t    ***\t***\t***");
	}

}
