package com.zaldanor.commons.widget.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose items fall into groups, each shown under one header by
 * StickyRecyclerHeadersDecoration.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Items of one group share an id; a negative id means the item has no header.
     */
    long getHeaderId(int position);

    VH createHeaderViewHolder(ViewGroup parent, long headerId);

    /**
     * position is any item of the header's group.
     */
    void bindHeaderViewHolder(VH holder, int position, long headerId);
}
