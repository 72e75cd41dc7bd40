/*
 * Lists the account balance log in a paged RecyclerView. initViews creates the view model, builds
 * the list and adapter, subscribes to the log data and then asks for the first page, so the
 * adapter exists before any result arrives. Each success hands the adapter the view model's log
 * list, and scrolling to the end asks the view model for the next page.
 */
package cn.zaldanor.receipt.view.payment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import receipt.app.core.adapter.BalanceDetailAdapter;

import com.commonlib.core.exception.EmptyDataException;
import com.zaldanor.commons.utils.ToastUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.databinding.FragmentBalanceDetailBinding;
import cn.zaldanor.receipt.viewmodel.BalanceDetailViewModel;

public class BalanceDetailFragment extends CommonFragment<FragmentBalanceDetailBinding> {
    public BalanceDetailViewModel viewModel;

    public BalanceDetailAdapter adapter;

    public static BalanceDetailFragment newInstance() {
        BalanceDetailFragment fragment = new BalanceDetailFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(BalanceDetailViewModel.class);
        setupViews();
        observeViewModel();
        viewModel.refresh();
    }

    public final void observeViewModel() {
        viewModel.getAccountLogData().observe(this, accountLogModelResource -> {
            if (accountLogModelResource == null) return;
            switch (accountLogModelResource.status) {
                case SUCCESS:
                    // Replaces the adapter's data with the view model's list on each success,
                    // rather than appending a single page here.
                    adapter.setNewData(viewModel.getLogs());
                    adapter.loadMoreComplete();
                    break;
                case FAILED:
                    // An EmptyDataException means there is nothing more to load and ends paging
                    // without a message; any other failure marks the load as failed so it can be
                    // retried, and shows the message.
                    if (accountLogModelResource.throwable instanceof EmptyDataException) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreFail();
                        ToastUtils.showToast(accountLogModelResource.message);
                    }
            }
        });
    }

    public final void setupViews() {
        getBinding().titleBar.setOnBackClickListener(view -> {
            // Closes the whole host activity, not only this fragment.
            getActivity().finish();
        });
        getBinding().rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BalanceDetailAdapter();
        getBinding().rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> viewModel.loadNextPage(), getBinding().rv);
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance_detail;
    }
}
