/*
 * Shows a file title, two X/Y/Z coordinate rows and a program listing held by DetailProgramRender,
 * all driven by numeric codes in onAction. Program text arrives as one ';'-separated string that
 * is split into lines, and action 7 edits the selected line and rebuilds the whole listing the
 * same way. createView must run first, since every other method uses the views it builds.
 */
package com.garvador.padpanel.hnc210b.showpanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;
import com.garvador.padpanel.hnc210b.Hnc210BLayout;

import java.text.DecimalFormat;
import java.util.List;

public class ShowPanelDetail1 {

	private View mView;
	private TextView mTxtShowX1, mTxtShowY1, mTxtShowZ1;
	private TextView mTxtShowX, mTxtShowY, mTxtShowZ;

	private DetailProgramRender mDetailProgramRender;
	private TextView mTxtTitle;
	
	/**
	 * Scratch buffer for action 7, created on first use and emptied after every call so no text
	 * carries over.
	 */
	private StringBuffer mProgramBuffer;
	


	public void createView(ViewGroup detailLayout,
			Hnc210BLayout layout) {
		createView(detailLayout, layout.getmInflater(),
				R.layout.hnc210b_layout_show_panel1_detail_prog);
	}

	/**
	 * The view is inflated against the container for its layout params but not attached, and
	 * ShowPanel adds it itself. The layout must contain every id looked up here.
	 */
	protected void createView(ViewGroup detailLayout, LayoutInflater inflater,
			int layoutId) {
		mView = inflater.inflate(layoutId, detailLayout, false);
		mTxtTitle = (TextView)mView.findViewById(R.id.show_panel1_detail1_title);
		mTxtShowX = (TextView) mView.findViewById(R.id.show_panel1_x);
		mTxtShowX1 = (TextView) mView.findViewById(R.id.show_panel1_x1);
		mTxtShowY = (TextView) mView.findViewById(R.id.show_panel1_y);
		mTxtShowY1 = (TextView) mView.findViewById(R.id.show_panel1_y1);
		mTxtShowZ = (TextView) mView.findViewById(R.id.show_panel1_z);
		mTxtShowZ1 = (TextView) mView.findViewById(R.id.show_panel1_z1);
		mDetailProgramRender = new DetailProgramRender(mView);
	}

	public List<String> getDatas() {
		return mDetailProgramRender.getDatas();
	}

	public View getView() {
		return mView;
	}

	public void onAction(int action, Object object) {
		if (action == 6) {
			mTxtTitle.setText("文件名: "+object.toString());
		} else if (action == 4) {
			mDetailProgramRender.action(4, object);
		} else if (action == 0 || action == 1 || action == 2) {
			float[] array = (float[]) object;
			// Returns early when the values match the main X/Y/Z fields, except for action 1, which
			// writes the X1/Y1/Z1 fields.
			if (action != 1
					&& ("" + new DecimalFormat("0.000").format(array[0]))
					.equals(mTxtShowX.getText().toString())
					&& ("" + new DecimalFormat("0.000").format(array[1]))
							.equals(mTxtShowY.getText().toString())
					&& ("" + new DecimalFormat("0.000").format(array[2]))
							.equals(mTxtShowZ.getText().toString())) {
				return;
			}

			// Action 1 always writes the X1/Y1/Z1 row, while actions 0 and 2 write the main row.
			if (action == 1) {
				mTxtShowX1.setText("" + new DecimalFormat("0.000")
						.format(array[0]));
				mTxtShowY1.setText("" + new DecimalFormat("0.000")
						.format(array[1]));
				mTxtShowZ1.setText("" + new DecimalFormat("0.000")
						.format(array[2]));
			} else {
				mTxtShowX.setText("" + new DecimalFormat("0.000")
						.format(array[0]));
				mTxtShowY.setText("" + new DecimalFormat("0.000")
						.format(array[1]));
				mTxtShowZ.setText("" + new DecimalFormat("0.000")
						.format(array[2]));
			}
		} else if (action == 3) {
			mDetailProgramRender.action(3, object);
		} else if (action == 5) {
				
			// Splitting an empty string yields one empty line, so the length check turns an empty
			// file into no lines instead.
			mDetailProgramRender
					.action(
							2,
							object.toString().length() > 0 ?
							object.toString().split(";") : new String[0]);
		} else if (action == 7) {
			if(mProgramBuffer == null){
				mProgramBuffer = new StringBuffer();
			}
			// Appends the text to the selected line, joins every line with ';' and splits again.
			// For example, lines [G00, G01] with selection 1 and text X5 give "G00;G01X5;" and
			// then [G00, G01X5], since split drops the trailing empty part. With no lines the text
			// alone becomes the listing, and any ';' in it starts a new line.
			if(mDetailProgramRender.getDatas() != null && mDetailProgramRender.getDatas().size() > 0){
				List<String> datas = mDetailProgramRender.getDatas();
				String oldCertainLocationPro = datas.get(mDetailProgramRender.getCurrentSelect());
				// getCurrentSelect must be a valid index, and set writes into the list getDatas
				// returned before the rebuild.
				datas.set(mDetailProgramRender.getCurrentSelect(), oldCertainLocationPro+object.toString());
				for (int j = 0,length = datas.size(); j< length; j++) {
					mProgramBuffer.append(datas.get(j)).append(";");
				}
				
			}else{
				mProgramBuffer.append(object.toString());
			}
			
			mDetailProgramRender.action(2, mProgramBuffer.toString().length() > 0 ?
			mProgramBuffer.toString().split(";") : new String[0]);
			mProgramBuffer.delete(0, mProgramBuffer.length());

			
		}
		
	}

		
}
