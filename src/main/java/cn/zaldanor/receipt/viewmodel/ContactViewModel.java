/*
 * Runs the contact list screen: loading contacts, adding one, blocking or unblocking one and
 * sending projects to a contact. Each goes through ContactRepository with a listener that receives
 * this model. Only loadContacts publishes a loading state first; the other requests leave their
 * LiveData for the callbacks to set. Callbacks share the contacts list and mode with this model.
 * toggleContactStatus records the row it changes in currentIndex.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import android.app.Application;

import app.receipt.main.callback.ContactAddListener;
import app.receipt.main.callback.ContactListListener;
import app.receipt.main.callback.ContactSendProjectListener;
import app.receipt.main.callback.ContactStatusListener;

import lib.receipt.api.model.contact.AddContactMessage;
import lib.receipt.api.model.contact.ContactListMessage;
import lib.receipt.api.model.contact.SendProjectMessage;
import lib.receipt.api.model.contact.UpdateContactStatusMessage;
import lib.receipt.api.model.entity.Contact;
import lib.receipt.api.model.type.ContactStatus;

import cn.zaldanor.receipt.model.data.ContactModel;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.ContactRepository;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class ContactViewModel extends BaseViewModel {

    public List<ContactModel> contacts = new ArrayList<>();
    /**
     * currentIndex starts at -1 and is set only by toggleContactStatus. mode starts at 0 and
     * changes only through setMode.
     */
    public int mode, currentIndex = -1;
    /**
     * Stored and returned as given. sendProjectToContact uses its own argument, not this field.
     */
    public List<Long> projectIds;

    public MutableLiveData<Resource<ContactListMessage>> contactListData;
    public MutableLiveData<Resource<SendProjectMessage>> sendData;
    public MutableLiveData<Resource<AddContactMessage>> addData;
    public MutableLiveData<Resource<UpdateContactStatusMessage>> updateData;

    public ContactViewModel(Application application) {
        super(application);
    }

    public void toggleContactStatus(int index) {
        // The index is recorded before the request, so it is already in place when the listener
        // runs. The index must be within contacts.
        currentIndex = index;
        ContactModel model = contacts.get(index);
        final Contact contact = model.getContact();
        ContactStatus status;
        // Blocked flips to Unblocked, and any other status flips to Blocked. The status must be
        // non-null for equals to be called on it.
        if (contact.getStatus().equals(ContactStatus.Blocked)) {
            status = ContactStatus.Unblocked;
        } else {
            status = ContactStatus.Blocked;
        }
        // The listener receives the contact and the target status, because the contact's own
        // status is not changed here.
        ContactRepository.getInstance().updateContactStatus(contact.getContactId(),
                status, new ContactStatusListener(this, contact, status));
    }

    public void setProjectIds(List<Long> projectIds) {
        this.projectIds = projectIds;
    }

    public void loadContacts() {
        // Loading is published before the request, so a result delivered at once is not replaced
        // by it.
        getContactListData().setValue(Resource.loading(null));
        ContactRepository.getInstance().getContactList(new ContactListListener(this));
    }

    public MutableLiveData<Resource<UpdateContactStatusMessage>> getUpdateData() {
        if (updateData == null) {
            updateData = new MutableLiveData<>();
        }
        return updateData;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getMode() {
        return mode;
    }

    public List<ContactModel> getContacts() {
        return contacts;
    }

    public MutableLiveData<Resource<ContactListMessage>> getContactListData() {
        if (contactListData == null) {
            contactListData = new MutableLiveData<>();
        }
        return contactListData;
    }

    public List<Long> getProjectIds() {
        return projectIds;
    }

    public MutableLiveData<Resource<AddContactMessage>> getAddData() {
        if (addData == null) {
            addData = new MutableLiveData<>();
        }
        return addData;
    }

    public MutableLiveData<Resource<SendProjectMessage>> getSendData() {
        if (sendData == null) {
            sendData = new MutableLiveData<>();
        }
        return sendData;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void sendProjectToContact(Long billId, List<Long> projectIds, String description) {
        // No loading state is published for sending, so sendData changes only when the listener
        // acts.
        ContactRepository.getInstance().sendProjectToContact(billId, projectIds, description,
                new ContactSendProjectListener(this));
    }

    public void addContact(String name, String phoneNumber, String emailAddress) {
        ContactRepository.getInstance().addContact(name, phoneNumber, emailAddress,
                new ContactAddListener(this));
    }

    // Accessors used by the repository callbacks.
    public static List contactsOf(ContactViewModel model) {
        // Returns the live list, so callbacks can fill or edit it in place.
        return model.contacts;
    }

    public static int modeOf(ContactViewModel model) {
        // Callbacks read the current mode through this accessor.
        return model.mode;
    }
}
