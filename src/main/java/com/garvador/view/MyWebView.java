/*
 * Hosts web pages in a WebView and bridges page scripts to the rest of the app. The constructor
 * casts its context to MainActivity, configures settings and both clients, then obtains the shared
 * WebviewHelper and a tutoring manager. Page lifecycle events go to ChoosePageUtil, and script
 * calls under two JavaScript names reach JSInvokeClass, which forwards them to WebviewHelper or
 * ChoosePageUtil along with the static model callback. In-page navigation is kept only for the two
 * configured site hosts and reported to the tutoring manager. The last practice request is
 * remembered so that reLoad can replay it.
 */
package com.garvador.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.PracticeContentsInfo;
import com.garvador.bean.TeacherContentsInfo;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;
import com.garvador.util.intelligenttutoring.IntelligentTutoringManager;
import com.garvador.util.view.ChoosePageUtil;
import com.garvador.util.view.WebviewHelper;

@SuppressWarnings("deprecation")
public class MyWebView extends WebView {

	private int majorType = 0;
	private WebviewHelper mWebviewHelper;
	/**
	 * Set by GetPracticeContentsInfoCallBack and replayed by reLoad; it stays null until a page
	 * makes that call.
	 */
	private String reloadRequestParam;
	/**
	 * Static, so one callback is shared by every MyWebView instance; setModelInterface replaces it
	 * for all of them.
	 */
	private static IModelInterface iModelInterface;
	private ModelData modelInfo;
	/**
	 * Returned unchanged to scripts by CB_CheckCertificateEx; it starts as true.
	 */
	private boolean hasdongle = true;
	/**
	 * Returned to scripts by GetMacAddr; it starts as null.
	 */
	private String macAddr = null;
	private IntelligentTutoringManager mIntelligentTutoringManager;
	private MainActivity mActivity;
	private WebSettings mWebSettings;

	/**
	 * 当前页面加载回调接口
	 * 
	 */
	public interface IModelInterface {
		void updateContentPosition(IPageOperation.ModelViewInfo viewInfo);

		void modelFlash(String url);

		void getTeacherContentsInfo(TeacherContentsInfo Info,
				IPageOperation gLContents);

		void getPracticeContentsInfo(PracticeContentsInfo Info,
				IPageOperation gLContents);

	}

	public static void setModelInterface(IModelInterface modelinterface) {
		iModelInterface = modelinterface;
	}

	/**
	 * Reads mActivity, so the constructor must assign mActivity before calling this.
	 */
	private void initWebView() {

		// Separate JSInvokeClass instances are registered under two script names, but both act on
		// this view's shared fields.
		requestJsInterface(new JSInvokeClass(), "external");
		requestJsInterface(new JSInvokeClass(), "SetupMain");
		mWebSettings = getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setSavePassword(true);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// getDir creates the private "netCache" directory under the app's data folder if it does
		// not exist yet.
		String appCachePath = mActivity.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
		mWebSettings.setAppCacheEnabled(false);
		mWebSettings.setAppCachePath(appCachePath);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		// 1024 * 1024 * 15 is 15,728,640 bytes.
		mWebSettings.setAppCacheMaxSize(1024 * 1024 * 15);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebSettings.setPluginState(WebSettings.PluginState.ON);
		String userAgent = mWebSettings.getUserAgentString();
		// the app markers go in front of the default user agent
		mWebSettings.setUserAgentString("; Garvador_AndroidPadBrowser 1.1.8 ;; Garvador_interfaceVersion 1.0.1 ;" + userAgent);

		setBackgroundColor(Color.TRANSPARENT);

		setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Uri.getHost can return null, for example for a mailto: link, and such URLs take
				// the external branch.
				String host = Uri.parse(url).getHost();
				// Hosts are compared without regard to case, so a link to an upper-case form of
				// the CUR_SITE_ROOT host still loads in this view.
				if (host != null && (host.equalsIgnoreCase(Uri.parse(Contants.CUR_SITE_ROOT).getHost())
						|| host.equalsIgnoreCase(Uri.parse(Contants.CUR_SITE_ROOT_INNER).getHost()))) {
					// The method returns true in both branches, so the WebView never loads the URL
					// on its own, and this call is what navigates.
					loadUrl(url);
					mIntelligentTutoringManager.setUrl(url);
				} else {
					// links that leave the courseware's sites open in the system browser
					try {
						// ACTION_VIEW hands the URL to whichever app claims it; if no app does,
						// the exception is printed and the page stays where it is.
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

			@Override
			public void onPageStarted(final WebView view, final String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Each lifecycle callback is posted through runOnUiThread, and ChoosePageUtil
				// receives this view together with the URL.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ChoosePageUtil.onPageStarted(MyWebView.this, url);
					}
				});
			}

			@Override
			public void onPageFinished(WebView webView, final String url) {
				super.onPageFinished(webView, url);
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ChoosePageUtil.onPageFinished(MyWebView.this, url);
					}
				});
			}

			@Override
			public void onLoadResource(WebView view, final String url) {
				super.onLoadResource(view, url);
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ChoosePageUtil.onLoadResource(MyWebView.this, url);
					}
				});
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancelling the handler stops loading any resource whose certificate fails
				// validation.
				handler.cancel();
			}
		});

		setWebChromeClient(new AppCacheWebChromeClient());
	}

	/**
	 * Chrome WebView 设置
	 * 
	 */
	private class AppCacheWebChromeClient extends WebChromeClient {

		@Override
		public void onReachedMaxAppCacheSize(long requiredStorage,
				long quota, WebStorage.QuotaUpdater quotaUpdater) {
			// The quota is set to twice what the page needs; a request for 6 MB raises it to 12
			// MB.
			quotaUpdater.updateQuota(requiredStorage * 2);
		}

		@Override
		public boolean onJsAlert(WebView webView, String url, String msg,
				final JsResult jsResult) {
			// The dialog cannot be cancelled and has only an OK button, so the script stays
			// blocked until the user presses OK.
			AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
			b.setTitle("Alert");
			b.setMessage(msg);
			b.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							jsResult.confirm();
						}
					});
			b.setCancelable(false);
			b.create().show();
			return true;
		};

		@Override
		public boolean onJsConfirm(WebView webView, String url, String msg,
				final JsResult jsResult) {
			LogUtils.e("onJsConfirm = " + msg);
			AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
			b.setTitle("Alert");
			b.setMessage(msg);
			// OK is the only button and it calls confirm, so the page's confirm() always resolves
			// to true.
			b.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							jsResult.confirm();
						}
					});
			b.setCancelable(false);
			b.create().show();
			return true;
		};

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			// Prompts get the default WebChromeClient handling.
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			super.onProgressChanged(view, progress);
			ChoosePageUtil.onProgressChanged(MyWebView.this);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The page title becomes the activity title.
			mActivity.setTitle(title);
			super.onReceivedTitle(view, title);
		}
	}

	private void requestJsInterface(Object jsinvokeobject, String jsObject) {
		addJavascriptInterface(jsinvokeobject, jsObject);
	}

	/**
	 * Bridge methods run on a WebView background thread. Methods that touch views or model
	 * callbacks post to the UI thread, and the rest call WebviewHelper directly on the calling
	 * thread.
	 */
	private class JSInvokeClass {
		/*************************** system 方法 ***************************/
		@JavascriptInterface
		public void FileOperateFileCallback(final String params) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mWebviewHelper.FileOperateFileCallback(params);
				}
			});
		}

		@JavascriptInterface
		public void ModelOperateModelCallback(final String params) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mWebviewHelper.ModelOperateModelCallback(params,
							iModelInterface);
				}
			});
		}

		@JavascriptInterface
		public void CacheOperateCacheCallback(final String data) {
			mWebviewHelper.CacheOperateCacheCallback(data);
		}

		@JavascriptInterface
		public void VersionOperateVersionCallback(final String data) {
			mWebviewHelper.VersionOperateVersionCallback(data);
		}

		@JavascriptInterface
		public String SystemCheckAnyFileExistsCallback(final String path) {
			return mWebviewHelper.SystemCheckAnyFileExistsCallback(path);
		}

		@JavascriptInterface
		public void CB_setEvent(final String data) {
			mWebviewHelper.CB_setEvent(data);
		}

		@JavascriptInterface
		public void CB_InitScores(final String data) {
			mWebviewHelper.CB_InitScores(data);
		}

		@JavascriptInterface
		public void CB_ZZZXContensID(final String data) {
			mWebviewHelper.CB_ZZZXContensID(data);
		}

		@JavascriptInterface
		public void getFlashUrl(final String fileName) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mWebviewHelper.mobileFlash(fileName, iModelInterface);
				}
			});
		}

		@JavascriptInterface
		public void GetPracticeContentsInfoCallBack(
				final String requestParam) {
			// Stored before the UI post so that a later reLoad can replay the same request.
			reloadRequestParam = requestParam;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChoosePageUtil.choosePageByPracticeInfo(requestParam,
							MyWebView.this, iModelInterface);
				}
			});
		}

		@JavascriptInterface
		public String GetMacAddr() {
			return macAddr;
		}

		/**
		 * The certificate argument is not inspected; the result is simply the current hasdongle
		 * value.
		 */
		@JavascriptInterface
		public boolean CB_CheckCertificateEx(String certificate) {
			return hasdongle;
		}
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The context must be a MainActivity, otherwise the cast throws ClassCastException while
		// the view is being inflated.
		this.mActivity = (MainActivity) context;
		initWebView();
		// Assigned after initWebView, so the bridge and clients are already registered before the
		// helper exists.
		mWebviewHelper = WebviewHelper.getInstance(mActivity, this);
		mIntelligentTutoringManager = new IntelligentTutoringManager(context);
	}

	public void setMajorType(int majorType) {
		this.majorType = majorType;
	}

	/**
	 * Can be called from any thread because it posts to the UI thread. The tutoring manager learns
	 * the URL 1000 ms after the load starts, whereas link clicks report it immediately.
	 */
	public void LoadUrl(final String url) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadUrl(url);
				MyWebView.this.postDelayed(new Runnable() {
					@Override
					public void run() {
						mIntelligentTutoringManager.setUrl(url);
					}
				}, 1000);
			}
		});

	}

	/**
	 * clearCache(true) removes disk files as well as the in-memory cache.
	 */
	public void releaseWebviewCache() {
		stopLoading();
		clearAnimation();
		clearCache(true);
		clearHistory();
		if (canGoBack()) {
			goBack();
		}
	}

	/**
	 * Replays the last practice request through ChoosePageUtil on the UI thread; before any such
	 * request it passes null.
	 */
	public void reLoad() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ChoosePageUtil.choosePageByPracticeInfo(reloadRequestParam,
						MyWebView.this, iModelInterface);
			}
		});
	}
}
