/*
 * A LinearLayout that inflates layout_yjtz into itself and fills its ListView with a fixed table
 * built from three parallel arrays at construction. The OK and Cancel buttons both notify the same
 * close listener. The panel therefore reports only that it should close, not which button was
 * pressed or any edited value.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.companelctrls.adapter.BoardJBAdapter;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.ArrayList;
import java.util.List;

public class YJTZPanel extends LinearLayout implements View.OnClickListener {

	private View inflate;
	private ListView listView;
	private BoardJBAdapter adapter;
	private List<BoardJBBean> boardList = new ArrayList<>();
	private Context mContext;
	/**
	 * The three arrays are parallel: row i takes element i of each, so all three must keep the
	 * same length, 22 here. initData loops over numberArray's length, so a shorter partner array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private String[] numberArray = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
			"Q", "X", "Y", "g", "l", "n" };
	private String[] projectArray = { "基板尺寸X(mm)", "基板尺寸Y(mm)", "基板尺寸Z(mm)", "备注", "目前生产张数", "预定生产张数", "1张基板的拼块数", "目前下料张数",
			"预定下料张数", "基板固定方法", "固定开始时间(秒)", "传送开始高度(mm)", "传送装置空转时间(秒)", "图像处理校正", "负压确认", "重新执行方式", "提前取料",
			"传送装置电机的速度(%)", "传入前元件高度(mm)", "跳过重新执行", "回避邻接干扰", "贴装顺序控制" };
	private String[] valueArray = { "100.000", "100.000", "1.600", "", "0", "0", "0", "0", "0", "外形基准", "0.0", "15",
			"0.0", "通常校正", "执行", "拼块", "执行", "标准", "0.0", "不使用", "无效", "元件组号码" };
	public IClosePanelLisetener listener;

	public YJTZPanel(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public YJTZPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public YJTZPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	private void init() {
		// With attachToRoot true, the layout's views become children of this panel and the
		// returned view is the panel itself, so the lookups below search those new children.
		inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_yjtz, this, true);
		listView = (ListView) inflate.findViewById(R.id.listView);
		inflate.findViewById(R.id.tv_ok).setOnClickListener(this);
		inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);
		initData();
	}

	private void initData() {
		adapter = new BoardJBAdapter(mContext);
		listView.setAdapter(adapter);
		for (int i = 0; i < numberArray.length; i++) {
			BoardJBBean boardBean = new BoardJBBean();
			boardBean.setNumber(numberArray[i]);
			boardBean.setProject(projectArray[i]);
			boardBean.setValue(valueArray[i]);
			boardList.add(boardBean);
		}
		adapter.setData(boardList);
	}

	@Override
	public void onClick(View view) {
		// Both buttons share this handler, which ignores which one was pressed; with no listener
		// set, clicks do nothing.
		if (listener != null) {
			listener.onCloseClick();
		}
	}

	public interface IClosePanelLisetener {
		void onCloseClick();
	}

	public void setOnCloseListener(IClosePanelLisetener listener) {
		this.listener = listener;
	}
}
