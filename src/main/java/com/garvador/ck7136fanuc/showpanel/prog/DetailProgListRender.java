/*
 * Lists the program files of one model directory in a ListView and tracks the selected row through
 * ProgramListAdapter. The constructor loads the list at once, and updateProgramList reloads it.
 * getCurFile and upOrDown read or move the adapter's selection over the same sorted array that the
 * adapter was given.
 */
package com.garvador.ck7136fanuc.showpanel.prog;

import android.view.View;
import android.widget.ListView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.guangzhou.showpanel.ProgramListAdapter;
import com.garvador.padpanel.utils.Contants;

import java.io.File;
import java.util.Arrays;

/**
 * 程序目录：列出 shukongV4_sample_program 下的程序文件，当前选中的程序高亮
 */
public class DetailProgListRender {

    private ListView mListView;
    private ProgramListAdapter mAdapter;
    private File[] mFiles = new File[0];

    public DetailProgListRender(View view) {
        mListView = (ListView) view.findViewById(R.id.show_panel_prog_list_listview);
        mAdapter = new ProgramListAdapter(view.getContext());
        mListView.setAdapter(mAdapter);
        updateProgramList();
    }

    /**
     * 重新读取程序目录，按文件名排序，选中第一个
     */
    public void updateProgramList() {
        File[] files = new File(Contants.MODEL_PATH + "shukongV4_sample_program").listFiles();
        // listFiles returns null when the folder is missing or unreadable; an empty array keeps
        // getFiles and getCurFile working with length 0.
        mFiles = files == null ? new File[0] : files;
        // Files compare by path name, so they sort by name: O0002 comes before O0010.
        Arrays.sort(mFiles);
        mAdapter.setDatas(Arrays.asList(mFiles));
    }

    public File[] getFiles() {
        return mFiles;
    }

    /**
     * 当前选中的程序文件，目录为空时为 null
     */
    public File getCurFile() {
        return mFiles.length > 0 ? mFiles[mAdapter.getCurSelect()] : null;
    }

    public void setCurrentSelect(int index) {
        mAdapter.setCurSelect(index);
    }

    /**
     * 1 上翻、3 加工上一个：选中上一个程序；2 下翻、4 加工下一个：选中下一个程序
     */
    public void upOrDown(int upOrDown) {
        if (upOrDown == 1 || upOrDown == 3) {
            mAdapter.up();
        } else if (upOrDown == 2 || upOrDown == 4) {
            mAdapter.down();
        }
    }
}
