/*
 * Shows program lines in a ListView with one highlighted row, keeping the lines in mDatas and the
 * highlighted index in mCurrentSelect. Every change goes through select, which clamps the index,
 * refreshes the adapter so backgrounds are recoloured, and scrolls to that row. action takes line
 * numbers and directions as text and parses them.
 */
package com.garvador.padpanel.fahuazhong.showpanel.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.padpanel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 程序内容显示：每行一条程序段，当前行高亮。
 * action 2 载入程序（String[]），3、6 运行到第几行，4 移动当前行（同 upOrDown），5 打开了程序（回到第一行）；
 * upOrDown 1 下移、2 上移、3 到最后、4 到最前；updateProgram 显示 G 代码并在末尾留一空行供输入
 */
public class DetailProgramRender {

    private static final int COLOR_SELECT = 0xff87cefa;
    private static final int COLOR_NORMAL = 0xffffffff;

    private ListView mListView;
    private List<String> mDatas = new ArrayList<>();
    private int mCurrentSelect;
    private ProgramAdapter mAdapter;

    public DetailProgramRender(View view) {
        mListView = (ListView) view.findViewById(R.id.show_panel_prog_detail);
        mAdapter = new ProgramAdapter();
        mListView.setAdapter(mAdapter);
    }

    public List<String> getDatas() {
        return mDatas;
    }

    public int getCurrentSelect() {
        return mCurrentSelect;
    }

    public void action(int action, Object object) {
        if (action == 2) {
            // Copied into a new ArrayList so the caller's array is not shared and the list can
            // grow.
            mDatas = new ArrayList<>(Arrays.asList((String[]) object));
            select(0);
        } else if (action == 3 || action == 6) {
            // The row arrives as text; for example, " 12 " selects index 12, while non-numeric
            // text throws NumberFormatException.
            select(Integer.parseInt(object.toString().trim()));
        } else if (action == 4) {
            upOrDown(Integer.parseInt(object.toString().trim()));
        } else if (action == 5) {
            select(0);
        }
    }

    /**
     * 显示程序，末尾加一空行并选中该行
     */
    public void updateProgram(String[] program) {
        mDatas = new ArrayList<>(Arrays.asList(program));
        // The trailing empty row is where new input goes; for example, three program lines put the
        // selection on index 3.
        mDatas.add("");
        select(mDatas.size() - 1);
    }

    public void upOrDown(int direction) {
        if (direction == 1) {
            // Direction 1 raises the index, moving down the list; select clamps at the end, so
            // repeated presses stay on the last row.
            select(mCurrentSelect + 1);
        } else if (direction == 2) {
            select(mCurrentSelect - 1);
        } else if (direction == 3) {
            select(mDatas.size() - 1);
        } else if (direction == 4) {
            select(0);
        }
    }

    /**
     * 选中某一行（超出范围时取最近的一行）并滚动到该行
     */
    private void select(int index) {
        // Upper clamp first: with an empty list it gives -1, and the next check raises that to 0,
        // so mCurrentSelect is 0 even with no rows.
        if (index > mDatas.size() - 1) {
            index = mDatas.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        mCurrentSelect = index;
        mAdapter.notifyDataSetChanged();
        // Scrolls the list so the selected row is in view.
        mListView.setSelection(index);
    }

    private class ProgramAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.fahz_item_program_text, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.show_panel_prog_detail_text);
            textView.setText(mDatas.get(position));
            // Set on every bind, since a recycled row would otherwise keep its previous colour.
            convertView.setBackgroundColor(position == mCurrentSelect ? COLOR_SELECT : COLOR_NORMAL);
            return convertView;
        }
    }
}
