/*
 * Parses a JSON search response and hands it to overridable hooks, all of which are empty here, so
 * a subclass overrides only what it needs. A response with error 0 and search_type 2 is read from
 * "result" and "data" as one SmartSearchBean. Any other successful response is read from
 * "total_results" and "result_list" as a list of SearchBean. Both paths call onTotal, then
 * onRawData with the unparsed payload, then either a result hook or onFailure.
 */
package com.daltalor.app.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltalor.app.core.bean.SearchBean;
import com.daltalor.app.core.bean.SmartSearchBean;
import com.daltalor.app.core.net.TextCallback;

import java.util.List;

/**
 * title：智能搜索回调
 */
public class SmartSearchCallback extends TextCallback<SmartSearchBean> {

    @Override
    public void onResponse(String text, int spareInt) {
        super.onResponse(text, spareInt);
        try {
            // The literal text "null" is treated like an empty body and reported with code 1.
            if (TextUtils.isEmpty(text) || text.equals("null")) {
                onFailure(1, new Exception("response data is null"));
            } else {
                JSONObject json = JSON.parseObject(text);
                int error = json.getIntValue("error");
                String msg = json.getString("msg");
                // A nonzero error is passed straight to onFailure as the code, with the server's
                // msg as the exception message.
                if (error == 0) {
                    boolean isSmartResult = json.getIntValue("search_type") == 2;
                    if (!isSmartResult) {
                        onTotal(json.getIntValue("total_results"));
                        String s = json.getString("result_list");
                        // Raw data is delivered before parsing, so a listener gets it even when
                        // the list turns out empty and onFailure follows.
                        onRawData(s);
                        List<SearchBean> result = JSON.parseArray(s, SearchBean.class);
                        // A missing or empty result_list ends in code 1 rather than an
                        // onListResult call with an empty list.
                        if (result == null || result.size() <= 0) {
                            onFailure(1, new Exception("data is null"));
                        } else
                            onListResult(result);
                    } else {
                        onTotal(json.getIntValue("result"));
                        String s = json.getString("data");
                        onRawData(s);
                        SmartSearchBean bean = JSON.parseObject(s, SmartSearchBean.class);
                        if (bean != null)
                            onSmartResult(bean);
                        else
                            onFailure(1, new Exception("bean is null"));
                    }
                } else {
                    onFailure(error, new Exception(msg));
                }
            }
        } catch (Exception e) {
            // Parse errors end here as code 0, and so do exceptions thrown by any overridden hook.
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    @Override
    public void onFailure(int code, Exception e) {
    }

    public void onTotal(int total) {
    }

    public void onSmartResult(SmartSearchBean bean) {
    }

    @Override
    public void onResult(String text) {
    }

    public void onListResult(List<SearchBean> beans) {
    }

    public void onRawData(String jsonStr) {
    }

}
