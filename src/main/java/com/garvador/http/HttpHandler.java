/*
 * Lazily created single wrapper around one OkHttpClient for form posts and gets. Async calls are
 * enqueued, and the response body is either kept as a String or parsed by Gson into the type
 * captured by the ResultCallback subclass. Success and every failure are posted to the main
 * looper, so callbacks run on the UI thread. postSync instead blocks the caller and returns the
 * body or null. Every request is tagged with the Context passed in.
 */
package com.garvador.http;

import android.content.Context;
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
 * 网络请求：异步 get/post（结果在主线程回调）和同步 post
 */
public class HttpHandler {

    private static HttpHandler mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    private Gson mGson;

    private HttpHandler() {
        mOkHttpClient = new OkHttpClient();
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * Checks again inside the class lock, so two threads arriving together cannot both create an
     * instance.
     */
    public static HttpHandler getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HttpHandler.class) {
                if (mInstance == null) {
                    mInstance = new HttpHandler();
                }
            }
        }
        return mInstance;
    }

    public void getAsync(Context context, String url, ResultCallback callback) {
        Request request = new Request.Builder().url(url).tag(context).build();
        deliverResult(request, callback);
    }

    public void postAsync(Context context, String url, List<Param> params, ResultCallback callback) {
        deliverResult(buildPostRequest(context, url, params), callback);
    }

    /**
     * 同步 post，返回内容；请求失败时返回 null
     */
    public String postSync(Context context, String url, List<Param> params) {
        try {
            // execute() runs on the calling thread and blocks until the response arrives.
            Response response = mOkHttpClient.newCall(buildPostRequest(context, url, params)).execute();
            try {
                // A non-2xx status returns null, just as an IOException does; finally closes the
                // response in both cases.
                return response.isSuccessful() ? response.body().string() : null;
            } finally {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Request buildPostRequest(Context context, String url, List<Param> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Param param : params) {
                // Null values are sent as empty strings, so the key still appears in the form.
                builder.add(param.key, param.value == null ? "" : param.value);
            }
        }
        return new Request.Builder().url(url).post(builder.build()).tag(context).build();
    }

    private void deliverResult(final Request request, final ResultCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Turns a non-2xx status into an IOException so it reaches onError the same
                    // way a network failure does; for example, status 404 gives a message starting
                    // "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    String body = response.body().string();
                    Object result;
                    // The reference comparison holds because mType is exactly String.class when
                    // the callback is declared with String.
                    if (callback.mType == String.class) {
                        result = body;
                    } else {
                        result = mGson.fromJson(body, callback.mType);
                        // Gson yields null for an empty body; this is reported as an error instead
                        // of passing a null result on.
                        if (result == null) {
                            throw new IOException("empty response");
                        }
                    }
                    sendSuccessCallback(result, callback);
                } catch (Exception e) {
                    sendFailCallback(request, e, callback);
                } finally {
                    // Runs on every path, releasing the response body and its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Posting to mDelivery moves the callback off OkHttp's worker thread onto the main thread.
     */
    private void sendSuccessCallback(final Object result, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    private void sendFailCallback(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * 请求结果回调，T 为返回内容解析成的类型（String 时原样返回）
     */
    public static abstract class ResultCallback<T> {
        Type mType;

        public ResultCallback() {
            // Reads T from the subclass's generic superclass; for example, new
            // ResultCallback<List<Item>>(){} yields List<Item>. A subclass without a type argument
            // gives Object.class, which Gson parses into plain maps and lists.
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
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
