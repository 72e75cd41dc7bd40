package cn.zaldanor.receipt.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.util.ViewUtils;

/**
 * A list that loads more both ways: pulling down at the top asks for a refresh, pulling up at the
 * end (or scrolling to it) asks for more.
 * <p>
 * The adapter's first item is the refresh header (InvoiceListFragment adds its loading view as
 * the adapter header). It is kept collapsed to zero height, grows while the user pulls down, stays
 * open at its own height while refreshing and collapses on refreshComplete. The fake header (a
 * section title laid over the top of the list) is pushed down by the same height. The bottom view
 * shows below the list once its end is reached, and hides again when the list is scrolled back.
 * The empty view shows while the adapter holds nothing but the refresh header; the list itself
 * stays in place so that it can still be pulled.
 */
public class XRecyclerView extends EmptySupportRecyclerView {

    /**
     * Pull distance per pixel of finger movement.
     */
    private static final float DRAG_RATE = 2f;
    private static final int REFRESH_HEADER_COUNT = 1;

    public interface PullToRefreshListener {
        void onRefresh();

        void onLoadMore();

        /**
         * Called when a refresh or load-more has ended and its spinner was closed.
         */
        void onLoadComplete();
    }

    private PullToRefreshListener pullToRefreshListener;
    private View bottom;
    private View fakeHeader;

    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Current height of the refresh header, kept here so a header view that is re-attached gets
     * it back.
     */
    private int headerHeight = 0;
    private float lastY = -1;
    private float pulledUp = 0;
    private int lastDy = 0;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullToRefreshListener(PullToRefreshListener pullToRefreshListener) {
        this.pullToRefreshListener = pullToRefreshListener;
    }

    /**
     * The view shown under the list for load-more; hidden until the end of the list is reached.
     */
    public void setLoadMoreView(View bottom) {
        this.bottom = bottom;
        bottom.setVisibility(GONE);
    }

    /**
     * A view over the top of the list whose top margin follows the refresh header's height.
     */
    public void setFakeHeader(View fakeHeader) {
        this.fakeHeader = fakeHeader;
    }

    /**
     * Closes the refresh header. finished says that a load has ended, and only then is
     * onLoadComplete called; a refresh closed while another load still runs passes false.
     */
    public void refreshComplete(boolean finished) {
        refreshing = false;
        setHeaderHeight(0);
        if (finished && pullToRefreshListener != null) {
            pullToRefreshListener.onLoadComplete();
        }
    }

    /**
     * Ends a load-more; the bottom view stays until the list is scrolled back.
     */
    public void loadMoreComplete() {
        loadingMore = false;
        if (pullToRefreshListener != null) {
            pullToRefreshListener.onLoadComplete();
        }
    }

    @Override
    protected int getDataItemCount() {
        return Math.max(0, super.getDataItemCount() - REFRESH_HEADER_COUNT);
    }

    /**
     * Only the empty view is switched; see the class comment.
     */
    @Override
    protected void checkIfEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(getDataItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (getChildAdapterPosition(child) == 0) {
            // Runs before the child is measured, so the new height applies to this layout pass.
            child.getLayoutParams().height = headerHeight;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
            pulledUp = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!refreshing && isAtTop() && (dy > 0 || headerHeight > 0)) {
                    setHeaderHeight(Math.max(0, (int) (headerHeight + dy / DRAG_RATE)));
                    if (headerHeight > 0) {
                        return true;
                    }
                } else if (dy < 0 && isAtEnd()) {
                    pulledUp -= dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && headerHeight > 0) {
                    releaseHeader();
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                if (pulledUp / DRAG_RATE >= ViewUtils.dp2px(getContext(), 40)) {
                    startLoadMore();
                }
                pulledUp = 0;
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy != 0) {
            lastDy = dy;
        }
        if (dy < 0 && bottom != null && !loadingMore) {
            bottom.setVisibility(GONE);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && lastDy > 0 && isAtEnd()) {
            lastDy = 0;
            startLoadMore();
        }
    }

    /**
     * Pulled past the header's own height starts a refresh with the header held open at that
     * height; a shorter pull springs back.
     */
    private void releaseHeader() {
        int refreshHeight = getRefreshHeight();
        if (headerHeight >= refreshHeight && !loadingMore) {
            refreshing = true;
            setHeaderHeight(refreshHeight);
            if (pullToRefreshListener != null) {
                pullToRefreshListener.onRefresh();
            }
        } else {
            setHeaderHeight(0);
        }
    }

    private void startLoadMore() {
        if (loadingMore || refreshing || getDataItemCount() == 0) {
            return;
        }
        loadingMore = true;
        if (bottom != null) {
            bottom.setVisibility(VISIBLE);
        }
        if (pullToRefreshListener != null) {
            pullToRefreshListener.onLoadMore();
        }
    }

    /**
     * The header's natural height, or 60dp when it has none.
     */
    private int getRefreshHeight() {
        View header = getHeaderView();
        int height = 0;
        if (header != null) {
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = header.getMeasuredHeight();
        }
        return height > 0 ? height : ViewUtils.dp2px(getContext(), 60);
    }

    /**
     * The refresh header is at the top, whatever its height. (canScrollVertically cannot tell:
     * its estimate skips the collapsed header.)
     */
    private boolean isAtTop() {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return true;
        }
        View header = getHeaderView();
        return header != null && header.getTop() >= getPaddingTop();
    }

    /**
     * The last item is laid out and its bottom is inside the list.
     */
    private boolean isAtEnd() {
        if (getAdapter() == null || getChildCount() == 0) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        return getChildAdapterPosition(last) == getAdapter().getItemCount() - 1
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    private View getHeaderView() {
        return getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(0);
    }

    private void setHeaderHeight(int height) {
        headerHeight = height;
        View header = getHeaderView();
        if (header != null) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            lp.height = height;
            header.setLayoutParams(lp);
        }
        if (fakeHeader != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fakeHeader.getLayoutParams();
            lp.topMargin = height;
            fakeHeader.setLayoutParams(lp);
        }
    }
}
