package cn.zaldanor.receipt.model.repository;

import com.server.api.rpc.contact.AddContact;
import com.server.api.rpc.contact.ContactList;
import com.server.api.rpc.contact.SendProjectToContact;
import com.server.api.rpc.contact.UpdateContactStatus;
import com.server.api.rpc.enums.ContactStatus;

import java.util.List;

public class ContactRepository extends BaseRepository {

    /**
     * Eager singleton. Every method sends one request and reports only to the given listener, or
     * nowhere if it is null.
     */
    public static ContactRepository instance = new ContactRepository();

    public static ContactRepository getInstance() {
        return instance;
    }

    public void addContact(final String name,
                           final String address,
                           final String email,
                           ConnectorListener<AddContact> connectorListener) {
        super.getMessage(new AddContact(name, address, email), connectorListener);
    }

    public void getContactList(ConnectorListener<ContactList> connectorListener) {
        super.getMessage(new ContactList(), connectorListener);
    }

    /**
     * One request covers all contactIds for the project, with remark sent unchanged.
     */
    public void sendProjectToContact(Long projectId,
                                     List<Long> contactIds,
                                     final String remark,
                                     ConnectorListener<SendProjectToContact> connectorListener) {
        super.getMessage(new SendProjectToContact(projectId, contactIds, remark), connectorListener);
    }

    /**
     * This repository keeps no contact list, so nothing local changes here.
     */
    public void updateContactStatus(Long contactId,
                                    ContactStatus status,
                                    ConnectorListener<UpdateContactStatus> connectorListener) {
        super.getMessage(new UpdateContactStatus(contactId, status), connectorListener);
    }
}
