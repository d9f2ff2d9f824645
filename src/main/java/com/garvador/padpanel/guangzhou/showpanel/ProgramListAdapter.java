/*
 * Backs a ListView of files, showing each file's name and highlighting one selected row. The
 * selection index lives only here: setDatas resets it to 0, and up and down move it by one within
 * the list bounds. Each change calls notifyDataSetChanged so the ListView redraws and getView
 * repaints the highlight.
 */
package com.garvador.padpanel.guangzhou.showpanel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvador.padpanel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 程序文件列表：每行显示一个文件名，当前选中的一行高亮，up/down 移动选中行。
 */
public class ProgramListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Replaced rather than filled by setDatas; starts empty so getCount is 0 before any data
     * arrives.
     */
    private List<File> mDatas = new ArrayList<File>();
    private int mCurSelect;

    public ProgramListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<File> datas) {
        mDatas = datas;
        mCurSelect = 0;
        notifyDataSetChanged();
    }

    public int getCurSelect() {
        return mCurSelect;
    }

    /**
     * Stores any index without a range check; a value outside the list simply highlights no row,
     * because getView only matches positions that exist.
     */
    public void setCurSelect(int curSelect) {
        mCurSelect = curSelect;
        notifyDataSetChanged();
    }

    public void up() {
        if (mCurSelect > 0) {
            setCurSelect(mCurSelect - 1);
        }
    }

    public void down() {
        // Stops at the last row; with an empty list size()-1 is -1, so the test fails and nothing
        // moves.
        if (mCurSelect < mDatas.size() - 1) {
            setCurSelect(mCurSelect + 1);
        }
    }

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
            convertView = mInflater.inflate(R.layout.fagz_item_program_list, parent, false);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_program);
        txtName.setText(mDatas.get(position).getName());
        // 选中行反色显示
        if (position == mCurSelect) {
            txtName.setBackgroundColor(Color.BLUE);
            txtName.setTextColor(Color.WHITE);
        } else {
            txtName.setBackgroundColor(Color.TRANSPARENT);
            txtName.setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
