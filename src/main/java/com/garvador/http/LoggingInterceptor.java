/*
 * Passes each request down the OkHttp chain and returns its response unchanged, timing the call
 * and peeking at the body.
 */
package com.garvador.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor 
{
    @Override 
    public Response intercept(Chain chain) throws IOException 
    {
        Request request = chain.request();
        
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        // peekBody copies at most 1024*1024 bytes (1 MiB) and leaves the real body readable
        // downstream.
        ResponseBody responseBody = response.peekBody(1024 * 1024);

        return response;
    }
}
