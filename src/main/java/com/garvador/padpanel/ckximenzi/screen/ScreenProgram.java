/*
 * Lists the files of a fixed program directory in a ListView and reports the selected one.
 * createView builds the list and adapter; action code 0 scans the directory, code 1 moves the
 * selection or scrolls by a page, and code 5 sends the current file to the registered listener
 * under code 0. The adapter holds the selection index, and files holds the scanned array it
 * indexes into.
 */
package com.garvador.padpanel.ckximenzi.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.ckguangzhou.showpanel.ProgramListAdapterCK;
import com.garvador.padpanel.ckguangzhou.showpanel.ShowPanelProgCkGZ;
import com.garvador.padpanel.utils.Contants;

import java.io.File;
import java.util.Arrays;

public class ScreenProgram {
    private ProgramListAdapterCK mProgramAdapter;
    private File[] files;
    private View mView;
    private android.widget.ListView mListView;
    private ShowPanelProgCkGZ.IDataListener mIDataListener;

    /**
     * Inflated with the parent for layout parameters but not attached; the caller adds the view.
     */
    public void createView(ViewGroup group, LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.ckxmz_layout_screen_program, group, false);
        mListView = (android.widget.ListView) mView.findViewById(R.id.show_panel_prog_listview);
        mProgramAdapter = new ProgramListAdapterCK(mView.getContext());
        mListView.setAdapter(mProgramAdapter);
    }

    public View getView() {
        return mView;
    }

    public File getCurFile() {
        // Index comes from the adapter, so it relies on the adapter's data matching this files
        // array.
        return files == null || files.length == 0 ? null : files[mProgramAdapter.getCurSelect()];
    }

    public File[] getFiles() {
        return files;
    }

    public void setCurrentSelect(int select) {
        mProgramAdapter.setCurSelect(select);
    }

    public void action(int what, Object obj) {
        if (what == 0) {
            File shukongV4_program = new File(Contants.MODEL_PATH + Contants.COURSE_DIR_PROGRAM);
            // listFiles returns null when the path is not a readable directory; an empty or null
            // result leaves the adapter's previous data in place.
            files = shukongV4_program.listFiles();
            if(files != null && files.length != 0) {
                mProgramAdapter.setDatas(Arrays.asList(files));
            }
        } else if (what == 5) {
            if(mIDataListener != null) {
                // The file may be null when nothing was scanned, and the listener receives that
                // null.
                mIDataListener.onAction(0, getCurFile());
            }
        } else if (what == 1) {
            // 1 up, 2 down, 3 page up, 4 page down
            int direction = (Integer) obj;
            if (1 == direction) {
                mProgramAdapter.up();
            } else if (2 == direction) {
                mProgramAdapter.down();
            } else if(3 == direction) {
                // Page size is the visible span, e.g. first 10 and last 17 give 7, so the top
                // becomes item 3, clamped at 0.
                int nums = mListView.getLastVisiblePosition() - mListView.getFirstVisiblePosition();
                if(nums != 0) {
                    int pos = mListView.getFirstVisiblePosition() - nums;
                    if(pos < 0) {
                        pos = 0;
                    }
                    mListView.setSelection(pos);
                }
            } else if(4 == direction){
                // Puts the last visible item at the top; it is skipped when that position is 0.
                if (mListView.getLastVisiblePosition() != 0) {
                    mListView.setSelection(mListView.getLastVisiblePosition());
                }
            }
        }
    }

    public void setIDataListener(ShowPanelProgCkGZ.IDataListener iDataListener) {
        mIDataListener = iDataListener;
    }

    public static interface IDataListener {
        void onAction(int what,Object obj);
    }


}
