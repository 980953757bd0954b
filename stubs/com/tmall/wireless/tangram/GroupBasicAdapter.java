/* Small replacement for Alibaba Tangram (the served 3.3.6 needs the support library): builds a RecyclerView from template JSON of cards and cells, creating each cell's registered view and feeding it the cell. */
package com.tmall.wireless.tangram;

import com.tmall.wireless.tangram.dataparser.concrete.Card;

import java.util.ArrayList;
import java.util.List;

/** The cards the engine shows, in order. */
public class GroupBasicAdapter {
    private final List<Card> groups = new ArrayList<>();

    public List<Card> getGroups() {
        return groups;
    }
}
