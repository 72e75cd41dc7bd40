package app.receipt.main.callback;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.ReceiptViewerViewModel;

import com.test.generatedAPI.API.item.GetIndexListMessage;

/**
 * Ends a load of the viewer's invoices downwards; a page shorter than 20 means there is no more in
 * this direction.
 */
public class IndexDownListener implements BaseRepository.ConnectorListener<GetIndexListMessage> {

    private final ReceiptViewerViewModel viewModel;

    public IndexDownListener(ReceiptViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Resource<GetIndexListMessage> resource) {
        viewModel.getIndexData().setValue(resource);
    }

    @Override
    public void onNext(Resource<GetIndexListMessage> resource) {
        ReceiptViewerViewModel.setCanLoadDown(viewModel, resource.data.getIndexList().getInvoiceList().size() == 20);
        viewModel.getIndexData().setValue(resource);
    }
}
