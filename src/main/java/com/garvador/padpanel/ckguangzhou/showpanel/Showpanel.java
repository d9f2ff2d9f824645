/*
 * Drives the lathe display area, swapping one FrameLayout container between the coordinate view,
 * the program list and the program detail. onAction dispatches numeric codes for coordinate
 * updates, list refresh, cursor moves, opening a program and page switches. mPage is recorded even
 * before createView, which then shows that page. A file chosen in the list is read, its line
 * breaks are replaced with ';', and the text and a title go to the detail view.
 */
package com.garvador.padpanel.ckguangzhou.showpanel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.ckguangzhou.CkGuangzhouLayout;
import com.garvador.padpanel.guangzhou.showpanel.ShowPanelProgDetail;
import com.garvador.padpanel.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 车床广州数控显示面板：坐标页（X/Z）、程序列表页与程序详情页。
 * 动作码：0/1/2 坐标，4 刷新程序列表，5 光标移动，6 当前行，7 打开选中的程序，
 * 8 程序页，9 坐标页，10 输入文字到程序。
 */
public class Showpanel {

	private static final int PAGE_POS = 0;
	private static final int PAGE_PROG_LIST = 1;
	private static final int PAGE_PROG_DETAIL = 2;

	private View mView;
	private View mPosView;
	private FrameLayout mContainer;
	private TextView mTxtShowX;
	private TextView mTxtShowZ;

	private ShowPanelProgCkGZ mShowPanelProg;
	private ShowPanelProgDetail mShowPanelProgDetail;

	/** 要显示的页面，视图建立之前也记下 */
	private int mPage = PAGE_POS;

	public View createView(CkGuangzhouLayout layout) {
		mView = layout.getmInflater().inflate(R.layout.ckgz_layout_show_panel, null);
		mContainer = (FrameLayout) mView.findViewById(R.id.show_panel1_detail_container);
		mPosView = mView.findViewById(R.id.ckgz_showpanel_pos);
		mTxtShowX = (TextView) mView.findViewById(R.id.ckgz_showpanel_tv5);
		mTxtShowZ = (TextView) mView.findViewById(R.id.ckgz_showpanel_tv6);

		mShowPanelProgDetail = new ShowPanelProgDetail();
		mShowPanelProgDetail.createView(mContainer, layout.getmInflater());

		mShowPanelProg = new ShowPanelProgCkGZ();
		mShowPanelProg.createView(mContainer, layout.getmInflater());
		mShowPanelProg.setIDataListener(new ShowPanelProgCkGZ.IDataListener() {
			@Override
			public void onAction(int what, Object obj) {
				// Files reported while another page is showing are ignored, so a program opens
				// only from the list page.
				if (what == 0 && obj != null && mPage == PAGE_PROG_LIST) {
					openProgram((File) obj);
				}
			}
		});
		// Loads the list once at creation; code 4 repeats this same call to refresh it.
		mShowPanelProg.action(0, 0);

		showPage(mPage);
		return mView;
	}

	public List<String> getDatas() {
		return mShowPanelProgDetail == null ? new ArrayList<String>() : mShowPanelProgDetail.getDatas();
	}

	public void onAction(int what, Object obj) {
		if (what == 0 || what == 1 || what == 2) {
			// obj: X, Z
			float[] value = (float[]) obj;
			// Formats to three decimals, for example 12.5f to "12.500", so the comparison below
			// matches the displayed text.
			String x = new DecimalFormat("0.000").format(value[0]);
			String z = new DecimalFormat("0.000").format(value[1]);
			// Code 1 never updates the labels. Codes 0 and 2 set them only after the views exist
			// and only when X or Z text actually changed.
			if (what != 1 && mTxtShowX != null
					&& (!x.equals(mTxtShowX.getText().toString()) || !z.equals(mTxtShowZ.getText().toString()))) {
				mTxtShowX.setText(x);
				mTxtShowZ.setText(z);
			}
		} else if (what == 4) {
			if (mShowPanelProg != null) {
				mShowPanelProg.action(0, 0);
			}
		} else if (what == 5) {
			// 1 上移，2 下移
			if (mPage == PAGE_PROG_LIST && mShowPanelProg != null) {
				mShowPanelProg.action(1, obj);
			} else if (mPage == PAGE_PROG_DETAIL && mShowPanelProgDetail != null) {
				mShowPanelProgDetail.onAction(4, obj);
			}
		} else if (what == 6) {
			if (mShowPanelProgDetail != null) {
				mShowPanelProgDetail.onAction(3, obj);
			}
		} else if (what == 7) {
			if (mPage == PAGE_PROG_LIST && mShowPanelProg != null) {
				mShowPanelProg.action(5, obj);
			}
		} else if (what == 8) {
			showPage(PAGE_PROG_LIST);
		} else if (what == 9) {
			showPage(PAGE_POS);
		} else if (what == 10) {
			if (mPage == PAGE_PROG_DETAIL && mShowPanelProgDetail != null) {
				mShowPanelProgDetail.onAction(7, obj);
			}
		}
	}

	/**
	 * 读入程序文件，换行换成 ';'，显示在详情页，标题为文件名最后一个 '_' 之后、'.' 之前的部分。
	 */
	private void openProgram(File file) {
		try {
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader reader = new InputStreamReader(fis, "UTF-8");
			// Sizes the buffer from the byte count; UTF-8 never decodes to more chars than bytes,
			// and the loop fills it until full or read stops returning chars, so len is the text
			// length.
			char[] input = new char[fis.available()];
			int len = 0;
			int count;
			while (len < input.length && (count = reader.read(input, len, input.length - len)) > 0) {
				len += count;
			}
			reader.close();
			fis.close();
			// Alternatives that pair a break with ';' come before bare breaks, so under regex
			// matching such a pair is one match and yields a single ';'.
			String program = StringUtils.repalceAll("(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";", new String(input, 0, len));
			// Content is loaded before the page switch, and the title is set after it.
			mShowPanelProgDetail.onAction(5, program);
			showPage(PAGE_PROG_DETAIL);
			// For example, "a_b_P001.txt" gives the title "P001"; a name with no '_' or '.' is
			// used whole.
			String[] names = file.getName().split("_");
			mShowPanelProgDetail.onAction(6, names[names.length - 1].split("\\.")[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void showPage(int page) {
		mPage = page;
		// Before createView there is no container; only mPage is kept.
		if (mView == null) {
			return;
		}
		// Old content is removed first because a View can have only one parent, and re-adding an
		// attached one throws.
		mContainer.removeAllViews();
		if (page == PAGE_PROG_LIST) {
			mContainer.addView(mShowPanelProg.getView());
		} else if (page == PAGE_PROG_DETAIL) {
			mContainer.addView(mShowPanelProgDetail.getView());
		} else {
			mContainer.addView(mPosView);
		}
	}
}
