/*
 * Panel that inflates a board list with a close button into itself and reports the user's choice
 * through ChooseBoardListener. Every constructor runs initView, which fills chooseBoardList and
 * gives that same list to ChooseBoardAdapter, so a row index maps straight to its bean. A row
 * click passes that bean's name, and the close button calls cancelClick. Nothing is reported until
 * setListener has been called.
 */
package com.garvador.companelctrls.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.companelctrls.R;
import com.garvador.companelctrls.bean.ChooseBoardBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 优化设定中选择基板的面板：点中一行即把该基板名交给 ChooseBoardListener，关闭按钮则取消
 */
public class OptimizeChooseBoardPanel extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private ListView listView;
	private ChooseBoardAdapter chooseBoardAdapter;
	private List<ChooseBoardBean> chooseBoardList = new ArrayList<>();
	private ChooseBoardListener chooseBoardListener;

	public OptimizeChooseBoardPanel(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public OptimizeChooseBoardPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public OptimizeChooseBoardPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	private void initView() {
		// With attachToRoot true, the layout becomes a child of this panel and inflate returns the
		// panel itself, so the lookups that follow search inside it.
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_optimize_choose_board, this, true);
		listView = (ListView) view.findViewById(R.id.listView);
		view.findViewById(R.id.tv_close).setOnClickListener(this);
		chooseBoardAdapter = new ChooseBoardAdapter(mContext);
		listView.setAdapter(chooseBoardAdapter);
		// 与生产设定中选择基板的列表相同的十个基板文件
		for (int i = 0; i < 10; i++) {
			ChooseBoardBean bean = new ChooseBoardBean();
			bean.setName("file" + i);
			// Sizes are random whole numbers from 500 to 20499. Each time stamp is the moment of
			// construction, formatted as yyyy/MM/dd HH:mm:ss.
			bean.setSize("" + ((int) (Math.random() * 20000) + 500));
			bean.setTime("" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
			chooseBoardList.add(bean);
		}
		chooseBoardAdapter.setData(chooseBoardList);
		chooseBoardAdapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (chooseBoardListener != null) {
					// Index i is valid for chooseBoardList because the adapter shows that same
					// list in the same order.
					chooseBoardListener.chooseClick(chooseBoardList.get(i).getName());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_close) {
			if (chooseBoardListener != null) {
				chooseBoardListener.cancelClick();
			}
		}
	}

	public void setListener(ChooseBoardListener listener) {
		chooseBoardListener = listener;
	}

	public interface ChooseBoardListener {
		public void cancelClick();

		public void chooseClick(String path);
	}
}
