/*
 * A panel with a sixty-row numbered list, a content area switched by the rb_zz controls, and one
 * YJTZPanel overlay. At start the content area holds a MarkJBPanel given an image and the jbArray
 * labels. rb_zz_01 restores that panel, while any other rb_zz control empties the area. tv_bjtz
 * lays the overlay over the frame container while it is detached, and the overlay's close callback
 * removes it.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.companelctrls.adapter.MarkAdapter;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.ArrayList;
import java.util.List;

public class ElementPanel extends LinearLayout implements View.OnClickListener , YJTZPanel.IClosePanelLisetener {
	private Context mContext;
	private View inflate;
	private ListView listView;
	private MarkAdapter adapter;
	private LinearLayout llyt_contains;
	private MarkJBPanel markJBPanel;
	private FrameLayout flyt_contain;
	private TextView tv_dababase;
	private YJTZPanel panel;
	public ElementPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}

	public ElementPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public ElementPanel(Context context) {
		super(context);
		this.mContext = context;
		init();
	}
	private void init() {
			inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_yj, this,true);
			listView = (ListView) inflate.findViewById(R.id.listView);
			llyt_contains = (LinearLayout) inflate.findViewById(R.id.llyt_contains);
			tv_dababase = (TextView) inflate.findViewById(R.id.tv_dababase);
			flyt_contain = (FrameLayout) inflate.findViewById(R.id.flyt_contain);
			inflate.findViewById(R.id.tv_bjtz).setOnClickListener(this);
			inflate.findViewById(R.id.rb_zz_01).setOnClickListener(this);
			inflate.findViewById(R.id.rb_zz_02).setOnClickListener(this);
			inflate.findViewById(R.id.rb_zz_03).setOnClickListener(this);
			inflate.findViewById(R.id.rb_zz_04).setOnClickListener(this);
			inflate.findViewById(R.id.rb_zz_05).setOnClickListener(this);
			inflate.findViewById(R.id.rb_zz_06).setOnClickListener(this);
			inflate.findViewById(R.id.rb_zz_07).setOnClickListener(this);
			inflate.findViewById(R.id.rb_zz_08).setOnClickListener(this);
			markJBPanel = new MarkJBPanel(mContext);
			markJBPanel.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			markJBPanel.setImage(R.drawable.dia_markbasic);
			// jbArray is declared further down, but field initializers all run before the
			// constructor body, so it is already filled here.
			markJBPanel.initData(mContext,jbArray);
			// Cleared before adding because a view can have only one parent, and the same
			// MarkJBPanel instance is reused on every rb_zz_01 tap.
			llyt_contains.removeAllViews();
			llyt_contains.addView(markJBPanel);
			initData();
			panel = new YJTZPanel(mContext);
			panel.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			panel.setOnCloseListener(this);
	}
	private List<BoardJBBean> boardList = new ArrayList<BoardJBBean>();
	private void initData() {
		adapter = new MarkAdapter(mContext);
		listView.setAdapter(adapter);
		for (int i = 1; i <= 60; i++) {
			BoardJBBean boardBean = new BoardJBBean();
			boardBean.setNumber("" + i);
			boardList.add(boardBean);
		}
		adapter.setData(boardList);
	}

	/**
	 * Twenty-two field labels, passed to markJBPanel.initData at start and again on each rb_zz_01
	 * tap.
	 */
	private String[] jbArray = {
			"表面类型", "识别类型", "基板尺寸X(mm)", "基板尺寸Y(mm)", "基板尺寸Z(mm)", 
			"备注", "目前生产张数", "预定生产张数", "1张基板的拼块数", "目前下料张数", "预定下料张数", 
			"基板固定方法", "固定开始时间(秒)","传送开始高度(mm)", 
			"传送装置空转时间(秒)", "图像处理校正", "负压确认", "重新执行方式", "提前取料", 
			"传送装置电机的速度(%)", "传入前元件高度(mm)", "跳过重新执行"
	};
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rb_zz_01) {
			llyt_contains.removeAllViews();
			llyt_contains.addView(markJBPanel);
			// The same panel instance is re-added, and its image and labels are set again on every
			// rb_zz_01 tap.
			markJBPanel.setImage(R.drawable.dia_elebasic);
			markJBPanel.initData(mContext,jbArray);
		}else if (v.getId() ==R.id.tv_bjtz) {
			if (panel.getParent() == null) {
				flyt_contain.addView(panel);
			}
		}else {
			// Only tv_bjtz and rb_zz_01 through rb_zz_08 use this listener, so this branch covers
			// rb_zz_02 to rb_zz_08 and leaves the content area empty.
			llyt_contains.removeAllViews();
		}
	}
	
	@Override
	public void onCloseClick() {
		// Runs when the overlay's close is tapped; afterwards tv_bjtz can add it again.
		flyt_contain.removeView(panel);
	}
}
