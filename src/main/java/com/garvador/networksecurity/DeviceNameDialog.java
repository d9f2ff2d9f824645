/*
 * Shows a modal list picker and returns the chosen text to the caller. DoModal builds and shows
 * the dialog, then runs a nested Looper.loop on the calling thread, which must already have a
 * Looper; confirming a non-empty choice and cancelling with Back both throw a RuntimeException
 * that ends that loop. Tapping the content text toggles a dropdown PopupWindow whose ListView, fed
 * by NetworkAdapter over the given strings, writes the tapped item into that text. The result is
 * read back from the text view once the loop ends.
 */
package com.garvador.networksecurity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.jniuibase.JniUIParamsBase;

import java.util.Arrays;
import java.util.List;

public class DeviceNameDialog extends JniUIParamsBase {
	protected String mTitle;
	/**
	 * Items offered in the list, in order; wrapped by Arrays.asList before reaching the adapter.
	 */
	protected String[] mArgs;
	
	public DeviceNameDialog(String strTitle, String[] args) {
		mTitle = strTitle;
		mArgs = args;
	}

	protected String DoModal() {
		DeviceNameDialogImpl dlg = new DeviceNameDialogImpl(getmContext(), mTitle, Arrays.asList(mArgs));
		dlg.show();

		try {
			// Blocks here until onClick or the cancel listener throws to leave the loop. Any other
			// RuntimeException thrown inside the loop also ends the wait silently.
			Looper.loop();
		} catch (RuntimeException e) {
		}

		// Returns the trimmed text, which is empty when the dialog was cancelled.
		return dlg.GetResult();
	}

	/**
	 * The chosen value lives only in mContentText, which GetResult reads and the cancel path
	 * clears.
	 */
	private static class DeviceNameDialogImpl extends Dialog implements View.OnClickListener {
		private String mTxtTitle;
		private Button mBtnConfirm;
        private TextView mContentText;

        private View contentView = null;
        private PopupWindow popupWindow = null;
        private ListView mLisview;
        private NetworkAdapter mAdapter;
		
		public DeviceNameDialogImpl(Context context, String strTitle, List<String> args) {
			super(context);
			mAdapter = new NetworkAdapter(context, args);
			mTxtTitle = strTitle;
			setCancelable(true);
			// Touching outside is ignored, but Back still cancels the dialog: the choice is
			// cleared and the throw unwinds the Looper.loop in DoModal.
			setCanceledOnTouchOutside(false);
			setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cleared before throwing so GetResult reports that nothing was chosen.
					mContentText.setText("");
					throw new RuntimeException();
				}
			});
            // Must come before setContentView, which runs later in onCreate.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout must provide btn_confirm, content_text and title_text, or the lookups
			// below return null.
			setContentView(R.layout.nws_organization_dialog);

			mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
            mContentText = (TextView) findViewById(R.id.content_text);
            
            TextView tvTitle = (TextView) findViewById(R.id.title_text);
            tvTitle.setText(mTxtTitle);

			mBtnConfirm.setOnClickListener(this);
            // The content text doubles as the control that opens the choice list.
            mContentText.setOnClickListener(this);
		}

		/**
		 * Valid only after onCreate has run, since mContentText is assigned there.
		 */
		public String GetResult() {
		    return mContentText.getText().toString().trim();
		}

		@Override
        public void onClick(View v) {
		    final int id = v.getId();
		    if (id == R.id.btn_confirm) {
		        // Whitespace-only text counts as no choice, so confirming keeps the dialog open
		        // and shows a toast.
		        if (!mContentText.getText().toString().trim().equals("")) {
		            dismiss();
		            // Dismissed first, then the throw leaves the click dispatch and ends the loop
		            // in DoModal.
		            throw new RuntimeException();
		        } else {
		            Toast.makeText(getContext(), "请选择谢谢！", Toast.LENGTH_LONG).show();
		        }
            } else if (id == R.id.content_text) {
                // A second tap closes an open list instead of opening another.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopupWindow(v);
                }
            }
        }

        private void showPopupWindow(final View view) {
            // A new view and popup are built on each opening, while the shared adapter keeps the
            // same items; the true argument makes the popup focusable.
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.nws_pop_network, null);
            // 创建一个PopuWidow对象
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mLisview = (ListView) contentView.findViewById(R.id.lisview);
            mLisview.setAdapter(mAdapter);
            popupWindow.showAsDropDown(view);
            mLisview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String str = mAdapter.getItem(position);
                    mContentText.setText(str);
                    popupWindow.dismiss();
                }
            });
        }

        protected static class NetworkAdapter extends BaseAdapter {
            private List<String> mContentList;
            private LayoutInflater inflater;

            public NetworkAdapter(Context context, List<String> contentList) {
                this.mContentList = contentList;
                inflater = LayoutInflater.from(context);
            }

            @Override
            public int getCount() {
                // A null list yields zero rows.
                return mContentList == null ? 0 : mContentList.size();
            }

            @Override
            public String getItem(int position) {
                return mContentList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when it carries a holder, otherwise inflates one and tags
                // it, so findViewById runs once per row view.
                ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
                if (holder == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.nws_item_network, null);
                    holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                    convertView.setTag(holder);
                }

                String content = mContentList.get(position);
                holder.tv_content.setText(content);
                return convertView;
            }

            private static class ViewHolder {
                TextView tv_content;
            }
        }
	}
}
