/*
 * Adds the string held in ChoosePageUtil.mCookie as a Cookie header to each outgoing OkHttp
 * request; when that string is null or empty, the request passes through unchanged.
 */
package com.garvador.http;

import android.text.TextUtils;

import com.garvador.util.view.ChoosePageUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上门户网页的 cookie（进入实训页面时由 ChoosePageUtil 从 WebView 取得）
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie = ChoosePageUtil.mCookie;
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
