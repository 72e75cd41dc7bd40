package app.receipt.main.callback;

import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.ReceiptViewerViewModel;

import com.test.generatedAPI.API.item.DeleteInvoiceMessage;

/**
 * Hands the result of deleting an invoice to the viewer's delete data.
 */
public class InvoiceDeleteListener extends BaseRepository.SimpleConnectorListener<DeleteInvoiceMessage> {

    public InvoiceDeleteListener(ReceiptViewerViewModel viewModel) {
        super(viewModel.getDeleteData());
    }
}
