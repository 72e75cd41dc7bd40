/*
 * Receives the result of one page request for the waiting list and writes it into
 * WaitVerifyViewModel. It clears the loading flag, updates whether more pages remain, and
 * publishes the resource to the list result.
 */
package app.receipt.common.callback;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.WaitVerifyViewModel;

import lib.receipt.api.model.invoice.InvoiceListResponse;

/**
 * Ends the page load of the list waiting for verification; a full page of 20 means more may
 * follow.
 */
public class WaitVerifyListCallback implements BaseRepository.ConnectorListener<InvoiceListResponse> {

    private final WaitVerifyViewModel viewModel;

    public WaitVerifyListCallback(WaitVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Resource<InvoiceListResponse> resource) {
        // On error, hasMore keeps its previous value. Only loading and the published result
        // change.
        viewModel.loading = false;
        viewModel.getListResult().setValue(resource);
    }

    @Override
    public void onNext(Resource<InvoiceListResponse> resource) {
        viewModel.loading = false;
        // Exactly 20 invoices count as a full page, so another may follow; 19 or fewer means the
        // last page came. resource.data must be non-null here.
        viewModel.setHasMore(resource.data.getData().getSimpleInvoices().size() == 20);
        viewModel.getListResult().setValue(resource);
    }
}
