package app.receipt.main.callback;

import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.ExportByEmailViewModel;

import com.test.generatedAPI.API.user.UpdateUserInfoMessage;

/**
 * Hands the result of saving the export setting to the view model's update data.
 */
public class ExportUserUpdateListener extends BaseRepository.SimpleConnectorListener<UpdateUserInfoMessage> {

    @SuppressWarnings("unchecked")
    public ExportUserUpdateListener(ExportByEmailViewModel viewModel) {
        super(ExportByEmailViewModel.updateDataOf(viewModel));
    }
}
