package app.receipt.main.callback;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.PaymentViewModel;

import lib.receipt.api.model.payment.ChargeTypeListMessage;

/**
 * Replaces the view model's charge types with the loaded ones. Prices arrive in cents and are
 * shown in yuan, hence the divider 100.
 */
public class ChargeTypeListListener implements BaseRepository.ConnectorListener<ChargeTypeListMessage> {

    private final PaymentViewModel viewModel;

    public ChargeTypeListListener(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Resource<ChargeTypeListMessage> resource) {
        viewModel.getChargeTypesData().setValue(resource);
    }

    @Override
    public void onNext(Resource<ChargeTypeListMessage> resource) {
        PaymentViewModel.chargeTypesOf(viewModel).clear();
        PaymentViewModel.applyChargeData(viewModel, resource, 100);
    }
}
