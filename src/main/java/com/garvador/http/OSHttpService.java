/*
 * Wraps a shared static OkHttpClient to run asynchronous GET and form POST requests. All
 * BaseCallback traffic goes through responseCallback, which unwraps a JSON envelope of CODE, MSG
 * and DATA for object and list callbacks and passes the raw body to any other callback. Outcomes
 * are posted to the main thread through mDelivery, with onEnd always called before onResponse or
 * onError. The client, handler, context and instance are static and are set by the constructor,
 * which getService calls once, so a request made before that has no client.
 */
package com.garvador.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.garvador.http.callback.BaseCallback;
import com.garvador.http.callback.ListCallback;
import com.garvador.http.callback.ObjectCallback;
import com.garvador.http.callback.StringCallback;
import com.garvador.util.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底层网络通信框架扩展
 * 
 */
public class OSHttpService
{
	//回调接口
	public interface IModelAssembleListener
	{
		void onModelAssembleError(String sMsg, int errorLevel, Throwable t);

		void onModelAssembleSuccess(String sResponseMsg);
	}

	private final String TAG = OSHttpService.class.getSimpleName();
	private static OkHttpClient okHttpClient;
	public static final int DEFAULT_SOCKET_TIMEOUT = 600 * 1000;
	private static OSHttpService uniqueInstance;
	/**
	 * Context captured on the first getService call only; the GET path uses it as the request tag
	 * and hands it to onError.
	 */
	private static Context mContext = null;
	/**
	 * Main-looper handler through which every BaseCallback result is delivered.
	 */
	private static Handler mDelivery;

	/**
	 * Lazily creates the instance with double-checked locking. The context is stored only when the
	 * instance is first made, so later callers' contexts are ignored until ReleaseService clears
	 * the statics.
	 */
	public static OSHttpService getService(Context context)
	{
		if (uniqueInstance == null)
		{
			synchronized (OSHttpService.class)
			{
				if (uniqueInstance == null)
				{
					uniqueInstance = new OSHttpService();
					mContext = context;
				}
			}
		}
		return uniqueInstance;
	}

	/**
	 * Each construction rebuilds the shared static client and handler, so calling new
	 * OSHttpService() directly also replaces the ones the singleton uses.
	 */
	public OSHttpService()
	{
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.readTimeout(DEFAULT_SOCKET_TIMEOUT, TimeUnit.SECONDS)
				.connectTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.addNetworkInterceptor(new AddCookiesInterceptor());
		okHttpClient = builder.build();
		mDelivery = new Handler(Looper.getMainLooper());
	}

	/**
	 * isModelAssemble is passed as isSimpleUrl: true requests requestUrl as is, and false appends
	 * params and values as a query string.
	 */
	public void makeModelAssembleRequest(String[] params,Object[] values,String requestUrl,IModelAssembleListener listener,boolean isModelAssemble)
	{
		invokeResultByGet(params, values, requestUrl, listener, isModelAssemble);
	}

	/**
	 * params[i] is paired with values[i], so values must be at least as long as params and hold no
	 * nulls. For example, params {"a","b"} with values {1,"x y"} give url?a=1&b=x+y. Results reach
	 * IModelAssembleListener on OkHttp's callback thread, not through mDelivery.
	 */
	private void invokeResultByGet(String[] params,final Object[] values,String sRequestUrl, final Object listener, boolean isSimpleUrl)
	{
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(sRequestUrl);  		 
		if (!isSimpleUrl)
		{
			sBuilder.append("?");
			for (int i = 0; i < params.length; i++)
			{
				try
				{
					sBuilder.append(URLEncoder.encode(params[i], "UTF-8")).append("=").append(URLEncoder.encode(values[i].toString(), "UTF-8"));
					if (i != (params.length - 1))
						sBuilder.append("&");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
		}

		Request callRequest = new Request.Builder().url(sBuilder.toString()).tag(mContext).build();
		okHttpClient.newCall(callRequest).enqueue(new Callback()
		{
			@Override public void onFailure(Call call, IOException e)
			{
				// Reports an empty message, level 0 and the exception's cause, which is null when
				// the IOException has none; a listener of any other type gets no callback.
				if (listener instanceof IModelAssembleListener)
				{
					((IModelAssembleListener)listener).onModelAssembleError("",0,e.getCause());
				}
			}

			@Override public void onResponse(Call call, Response response) throws IOException
			{
				// The body is read here on the callback thread; if the listener is of another
				// type, the body is never read.
				if (listener instanceof IModelAssembleListener)
				{
					((IModelAssembleListener)listener).onModelAssembleSuccess(response.body().string());
				}
			}
		});
	}

	/**
	 * Clears the static context and instance so the next getService builds a fresh service and
	 * client. Requests already enqueued still hold their own callbacks.
	 */
	public void ReleaseService()
	{
		if (mContext != null)
		{
			mContext = null;
		}
		if (uniqueInstance != null)
		{
			uniqueInstance = null;
		}
	}

	/**
	 * When jsonObject is non-null it is appended as an encoded query (see getEncodedUrl);
	 * otherwise sUrl is requested as given. The stored context, which is null after
	 * ReleaseService, is used as the tag and passed to onError.
	 */
	public void invokeResultByGet(@NonNull String sUrl, JSONObject jsonObject, final Class<?> clsResponseObj, @NonNull final BaseCallback baseCallback)
	{
		if (jsonObject != null)
		{
			sUrl = getEncodedUrl(sUrl, jsonObject);
		}
		LogUtils.d(sUrl);
		Request callRequest = new Request.Builder().url(sUrl).tag(mContext).build();
		responseCallback(mContext, clsResponseObj, callRequest, baseCallback);
	}

	/**
	 * Sends jsonParam's top-level keys as a form-encoded POST body, and a null object becomes an
	 * empty form. A key whose value cannot be read is skipped, and the remaining keys are still
	 * sent.
	 */
	public void sendPost(@NonNull final Context context, @NonNull final String sUrl, JSONObject jsonParam, final Class<?> clsResponseObj, @NonNull final BaseCallback baseCallback)
	{
		if (jsonParam == null)
		{
			jsonParam = new JSONObject();
		}

		LogUtils.d(sUrl + jsonParam.toString());

		FormBody.Builder builder = new FormBody.Builder();
		if (jsonParam != null)
		{
			Iterator<String> it = jsonParam.keys();
			while (it.hasNext())
			{
				try
				{
					String key = it.next().toString();
					String value = jsonParam.getString(key);
					builder.add(key, value);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}

		// Tagged with the caller's context, which is also the one passed back to onError.
		Request request = new Request.Builder().url(sUrl).post(builder.build()).tag(context).build();
		responseCallback(context, clsResponseObj, request, baseCallback);
	}

	/**
	 * Joins each URL-encoded key=value pair with '&' after a '?', then drops the last character.
	 * For example, {a:1, b:"x y"} builds url?a=1&b=x+y& and returns url?a=1&b=x+y. An empty object
	 * builds url? and returns plain url.
	 */
	private String getEncodedUrl(String sUrl, JSONObject jsonObject)
	{
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(sUrl).append("?");
		Iterator<String> it = jsonObject.keys();
		while (it.hasNext())
		{
			String key = it.next();
			String value = null;
			try
			{
				value = jsonObject.getString(key);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			try
			{
				key = URLEncoder.encode(key, "UTF-8");
				value = URLEncoder.encode(value, "UTF-8");
				sBuilder.append(key).append("=").append(value).append("&");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		String sUtl = sBuilder.toString();
		return sUtl.substring(0, sUtl.length() - 1);
	}

	/**
	 * 处理返回结果
	 */
	private void responseCallback(final Context context, final Class<?> clsResponseObj, Request request, final BaseCallback baseCallback)
	{
		// Runs on OkHttp's thread, and the callback type picks the parsing: ObjectCallback expects
		// DATA to be an object, ListCallback expects an array, and any other callback gets the raw
		// body. Transport failures, HTTP errors, envelope errors and parse errors are all posted
		// to the main thread.
		okHttpClient.newCall(request).enqueue(new Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				e.printStackTrace();
				// Transport failures report the fixed 404 code with no message, the same code used
				// for parse errors, so the code alone cannot tell them apart.
				onFailDelivery(baseCallback, context, AppConfig.RESPONSE_ERROR_NOT_FOUND, null);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException
			{
				// A response body can be read only once, so it is read before the status check and
				// reused for logging and parsing; non-2xx bodies get logged as well.
				String respStr = response.body().string();
				LogUtils.d(TAG, respStr);
				if (response.isSuccessful())// 判断是否成功  
				{
					if (baseCallback instanceof ObjectCallback)
					{
						// The response class is set on the callback before parseNetworkResponse
						// runs.
						baseCallback.setmClass(clsResponseObj);
						try
						{
							JSONObject respJObj = new JSONObject(respStr);
							// The -1 start value is replaced at once; a missing CODE makes getInt
							// throw, which ends in the catch below.
							int nCode = AppConfig.RESPONSE_SUCCESS_CODE - 1;
							nCode = respJObj.getInt(AppConfig.RESPONSE_CODE_NAME);
							// For example, {"CODE":0,"DATA":{...}} parses DATA and delivers it,
							// while {"CODE":3,"MSG":"x"} calls onError with 3 and "x".
							if (nCode == AppConfig.RESPONSE_SUCCESS_CODE)
							{
								// A missing DATA object throws and lands in the catch, which
								// delivers an error to the callback.
								final Object object = baseCallback.parseNetworkResponse(respJObj.optJSONObject(AppConfig.RESPONSE_DATA_NAME).toString());
								mDelivery.post(new Runnable()
								{
									@Override
									public void run()
									{
										baseCallback.onEnd();
										baseCallback.onResponse(object);
									}
								});
							}
							else
							{
								// A non-zero CODE without an MSG field makes getString throw, and
								// the catch turns that into the 404 error.
								onFailDelivery(baseCallback, context, respJObj.getInt(AppConfig.RESPONSE_CODE_NAME), respJObj.getString(AppConfig.RESPONSE_MSG_NAME));
							}
						}
						catch (Exception e)
						{
							// Parse errors are printed and passed to onError on the main
							// thread.
							e.printStackTrace();
							onFailDelivery(baseCallback, context, AppConfig.RESPONSE_ERROR_NOT_FOUND, null);
						}
					}
					else if(baseCallback instanceof ListCallback)
					{
						baseCallback.setmClass(clsResponseObj);
						try
						{
							JSONObject respJObj = new JSONObject(respStr);
							int nCode = AppConfig.RESPONSE_SUCCESS_CODE - 1;
							nCode = respJObj.getInt(AppConfig.RESPONSE_CODE_NAME);
							if (nCode == AppConfig.RESPONSE_SUCCESS_CODE)
							{
								// getJSONArray throws when DATA is missing or is not an array, and
								// the catch reports that as 404.
								final Object object = baseCallback.parseNetworkResponse(respJObj.getJSONArray(AppConfig.RESPONSE_DATA_NAME).toString());
								mDelivery.post(new Runnable()
								{
									@Override
									public void run()
									{
										// If parsing returns anything other than a List, nothing
										// is delivered, not even onEnd.
										if (object instanceof List)
										{
											baseCallback.onEnd();
											((ListCallback) baseCallback).onResponse((List) object);
										}
									}
								});
							}
							else
							{
								onFailDelivery(baseCallback, context, respJObj.getInt(AppConfig.RESPONSE_CODE_NAME), respJObj.getString(AppConfig.RESPONSE_MSG_NAME));
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							onFailDelivery(baseCallback, context, AppConfig.RESPONSE_ERROR_NOT_FOUND, null);
						}
					}
					else if (baseCallback instanceof StringCallback)
					{
						// String and other callbacks skip the envelope check and receive the raw
						// body, even when CODE reports an error.
						onSuccessDelivery(baseCallback, respStr);
					}
					else
					{
						onSuccessDelivery(baseCallback, respStr);
					}
				} else
				{
					LogUtils.d(TAG, "网络错误代码:" + response.code() + ",网络错误信息:" + response.message());
					// The HTTP status is passed as the error code, with a null message.
					onFailDelivery(baseCallback, context, response.code(), null);
				}
			}
		});
	}

	/**
	 * Posts to the main looper so onEnd and then onResponse run on the UI thread, whichever thread
	 * called this.
	 */
	private void onSuccessDelivery(final BaseCallback callback, final String result)
	{
		mDelivery.post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onEnd();
				callback.onResponse(result);
			}
		});
	}

	/**
	 * Uses the same main-thread ordering as onSuccessDelivery: onEnd runs before onError.
	 */
	private void onFailDelivery(final BaseCallback callback, final Context context, final int nCode, final String sMsg)
	{
		mDelivery.post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onEnd();
				callback.onError(context, nCode, sMsg);
			}
		});
	}

	/**
	 * Posts the same three fixed form fields as OSGetDataHelper's probe through
	 * HttpHandler.postSync and returns its string; unlike the rest of this class, it bypasses
	 * okHttpClient.
	 */
	public String testCurHostIsAvailableSync(String tempUrl,Context context)
	{
		List<HttpHandler.Param> params = new ArrayList<>();
		params.add(new HttpHandler.Param("action", "get_ar_typelists"));
		params.add(new HttpHandler.Param("type", "book"));
		params.add(new HttpHandler.Param("build", "0"));
		return HttpHandler.getInstance(context).postSync(context, tempUrl, params);
	}
}
