/*
 * Checks whether a newer app version exists through the shared UpdateManager, then offers the user
 * a download link that opens in a browser. checkUpdate only runs a check if no cancel time is
 * stored or the stored one is more than three days old. checkUpdateMust wraps the caller's
 * listener: onStart can show a progress dialog, and onFinish compares the server version code with
 * the installed one. The reminder dialog's cancel button stores the current time, which starts the
 * three-day pause; confirming, or finding no newer version, resets that time to zero. The progress
 * dialog field is shared between these callbacks and is set back to null after it is dismissed.
 */
package com.garvador.util.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garvador.R;
import com.garvador.util.SPHelper;
import com.garvador.util.Utils;
import com.garvador.view.dialog.ConfirmDialog;

public class UpdateController {

	/**
	 * Shown only for manual checks; set in onStart and dismissed and nulled in onFinish or onFail,
	 * so the next check starts without a dialog.
	 */
	private ProgressDialog dialog = null;
	private UpdateManager updateManager;
	
	public interface OnUpdateListener {
		void onStart();
		/**
		 * 检查版本是否更新完成(可能不会有安装的过程)
		 */
		void onFinish();
		void onFail(String failMsg);
	}
	
	/**
	 * The field has no initializer, so in a new instance it is null here and the shared
	 * UpdateManager instance is always assigned.
	 */
	public UpdateController(){
		if (updateManager == null) {
			updateManager = UpdateManager.getInstance();
		}
	}
	
	/**
	 *（1）如果用户选择取消更新则设置不请求update的时间，在这之后的三天间不用请求更新,
	 * 
	 */
	public void checkUpdate(final Context context, final boolean isAuto,final OnUpdateListener listener) {
		// Zero means no cancel was recorded, or it was reset, so the check runs at once.
		if (SPHelper.getNoUpdateTime(context) == 0) {
			checkUpdateMust(context,isAuto,listener);
		} else if ((System.currentTimeMillis() - SPHelper.getNoUpdateTime(context)) / 1000 > 3 * 24 * 60 * 60) {
			// Reached only when the elapsed seconds exceed 3*24*60*60 = 259200; after a cancel two
			// days ago (172800 s) neither branch runs and the listener gets no callback.
			checkUpdateMust(context,isAuto,listener);
		}
	}

	/**
	 * 检查更新
	 * 
	 * @param context
	 * @param isAuto
	 *            是否是自动检测,如果不是自动检测的话,则显示检查进度框,并在已是最新版本时显示已是最新的提示框
	 */
	public void checkUpdateMust(final Context context, final boolean isAuto,final OnUpdateListener listener) {
		updateManager.updateApk(context, new OnUpdateListener() {
			
			@Override
			public void onStart() {
				if (!isAuto) {
					// Only manual checks (isAuto false) show this cancelable progress dialog.
					dialog = new ProgressDialog(context, R.style.CustomProgressDialog);
					dialog.setMessage(context.getString(R.string.checking_version));
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
				}
				if (listener != null)
					listener.onStart();
			}
			
			@Override
			public void onFinish() {
				if (listener != null)
					listener.onFinish();
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				// The server sends the version code as a string; for example "12" against an
				// installed 11 opens the update dialog.
				UpdateInfoBean bean=updateManager.getUpdate();
				if (Integer.parseInt(bean.data.latestVersionCode) > Utils.getVersionCode(context)) {
					showUpdateDialog(context,bean,listener);
				} else {
					// Already up to date, so any stored cancel time is cleared and the next
					// checkUpdate runs immediately.
					SPHelper.setNoUpdateTime(context, 0);
					if (!isAuto) {
						ConfirmDialog confirmDialog2 = new ConfirmDialog(context, null);
						confirmDialog2.show();
						confirmDialog2.setContent(context.getString(R.string.cur_version_is_new));
					}
				}
			}
			
			@Override
			public void onFail(String failMsg) {
				if (listener != null)
					listener.onFail(failMsg);
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
			}
		});
	}

	

	/**
	 * Fills a RemindDialog with the release notes from ver_info; both buttons report onFinish to
	 * the caller before they do anything else.
	 */
	private void showUpdateDialog(final Context  context,final UpdateInfoBean updateInfo, final OnUpdateListener listener) {
		if (context != null || updateInfo == null) {
			RemindDialog.RemindSource source = new RemindDialog.RemindSource();
			source.title = context.getResources().getString(R.string.checking_title);
			source.contentStr = updateInfo.data.ver_info;
			source.confirm = context.getResources().getString(R.string.confirm);
			source.cancel = context.getResources().getString(R.string.cancle);
			RemindDialog dialog = RemindDialog.show(context,source);
			dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {

				@Override
				public void onConfirm() {
					if (listener != null)
						listener.onFinish();
					SPHelper.setNoUpdateTime(context, 0);
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					// The timestamp is cleared before these checks, so a missing or non-web
					// download path still ends the three-day pause without opening anything.
					if (updateInfo.data.download_path == null) {
						return;
					}
					Uri content_url = Uri.parse(updateInfo.data.download_path.trim());
					if (!isWebUri(content_url)) {
						return;
					}
					intent.setData(content_url);
					context.startActivity(intent);
				}

				@Override
				public void onCancel() {
					if (listener != null)
						listener.onFinish();
					// Storing the current time here starts the three-day pause that checkUpdate
					// enforces.
					SPHelper.setNoUpdateTime(context, System.currentTimeMillis());
				}
			});
		}

	}

	private static boolean isWebUri(Uri uri) {
		String scheme = uri.getScheme();
		return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
				&& uri.getHost() != null && uri.getHost().length() > 0;
	}

}
