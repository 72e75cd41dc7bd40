/*
 * On each scroll callback, asks the fragment's CheckedListViewModel to load the next verified page
 * once the last row is visible and more pages remain.
 */
package app.receipt.core.ui.verify;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zaldanor.receipt.view.verify.CheckedListFragment;
import cn.zaldanor.receipt.viewmodel.CheckedListViewModel;

/**
 * Loads the next page of the verified list when its last row comes into view while more remain.
 */
public class CheckedListScrollListener extends RecyclerView.OnScrollListener {

    private final CheckedListFragment fragment;
    private final LinearLayoutManager layoutManager;

    public CheckedListScrollListener(CheckedListFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CheckedListViewModel viewModel = CheckedListFragment.getViewModel(fragment);
        // The last row counts as visible at position itemCount - 1, for example 19 of 20. This
        // callback also fires with dx and dy of 0 after layout, and repeatedly while the end stays
        // in view. An empty list also passes the check, since -1 >= -1.
        if (viewModel.isHasMore()
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            viewModel.loadVerifyList();
        }
    }
}
