/*
 * Fills the contact view model's shared contact list from a loaded result, then posts that result
 * to the contact list data, so observers read the rebuilt list when they are notified. An error is
 * posted as it arrives and leaves the previous list in place.
 */
package app.receipt.main.callback;

import cn.zaldanor.receipt.model.data.ContactModel;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.ContactViewModel;

import java.util.List;

import lib.receipt.api.model.contact.ContactListMessage;
import lib.receipt.api.model.entity.Contact;

/**
 * Replaces the view model's contacts with the loaded ones: the user's own contacts first, then the
 * passive ones (users who added the user), before the result reaches the screen.
 */
public class ContactListListener implements BaseRepository.ConnectorListener<ContactListMessage> {

    private final ContactViewModel viewModel;

    public ContactListListener(ContactViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Resource<ContactListMessage> resource) {
        viewModel.getContactListData().setValue(resource);
    }

    @Override
    public void onNext(Resource<ContactListMessage> resource) {
        List<ContactModel> contacts = ContactViewModel.contactsOf(viewModel);
        // Cleared first so a reload replaces the list rather than appending to it. A contact
        // present in both source lists ends up in it twice.
        contacts.clear();
        add(contacts, resource.data.getContacts(), false);
        add(contacts, resource.data.getPassiveContacts(), true);
        viewModel.getContactListData().setValue(resource);
    }

    /**
     * Wraps each contact in a fresh model flagged with passive, keeping the source order; an empty
     * list adds nothing.
     */
    private static void add(List<ContactModel> models, List<Contact> contacts, boolean passive) {
        for (Contact contact : contacts) {
            ContactModel model = new ContactModel();
            model.setContact(contact);
            model.setPassive(passive);
            models.add(model);
        }
    }
}
