/*
 * Builds a navigation view of radio buttons split across two RadioGroups and keeps the groups
 * mutually exclusive, so at most one button is checked across both. Each button's click is
 * forwarded unchanged to the registered ILeftPanelRadioButton. createView must run first, since it
 * creates the view and group fields the other methods use.
 */
package com.garvador.companelctrls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class LeftPanel implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
	public ILeftPanelRadioButton leftPanelRadioButton;
	private RadioGroup rg01, rg02;
	public View mView;
	public View createView(LayoutInflater inflater,ViewGroup viewGroup) {
		// attachToRoot is false, so the caller must add the returned view to a parent itself.
		mView = inflater.inflate(R.layout.left_panel, viewGroup, false);
		rg01 = (RadioGroup) mView.findViewById(R.id.rg01);
		rg02 = (RadioGroup) mView.findViewById(R.id.rg02);
		RadioButton rb_production_design = (RadioButton) mView.findViewById(R.id.rb_production_design);
		rb_production_design.setOnClickListener(this);
		mView.findViewById(R.id.rb_jkq).setOnClickListener(this);
		mView.findViewById(R.id.rb_ll).setOnClickListener(this);
		mView.findViewById(R.id.rb_ll2).setOnClickListener(this);
		mView.findViewById(R.id.rb_czz).setOnClickListener(this);
		mView.findViewById(R.id.rb_bjq).setOnClickListener(this);
		mView.findViewById(R.id.rb_tz).setOnClickListener(this);
		mView.findViewById(R.id.rb_bz).setOnClickListener(this);
		mView.findViewById(R.id.rb_jb).setOnClickListener(this);
		mView.findViewById(R.id.rb_yj).setOnClickListener(this);
		mView.findViewById(R.id.rb_bj).setOnClickListener(this);
		mView.findViewById(R.id.rb_zz).setOnClickListener(this);
		mView.findViewById(R.id.rb_jbbc).setOnClickListener(this);
		mView.findViewById(R.id.rb_zyh).setOnClickListener(this);
		mView.findViewById(R.id.rb_jqsz).setOnClickListener(this);
		mView.findViewById(R.id.rb_qddy).setOnClickListener(this);
		rg01.setOnCheckedChangeListener(this);
		rg02.setOnCheckedChangeListener(this);
		// This is checked only after the change listeners are attached, so it passes through
		// onCheckedChanged. setChecked does not fire onClick, so the host is not notified of this
		// initial choice.
		rb_production_design.setChecked(true);
		return mView;
	}

	@Override
	public void onClick(View v) {
		if (leftPanelRadioButton != null) {
			leftPanelRadioButton.onLeftPanelRadioButtonClick(v);
		}
	}
	/**
	 * clearCheck fires the other group's callback with -1, which the checkedId test already skips;
	 * this flag also blocks any callback made during that clearing.
	 */
	private Boolean changeGroup = false;
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 两组单选按钮互斥：一组选中时清除另一组的选中状态
		if (group != null && checkedId > -1 && !changeGroup) {
			// For example, checking a button in rg02 while one in rg01 is checked clears rg01,
			// leaving only the new button checked.
			if (group == rg01) {
				changeGroup = true;
				rg02.clearCheck();
				changeGroup = false;
			} else if (group == rg02) {
				changeGroup = true;
				rg01.clearCheck();
				changeGroup = false;
			}
		}
	}
	public void setLeftPanelRadioButton(ILeftPanelRadioButton leftPanelRadioButton){
		this.leftPanelRadioButton = leftPanelRadioButton;
	}
	public interface ILeftPanelRadioButton{
		public void onLeftPanelRadioButtonClick(View v);
	}
}
