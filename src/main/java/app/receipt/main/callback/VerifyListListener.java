/*
 * Finishes a page request of the checked invoice list. Both outcomes clear the view model's
 * loading flag before posting the result to its list result. Only success updates whether more
 * pages may follow.
 */
package app.receipt.main.callback;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.CheckedListViewModel;

import lib.receipt.api.model.invoice.InvoiceListResponse;

/**
 * Ends the page load of the verified list; a full page of 20 means more may follow.
 */
public class VerifyListListener implements BaseRepository.ConnectorListener<InvoiceListResponse> {

    private final CheckedListViewModel viewModel;

    public VerifyListListener(CheckedListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Resource<InvoiceListResponse> resource) {
        CheckedListViewModel.setLoading(viewModel, false);
        viewModel.getListResult().setValue(resource);
    }

    @Override
    public void onNext(Resource<InvoiceListResponse> resource) {
        CheckedListViewModel.setLoading(viewModel, false);
        // Only a page of exactly 20 invoices sets hasMore. So 20 rows allow another request, while
        // 19, or any other count, ends paging.
        CheckedListViewModel.setHasMore(viewModel, resource.data.getData().getSimpleInvoices().size() == 20);
        viewModel.getListResult().setValue(resource);
    }
}
