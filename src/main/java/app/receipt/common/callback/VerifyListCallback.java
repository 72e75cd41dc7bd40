package app.receipt.common.callback;

import app.receipt.common.data.query.VerifyQuery;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.VerifyCheckViewModel;

import lib.receipt.api.model.invoice.InvoiceListResponse;

/**
 * Ends a page load of the invoices paged through for checking: the query moves on to the next
 * page, and only a full page of 20 leaves the view model loading more.
 */
public class VerifyListCallback implements BaseRepository.ConnectorListener<InvoiceListResponse> {

    private final VerifyCheckViewModel viewModel;

    public VerifyListCallback(VerifyCheckViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Resource<InvoiceListResponse> resource) {
        viewModel.loading = false;
        viewModel.getListResult().setValue(resource);
    }

    @Override
    public void onNext(Resource<InvoiceListResponse> resource) {
        VerifyQuery query = viewModel.getVerifyQuery();
        query.setOffset(query.getOffset() + 1);
        viewModel.loading = false;
        viewModel.active = resource.data.getData().getSimpleInvoices().size() == 20;
        viewModel.getListResult().setValue(resource);
    }
}
