/*
 * A self-inflating list panel with a close control. Every constructor funnels into init, which
 * inflates the layout into this view, binds a BoardTZAdapter filled with sixty numbered rows, and
 * wires the close tap. A close tap is passed on to whichever ICloseLisetener was registered last.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.companelctrls.adapter.BoardTZAdapter;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.ArrayList;
import java.util.List;

public class BoardSSPanel extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private View inflate;
	private ListView listView;
	private BoardTZAdapter adapter;
	public BoardSSPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}

	public BoardSSPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public BoardSSPanel(Context context) {
		super(context);
		this.mContext = context;
		init();
	}
	private void init() {
		// With attachToRoot true the layout becomes this view's children and the call returns this
		// panel, so the lookups below search its own tree.
		inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_ss, this,true);
		listView = (ListView) inflate.findViewById(R.id.listView);
		inflate.findViewById(R.id.tv_close).setOnClickListener(this);
		initData();
	}

	/**
	 * Field initializers run right after super(...) returns and before the constructor calls init,
	 * so this list already exists when initData fills it.
	 */
	private List<BoardJBBean> boardList = new ArrayList<BoardJBBean>();
	private void initData() {
		adapter = new BoardTZAdapter(mContext);
		listView.setAdapter(adapter);
		// Rows are numbered 1 to 60 inclusive as strings; for example, i = 7 gives number "7".
		for (int i = 1; i <=60; i++) {
			BoardJBBean boardBean = new BoardJBBean();
			boardBean.setNumber(""+i);
			boardList.add(boardBean);
		}
		adapter.setData(boardList);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_close) {
			// With no listener registered, the close tap does nothing and the panel stays where it
			// is.
			if (listener != null) {
				listener.onCloseClick();
			}
		}
	}
	public ICloseLisetener listener;
	public void setOnCloseListener(ICloseLisetener listener){
		this.listener = listener;
	}
	public interface ICloseLisetener{
		public void onCloseClick();
	}
}
