/*
 * Contact requests: adding a contact, listing contacts, sending a project to several contacts with
 * a remark, and changing one contact's status. Each method builds its message and passes it to
 * getMessage, and the listener is the only way results come back.
 */
package cn.zaldanor.receipt.model.repository;

import lib.receipt.api.model.contact.AddContactMessage;
import lib.receipt.api.model.contact.ContactListMessage;
import lib.receipt.api.model.contact.SendProjectMessage;
import lib.receipt.api.model.contact.UpdateContactStatusMessage;
import lib.receipt.api.model.type.ContactStatus;

import java.util.List;

public class ContactRepository extends BaseRepository {

    /**
     * Created eagerly when the class loads and shared by every caller.
     */
    public static ContactRepository instance = new ContactRepository();

    public static ContactRepository getInstance() {
        return instance;
    }

    public void addContact(final String name,
                           final String phone,
                           final String bindingName,
                           ConnectorListener<AddContactMessage> connectorListener) {
        super.getMessage(new AddContactMessage(name, phone, bindingName), connectorListener);
    }

    public void getContactList(ConnectorListener<ContactListMessage> connectorListener) {
        super.getMessage(new ContactListMessage(), connectorListener);
    }

    /**
     * One request carries all contactIds for the project, rather than one request per contact.
     */
    public void sendProjectToContact(Long projectId,
                                     List<Long> contactIds,
                                     final String remark,
                                     ConnectorListener<SendProjectMessage> connectorListener) {
        super.getMessage(new SendProjectMessage(projectId, contactIds, remark), connectorListener);
    }

    /**
     * The request names a single contact and the ContactStatus to give it.
     */
    public void updateContactStatus(Long contactId,
                                    ContactStatus status,
                                    ConnectorListener<UpdateContactStatusMessage> connectorListener) {
        super.getMessage(new UpdateContactStatusMessage(contactId, status), connectorListener);
    }
}
