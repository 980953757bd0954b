/*
 * Parses an envelope whose code field is 1 on success into a list of HdkBean for onList; other
 * codes reach onFailure with the server's msg. super.onResponse first passes the raw response to
 * onResult. An empty list counts as a failure with code 1. Exceptions are printed and reported
 * with code 0.
 */
package com.daltalor.app.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltalor.app.core.bean.HdkBean;
import com.daltalor.app.core.net.TextCallback;

import java.util.List;

public class HdkCallback extends TextCallback<HdkBean> {

    public void onList(List<HdkBean> list) {

    }

    @Override
    public void onResult(String result) {

    }

    @Override
    public void onFailure(int code, Exception e) {

    }

    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try {
            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(1, new Exception("response data is null"));
            } else {
                JSONObject root = JSON.parseObject(response);
                int code = root.getIntValue("code");
                String msg = root.getString("msg");
                // Success is code 1 here, unlike the error-0 convention in ConvertCallback and
                // DetailCallback.
                if (code == 1) {
                    List<HdkBean> list = JSON.parseArray(root.getString("data"), HdkBean.class);
                    if (list != null && list.size()>0) {
                        onList(list);
                    } else {
                        onFailure(1, new Exception("data is null"));
                    }
                } else {
                    onFailure(code, new Exception(msg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(0, e);
        }
    }
}
