/*
 * Adapter over a SparseArray of scene names, looked up by key. Row i shows get(i), so the keys
 * must run from 0 to size-1 for every row to find its name.
 */
package com.garvador.garvador3d.modeloption;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvador.garvador3d.R;

/**
 * Lists the scene file names; row i shows the name stored under key i.
 */
public class SelectSceneAdapter extends BaseAdapter {
    private Context mContext;
    private SparseArray<String> mFileList;

    public SelectSceneAdapter(Context context) {
        mContext = context;
    }

    public void setFileList(SparseArray<String> fileList) {
        mFileList = fileList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setFileList is called, the list is empty rather than failing.
        return mFileList == null ? 0 : mFileList.size();
    }

    @Override
    public Object getItem(int position) {
        // SparseArray.get looks up by key, not by index; a missing key gives null.
        return mFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_select_scene, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(mFileList.get(position));
        return convertView;
    }
}
