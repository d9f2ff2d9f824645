/*
 * Builds the pages of a content area and switches between them. createView inflates the container,
 * builds every page once, wires clicks to this object and fills a sample board list. AddView then
 * swaps which prebuilt page the container shows, keyed by the clicked view's id. onClick drives
 * the production-settings page: it toggles the choose, create and warm-up sub-panels, copies a
 * board name into et_board_name, and starts or stops a Handler-driven progress loop. Any id it
 * does not handle goes to the left-panel callback, and createView must run before onClick or
 * AddView because both use the fields it sets.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.companelctrls.adapter.ChooseBoardAdapter;
import com.garvador.companelctrls.bean.ChooseBoardBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShowPanel implements View.OnClickListener {

	private Context mContext;
	public FrameLayout llyt_contain;
	private ListView listView;
	private LinearLayout llyt_details;
	private LinearLayout choose_board;
	private LinearLayout create_board;
	private LinearLayout warm_up;
	private ProgressBar progressBar;
	private TextView tv_close;
	private EditText et_speed;
	private EditText et_board_name;
	private EditText et_times;
	private EditText et_create_board_name;
	private TextView tv_choose_board_name;
	private TextView tv_choose_board_remarks;

	private ChooseBoardAdapter chooseBoardAdapter;
	/**
	 * Backs the choose-board list. onItemClick indexes it by position, so it must stay the same
	 * list that was handed to the adapter.
	 */
	private List<ChooseBoardBean> chooseBoardList = new ArrayList<>();
	/**
	 * Shown in et_speed and raised by 2 on each cb_speed click: 10, 12, 14 and so on.
	 */
	private int speed = 10;
	/**
	 * Incremented by each warm-up tick; only the warm-up close button resets it.
	 */
	private int times; // 烤板时间

	/**
	 * Receives every click that onClick does not handle. It may stay null, in which case those
	 * clicks are dropped.
	 */
	public LeftPanel.ILeftPanelRadioButton leftPanelRadioButton;

	public ShowPanel(Context context) {
		mContext = context;
	}

	// 生产设定
	public View mView;
	public View productionDesignView;
	public View cszzView; // 参数整理
	public View optimizeView; // 优化
	public View jbView; // 基板
	public MarkPanel markView; // 标记
	public ElementPanel elementView; // 元件

	public View createView(LayoutInflater inflater) {
		// Inflated without a parent so the caller can attach the returned view. The pages below
		// also stay parentless until AddView puts one into llyt_contain.
		mView = inflater.inflate(R.layout.show_panel, null);
		llyt_contain = (FrameLayout) mView.findViewById(R.id.llyt_contain);

		productionDesignView = inflater.inflate(R.layout.fragment_production_design, null);
		// Clears whatever the show_panel layout placed in the container, so the production page
		// starts as its only child.
		llyt_contain.removeAllViews();
		llyt_contain.addView(productionDesignView);

		productionDesignView.findViewById(R.id.rb_choose_board).setOnClickListener(this);
		productionDesignView.findViewById(R.id.rb_create_board).setOnClickListener(this);
		productionDesignView.findViewById(R.id.cb_warm_up).setOnClickListener(this);
		productionDesignView.findViewById(R.id.tv_choose).setOnClickListener(this);
		productionDesignView.findViewById(R.id.tv_ok).setOnClickListener(this);
		productionDesignView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		productionDesignView.findViewById(R.id.cb_speed).setOnClickListener(this);
		productionDesignView.findViewById(R.id.tv_warm_up_close).setOnClickListener(this);
		productionDesignView.findViewById(R.id.tv_warm_up_start).setOnClickListener(this);
		productionDesignView.findViewById(R.id.tv_warm_up_stop).setOnClickListener(this);

		choose_board = (LinearLayout) productionDesignView.findViewById(R.id.choose_board);
		create_board = (LinearLayout) productionDesignView.findViewById(R.id.create_board);
		warm_up = (LinearLayout) productionDesignView.findViewById(R.id.warm_up);
		progressBar = (ProgressBar) productionDesignView.findViewById(R.id.progressBar);

		tv_close = (TextView) productionDesignView.findViewById(R.id.tv_close);

		et_speed = (EditText) productionDesignView.findViewById(R.id.et_speed);
		et_board_name = (EditText) productionDesignView.findViewById(R.id.et_board_name);
		et_times = (EditText) productionDesignView.findViewById(R.id.et_times);
		et_create_board_name = (EditText) productionDesignView.findViewById(R.id.et_create_board_name);
		tv_choose_board_name = (TextView) productionDesignView.findViewById(R.id.tv_choose_board_name);
		tv_choose_board_remarks = (TextView) productionDesignView.findViewById(R.id.tv_choose_board_remarks);

		listView = (ListView) productionDesignView.findViewById(R.id.listView);

		tv_close.setOnClickListener(this);

		// 参数整理
		cszzView = inflater.inflate(R.layout.fragment_cszz, null);
		llyt_details = (LinearLayout) cszzView.findViewById(R.id.llyt_details);
		RadioButton rb_zz_01 = (RadioButton) cszzView.findViewById(R.id.rb_zz_01);
		rb_zz_01.setOnClickListener(this);
		// The first parameter option starts checked. Clicking it shows llyt_details, while each of
		// the other three hides it.
		rb_zz_01.setChecked(true);
		cszzView.findViewById(R.id.rb_zz_02).setOnClickListener(this);
		cszzView.findViewById(R.id.rb_zz_03).setOnClickListener(this);
		cszzView.findViewById(R.id.rb_zz_04).setOnClickListener(this);

		// 优化
		optimizeView = inflater.inflate(R.layout.fragment_optimize, null);

		// 基板
		jbView = inflater.inflate(R.layout.fragment_jb, null);

		// 设置标记表面
		markView = new MarkPanel(mContext);
		markView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// 元件
		elementView = new ElementPanel(mContext);
		elementView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		initData();

		return mView;
	}

	private void initData() {
		et_speed.setText("" + speed);
		chooseBoardAdapter = new ChooseBoardAdapter(mContext);
		listView.setAdapter(chooseBoardAdapter);
		// Ten placeholder boards. Each size is a random integer from 500 to 20499, since
		// Math.random() * 20000 truncates to 0..19999.
		for (int i = 0; i < 10; i++) {
			ChooseBoardBean bean = new ChooseBoardBean();
			bean.setName("file" + i);
			bean.setSize("" + ((int) (Math.random() * 20000) + 500));
			bean.setTime("" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
			chooseBoardList.add(bean);
		}
		chooseBoardAdapter.setData(chooseBoardList);
		chooseBoardAdapter.notifyDataSetChanged();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Position i indexes chooseBoardList directly, which holds because the adapter was
				// given that same list. The name is also written as the remarks.
				String name = chooseBoardList.get(i).getName();
				tv_choose_board_name.setText("" + name);
				tv_choose_board_remarks.setText("" + name);
			}
		});

	}

	@Override
	public void onClick(View view) {
		// 生产设定下的选择基板，创建基板，暖板的单选事件
		if (view.getId() == R.id.rb_choose_board) {
			choose_board.setVisibility(View.VISIBLE);
			create_board.setVisibility(View.GONE);
			warm_up.setVisibility(View.GONE);
		} else if (view.getId() == R.id.rb_create_board) {
			choose_board.setVisibility(View.GONE);
			create_board.setVisibility(View.VISIBLE);
			warm_up.setVisibility(View.GONE);
		} else if (view.getId() == R.id.cb_warm_up) {
			choose_board.setVisibility(View.GONE);
			create_board.setVisibility(View.GONE);
			warm_up.setVisibility(View.VISIBLE);
		}

		// 生产设定下的创建基板面板的确定按钮
		else if (view.getId() == R.id.tv_ok) {
			// The name is trimmed, so a name made only of spaces counts as empty and is rejected
			// with a toast. A valid name becomes the board name and closes the create panel.
			String create_board_name = et_create_board_name.getText().toString().trim();
			if ("".equals(create_board_name)) {
				Toast.makeText(mContext, "创建基板名不能为空！", Toast.LENGTH_SHORT).show();
			} else {
				et_board_name.setText(create_board_name);
				create_board.setVisibility(View.GONE);
			}
		}

		// 生产设定面板下的创建基板的取消按钮
		else if (view.getId() == R.id.tv_cancel) {
			create_board.setVisibility(View.GONE);
		}

		// 生产设定面板下的选择基板的选择按钮
		else if (view.getId() == R.id.tv_choose) {
			// Reads the label that onItemClick fills. While it is blank after trimming, nothing is
			// copied and a toast is shown.
			String choose_board_name = tv_choose_board_name.getText().toString().trim();
			if ("".equals(choose_board_name)) {
				Toast.makeText(mContext, "未选择基板", Toast.LENGTH_SHORT).show();
			} else {
				et_board_name.setText(choose_board_name);
				choose_board.setVisibility(View.GONE);
			}
		}

		// 选择基板的关闭按钮
		else if (view.getId() == R.id.tv_close) {
			choose_board.setVisibility(View.GONE);
		}

		// 暖板的关闭按钮
		else if (view.getId() == R.id.tv_warm_up_close) {
			// Pending ticks are removed before the reset, so no queued tick can run afterwards and
			// advance the cleared counters.
			mHandler.removeCallbacks(runnable);
			this.times = 0;
			this.prolength = 0;
			progressBar.setProgress(prolength);
			warm_up.setVisibility(View.GONE);
		}

		// 暖板的开始按钮
		else if (view.getId() == R.id.tv_warm_up_start) {
			// Each press restarts the single chain of ticks.
			mHandler.removeCallbacks(runnable);
			mHandler.post(runnable);
		}

		// 暖板的停止按钮
		else if (view.getId() == R.id.tv_warm_up_stop) {
			// Only halts ticking: times and the bar keep their values, so the next start resumes
			// from the current progress.
			mHandler.removeCallbacks(runnable);
		}

		// 速度的新增按钮点击事件
		else if (view.getId() == R.id.cb_speed) {
			speed += 2;
			et_speed.setText("" + speed);
		}

		// 参数整理的CS整列
		else if (view.getId() == R.id.rb_zz_01) {
			llyt_details.setVisibility(View.VISIBLE);
		}

		// 参数整理的AS整列
		else if (view.getId() == R.id.rb_zz_02) {
			llyt_details.setVisibility(View.GONE);
		}

		// 参数整理的AS还原
		else if (view.getId() == R.id.rb_zz_03) {
			llyt_details.setVisibility(View.GONE);
		}

		// 参数整理的AS重整
		else if (view.getId() == R.id.rb_zz_04) {
			llyt_details.setVisibility(View.GONE);
		}

		else {
			// Unmatched ids are passed on only when a callback has been set; otherwise the click
			// is ignored.
			if (leftPanelRadioButton != null) {
				leftPanelRadioButton.onLeftPanelRadioButtonClick(view);
			}
		}
	}

	public void AddView(View view, Context mContent) {
		// Each recognised id replaces the container's only child with its prebuilt page. Pages are
		// reused, so their widgets keep their state between switches. removeAllViews must come
		// first, because adding a view that still has a parent throws IllegalStateException. An
		// unknown id leaves the container empty.
		if (view.getId() == R.id.rb_production_design) {
			llyt_contain.removeAllViews();
			llyt_contain.addView(productionDesignView);
		} else if (view.getId() == R.id.rb_zz) {
			llyt_contain.removeAllViews();
			llyt_contain.addView(cszzView);
		} else if (view.getId() == R.id.rb_zyh) {
			llyt_contain.removeAllViews();
			llyt_contain.addView(optimizeView);
		} else if (view.getId() == R.id.rb_jb) {
			llyt_contain.removeAllViews();
			llyt_contain.addView(jbView);
		} else if (view.getId() == R.id.rb_bj) {
			llyt_contain.removeAllViews();
			llyt_contain.addView(markView);
		} else if (view.getId() == R.id.rb_yj) {
			llyt_contain.removeAllViews();
			llyt_contain.addView(elementView);
		} else {
			llyt_contain.removeAllViews();
		}
	}

	public interface ILeftPanelRadioButton {
		void onLeftPanelRadioButtonClick(View view);
	}

	public void setLeftPanelRadioButton(LeftPanel.ILeftPanelRadioButton leftPanelRadioButton) {
		this.leftPanelRadioButton = leftPanelRadioButton;
	}

	/**
	 * Shared between the tick and the close button: the tick sets it to the bar's progress plus
	 * one, and close resets it to 0.
	 */
	int prolength = 0;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this ShowPanel, so
	 * construction must happen on a looper thread such as the main thread.
	 */
	Handler mHandler = new Handler();
	/**
	 * The warm-up tick reposts itself, so one start keeps it running until removeCallbacks is
	 * called.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			times++;
			// Whole minutes are shown once 60 ticks have passed: at times 125 the field reads 2.
			// Below 60, the field is left unchanged.
			if (times / 60 >= 1) {
				et_times.setText("" + (times / 60));
			}
			prolength = progressBar.getProgress() + 1;
			progressBar.setProgress(prolength);
			// Below 100, the next tick comes after 1000 ms. On reaching 100, the bar is zeroed and
			// the next tick is posted with no delay, so it climbs again from 1 and keeps cycling
			// instead of stopping.
			if (prolength < 100) {
				mHandler.postDelayed(runnable, 1000);
			} else {
				progressBar.setProgress(0);
				mHandler.post(runnable);
			}
		}
	};
}
