/* Small replacement for Alibaba Tangram (the served 3.3.6 needs the support library): builds a RecyclerView from template JSON of cards and cells, creating each cell's registered view and feeding it the cell. */
package com.tmall.wireless.tangram.structure.card;

import com.tmall.wireless.tangram.dataparser.concrete.Card;

/** The waterfall card: two columns. */
public class StaggeredCard extends Card {
    @Override
    public int getColumns() {
        return 2;
    }
}
