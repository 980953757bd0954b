/* Small replacement for Alibaba Tangram (the served 3.3.6 needs the support library): builds a RecyclerView from template JSON of cards and cells, creating each cell's registered view and feeding it the cell. */
package com.tmall.wireless.tangram;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Template JSON is an array of cards: {"type": card type, "items": [cells]}, each cell
 * {"type": registered cell type, ...parameters}. A "container-waterfall" card shows its cells in
 * two columns, others one cell a row. Cells of types not registered are left out.
 */
public class TangramEngine {
    private final Context context;
    private final Map<String, Class<? extends View>> cellTypes;
    private final List<String> typeIds = new ArrayList<>();
    private final GroupBasicAdapter groups = new GroupBasicAdapter();
    private final List<BaseCell> shown = new ArrayList<>();
    private SimpleClickSupport clickSupport;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View view = cellTypes.get(typeIds.get(viewType)).getConstructor(Context.class).newInstance(parent.getContext());
                return new RecyclerView.ViewHolder(view) {
                };
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder.itemView instanceof ITangramViewLifeCycle) {
                ITangramViewLifeCycle view = (ITangramViewLifeCycle) holder.itemView;
                view.cellInited(shown.get(position));
                view.postBindView(shown.get(position));
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            int position = holder.getBindingAdapterPosition();
            if (holder.itemView instanceof ITangramViewLifeCycle && position >= 0 && position < shown.size()) {
                ((ITangramViewLifeCycle) holder.itemView).postUnBindView(shown.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            String type = shown.get(position).stringType;
            if (!typeIds.contains(type)) {
                typeIds.add(type);
            }
            return typeIds.indexOf(type);
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    };

    TangramEngine(Context context, Map<String, Class<? extends View>> cellTypes) {
        this.context = context;
        this.cellTypes = cellTypes;
    }

    public void bindView(RecyclerView recyclerView) {
        // Tangram lays cards out with its own virtual layout manager, where a waterfall card is
        // staggered; this plain four-span grid puts its cells in aligned rows instead.
        GridLayoutManager layout = new GridLayoutManager(context, 4);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Card card = shown.get(position).parent;
                return card != null ? 4 / card.getColumns() : 4;
            }
        });
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
    }

    public void addSimpleClickSupport(SimpleClickSupport support) {
        clickSupport = support;
    }

    public GroupBasicAdapter getGroupBasicAdapter() {
        return groups;
    }

    /** Replaces what is shown with these cards. */
    public void setData(JSONArray data) {
        groups.getGroups().clear();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            if (json == null) {
                continue;
            }
            Card card = "container-waterfall".equals(json.optString("type")) ? new StaggeredCard() : new Card();
            card.stringType = json.optString("type");
            card.extras = json;
            card.addCells(parseComponent(json.optJSONArray("items")));
            card.setOnChange(this::refresh);
            groups.getGroups().add(card);
        }
        refresh();
    }

    /** Cells from JSON, of the registered types only. */
    public List<BaseCell> parseComponent(JSONArray items) {
        List<BaseCell> cells = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject json = items.optJSONObject(i);
            if (json != null && cellTypes.containsKey(json.optString("type"))) {
                BaseCell cell = new BaseCell();
                cell.stringType = json.optString("type");
                cell.extras = json;
                cell.style = json.has("style") ? json.optJSONObject("style") : new JSONObject();
                cells.add(cell);
            }
        }
        return cells;
    }

    private void refresh() {
        shown.clear();
        for (Card card : groups.getGroups()) {
            for (BaseCell cell : card.getCells()) {
                cell.clickSupport = clickSupport;
                shown.add(cell);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void destroy() {
        groups.getGroups().clear();
        shown.clear();
    }
}
