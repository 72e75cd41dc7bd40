package app.receipt.main.callback;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.ContactViewModel;

import lib.receipt.api.model.contact.UpdateContactStatusMessage;
import lib.receipt.api.model.entity.Contact;
import lib.receipt.api.model.type.ContactStatus;

/**
 * Once the server took the new status, the contact on screen takes it too; the result goes to the
 * view model's update data either way.
 */
public class ContactStatusListener implements BaseRepository.ConnectorListener<UpdateContactStatusMessage> {

    private final ContactViewModel viewModel;
    private final Contact contact;
    private final ContactStatus status;

    public ContactStatusListener(ContactViewModel viewModel, Contact contact, ContactStatus status) {
        this.viewModel = viewModel;
        this.contact = contact;
        this.status = status;
    }

    @Override
    public void onError(Resource<UpdateContactStatusMessage> resource) {
        viewModel.getUpdateData().setValue(resource);
    }

    @Override
    public void onNext(Resource<UpdateContactStatusMessage> resource) {
        contact.setStatus(status);
        viewModel.getUpdateData().setValue(resource);
    }
}
