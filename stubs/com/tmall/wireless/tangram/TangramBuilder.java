/* Small replacement for Alibaba Tangram (the served 3.3.6 needs the support library): builds a RecyclerView from template JSON of cards and cells, creating each cell's registered view and feeding it the cell. */
package com.tmall.wireless.tangram;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TangramBuilder {
    public static InnerBuilder newInnerBuilder(Context context) {
        return new InnerBuilder(context);
    }

    public static class InnerBuilder {
        private final Context context;
        private final Map<String, Class<? extends View>> cells = new HashMap<>();

        InnerBuilder(Context context) {
            this.context = context;
        }

        /** The view class shown for cells of this type; it needs a (Context) constructor. */
        public void registerCell(String type, Class<? extends View> viewClass) {
            cells.put(type, viewClass);
        }

        public TangramEngine build() {
            return new TangramEngine(context, cells);
        }
    }
}
