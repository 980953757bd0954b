/*
 * Parses a search envelope into a list of SearchBean for onList, passing the total count to
 * onTotal and the raw result_list to onRaw first. super.onResponse first hands the raw text to
 * onResult. A nonzero error then fails with the server's code and msg, and a search_type other
 * than 1 fails with code 1. Every hook is empty, for subclasses to override.
 */
package com.daltalor.app.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltalor.app.core.bean.SearchBean;
import com.daltalor.app.core.net.TextCallback;

import java.util.List;

public class SearchCallback extends TextCallback<SearchBean>{
    @Override
    public void onResult(String result) {

    }

    public void onRaw(String result){

    }

    public void onTotal(int total){

    }

    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try {
            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(1, new Exception("response data is null"));
            } else {
                JSONObject root = JSON.parseObject(response);
                int error = root.getIntValue("error");
                String msg = root.getString("msg");

                if(error != 0){
                    onFailure(error, new Exception(msg));
                }else{
                    int searchType = root.getIntValue("search_type");
                    if(searchType != 1){
                        // Any search_type other than 1 lands here, including a missing field read
                        // as 0, and the message text is the same whatever the actual value was.
                        onFailure(1,new Exception("searchType=2."));
                    }else{
                        int total = root.getIntValue("total_results");
                        // onTotal fires before the list is parsed, so it runs even when the list
                        // later turns out empty.
                        onTotal(total);
                        String data = root.getString("result_list");
                        onRaw(data);
                        List<SearchBean> list = JSON.parseArray(data, SearchBean.class);
                        if (list != null && list.size()>0) {
                            onList(list);
                        } else {
                            onFailure(1, new Exception("data is null"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, including those thrown by overridden hooks, are printed and reported
            // with code 0.
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    @Override
    public void onFailure(int code, Exception e) {

    }

    public void onList(List<SearchBean> list){

    }
}
