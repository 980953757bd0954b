/* Small replacement for Alibaba Tangram (the served 3.3.6 needs the support library): builds a RecyclerView from template JSON of cards and cells, creating each cell's registered view and feeding it the cell. */
package com.tmall.wireless.tangram.structure;

import android.view.View;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONObject;

/** One cell of a card: its type, its place in the card and its JSON parameters. Clicks go to the click support. */
public class BaseCell implements View.OnClickListener {
    public String stringType;
    public int pos;
    public Card parent;
    public JSONObject extras = new JSONObject();
    /** The cell's "style" object. */
    public JSONObject style = new JSONObject();
    public SimpleClickSupport clickSupport;

    public boolean hasParam(String key) {
        return extras.has(key);
    }

    public String optStringParam(String key) {
        return extras.optString(key);
    }

    public int optIntParam(String key) {
        return extras.optInt(key);
    }

    public long optLongParam(String key) {
        return extras.optLong(key);
    }

    public double optDoubleParam(String key) {
        return extras.optDouble(key);
    }

    public boolean optBoolParam(String key) {
        return extras.optBoolean(key);
    }

    @Override
    public void onClick(View view) {
        if (clickSupport != null) {
            clickSupport.defaultClick(view, this, 0);
        }
    }
}
