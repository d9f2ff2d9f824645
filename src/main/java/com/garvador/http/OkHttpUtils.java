/*
 * Static form of the same request flow, using one shared client, Gson and main-looper Handler. get
 * and post enqueue a call, then keep the body as a String or parse it into the type captured by
 * the callback, and post onSuccess or onFailure to the main thread. A null url fails at once, but
 * still through that post, so every result reaches the caller asynchronously.
 */
package com.garvador.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 异步 get/post 请求，返回内容按回调的泛型类型解析后在主线程回调
 */
public class OkHttpUtils {

    private static OkHttpClient mOkHttpClient = new OkHttpClient();
    private static Handler mDelivery = new Handler(Looper.getMainLooper());
    private static Gson mGson = new Gson();

    public static <T> void get(String url, ResultCallback<T> callback) {
        // Request.Builder.url throws on null, so this check turns a missing url into an ordinary
        // failure callback.
        if (url == null) {
            sendFailCallback(callback, new IOException("no url"));
            return;
        }
        Request request = new Request.Builder().url(url).build();
        deliverResult(request, callback);
    }

    public static <T> void post(String url, ResultCallback<T> callback, List<Param> params) {
        if (url == null) {
            sendFailCallback(callback, new IOException("no url"));
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Param param : params) {
                // Null values are sent as empty strings, keeping the key in the form.
                builder.add(param.key, param.value == null ? "" : param.value);
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        deliverResult(request, callback);
    }

    private static <T> void deliverResult(Request request, final ResultCallback<T> callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException so it goes through onFailure.
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    String body = response.body().string();
                    Object result;
                    if (callback.mType == String.class) {
                        result = body;
                    } else {
                        result = mGson.fromJson(body, callback.mType);
                        // Gson returns null for an empty body; this is treated as a failure.
                        if (result == null) {
                            throw new IOException("empty response");
                        }
                    }
                    sendSuccessCallback(callback, result);
                } catch (Exception e) {
                    sendFailCallback(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void sendSuccessCallback(final ResultCallback<T> callback, final Object result) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // The cast relies on result having been built from mType, which is T itself, or
                // the raw String when T is String.
                callback.onSuccess((T) result);
            }
        });
    }

    private static void sendFailCallback(final ResultCallback<?> callback, final Exception e) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 请求结果回调，T 为返回内容解析成的类型（String 时原样返回）
     */
    public static abstract class ResultCallback<T> {
        Type mType;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            // T is read from the subclass's generic superclass; for example, new
            // ResultCallback<User>(){} gives User.class, and a subclass without a type argument
            // gives Object.class.
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }

    /**
     * post 表单参数
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
