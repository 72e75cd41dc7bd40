package com.zaldanor.commons.widget.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws group headers for a vertical list whose adapter is a StickyRecyclerHeadersAdapter. Room
 * for a header is left above the first item of each group. The header of the topmost visible
 * group stays at the top of the list while its items scroll under it, and is pushed up by the
 * next group's header as that one arrives.
 * <p>
 * Header views are created and bound once per header id and then reused; invalidateHeaders drops
 * them so that they are bound again.
 */
@SuppressWarnings("unchecked")
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private final LongSparseArray<RecyclerView.ViewHolder> headers = new LongSparseArray<>();
    /**
     * Where each header was drawn last, keyed by the adapter position it was drawn for.
     */
    private final SparseArray<Rect> headerRects = new SparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            outRect.top = getHeaderView(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        headerRects.clear();
        boolean stickyDrawn = false;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            boolean isNew = hasNewHeader(position);
            if (stickyDrawn && !isNew) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int height = header.getHeight();
            int top = isNew ? child.getTop() - height : parent.getPaddingTop();
            if (!stickyDrawn) {
                // The topmost group's header sticks to the top until the next header reaches it.
                top = Math.max(parent.getPaddingTop(), top);
                for (int j = i + 1; j < childCount; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && hasNewHeader(nextPosition)) {
                        int nextTop = next.getTop() - getHeaderView(parent, nextPosition).getHeight();
                        top = Math.min(top, nextTop - height);
                        break;
                    }
                }
                stickyDrawn = true;
            }
            int left = parent.getPaddingLeft();
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
            headerRects.put(position, new Rect(left, top, left + header.getWidth(), top + height));
        }
    }

    /**
     * The adapter position whose header was drawn under (x, y), or -1.
     */
    int findHeaderPositionUnder(int x, int y) {
        for (int i = 0; i < headerRects.size(); i++) {
            if (headerRects.valueAt(i).contains(x, y)) {
                return headerRects.keyAt(i);
            }
        }
        return -1;
    }

    long getHeaderId(int position) {
        return adapter.getHeaderId(position);
    }

    /**
     * The header of position's group, created, bound, measured and laid out on first use.
     */
    View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.createHeaderViewHolder(parent, headerId);
            adapter.bindHeaderViewHolder(holder, position, headerId);
            View header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            header.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec,
                            parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(heightSpec,
                            parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(headerId, holder);
        }
        return holder.itemView;
    }

    /**
     * True for the first item of a group: its id differs from the item above.
     */
    private boolean hasNewHeader(int position) {
        long headerId = adapter.getHeaderId(position);
        return headerId >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != headerId);
    }
}
