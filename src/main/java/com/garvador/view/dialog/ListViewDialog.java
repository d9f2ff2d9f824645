/*
 * Shows a centered, cancelable 300 by 460 dp list and reports the tapped row's position to a
 * listener before closing. The static show creates and displays it; showing runs onCreate, which
 * inflates dialog_list_title and installs the item-click handler. The list has no adapter until
 * setAdapter is called.
 */
package com.garvador.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garvador.R;
import com.garvador.util.AppUtils;

public class ListViewDialog extends BaseDialog {
    private ListView listView;
    private OnItemClickListener mListener;

    public ListViewDialog(Context context, OnItemClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lParams);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_title, null);
        listView = view.findViewById(R.id.listview);

        // A tap reports its position and closes the dialog only when a listener is set; without
        // one the tap is ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                    dismiss();
                }
            }
        });

        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams((int) AppUtils.dipToPx(getContext(), 300), (int) AppUtils.dipToPx(getContext(), 460));
        setContentView(view, clp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * listView is assigned in onCreate, so call this on the dialog returned by show, not on a
     * freshly constructed one.
     */
    public void setAdapter(BaseAdapter mAdapter) {
        listView.setAdapter(mAdapter);
    }

    public static ListViewDialog show(Activity mActivity, OnItemClickListener listener) {
        ListViewDialog dialog = new ListViewDialog(mActivity, listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Receives the zero-based row position from the list's click event.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
