/*
 * Reads a response body as text and routes it by the code in a ResultBean. Code 1 calls onSuccess;
 * code 0 parses data as JSON and passes its mobile_url and url to onLink; other codes call
 * onFailure with the message or "no message!". onResponse delegates to parseResult, which can also
 * be called directly with a saved string. Network errors reach onFailure with the request id,
 * followed by onTimeout when the message matches timeout or unresolved-host text.
 */
package com.daltalor.app.core.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.daltalor.app.core.bean.ResultBean;
import com.daltalor.app.core.callback.ParsedMarker;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class JsonCallback extends Callback<String> implements ParsedMarker {
    @Override
    public void onResponse(String response, int id) {
        parseResult(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The request id is passed as the code, so a network failure cannot be told from a server
        // code by value alone.
        onFailure(id, e);
        if (e != null && ((e.getMessage().contains("java.net.SocketTimeoutException") || e.getMessage().contains("timeout")) ||
                (e.getMessage().contains("Unable to resolve host") && e.getMessage().contains("No address associated with hostname")))) {
            onTimeout();
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    public void parseResult(String response) {
        try {
            if (!TextUtils.isEmpty(response) && !response.equals("null")) {
                // InitStringFieldAsEmpty turns absent string fields into empty strings, so getData
                // and getMessage return empty text rather than null when missing.
                ResultBean bean = JSON.parseObject(response, ResultBean.class, Feature.InitStringFieldAsEmpty);
                if (bean != null) {
                    int code = bean.getCode();
                    if (code == 1) {
                        onSuccess();
                    } else if(code == 0){
                        String msg = "备案链接:" +bean.getData();
                        // If data is not a JSON object, parsing throws and the catch below reports
                        // code -2.
                        JSONObject obj = JSON.parseObject(bean.getData());
                        onLink(obj.getString("mobile_url"), obj.getString("url"));
                    }else{
                        String msg = bean.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "no message!";
                        }
                        onFailure(code, new Exception(msg));
                    }
                } else {
                    // -1 means the body was empty or did not map to a bean; -2 below means an
                    // exception, including one thrown by onSuccess or onLink.
                    onFailure(-1, new Exception("data is null or parse error."));
                }
            } else {
                onFailure(-1, new Exception("data is null or parse error."));
            }
        } catch (Exception e) {
            onFailure(-2, e);
        }
    }

    public void onSuccess() {
    }

    public void onFailure(int code, Exception e) {

    }

    public void onLink(String m, String s){}

    public void onTimeout(){}
}
