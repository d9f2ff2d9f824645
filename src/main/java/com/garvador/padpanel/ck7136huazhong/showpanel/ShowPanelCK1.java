/*
 * Drives a panel with two swappable areas: a detail container holding either the
 * ShowPanelCK1Detail1 or the ShowPanel1Detail2 view, and a control strip holding
 * ControlButtonRender1 or ControlButtonRender2. onAction takes an integer state code and either
 * routes the object to the detail on screen, updates the two readout TextViews, or swaps areas
 * when a control button View arrives. Two pairs of flags record what is shown; resetLayoutState
 * clears a pair before a new member is set, so at most one flag per pair is true.
 */
package com.garvador.padpanel.ck7136huazhong.showpanel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.padpanel.BaseShowPanel;
import com.garvador.padpanel.R;
import com.garvador.padpanel.ck7136huazhong.showpanel.detail.ShowPanelCK1Detail1;
import com.garvador.padpanel.fahuazhong.FaHuaZhongLayout;
import com.garvador.padpanel.fahuazhong.showpanel.controlbtn.ControlButtonRender1;
import com.garvador.padpanel.fahuazhong.showpanel.controlbtn.ControlButtonRender2;
import com.garvador.padpanel.hnc210b.showpanel.ShowPanel1Detail2;
import com.garvador.padpanel.utils.StringUtils;
import com.garvador.padpanel.utils.TimeShowHideHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.List;

public class ShowPanelCK1 extends BaseShowPanel {
	
	private TextView  mTxtShowX2;
	private TextView  mTxtShowZ2;
	
	private FrameLayout mDetailContainerLayout;
	private FrameLayout mControlLayout;

	private FaHuaZhongLayout mFncLayout;

	private ShowPanel1Detail2 mShowPanel1Detail2;
	private ShowPanelCK1Detail1 mShowPanel1Detail1;
	
	private ControlButtonRender1 mControlButtonRender1;
	private ControlButtonRender2 mControlButtonRender2;

	private boolean mIsControlBtn1Show;
	private boolean mIsControlBtn2Show;
	private boolean mIsShowDetail1;
	private boolean mIsShowDetail2;

	/**
	 * The renderers are created before showDetail(1) and clickF1 add their views, putting Detail1
	 * and control set 1 on screen at start.
	 */
	public View createView(FaHuaZhongLayout fncLayout) {
		mFncLayout = fncLayout;
		View view = mFncLayout.getInflater().inflate(R.layout.fahz_layout_show_panelck1, null);
		
		mTxtShowX2 = (TextView)view.findViewById(R.id.show_panel1_x2);
		mTxtShowZ2 = (TextView)view.findViewById(R.id.show_panel1_z2);
		mDetailContainerLayout = (FrameLayout)view.findViewById(R.id.show_panel1_detail_container);
		mControlLayout = (FrameLayout)view.findViewById(R.id.show_panel1_fl_control_btn);
		
		mControlButtonRender1 = new ControlButtonRender1();
		mControlButtonRender1.createView(fncLayout);
		
		mShowPanel1Detail1 = new ShowPanelCK1Detail1();
		mShowPanel1Detail1.createView(mDetailContainerLayout, fncLayout.getInflater());
		showDetail(1);

		TextView txtTime = (TextView)view.findViewById(R.id.show_panel1_time);
		TimeShowHideHelper mTimeShowHideHelper = new TimeShowHideHelper(null, txtTime);
		mTimeShowHideHelper.start();
		
		clickF1();
		return view;
	}
	
	/**
	 * Builds Detail2 into the shared container without showing it; its listener acts only on state
	 * 0 while Detail2 is shown, loading the File it receives into Detail1.
	 */
	public void initShowDetail2() {
		mShowPanel1Detail2 = new ShowPanel1Detail2();
		mShowPanel1Detail2.createView(mDetailContainerLayout, mFncLayout.getInflater());
		mShowPanel1Detail2.setIDataListener(new ShowPanel1Detail2.IDataListener() {
			@Override
			public void onAction(int state, Object object) {
				if(state == 0){
					if (mIsShowDetail2) {
						File file = (File) object;
						FileInputStream fi;
						try {
							fi = new FileInputStream(file);
							int nLen0 = fi.available();
							InputStreamReader isr = new InputStreamReader(fi, "UTF-8");
							// available() is 0 for an empty file, and a zero-length buffer would
							// make read return 0, never -1, so the loop would not end; the buffer
							// therefore holds at least one char.
							char[] input = new char[Math.max(nLen0, 1)];
							StringBuilder sb = new StringBuilder();
							int nRead;
							while ((nRead = isr.read(input)) != -1) {
								sb.append(input, 0, nRead);
							}
							isr.close();
							fi.close();
							String teString = sb.toString();
							// Every CR, LF or CR/LF pair, with or without an adjacent semicolon,
							// becomes one ';': "G01 X1;\r\nG00" gives "G01 X1;G00". Detail1 and
							// control set 1 are then brought back on screen.
							mShowPanel1Detail1.onAction(5, StringUtils.repalceAll("(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";", teString));
							showDetail(1);
							clickF1();
							// 显示当前程序名称
							String[] tempName0 = file.getName().split("_");
							String	tempName = tempName0[tempName0.length-1];
							tempName = tempName.split("\\.")[0];
							mShowPanel1Detail1.onAction(6, tempName);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Does nothing while set 1 is already up; bg_hnc_42 clears that flag when it shows set 2, so
	 * this call switches back.
	 */
	private void clickF1() {
		if (!mIsControlBtn1Show) {
			resetLayoutState(1);
			mIsControlBtn1Show = true;
			mControlLayout.removeAllViews();
			mControlLayout.addView(mControlButtonRender1.getView());
		}
	}
	
	public List<String> getDatas() {
		return mShowPanel1Detail1.getDatas();
	}

	/**
	 * 13 and 7 reach Detail1 and Detail2 only while that detail is shown, 6 always reaches
	 * Detail1, 5 goes to whichever detail is shown, and 4 builds Detail2 once and later does
	 * nothing.
	 */
	public void onAction(int state, Object object) {
		if (state == 13) {
			if(mIsShowDetail1){
				mShowPanel1Detail1.onAction(7, object);
			}
		}else if (state == 7) {
			if (mIsShowDetail2) {
				if (mShowPanel1Detail2 != null) {
					mShowPanel1Detail2.action(5, object);
				}
			}
		} else if (state == 6) {
			mShowPanel1Detail1.onAction(3, object);
		} else if (state == 5) {
			if (mIsShowDetail2) {
				if (mShowPanel1Detail2 != null) {
					mShowPanel1Detail2.action(1, object);
				}
			} else if(mIsShowDetail1){
				if (mShowPanel1Detail1 != null) {
					mShowPanel1Detail1.onAction(4, object);
				}
			}
		} else if (state == 4) {
			if (mShowPanel1Detail2 == null) {
				initShowDetail2();
				mShowPanel1Detail2.action(0, 0);
			}
		}else if(mShowPanel1Detail1!=null&&state == 0 || state == 1 || state == 2) {
			mShowPanel1Detail1.onAction(state, object);
			// The first two floats, at three decimals, fill the X2 and Z2 readouts: 12.3456f shows
			// as "12.346". State 1 still reaches Detail1 but leaves the readouts unchanged.
			float[] value = (float[]) object;
			
			String x1 = new DecimalFormat("0.000").format(value[0]);// 格式化，保留三位小数
			String y1 = new DecimalFormat("0.000").format(value[1]);

			String x = mTxtShowX2.getText().toString();
			String y = mTxtShowZ2.getText().toString();
			if((!x1.equals(x) || !y1.equals(y)) && state != 1){
				mTxtShowX2.setText(x1);
				mTxtShowZ2.setText(y1);
			}
		} else if (state == 3) {
			// The object is the tapped control View: bg_hnc_41 shows Detail2 only while set 2 is
			// up and Detail2 exists, bg_hnc_42 swaps set 1 for set 2, creating
			// ControlButtonRender2 on first use, and other ids do nothing.
			View v = (View) object;
			if (v.getId() == R.id.bg_hnc_41) {
				if (mIsControlBtn2Show && mShowPanel1Detail2 != null) {
					showDetail(2);
				}
			} else if (v.getId() == R.id.bg_hnc_42) {
				if (mIsControlBtn1Show) {
					if (mControlButtonRender2 == null) {
						mControlButtonRender2 = new ControlButtonRender2();
						mControlButtonRender2.createView(mFncLayout);
					}

					resetLayoutState(1);
					mIsControlBtn2Show = true;
					mControlLayout.removeAllViews();
					mControlLayout.addView(mControlButtonRender2.getView());
				}
			} else if (v.getId() == R.id.bg_hnc_43) {
				
			} else if (v.getId() == R.id.bg_hnc_44) {
				
			} else if (v.getId() == R.id.bg_hnc_45) {
				
			} else if (v.getId() == R.id.bg_hnc_46) {
				
			} else if (v.getId() == R.id.bg_hnc_47) {
				
			} else if (v.getId() == R.id.bg_hnc_48) {
				
			} else if (v.getId() == R.id.bg_hnc_49) {
				
			} else if (v.getId() == R.id.bg_hnc_50) {
				
			} else {
				
			}
		}
	}

	/**
	 * Does nothing if the requested detail is already shown, so its view is not added twice; index
	 * 2 needs Detail2 built by state 4.
	 */
	private void showDetail(int index) {
		if (index == 2 && !mIsShowDetail2) {
			resetLayoutState(0);
			mIsShowDetail2 = true;
			mDetailContainerLayout.removeAllViews();
			mDetailContainerLayout.addView(mShowPanel1Detail2.getView());
		} else if (index ==1 && !mIsShowDetail1) { // 初始调用
			resetLayoutState(0);
			mIsShowDetail1 = true;
			mDetailContainerLayout.removeAllViews();
			mDetailContainerLayout.addView(mShowPanel1Detail1.getView());
		}
	}

	/**
	 * 两置true进行控制 0 详细信息显示状态 1 控制按钮显示状态
	 */
	private void resetLayoutState(int index) {
		// Any index other than 0 or 1 clears no flags.
		if (index == 0) { // 详细信息显示
			mIsShowDetail1 = false;
			mIsShowDetail2 = false;
		} else if (index == 1) { // 控制按钮显示
			mIsControlBtn1Show = false;
			mIsControlBtn2Show = false;
		}
	}
}
