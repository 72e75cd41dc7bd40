package app.receipt.main.callback;

import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.PaymentViewModel;

import lib.receipt.api.model.payment.CreatePaymentBillMessage;

/**
 * Hands the created pay order to the view model's pay data.
 */
public class PaymentBillListener extends BaseRepository.SimpleConnectorListener<CreatePaymentBillMessage> {

    public PaymentBillListener(PaymentViewModel viewModel) {
        super(viewModel.getPayData());
    }
}
