package app.receipt.main.callback;

import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.ContactViewModel;

import lib.receipt.api.model.contact.AddContactMessage;

/**
 * Hands the result of adding a contact to the view model's add data.
 */
public class ContactAddListener extends BaseRepository.SimpleConnectorListener<AddContactMessage> {

    public ContactAddListener(ContactViewModel viewModel) {
        super(viewModel.getAddData());
    }
}
