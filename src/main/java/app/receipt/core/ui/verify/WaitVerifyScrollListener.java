package app.receipt.core.ui.verify;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zaldanor.receipt.view.verify.WaitVerifyFragment;

/**
 * Loads the next page of the waiting list when its last row comes into view while more remain.
 */
public class WaitVerifyScrollListener extends RecyclerView.OnScrollListener {

    private final WaitVerifyFragment fragment;
    private final LinearLayoutManager layoutManager;

    public WaitVerifyScrollListener(WaitVerifyFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.viewModel.isHasMore()
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            fragment.viewModel.loadMore();
        }
    }
}
