/*
 * Shows a sixty-row numbered list and owns one BoardSSPanel. That panel is laid over a frame
 * container when tv_ss is tapped and taken down when the panel reports a close. The overlay is
 * built once in init and reused, and its close callback points back here, so opening and closing
 * act on the same instance.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.companelctrls.adapter.BoardTZAdapter;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.ArrayList;
import java.util.List;

public class BoardTZPanel extends LinearLayout implements View.OnClickListener ,BoardSSPanel.ICloseLisetener{
	private Context mContext;	private View inflate;	private FrameLayout flyt_contain;
	private ListView listView;	private BoardTZAdapter adapter;
	private BoardSSPanel panel;
	public BoardTZPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}
	public BoardTZPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}
	public BoardTZPanel(Context context) {
		super(context);
		this.mContext = context;
		init();
	}
	private void init() {
		inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_jb_tz, this,true);
		listView = (ListView) inflate.findViewById(R.id.listView);
		flyt_contain = (FrameLayout) inflate.findViewById(R.id.flyt_contain);
		inflate.findViewById(R.id.tv_ss).setOnClickListener(this);
		// The list is filled before the overlay exists, and the overlay is not attached here, only
		// on a tv_ss tap.
		initData();
		panel = new BoardSSPanel(mContext);
		// Fill-parent in both directions so the overlay covers the whole container it is added to.
		panel.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		panel.setOnCloseListener(this);
	}
	private List<BoardJBBean> boardList = new ArrayList<BoardJBBean>();
	private void initData() {
		adapter = new BoardTZAdapter(mContext);
		listView.setAdapter(adapter);
		// Beans get numbers "1" through "60", the same numbering the overlay's own list uses.
		for (int i = 1; i <=60; i++) {
			BoardJBBean boardBean = new BoardJBBean();
			boardBean.setNumber(""+i);
			boardList.add(boardBean);
		}
		adapter.setData(boardList);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() ==R.id.tv_ss) {
			
			// The same panel instance is reused each time, so it is added only while detached.
			if (panel.getParent() == null) {
				flyt_contain.addView(panel);
			}
		}
	}
	@Override
	public void onCloseClick() {//关闭删除筛选页面
		// Called from the overlay's close tap; after removal getParent() is null again, so the
		// next tv_ss tap can re-add it.
		flyt_contain.removeView(panel);
	}
	public ISSListener listener;
	public void setOnSSListener(ISSListener listener){
		this.listener = listener;
	}
	public interface ISSListener{
		public void onSSClick();
	}
}
