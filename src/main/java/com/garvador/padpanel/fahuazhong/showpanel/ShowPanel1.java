/*
 * Drives a display screen with coordinate readouts, a detail area and a control-button area, each
 * holding one child view at a time. onAction routes integer codes from callers to the detail
 * views, guarded by flags that record which detail and which button set are on screen.
 * resetLayoutState keeps at most one flag per area true. The second detail and second button set
 * are built lazily, and a program file chosen in detail two is read, reformatted and pushed into
 * detail one.
 */
package com.garvador.padpanel.fahuazhong.showpanel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.padpanel.BaseShowPanel;
import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.FaHuaZhongLayout;
import com.garvador.padpanel.fahuazhong.showpanel.controlbtn.ControlButtonRender1;
import com.garvador.padpanel.fahuazhong.showpanel.controlbtn.ControlButtonRender2;
import com.garvador.padpanel.fahuazhong.showpanel.detail.ShowPanel1Detail1;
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

/**
 * 显示界面渲染器1
 * 
 *
 */
public class ShowPanel1 extends BaseShowPanel {
	
	/**
	 * 选中F1
	 */
	private boolean mIsShowDetail1;
	/**
	 * 选中F2
	 */
	private boolean mIsShowDetail2;
	
	/**
	 * 详情1界面
	 */
	private ShowPanel1Detail1 mShowPanel1Detail1;
	private ShowPanel1Detail2 mShowPanel1Detail2;
	private ControlButtonRender1 mControlButtonRender1;

	private FrameLayout mControlLayout;
	private FrameLayout mDetailContainerLayout;

	private TextView mTxtShowX2;
	private TextView mTxtShowY2;
	private TextView mTxtShowZ2;
	private TextView mTxtShowF;
	private FaHuaZhongLayout mFncLayout;
	private ControlButtonRender2 mControlButtonRender2;
	private boolean mIsControlBtn1Show;
	private boolean mIsControlBtn2Show;
	public View createView(FaHuaZhongLayout fncLayout) {
		mFncLayout = fncLayout;
		View view = fncLayout.getInflater().inflate(R.layout.fahz_layout_show_panel1, null);

		mTxtShowX2 = (TextView) view.findViewById(R.id.show_panel1_x2);
		mTxtShowY2 = (TextView) view.findViewById(R.id.show_panel1_y2);
		mTxtShowZ2 = (TextView) view.findViewById(R.id.show_panel1_z2);
		mTxtShowF = (TextView) view.findViewById(R.id.show_panel1_f1);
		
		mDetailContainerLayout = (FrameLayout) view.findViewById(R.id.show_panel1_detail_container);
		mControlLayout = (FrameLayout) view.findViewById(R.id.show_panel1_fl_control_btn);
		
		mControlButtonRender1 = new ControlButtonRender1();
		mControlButtonRender1.createView(fncLayout);
		
		mShowPanel1Detail1 = new ShowPanel1Detail1();
		mShowPanel1Detail1.createView(mDetailContainerLayout, fncLayout);

		// Must follow creation of mShowPanel1Detail1, because showDetail(1) adds that detail's
		// view to the container.
		showDetail(1);
		
		TimeShowHideHelper mTimeShowHideHelper = new TimeShowHideHelper(null, (TextView) view.findViewById(R.id.show_panel1_time));
		mTimeShowHideHelper.start();

		clickF1();
		return view;
	}
	/**
	 * Called only from onAction code 4, and only while mShowPanel1Detail2 is still null.
	 */
	public void initShowDetail2(){
		mShowPanel1Detail2 = new ShowPanel1Detail2();
		mShowPanel1Detail2.createView(mDetailContainerLayout, mFncLayout.getInflater());
		mShowPanel1Detail2.setIDataListener(new ShowPanel1Detail2.IDataListener() {
			
			@Override
			public void onAction(int action, Object object) {
				if(action==0){
					//显示
					// An empty program list gives a null file, which is ignored.
					if(mIsShowDetail2 && object!=null){//当前显示的还是之前的 
						File file=(File) object;
						try {
							FileInputStream fis = new FileInputStream(file);  
							InputStreamReader is = new InputStreamReader(fis, "UTF-8");  
							
							// available() gives the file's byte count, and UTF-8 decoding yields
							// at most one char per byte, so the buffer fits the whole text.
							char[] input = new char[fis.available()];  
							// 读满缓冲区，只取实际读到的字符
							int len = 0;
							int count;
							// One read may return fewer chars, so this loops until the buffer is
							// full or read returns -1, leaving len at the real end of the text.
							while (len < input.length && (count = is.read(input, len, input.length - len)) > 0) {
								len += count;
							}
							is.close();  
							fis.close();  
							String readed = new String(input, 0, len); 
							//去除换行
							readed=StringUtils.repalceAll("(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";", readed);
							mShowPanel1Detail1.onAction(5, readed);
							
							//F1
							showDetail(1);
							clickF1();
							
								// Takes the part after the last underscore, up to the first dot;
								// for example "prog_001.txt" gives "001". A name without an
								// underscore uses the whole name before its first dot.
								String[] names = file.getName().split("_");
								String[] tempName = names[names.length -1].split("\\.");
								mShowPanel1Detail1.onAction(6, tempName[0]);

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

	public List<String> getDatas() {
		return mShowPanel1Detail1.getDatas();
	}
	

	/**
	 * Codes: 13 goes to detail one as 7, 7 to detail two as 5, and 5 to whichever detail is shown.
	 * Code 6 always reaches detail one as 3. Code 4 builds detail two once, codes 0 to 2 carry
	 * coordinates, and 3 carries a clicked view.
	 */
	public void onAction(int action, Object object) {
		if (action == 13) {
			if(mIsShowDetail1){
				mShowPanel1Detail1.onAction(7, object);
			}
		}else if(action == 7){
			if(mIsShowDetail2 && mShowPanel1Detail2!=null){
				mShowPanel1Detail2.action(5, object);
			}
		}else if(action == 6){
			mShowPanel1Detail1.onAction(3, object);
		}else if (action == 5) {
			if(mIsShowDetail2 && mShowPanel1Detail2!=null){
				mShowPanel1Detail2.action(1, object);
			}else if(mIsShowDetail1 && mShowPanel1Detail1!=null){
				mShowPanel1Detail1.onAction(4, object);
			}
		}else if (action == 4) {
			if(mShowPanel1Detail2 == null){
				initShowDetail2();
				// Sent only when detail two is first built; later code-4 calls do nothing.
				mShowPanel1Detail2.action(0,0);
			}
		}else if((mShowPanel1Detail1 != null && action == 0) || action==1 || action==2){
			mShowPanel1Detail1.onAction(action, object);
			float[]data=(float[]) object;
			// Only X is compared: 12.3456 formats as "12.346", and if that matches the shown text,
			// X, Y and Z all stay as they are. Code 1 never updates them.
			if(("" + new DecimalFormat("0.000").format(data[0])).equals(mTxtShowX2.getText().toString())){
				//相同不刷新X,Y,Z坐标
			}else if(action==1){
				//不刷新坐标
			}else{
				mTxtShowX2.setText("" + new DecimalFormat("0.000").format(data[0]));
				mTxtShowY2.setText("" + new DecimalFormat("0.000").format(data[1]));
				mTxtShowZ2.setText("" + new DecimalFormat("0.000").format(data[2]));
			}
			
		}else if(action == 3){
			View view=(View) object;
			// These ids match the bottom panel's buttons, F1 to F10 in order.
			if(view.getId()==R.id.bg_hnc_41){
				//点击F1
				if(mIsControlBtn2Show && mShowPanel1Detail2!=null){
					// Switches only while button set two is shown and detail two exists;
					// showDetail ignores the request if detail two is already shown.
					showDetail(2);
				}
			}else if(view.getId()==R.id.bg_hnc_42){
				//点击F2
				if(mIsControlBtn1Show){
					// Button set two is built on first use and reused afterwards, and F2 acts only
					// while set one is shown.
					if(mControlButtonRender2==null){
						mControlButtonRender2 = new ControlButtonRender2();
						mControlButtonRender2.createView(mFncLayout);
					}
					resetLayoutState(1);
					mIsControlBtn2Show = true;
					mControlLayout.removeAllViews();
					mControlLayout.addView(mControlButtonRender2.getView());
				}
				
			}else if(view.getId()==R.id.bg_hnc_43){
				//点击F3
			}else if(view.getId()==R.id.bg_hnc_44){
				//点击F4
			}else if(view.getId()==R.id.bg_hnc_45){
				//点击F5
			}else if(view.getId()==R.id.bg_hnc_46){
				//点击F6
			}else if(view.getId()==R.id.bg_hnc_47){
				//点击F7
			}else if(view.getId()==R.id.bg_hnc_48){
				//点击F8
			}else if(view.getId()==R.id.bg_hnc_49){
				//点击F9
			}else if(view.getId()==R.id.bg_hnc_50){
				//点击F10
			}
		}
	}
	
	/**
	 * 点击F1
	 */
	private void clickF1() {
		if (!mIsControlBtn1Show) {
			resetLayoutState(1);
			mIsControlBtn1Show = true;
			mControlLayout.removeAllViews();
			mControlLayout.addView(mControlButtonRender1.getView());
		}
	}
	private void showDetail(int show) {
		// Each branch clears both detail flags first, so only the requested detail ends up marked.
		// Asking for the detail already shown does nothing, and show 2 needs mShowPanel1Detail2
		// built.
		if (show == 2 && !mIsShowDetail2) {
			resetLayoutState(0);
			mIsShowDetail2 = true;
			mDetailContainerLayout.removeAllViews();
			mDetailContainerLayout.addView(mShowPanel1Detail2.getView());
		} else if (show == 1 && !mIsShowDetail1) {
			resetLayoutState(0);
			mIsShowDetail1 = true;
			mDetailContainerLayout.removeAllViews();
			mDetailContainerLayout.addView(mShowPanel1Detail1.getView());
		}
	}
	/**
	 * Type 0 clears the detail flags and type 1 the button-set flags; other values change nothing.
	 */
	private void resetLayoutState(int layoutType) {
		if (layoutType == 0) {
			mIsShowDetail1 = false;
			mIsShowDetail2 = false;
		} else if (layoutType == 1) {
			mIsControlBtn1Show = false;
			mIsControlBtn2Show = false;
		}
	}
}
