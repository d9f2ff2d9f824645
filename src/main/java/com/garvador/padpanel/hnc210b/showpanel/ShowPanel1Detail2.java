/*
 * Lists the files of one program directory in a ListView and moves or reports the selection on
 * request. action(0) must fill the array before a file can be reported. action(5) passes the
 * selected file, or null when the list is empty, to the registered IDataListener, and action(1)
 * moves through the list by line or by page.
 */
package com.garvador.padpanel.hnc210b.showpanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.FAHZProgramListAdapter;
import com.garvador.padpanel.utils.Contants;

import java.io.File;
import java.util.Arrays;

public class ShowPanel1Detail2 {

	private View mView;
	private ListView mListView;
	private FAHZProgramListAdapter mProgramAdapter;
	/**
	 * Replaced on every scan, even by null or an empty array, and either of those makes getCurFile
	 * return null.
	 */
	private File[] files;
	private IDataListener mIDataListener;


	public void createView(ViewGroup detailLayout, LayoutInflater layout) {
		mView = layout.inflate(
				R.layout.hnc210b_layout_show_panel1_detail2, detailLayout, false);
		mListView = (ListView) mView
				.findViewById(R.id.show_panel_prog_list_listview);
		mProgramAdapter = new FAHZProgramListAdapter(mView.getContext());
		mListView.setAdapter(mProgramAdapter);
	}

	public View getView() {
		return mView;
	}

	public File getCurFile() {
		if (files == null || files.length == 0)
			return null;
		// The index comes from the adapter's selection, so that selection must stay within the
		// array.
		return files[mProgramAdapter.getCurSelect()];
	}

	public File[] getFiles() {
		return files;
	}

	public void setCurrentSelect(int pos) {
		mProgramAdapter.setCurSelect(pos);
	}

	public void action(int type, Object object) {
		if (type == 0) {
			File file = new File(Contants.MODEL_PATH
					+ "shukongV4_alex_program");
			files = file.listFiles();
			// A missing directory gives null from listFiles; in both cases the adapter keeps
			// whatever data it had before.
			if (files == null || files.length == 0) {
				return;
			}
			mProgramAdapter.setDatas(Arrays.asList(files));
		} else if (type == 5) {
			
			if (mIDataListener != null)
				mIDataListener.onAction(0, getCurFile());
		} else if (type == 1) {
			// Direction 1 or 2 moves the adapter selection, 3 scrolls one page back, and 4 scrolls
			// to the last visible row.
			int direction = (Integer) object;
			if (1 == direction) {
				mProgramAdapter.up();
			} else if (2 == direction) {
				mProgramAdapter.down();
			} else if (3 == direction) {
				// For example, rows 10 to 16 visible gives pageSize 6 and a scroll to row 4. From
				// row 3 the target of -3 is clamped to 0, and a single visible row gives 0 and no
				// scroll.
				int pageSize = mListView.getLastVisiblePosition()
						- mListView.getFirstVisiblePosition();
				if (pageSize != 0) {
					int scollToPos = mListView.getFirstVisiblePosition()
							- pageSize;
					if (scollToPos < 0)
						scollToPos = 0;
					mListView.setSelection(scollToPos);
				}
			} else if (4 == direction && mListView.getLastVisiblePosition() != 0) {
				mListView.setSelection(mListView.getLastVisiblePosition());
			}
		}
	}

	public void setIDataListener(IDataListener iDataListener) {
		this.mIDataListener = iDataListener;
	}

	public interface IDataListener {
		public void onAction(int action, Object object);
	}
}
