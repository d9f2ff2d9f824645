/*
 * Uses the same open and close overlay scheme as the other list panel, but is backed by
 * BoardWYAdapter, and each row carries a project label as well as its number. One BoardSSPanel is
 * created in init. It is added to the frame container on a tv_ss tap while it has no parent, and
 * removed when it calls back through onCloseClick.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.companelctrls.adapter.BoardWYAdapter;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.ArrayList;
import java.util.List;

public class BoardWYPanel extends LinearLayout implements View.OnClickListener ,BoardSSPanel.ICloseLisetener{
	private Context mContext;	private View inflate;	private FrameLayout flyt_contain;
	private ListView listView;	private BoardWYAdapter adapter;
	private BoardSSPanel panel;
	public BoardWYPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}
	public BoardWYPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}
	public BoardWYPanel(Context context) {
		super(context);
		this.mContext = context;
		init();
	}
	private void init() {
		inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_jb_wy, this,true);
		listView = (ListView) inflate.findViewById(R.id.listView);
		flyt_contain = (FrameLayout) inflate.findViewById(R.id.flyt_contain);
		inflate.findViewById(R.id.tv_ss).setOnClickListener(this);
		// Data is loaded before the overlay is created; the overlay stays detached until the first
		// tv_ss tap.
		initData();
		panel = new BoardSSPanel(mContext);
		panel.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		panel.setOnCloseListener(this);
	}
	private List<BoardJBBean> boardList = new ArrayList<BoardJBBean>();
	private void initData() {
		adapter = new BoardWYAdapter(mContext);
		listView.setAdapter(adapter);
		for (int i = 1; i <=60; i++) {
			BoardJBBean boardBean = new BoardJBBean();
			boardBean.setNumber(""+i);
			// Row 1 takes the first project label and rows 2 through 60, fifty-nine in all, take
			// the second.
			if (i==1) {
				boardBean.setProject("基板原点");
			}else{
				boardBean.setProject("拼块位移");
			}
			boardList.add(boardBean);
		}
		adapter.setData(boardList);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() ==R.id.tv_ss) {
			// A view can have only one parent, so it is added only while detached.
			if (panel.getParent() == null) {
				flyt_contain.addView(panel);
			}
		}
	}
	@Override
	public void onCloseClick() {//关闭删除筛选页面
		// Removing the overlay clears its parent, which is what lets onClick add it again later.
		flyt_contain.removeView(panel);
	}
}
