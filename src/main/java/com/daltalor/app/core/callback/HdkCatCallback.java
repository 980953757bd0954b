/*
 * Builds a list of HdkCat categories from the general_classify array of a code-1 envelope and
 * passes it to onList. Each category gets its cid, its main name, and the sub categories merged
 * from the info arrays of every entry in its data array, trimmed to the first eight. onResult sees
 * the whole response and onRaw the general_classify text before building. Any failure goes to
 * onFailure.
 */
package com.daltalor.app.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daltalor.app.core.bean.HdkCat;
import com.daltalor.app.core.bean.HdkSubCat;
import com.daltalor.app.core.net.TextCallback;

import java.util.ArrayList;
import java.util.List;

public class HdkCatCallback extends TextCallback<HdkCat>{

    public void onList(List<HdkCat> list){}
    public void onRaw(String raw){}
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
                if (code == 1) {
                    onRaw(root.getString("general_classify"));
                    List<HdkCat> cats = new ArrayList<>();
                    // A missing general_classify or data key leaves a null array, and the size()
                    // call then throws into the catch below.
                    JSONArray array = root.getJSONArray("general_classify");
                    for(int i=0;i<array.size();i++){
                        JSONObject item = array.getJSONObject(i);
                        HdkCat cat = new HdkCat();
                        // cid is read as a string and parsed. A non-numeric value throws
                        // NumberFormatException, which ends in onFailure(0, e).
                        cat.setCid(Integer.parseInt(item.getString("cid")));
                        cat.setMainName(item.getString("main_name"));
                        JSONArray items = item.getJSONArray("data");
                        List<HdkSubCat> subCats = new ArrayList<>();
                        for(int m=0;m<items.size();m++){
                            // The info arrays of all data entries are concatenated in order, so
                            // the trim below keeps the earliest eight across all entries.
                            subCats.addAll(JSON.parseArray(items.getJSONObject(m).getString("info"), HdkSubCat.class));
                        }
                        // Keep at most 8 sub categories
                        if (subCats.size() > 8) {
                            int length = subCats.size();
                            // Removes from the end so the earlier indices stay valid. With 11
                            // items it removes indices 10, 9 and 8, leaving 0 to 7.
                            for (int j = length - 1; j > 7; j--) {
                                subCats.remove(j);
                            }
                        }
                        cat.setList(subCats);
                        cats.add(cat);
                    }

                    // An empty general_classify array yields no categories and fails with code 1.
                    if (cats != null && cats.size()>0) {
                        onList(cats);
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
