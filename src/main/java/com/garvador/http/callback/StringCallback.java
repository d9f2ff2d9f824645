/*
 * Returns the response unchanged; the type parameter named String hides java.lang.String inside
 * this class.
 */
package com.garvador.http.callback;

public abstract class StringCallback<String> extends BaseCallback<String> {

    public String parseNetworkResponse(String response) throws Exception {
        return response;
    }

}
