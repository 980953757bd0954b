/*
 * Handles status-only requests. The body is read as a string and mapped onto ResultBean, and code
 * 1 delivers the bean's data string to onSuccess. Other codes go to onFailure with message,
 * falling back to msg. Empty bodies and parse failures report -1. Network errors go to onFailure
 * with the request id as code, and errors whose message looks like a timeout or an unresolved host
 * also call onTimeout afterwards.
 */
package com.daltalor.app.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.daltalor.app.core.bean.ResultBean;
import com.daltalor.app.core.net.ResponseMarker;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class StatusCallback extends Callback<String> implements ResponseMarker {

    public void onRaw(String response) {
    }

    public void onSuccess(String msg) {
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // onRaw runs before the empty check, so it also sees null, empty and "null" bodies.
            onRaw(response);
            if (!TextUtils.isEmpty(response) && !response.equals("null")) {
                // InitStringFieldAsEmpty makes absent string fields come back empty rather than
                // null.
                ResultBean bean = JSON.parseObject(response, ResultBean.class, Feature.InitStringFieldAsEmpty);
                if (bean != null) {
                    int code = bean.getCode();
                    if (code == 1) {
                        onSuccess(bean.getData());
                    } else {
                        String msg = bean.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = bean.getMsg();
                        }
                        onFailure(code, new Exception(msg));
                    }
                } else {
                    onFailure(-1, new Exception("response is null."));
                }
            } else {
                onFailure(-1, new Exception("response is null."));
            }
        } catch (Exception e) {
            onFailure(-1, e);
            e.printStackTrace();
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // The status code is not examined here; unlike TextCallback, this class keeps the base
        // validateReponse.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // onFailure always runs first, and onTimeout is an extra signal for the listed message
        // patterns, for example any message containing "timeout".
        onFailure(id, e);
        if (e != null && e.getMessage() != null && ((e.getMessage().contains("java.net.SocketTimeoutException") || e.getMessage().contains("timeout")) ||
                (e.getMessage().contains("Unable to resolve host") && e.getMessage().contains("No address associated with hostname")))) {
            onTimeout();
        }
    }

    public void onFailure(int code, Exception e) {

    }

    public void onTimeout() {
    }
}
