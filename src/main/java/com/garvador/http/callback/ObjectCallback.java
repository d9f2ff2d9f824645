/*
 * Parses the response string as JSON into an object of mClass through GsonUtil, so it relies on
 * setmClass having supplied the class.
 */
package com.garvador.http.callback;

import com.garvador.util.GsonUtil;

public abstract class ObjectCallback<T> extends BaseCallback<T> {

    @Override
    public T parseNetworkResponse(String response) throws Exception {
        return GsonUtil.jsonToBeanT(response, mClass);

    }
}
