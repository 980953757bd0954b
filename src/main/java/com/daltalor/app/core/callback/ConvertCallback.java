/*
 * Parses a JSON envelope with result, error, msg and data fields into a ConvertBean and reports
 * through overridable hooks. super.onResponse first hands the raw response to onResult. Then error
 * 0 goes on to parse data, and any other value reaches onFailure with that code and msg. onRaw
 * sees the data string before the bean is parsed.
 */
package com.daltalor.app.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltalor.app.core.bean.convert.ConvertBean;
import com.daltalor.app.core.net.TextCallback;

public class ConvertCallback extends TextCallback<ConvertBean> {

    public void onConvert(ConvertBean bean) {

    }
    public void onRaw(String raw){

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
                // A result of 1 marks the bean as having a coupon. Any other value, including a
                // missing field read as 0, sets false.
                int hascoupon = root.getIntValue("result");
                int error = root.getIntValue("error");
                String msg = root.getString("msg");
                String data = root.getString("data");
                if (error == 0) {
                    // Empty data or the literal text "null" counts as missing and fails with code
                    // 1.
                    if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                        onRaw(data);
                        ConvertBean convertBean = JSON.parseObject(data, ConvertBean.class);
                        if (convertBean != null) {
                            convertBean.setHascoupon(hascoupon == 1);
                            onConvert(convertBean);
                        } else {
                            onFailure(1, new Exception("bean is null"));
                        }
                    } else {
                        onFailure(1, new Exception("data is null"));
                    }
                } else {
                    onFailure(error, new Exception(msg));
                }
            }
        } catch (Exception e) {
            // Code 0 marks a thrown exception, whether from malformed JSON or from onRaw or
            // onConvert.
            onFailure(0, e);
        }
    }
}
