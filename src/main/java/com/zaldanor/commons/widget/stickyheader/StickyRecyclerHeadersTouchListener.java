/*
 * Turns taps on drawn headers into header clicks. Every touch event goes through
 * onInterceptTouchEvent, which feeds a GestureDetector. A single tap that lands inside one of the
 * decoration's last drawn header rectangles becomes an onHeaderClick call with the header view,
 * its adapter position and its header id. Hit tests use the rectangles recorded by the latest
 * onDrawOver, so they match what is on screen. Nothing is intercepted until a click listener is
 * set.
 */
package com.zaldanor.commons.widget.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Reports taps on the headers drawn by a StickyRecyclerHeadersDecoration. A touch that starts on
 * a header belongs to the header and does not reach the items below it.
 */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }

    /**
     * Source of both the hit rectangles and the header views; it must be the decoration drawn on
     * the same RecyclerView, or taps would be tested against another list's rectangles.
     */
    private final StickyRecyclerHeadersDecoration decor;
    private final GestureDetector tapDetector;
    /**
     * Null until set; while null, onInterceptTouchEvent returns false for every event.
     */
    private OnHeaderClickListener onHeaderClickListener;

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decor) {
        this.decor = decor;
        this.tapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Tap coordinates are relative to the RecyclerView, the same space in which
                // onDrawOver stored each header's rectangle.
                int position = decor.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
                if (position == -1) {
                    return false;
                }
                // Returns the cached header view for that position's header id, so no new view is
                // created or bound by a tap.
                View header = decor.getHeaderView(recyclerView, position);
                recyclerView.playSoundEffect(SoundEffectConstants.CLICK);
                onHeaderClickListener.onHeaderClick(header, position, decor.getHeaderId(position));
                return true;
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    /**
     * Returning true on a DOWN over a header claims the whole gesture, so the later events go to
     * onTouchEvent and the items below never see them. Example: a DOWN at (40, 10) inside a header
     * drawn at (0, 0, 1080, 48) returns true; a DOWN anywhere else returns false.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (onHeaderClickListener == null) {
            return false;
        }
        if (tapDetector.onTouchEvent(e)) {
            return true;
        }
        return e.getActionMasked() == MotionEvent.ACTION_DOWN
                && decor.findHeaderPositionUnder((int) e.getX(), (int) e.getY()) != -1;
    }

    /**
     * Receives the rest of a claimed gesture, so the detector sees the UP and can report the tap.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        tapDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
