/*
 * Turns a JSON envelope into a DtkDetailBean for onDetail and reports every other outcome through
 * onFailure. super.onResponse first passes the response to onResult. Then error 0 selects parsing
 * of the data string. The detailPics array inside data is parsed separately and flattened into one
 * string on the bean. onRaw receives data before any bean parsing.
 */
package com.daltalor.app.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daltalor.app.core.bean.DetailPics;
import com.daltalor.app.core.bean.convert.DtkDetailBean;
import com.daltalor.app.core.net.TextCallback;

import java.util.List;

public class DetailCallback extends TextCallback<DtkDetailBean>{

    public void onDetail(DtkDetailBean bean) {

    }

    public void onRaw(String raw) {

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
                int error = root.getIntValue("error");
                String msg = root.getString("msg");
                if (error == 0) {
                    String data = root.getString("data");
                    if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                        onRaw(data);
                        DtkDetailBean dmeBean = JSON.parseObject(data, DtkDetailBean.class);
                        // data is parsed a second time as a plain object because detailPics is
                        // read as its own typed list rather than through the bean mapping.
                        JSONObject rootObject = JSON.parseObject(data);
                        List<DetailPics> list = JSON.parseArray(rootObject.getString("detailPics"), DetailPics.class);
                        // Each image is appended with a trailing comma: images a.jpg and b.jpg
                        // give "a.jpg,b.jpg,", so a non-empty result always ends with a comma.
                        String mDetailPics = "";
                        if (list != null) {
                            for (DetailPics itemDetailPics : list) {
                                mDetailPics = mDetailPics + itemDetailPics.getImg() + ",";
                            }
                            dmeBean.setDetailPics(mDetailPics);
                        }

                        if (dmeBean != null) {
                            onDetail(dmeBean);
                        } else {
                            onFailure(1, new Exception("bean is null"));
                        }
                    } else {
                        onFailure(1, new Exception("data is null"));
                    }
                } else {
                    // Server errors pass through with the server's own error code and msg.
                    onFailure(error, new Exception(msg));
                }
            }
        } catch (Exception e) {
            // Code 0 marks any exception thrown while parsing or inside onRaw and onDetail.
            onFailure(0, e);
        }
    }
}
