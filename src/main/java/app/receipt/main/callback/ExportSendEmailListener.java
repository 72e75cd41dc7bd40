package app.receipt.main.callback;

import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.ExportByEmailViewModel;

import lib.receipt.api.model.bill.SendBillMessage;

/**
 * Hands the result of mailing a bill to the view model's send data.
 */
public class ExportSendEmailListener extends BaseRepository.SimpleConnectorListener<SendBillMessage> {

    @SuppressWarnings("unchecked")
    public ExportSendEmailListener(ExportByEmailViewModel viewModel) {
        super(ExportByEmailViewModel.sendDataOf(viewModel));
    }
}
