/*
 * Lists the files of the sample-program folder under Contants.MODEL_PATH in a ListView and moves a
 * selection through them with action codes. The adapter holds the selected index. ACTION_SHOW_SEND
 * hands the selected File, or null when nothing was listed, to the IDataListener with type 0.
 * createView must run before action or getCurFile.
 */
package com.garvador.padpanel.faximenzi.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.guangzhou.showpanel.ProgramListAdapter;
import com.garvador.padpanel.utils.Contants;

import java.io.File;
import java.util.Arrays;

public class ShowPanelDetailProg {

	public static final int ACTION_SHOW_INIT = 0;
	public static final int ACTION_SHOW_FOCUS = 1;
	public static final int ACTION_SHOW_SEND = 5;
	
	private IDataListener mIDataListener;
	
	private File [] files;
	private View mView;
	private ListView mListView;
	
	private ProgramListAdapter mProgramAdapter;
	
	public void createView(ViewGroup detailLayout,LayoutInflater layout) {
		
		mView = layout.inflate(R.layout.faxmz_layout_program, detailLayout,false);
		
		mListView = (ListView) mView.findViewById(R.id.show_panel_prog_listview);
		
		mProgramAdapter = new ProgramListAdapter(mView.getContext());
		
		mListView.setAdapter(mProgramAdapter);
		
		
	}
	
	
	public View getView() {
		return mView;
	}
	
	public File getCurFile() {
		// files stays null if the folder is missing or unreadable, since listFiles returns null in
		// that case.
		if (null == files || files.length == 0) {
			return null;
		}
		return files[mProgramAdapter.getCurSelect()];
	}
	
	public File[] getFiles() {
		return files;
	}

	public void setCurrentSelect(int position) {
		mProgramAdapter.setCurSelect(position);
	}
	
	public void action(int action,Object obj) {
		if (action == ACTION_SHOW_INIT) {
			
			File file = new File(Contants.MODEL_PATH+"shukongV4_sample_program");
			
			files = file.listFiles();
			
			// An empty or missing folder leaves the adapter with no data.
			if (null != files && (files.length!= 0)) {
				mProgramAdapter.setDatas(Arrays.asList(files));
			}
		} else if (action == ACTION_SHOW_SEND) {
			if (null != mIDataListener) {
				mIDataListener.onAction(0, getCurFile());
			}
		} else if (action == ACTION_SHOW_FOCUS) {
			
			// 1: up, 2: down, 3: page up, 4: page down
			int type = (Integer) obj;
			
			if (1 == type) {
				mProgramAdapter.up();
			} else if (2 == type) {
				mProgramAdapter.down();
			} else if (3 == type) {
				// Page moves only scroll the ListView and leave the adapter's selection alone.
				// With rows 10 to 17 visible, size is 7 and the list scrolls to 3; a first row of
				// 4 would give -3, which clamps to 0.
				int size = mListView.getLastVisiblePosition() - mListView.getFirstVisiblePosition();
				if (size != 0) {
					int scollToPos = mListView.getFirstVisiblePosition() - size;
					
					if (scollToPos >= 0) {
						mListView.setSelection(scollToPos);
					} else {
						mListView.setSelection(0);
					}
				}
			} else if (4 == type) {
				// Page down puts the last visible row at the top, and is skipped when that row is
				// 0, as with an empty list.
				if (mListView.getLastVisiblePosition() != 0) {
					mListView.setSelection(mListView.getLastVisiblePosition());
				}
			}
			
		} 
		
	}
	
	public void setIDataListener(IDataListener iDataListener) {
		this.mIDataListener = iDataListener;
	}
	
	public interface IDataListener {
		public void onAction(int action, Object obj);
	}
	
	
}
