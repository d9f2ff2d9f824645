/*
 * Shows X, Y and Z positions and swaps the host FrameLayout between that readout, a program file
 * list and a program detail view, all driven by integer codes sent to onAction. mIsShowDetail1 and
 * mIsShowDetail2 record which sub-view is in the container, and most codes act only when the
 * matching one is shown. Code 4 creates both sub-views once and fills the list, and the list and
 * detail codes rely on it having run. Sending the selected list entry reads that file, loads its
 * lines into the detail view, switches to it and titles it.
 */
package com.garvador.padpanel.faximenzi.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.padpanel.BaseShowPanel;
import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.List;

public class Screen extends BaseShowPanel {
	
	private TextView mTextViewX,mTextViewY,mTextViewZ;
	
	private View mView;
	/**
	 * At most one of these flags is true, because showDetail clears both before setting one. Both
	 * are false after showDetail(3).
	 */
	private boolean mIsShowDetail1;
	private boolean mIsShowDetail2;
	private ShowPanelProgDetail mShowPanel1Detail1;
	private ShowPanelDetailProg mShowPanel1Detail2;
	
	private FrameLayout mContainer;
	
	public View createView(LayoutInflater inflater,FrameLayout viewGroup) {
		
		mContainer = viewGroup;
		
		mView = inflater.inflate(R.layout.faxmz_layout_screen, null);
		
		mTextViewX = (TextView) mView.findViewById(R.id.faxmz_show_panel_x);
		mTextViewY = (TextView) mView.findViewById(R.id.faxmz_show_panel_y);
		mTextViewZ = (TextView) mView.findViewById(R.id.faxmz_show_panel_z);
		
		return mView;
	}
	
	public View getView() {
		return mView;
	}
	
	
	private void resetLayoutState(int state) {
		if (state == 0) {
			mIsShowDetail1 = false;
			mIsShowDetail2 = false;
		}
	}
	
	// 1: program detail, 2: program list, 3: main screen
	private void showDetail(int detailID) {
		
		if (detailID == 2) {
			// Skips the swap when the list is already shown, so repeated requests don't re-add the
			// view.
			if (!mIsShowDetail2) {
				resetLayoutState(0);
				mIsShowDetail2 = true;
				mContainer.removeAllViews();
				mContainer.addView(mShowPanel1Detail2.getView());
			}
		} else if (detailID == 1) {
			if (!mIsShowDetail1) {
				resetLayoutState(0);
				mIsShowDetail1 = true;
				mContainer.removeAllViews();
				mContainer.addView(mShowPanel1Detail1.getView());
			}
		} else if (detailID == 3) {
			resetLayoutState(0);
			mContainer.removeAllViews();
			mContainer.addView(mView);
		} 
	}
	
	public List<String> getDatas() {
		return mShowPanel1Detail1.getDatas();
	}

	
	public void initShowDetail() {
		
		mShowPanel1Detail1 = new ShowPanelProgDetail();
		mShowPanel1Detail1.createView(mContainer, LayoutInflater.from(mContainer.getContext()));
		
		mShowPanel1Detail2 = new ShowPanelDetailProg();
		mShowPanel1Detail2.createView(mContainer, LayoutInflater.from(mContainer.getContext()));
		mShowPanel1Detail2.setIDataListener(new ShowPanelDetailProg.IDataListener() {
			
			@Override
			public void onAction(int type, Object obj) {
				if (type == 0) {
					//文件
					// An empty program list gives a null file, which is ignored.
					if (mIsShowDetail2 && obj != null) {
						File file = (File) obj;
						FileInputStream fis = null;
						char[] input = null;
						InputStreamReader is = null;
						try {
							fis = new FileInputStream(file);
							is = new InputStreamReader(fis, "UTF-8");
							// available() sizes the buffer in bytes. UTF-8 decoding yields no more
							// chars than bytes, so reads loop to the end and keep only the chars
							// actually read.
							input = new char[Math.max(fis.available(), 1)];
							StringBuilder sb = new StringBuilder();
							int n;
							while ((n = is.read(input)) != -1) {
								sb.append(input, 0, n);
							}
							is.close();
							fis.close();
							
							String readed = sb.toString();
							// Longer alternatives come first so that a line break next to ';'
							// matches as one unit. For example, in "G00\r\n;X1" the "\r\n;"
							// matches once, giving "G00;X1" rather than "G00;;X1".
							String replacePostfix = "(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)";
							readed = StringUtils.repalceAll(replacePostfix, ";", readed);
							mShowPanel1Detail1.onAction(5,readed);
							
							showDetail(1);
							
							// The title is the text after the last '_' and before the next '.';
							// for example, "prog_01_main.nc" gives "main".
							String[] names = file.getName().split("_");
							String[] tempName = names[names.length-1].split("\\.");
							mShowPanel1Detail1.onAction(6,tempName[0]);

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
	
	public void onAction(int action,Object obj) {
		
		if (action == 9) {
			if (mIsShowDetail1) {
				mShowPanel1Detail1.onAction(7, obj);
			}
			
		} else if (action == 8) {
		
			showDetail(3);
			
		} else if (action == 3) {
		
			if (null != mShowPanel1Detail2) {
				showDetail(2);
			}
			
		} else if (action == 7) {
			// 7 asks the list to send its selected file, which comes back through the listener set
			// in initShowDetail.
			if (mIsShowDetail2) {
				if (null != mShowPanel1Detail2) {
					mShowPanel1Detail2.action(ShowPanelDetailProg.ACTION_SHOW_SEND, obj);
				}
			}
		} else if (action == 6) {
			
			mShowPanel1Detail1.onAction(3,obj);
			
		} else if (action == 5) {
			// 5 moves the focus in whichever sub-view is shown; with neither shown it does
			// nothing.
			if (mIsShowDetail2) {
				if (null != mShowPanel1Detail2) {
					mShowPanel1Detail2.action(ShowPanelDetailProg.ACTION_SHOW_FOCUS, obj);
				}
			} else if (mIsShowDetail1) {
				if (null != mShowPanel1Detail1) {
					mShowPanel1Detail1.onAction(4, obj);
				}			
			}
		} else if (action == 4) {
			// 4 initializes only once; later 4s are ignored, so the list is not re-read from disk.
			if (null == mShowPanel1Detail2) {
				initShowDetail();
				mShowPanel1Detail2.action(ShowPanelDetailProg.ACTION_SHOW_INIT, 0);
			}
		} else if (action == 0 || action == 1 || action == 2) {
			// Axis positions x, y, z
			float f[] = (float[]) obj;
			String x = new DecimalFormat("0.000").format(f[0]);
			String y = new DecimalFormat("0.000").format(f[1]);
			String z = new DecimalFormat("0.000").format(f[2]);
			
			// obj must be a float[] holding at least three values. The text is set only when a
			// formatted value changed; for example, 1.2341 and 1.2343 both show "1.234".
			if (!(""+x).equals(mTextViewX.getText().toString()) || !(""+y).equals(mTextViewY.getText().toString()) || !(""+z).equals(mTextViewZ.getText().toString())) {
				mTextViewX.setText(""+new DecimalFormat("0.000").format(f[0]));
				mTextViewY.setText(""+new DecimalFormat("0.000").format(f[1]));
				mTextViewZ.setText(""+new DecimalFormat("0.000").format(f[2]));
			}

		}
	}
	

}
