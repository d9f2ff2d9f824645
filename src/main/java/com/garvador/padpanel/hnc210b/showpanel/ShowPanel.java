/*
 * Builds the main show screen and routes numeric action codes to the views inside it. createView
 * inflates the screen, builds detail 1, the program detail and button layout 1, puts them on
 * screen, and must run before onAction. Two frames hold one view each: the detail container swaps
 * between detail 1, the file list and the program detail, and the control frame swaps between four
 * button layouts. The mIsShowDetail and mIsControlBtn flags record what each frame holds and
 * decide which view receives key actions. Picking a file in the list reads it, feeds its lines to
 * both program views and returns to detail 1.
 */
package com.garvador.padpanel.hnc210b.showpanel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.BaseShowPanel;
import com.garvador.padpanel.R;
import com.garvador.padpanel.hnc210b.Hnc210BLayout;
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

public class ShowPanel extends BaseShowPanel {


	private TextView mTxtCurPanel;
	private FrameLayout mDetailContainerLayout;
	private FrameLayout mControlLayout;
	private Hnc210BLayout mFncLayout;

	private TextView mTxtShowX2, mTxtShowY2, mTxtShowZ2;

	/**
	 * At most one of these is true after showDetail runs. mIsShowDetail3 marks the program detail
	 * shown by showDetail(4), and showDetail(3) clears all three.
	 */
	private boolean mIsShowDetail1, mIsShowDetail2, mIsShowDetail3;
	/**
	 * resetLayoutState(1) clears all four before one is set, so together they record which button
	 * layout sits in mControlLayout.
	 */
	private boolean mIsControlBtn1Show, mIsControlBtn2Show,
			mIsControlBtn3Show, mIsControlBtn4Show;

	/**
	 * Render 1 is built in createView, while renders 2, 3 and 4 are built the first time they are
	 * shown.
	 */
	private ControlButtonRender1 mControlButtonRender1;
	private ControlButtonRender4 mControlButtonRender4;
	private ControlButtonRender3 mControlButtonRender3;

	private ShowPanelDetail1 mShowPanel1Detail1;
	private ShowPanel1Detail2 mShowPanel1Detail2;
	private ControlButtonRender2 mControlButtonRender2;
	private ShowPanelProgDetail1 mShowPanelProgDetail1;

	/**
	 * Detail 2 is not built here; it is created lazily by action 4, so showDetail(2) before that
	 * would throw NullPointerException.
	 */
	public View createView(Hnc210BLayout fncLayout) {
		this.mFncLayout = fncLayout;
		View mView = this.mFncLayout.getmInflater().inflate(
				R.layout.hnc210b_layout_show_panel1, null);
		mTxtShowX2 = (TextView) mView.findViewById(R.id.txt_x2);
		mTxtShowY2 = (TextView) mView.findViewById(R.id.txt_y2);
		mTxtShowZ2 = (TextView) mView.findViewById(R.id.txt_z2);
		mTxtCurPanel = (TextView) mView.findViewById(R.id.hnc210b_txt_pro);
		mDetailContainerLayout = (FrameLayout) mView
				.findViewById(R.id.hnc210b_show_panel1_detail_container);
		mControlLayout = (FrameLayout) mView
				.findViewById(R.id.show_panel1_fl_control_btn);
		mControlButtonRender1 = new ControlButtonRender1();
		mControlButtonRender1.createView(JniUIParamsBase.getmContext());

		mShowPanel1Detail1 = new ShowPanelDetail1();
		mShowPanel1Detail1.createView(mDetailContainerLayout,
				fncLayout);
		
		mShowPanelProgDetail1 = new ShowPanelProgDetail1();
		mShowPanelProgDetail1.createView(mDetailContainerLayout, fncLayout);

		// All flags start false, so the guard passes and detail 1 goes into the container; clickF1
		// below does the same for button layout 1.
		showDetail(1);

		// The helper gets only the time text view, and since it is a local, this class keeps no
		// handle to it.
		TimeShowHideHelper mTimeShowHideHelper = new TimeShowHideHelper(null,
				(TextView)mView.findViewById(R.id.show_panel1_time));
		mTimeShowHideHelper.start();

		clickF1();

		return mView;
	}

	/**
	 * Swaps button layout 1 into the control frame unless it is already there, so repeat calls
	 * leave the frame untouched.
	 */
	private void clickF1() {
		if (!mIsControlBtn1Show) {
			resetLayoutState(1);
			mIsControlBtn1Show = true;
			mControlLayout.removeAllViews();
			mControlLayout.addView(mControlButtonRender1.getView());
		}
	}

	/**
	 * Action 0 clears the three detail flags and action 1 the four button flags; any other value
	 * changes nothing.
	 */
	private void resetLayoutState(int action) {
		if (action == 0) {
			mIsShowDetail1 = false;
			mIsShowDetail2 = false;
			mIsShowDetail3 = false;
		} else if (action == 1) {
			mIsControlBtn1Show = false;
			mIsControlBtn2Show = false;
			mIsControlBtn3Show = false;
			mIsControlBtn4Show = false;
		}
	}

	
	/**
	 * Branches 1, 2 and 4 are skipped when that view is already flagged, so repeat calls keep the
	 * current view; values outside 1 to 4 do nothing.
	 */
	private void showDetail(int detail) {
		if (detail == 4 && !mIsShowDetail3) {
			resetLayoutState(0);
			mIsShowDetail3 = true;
			mDetailContainerLayout.removeAllViews();
			mDetailContainerLayout.addView(mShowPanelProgDetail1.getView());
		} else if (detail == 2 && !mIsShowDetail2) {
			resetLayoutState(0);
			mIsShowDetail2 = true;
			mDetailContainerLayout.removeAllViews();
			mDetailContainerLayout.addView(mShowPanel1Detail2.getView());
		} else if (detail == 1 && !mIsShowDetail1) {
			resetLayoutState(0);
			mIsShowDetail1 = true;
			mDetailContainerLayout.removeAllViews();
			mDetailContainerLayout.addView(mShowPanel1Detail1.getView());

		} else if (detail == 3) {

			// Branch 3 changes the control frame, not the detail container. It shows button layout
			// 2 and clears every detail flag while the current detail view stays visible, so key
			// actions that check those flags are ignored until another detail is shown. It has no
			// already-shown guard, so each call re-adds the view.
			if (mControlButtonRender2 == null) {
				mControlButtonRender2 = new ControlButtonRender2();
				mControlButtonRender2.createView(JniUIParamsBase.getmContext());
			}
			resetLayoutState(0);
			resetLayoutState(1);
			mIsControlBtn2Show = true;

			mControlLayout.removeAllViews();
			mControlLayout.addView(mControlButtonRender2.getView());
		}
	}

	/**
	 * Inflates the file list against the detail container and registers the listener that loads a
	 * picked file; action 4 calls this once.
	 */
	public void initShowDetail2() {
		mShowPanel1Detail2 = new ShowPanel1Detail2();
		mShowPanel1Detail2.createView(mDetailContainerLayout,
				mFncLayout.getmInflater());
		mShowPanel1Detail2
				.setIDataListener(new ShowPanel1Detail2.IDataListener() {

					@Override
					public void onAction(int action, Object object) {
						// Only reacts while the program list is on screen; a null file (empty
						// list) is ignored.
						if (action == 0&&mIsShowDetail2&&object != null) {
							File file = (File) object;
							FileInputStream mFileInputStream;
							try {
								mFileInputStream = new FileInputStream(file);
								InputStreamReader is = new InputStreamReader(
										mFileInputStream, "UTF-8");
								// available() sizes the buffer, so a single read can return fewer
								// chars than allocated; count bounds the string, and a -1 from
								// read becomes 0.
								char[] input = new char[mFileInputStream
										.available()];
								int count = is.read(input);
								is.close();
								mFileInputStream.close();
								String readed = new String(input, 0, Math.max(count, 0));
								
								// line breaks become ';' program line separators
								mShowPanel1Detail1.onAction(5,
										StringUtils.repalceAll(
												"(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";",
												readed));
								// Same conversion for the program detail. The pattern lists a
								// break joined to a ';' before a lone break, so "G00;\r\nG01"
								// becomes "G00;G01" with one separator rather than two.
								mShowPanelProgDetail1.onAction(5,
										StringUtils.repalceAll(
												"(\r\n;|;\r\n|\n\r;|;\n\r|\r\n|\n\r|;\r|;\n|\r;|\n;|\r|\n)", ";",
												readed));
								
								// Leaving the list clears mIsShowDetail2, so later key actions go
								// to detail 1 again, and clickF1 then brings back button layout 1.
								showDetail(1);
								clickF1();

								// The title is the last '_' segment up to its first dot. For
								// example "a_b_O1234.txt" splits into [a, b, O1234.txt] and then
								// gives "O1234"; a name with no '_' uses the whole name.
								String[] names = file.getName().split("_");
								String[] tempName1 = names[names.length-1].split("\\.");
								mShowPanel1Detail1.onAction(6, tempName1[0]);
								mShowPanelProgDetail1.onAction(6, tempName1[0]);
								

							} catch (FileNotFoundException e) {
								// Read failures are only printed: nothing reaches the program
								// views and the list stays on screen.
								e.printStackTrace();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	public List<String> getDatas() {
		return mShowPanel1Detail1.getDatas();
	}

	/**
	 * 13, 7 and 5 go to whichever detail its flag marks as shown, 4 builds the file list, 0 to 2
	 * carry an X/Y/Z float array, 3 carries the pressed key view, and 8 and 9 switch layouts.
	 */
	public void onAction(int action, Object object) {
		if (action == 13) {
			
			// Appends the text to the selected line in both program views, but only while detail 1
			// is flagged as shown.
			if (mIsShowDetail1) {
				mShowPanel1Detail1.onAction(7, object);
				mShowPanelProgDetail1.onAction(7, object);
			}
		} else if (action == 7) {
			// Asks the list to report its current file, which the listener from initShowDetail2
			// then loads.
			if (mIsShowDetail2 && mShowPanel1Detail2 != null) {
				mShowPanel1Detail2.action(5, object);
			}
		} else if (action == 6) {
			mShowPanel1Detail1.onAction(3, object);
			mShowPanelProgDetail1.onAction(3, object);
		} else if (action == 5) {
			// The list gets the direction while it is shown; otherwise the direction goes as
			// action 4 to detail 1 and to the program detail.
			if (mIsShowDetail2 && mShowPanel1Detail2 != null) {
				mShowPanel1Detail2.action(1, object);
			} else if (mIsShowDetail1 && mShowPanel1Detail1 != null) {
				mShowPanel1Detail1.onAction(4, object);
				mShowPanelProgDetail1.onAction(4, object);
			}
		} else if (action == 4) {
			// The list is built and filled only on the first call; later calls neither rebuild it
			// nor rescan the directory.
			if (mShowPanel1Detail2 == null) {
				initShowDetail2();
				mShowPanel1Detail2.action(0, 0);
			}
		} else if ((mShowPanel1Detail1 != null && action == 0)
				|| action == 1 || action == 2) {

			// The condition reads as (detail 1 exists and action 0) or action 1 or action 2, and
			// object must be a float array with at least three values.
			mShowPanel1Detail1.onAction(action, object);

			float[] array = (float[]) object;
			// The panel's own X2/Y2/Z2 fields are rewritten for actions 0 and 2 when any formatted
			// value differs, for example 1.5 shown as 1.500, while action 1 never writes them.
			if (!(("" + new DecimalFormat("0.000").format(array[0]))
					.equals(mTxtShowX2.getText().toString())
					&& ("" + new DecimalFormat("0.000").format(array[1]))
							.equals(mTxtShowY2.getText().toString()) && ("" + new DecimalFormat(
					"0.000").format(array[2])).equals(mTxtShowZ2.getText()
					.toString()))) {
				if (action != 1) {

					mTxtShowX2.setText("" + new DecimalFormat("0.000")
							.format(array[0]));
					mTxtShowY2.setText("" + new DecimalFormat("0.000")
							.format(array[1]));
					mTxtShowZ2.setText("" + new DecimalFormat("0.000")
							.format(array[2]));
				}
			}

		} else if (action == 3) {
			View view = (View) object;
			// Keys are told apart by view id. bg_hnc_42 and bg_hnc_41 act only while button layout
			// 1 is shown, bg_hnc_50 acts only from layout 3 or 4, and bg_hnc_43 to bg_hnc_49 do
			// nothing.
			if (view.getId() == R.id.bg_hnc_42) {
				if (mIsControlBtn1Show) {
					if (mControlButtonRender4 == null) {
						mControlButtonRender4 = new ControlButtonRender4();
						mControlButtonRender4.createView(mFncLayout
								.getContext());
					}
					resetLayoutState(1);
					mIsControlBtn4Show = true;
					mControlLayout.removeAllViews();
					mControlLayout.addView(mControlButtonRender4.getView());
					showDetail(4);
				}
			} else if (view.getId() == R.id.bg_hnc_41) {
				if (mIsControlBtn1Show) {
					if (mControlButtonRender3 == null) {
						mControlButtonRender3 = new ControlButtonRender3();
						mControlButtonRender3.createView(mFncLayout
								.getContext());
					}
					resetLayoutState(1);
					mIsControlBtn3Show = true;
					mControlLayout.removeAllViews();
					mControlLayout.addView(mControlButtonRender3.getView());
					showDetail(2);
				}
			} else if (view.getId() == R.id.bg_hnc_43) {

			} else if (view.getId() == R.id.bg_hnc_44) {

			} else if (view.getId() == R.id.bg_hnc_45) {

			} else if (view.getId() == R.id.bg_hnc_46) {

			} else if (view.getId() == R.id.bg_hnc_47) {

			} else if (view.getId() == R.id.bg_hnc_48) {

			} else if (view.getId() == R.id.bg_hnc_49) {

			} else if (view.getId() == R.id.bg_hnc_50) {
				if (mIsControlBtn4Show || mIsControlBtn3Show) {
					clickF1();
					showDetail(1);
				}
			}
		} else if (action == 8) {
			// Action 8 shows button layout 2, and action 9 returns to detail 1 and button layout
			// 1.
			showDetail(3);
		} else if (action == 9) {
			showDetail(1);
			clickF1();
		}
	}
}
