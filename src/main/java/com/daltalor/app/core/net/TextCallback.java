/*
 * Base for text callbacks. It accepts every HTTP response, returns the body of 2xx responses and
 * throws for the rest, so they become errors. onResponse passes the text to onResult, and onError
 * maps failures to onFailure with the request id as code.
 */
package com.daltalor.app.core.net;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class TextCallback<T> extends Callback<String> implements ResultListener<T> {

    @Override
    public void onResponse(String response, int id) {
        onResult(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(id, e);
    }

    public abstract void onFailure(int code, Exception e);

    // The status code is checked in parseNetworkResponse instead.
    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        if (response.code() >= 200 && response.code() < 300) {
            return response.body().string();
        }
        // For example, a 404 with body "x" throws "code=404,response=x", which reaches onError and
        // then onFailure.
        throw new Exception("code=" + response.code() + ",response=" + response.body().string());
    }
}
