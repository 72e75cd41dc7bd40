package app.receipt.main.callback;

import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.ContactViewModel;

import lib.receipt.api.model.contact.SendProjectMessage;

/**
 * Hands the result of sending a project to contacts to the view model's send data.
 */
public class ContactSendProjectListener extends BaseRepository.SimpleConnectorListener<SendProjectMessage> {

    public ContactSendProjectListener(ContactViewModel viewModel) {
        super(viewModel.getSendData());
    }
}
