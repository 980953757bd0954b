/* Small replacement for luiing's GroupAdapter (com.uis:groupadapter, no registry serves it): a RecyclerView adapter over a number of groups, one view each. */
package com.uis.groupadapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int groupCount;

    /** Sets how many groups the list holds at most. */
    public void initGroup(int size) {
        groupCount = size;
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groupCount;
    }
}
