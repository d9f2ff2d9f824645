/*
 * Defines a request callback: subclasses turn the raw response string into a T and receive errors,
 * the result and optional start and end hooks, with mClass available for type-based parsing.
 */
package com.garvador.http.callback;

import android.content.Context;

public abstract class BaseCallback<T> {

    protected Class<T> mClass;

    public abstract void onError(Context context, int id, String msg);


    public void onStart() {
    }


    public abstract void onResponse(T response);


    public abstract T parseNetworkResponse(String response) throws Exception;


    public void onEnd() {
    }

    public void setmClass(Class<T> mClass) {
        this.mClass = mClass;
    }

}
