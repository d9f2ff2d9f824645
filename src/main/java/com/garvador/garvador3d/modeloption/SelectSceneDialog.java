/*
 * Shows a list dialog of named entries and reports the chosen entry's key and value to an
 * IModelOptionListener. setFileList flattens a HashMap into two SparseArrays that share indexes 0
 * to n-1 and gives the keys to SelectSceneAdapter. A click on the list uses its position to pick
 * the matching key and value. The adapter is created in onCreate, so setFileList must come after
 * show(). The back button only dismisses.
 */
package com.garvador.garvador3d.modeloption;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvador.garvador3d.R;
import com.garvador.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class SelectSceneDialog extends Dialog implements View.OnClickListener {

    /**
     * width:height=0.8875:1.42
     */
    private static final float RADIO_WIDTH = 0.8875F;
    private static final float RADIO_HEIGHT = 1.42F;

    private LayoutInflater mInflater;
    private IModelOptionListener mOptionListener;

    private ListView mListView;
    private HashMap<String, String> mFileList;
    private SelectSceneAdapter mAdapter;
    /**
     * For each index, one entry's key and value sit at the same position in the two arrays. Both
     * are null until setFileList runs.
     */
    private SparseArray<String> sparseKey;
    private SparseArray<String> sparseValue;

    public SelectSceneDialog(Context context) {
        this(context, 0);
    }

    public SelectSceneDialog(Context context, int themeResId) {
        super(context, R.style.alert_dialog);
        /*
         * set dialog outside touch unable to hide
         */
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater();
        int min = 0;
        int width = AppUtils.getDisplayWidth(getContext());
        int height = AppUtils.getDisplayHeigth(getContext());
        if (width > height) {
            min = height;
        } else {
            min = width;
        }
        // size the dialog from the shorter screen side
        int alertWidth, alertHeight;
        // Same sizing as ModelOptionDialog: the shorter screen side times 0.8875 and 1.42, with
        // the two results swapped in landscape.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            alertHeight = (int) (min * RADIO_WIDTH);
            alertWidth = (int) (min * RADIO_HEIGHT);
        } else {
            alertWidth = (int) (min * RADIO_WIDTH);
            alertHeight = (int) (min * RADIO_HEIGHT);
        }
        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(alertWidth, alertHeight);
        setContentView(mInflater.inflate(R.layout.dialog_select_scene, null), clp);

        findViewById(R.id.back).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.listview);
        mAdapter = new SelectSceneAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // With no listener or no list set, a click does nothing and the dialog stays open.
                // Otherwise the entry is confirmed and then the dialog is dismissed.
                // SparseArray.get returns null for an index that was never put.
                if (mOptionListener != null) {
                    if (sparseKey != null) {
                        mOptionListener.onConfirm(sparseKey.get(index), sparseValue.get(index));
                        dismiss();
                    }
                }

            }
        });
    }

    public void setOptionListener(IModelOptionListener optionListener) {
        mOptionListener = optionListener;
    }

    /**
     * fileList must be non-null, and mAdapter must already exist. Example: a map iterated as
     * k1→v1, k2→v2 gives sparseKey {0:k1, 1:k2} and sparseValue {0:v1, 1:v2}, so clicking row 1
     * reports (k2, v2). HashMap order is unspecified, but the single pass keeps each key and its
     * value at one index. Each call replaces both arrays.
     */
    public void setFileList(HashMap<String, String> fileList) {
        mFileList = fileList;
        sparseKey = new SparseArray<String>();
        sparseValue = new SparseArray<String>();
        int i = 0;
        for (Map.Entry<String, String> entry : fileList.entrySet()) {
            sparseKey.put(i, entry.getKey());
            sparseValue.put(i, entry.getValue());
            ++i;
        }
        mAdapter.setFileList(sparseKey);
    }

    /**
     * IModelOptionListener
     */
    public interface IModelOptionListener {
        /**
         * confirm to do
         *
         */
        void onConfirm(String fileName, String filePath);

        void onCancel();
    }

    @Override
    public void onClick(View v) {
        // Back closes the dialog without calling onCancel or onConfirm.
        if (v.getId() == R.id.back) {
            dismiss();
        }
    }
}
