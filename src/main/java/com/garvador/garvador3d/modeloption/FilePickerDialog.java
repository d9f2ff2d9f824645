/*
 * Dialog that browses folders to pick a single file. onCreate builds the list and opens the first
 * folder. openDir refills mFiles and the adapter labels together, so list position i is always
 * file i in mFiles. A folder tap calls openDir again, a file tap dismisses the dialog and reports
 * one absolute path, and the cancel text only dismisses.
 */
package com.garvador.garvador3d.modeloption;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.garvador3d.R;
import com.garvador.garvador3d.modeloption.contrller.DialogSelectionListener;
import com.garvador.garvador3d.modeloption.model.DialogConfigs;
import com.garvador.garvador3d.modeloption.model.DialogProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the entries of a folder, starting at properties.root (error_dir when that is no folder). A
 * tap on a folder opens it, ".." goes up, and a tap on a file hands its path to the listener and
 * closes the dialog.
 */
public class FilePickerDialog extends Dialog implements View.OnClickListener {
    private DialogProperties mProperties;
    private DialogSelectionListener mSelectionListener;
    private List<File> mFiles = new ArrayList<File>();
    private TextView mTxtDir;
    private ArrayAdapter<String> mAdapter;

    /**
     * Only properties is kept; its root and error_dir are read later, in onCreate.
     */
    public FilePickerDialog(Context context, DialogProperties properties, boolean isDetailFile) {
        super(context, R.style.alert_dialog);
        mProperties = properties;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_picker);
        mTxtDir = (TextView) findViewById(R.id.txt_dir);
        ListView listView = (ListView) findViewById(R.id.listview);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        mAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_select_scene, R.id.txt_name);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                if (file.isDirectory()) {
                    openDir(file);
                } else {
                    // The dialog is dismissed before the listener is notified, and the listener
                    // receives a one-element array holding the absolute path.
                    dismiss();
                    if (mSelectionListener != null) {
                        mSelectionListener.onSelectedFilePaths(new String[]{file.getAbsolutePath()});
                    }
                }
            }
        });
        File root = mProperties.root;
        // root is used only when it exists as a folder; otherwise error_dir is opened, and it must
        // not be null because openDir dereferences it.
        openDir(root != null && root.isDirectory() ? root : mProperties.error_dir);
    }

    private void openDir(File dir) {
        mTxtDir.setText(dir.getAbsolutePath());
        mFiles.clear();
        mAdapter.clear();
        // A ".." row pointing at the parent comes first, except at the file-system root, where
        // getParentFile is null.
        if (dir.getParentFile() != null) {
            mFiles.add(dir.getParentFile());
            mAdapter.add("..");
        }
        // listFiles returns null for an unreadable folder, and then only the ".." row is shown.
        File[] files = dir.listFiles();
        if (files != null) {
            // Entries sort by path name, with folders and files mixed; folder labels get
            // DialogConfigs.DIRECTORY_SEPERATOR appended so they can be told apart from files.
            Arrays.sort(files);
            for (File file : files) {
                mFiles.add(file);
                mAdapter.add(file.isDirectory() ? file.getName() + DialogConfigs.DIRECTORY_SEPERATOR : file.getName());
            }
        }
    }

    public void setDialogSelectionListener(DialogSelectionListener listener) {
        mSelectionListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_cancel) {
            dismiss();
        }
    }
}
