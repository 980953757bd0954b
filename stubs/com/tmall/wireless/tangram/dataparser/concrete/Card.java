/* Small replacement for Alibaba Tangram (the served 3.3.6 needs the support library): builds a RecyclerView from template JSON of cards and cells, creating each cell's registered view and feeding it the cell. */
package com.tmall.wireless.tangram.dataparser.concrete;

import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A group of cells from one template entry; its other keys are its parameters. */
public class Card {
    public String stringType;
    public JSONObject extras = new JSONObject();
    private final List<BaseCell> cells = new ArrayList<>();
    private Runnable onChange;

    public String optStringParam(String key) {
        return extras.optString(key);
    }

    public List<BaseCell> getCells() {
        return cells;
    }

    public void addCells(List<BaseCell> newCells) {
        for (BaseCell cell : newCells) {
            cell.parent = this;
            cell.pos = cells.size();
            cells.add(cell);
        }
    }

    public void removeAllCells() {
        cells.clear();
    }

    /** Shows the cells as they are now. */
    public void notifyDataChange() {
        if (onChange != null) {
            onChange.run();
        }
    }

    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /** How many of its cells stand side by side: four in a four-column container, else one. */
    public int getColumns() {
        return "container-fourColumn".equals(stringType) ? 4 : 1;
    }
}
