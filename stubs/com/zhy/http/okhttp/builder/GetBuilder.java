/* Small replacement for zhy okhttputils (no registry serves it): builds form POST and GET requests and runs them on the served okhttp3, handing results to the main thread. */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected Request buildRequest() {
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            target.addQueryParameter(param.getKey(), param.getValue());
        }
        url = target.build().toString();
        return newRequest().get().build();
    }
}
