/*
 * Parses one contact from server JSON into id, name, phone and blocking status; only the status
 * can change afterward, through setStatus.
 */
package lib.receipt.api.model.entity;

import lib.receipt.api.model.type.ContactStatus;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 联系人: a user found by phone number, under the name the owner gave it.
 */
public class Contact implements Serializable {

    protected Long contactId;
    protected String name;
    protected String phone;
    protected ContactStatus status;

    public Contact(JSONObject object) throws Exception {
        this.contactId = object.getLong("contact_id");
        this.name = object.getString("name");
        this.phone = object.getString("phone");
        // fromValue throws ParameterCheckFailException for any status other than 0 or 1, so an
        // unknown value fails the whole constructor.
        this.status = ContactStatus.fromValue(object.getInt("status"));
    }

    public Long getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public ContactStatus getStatus() {
        return status;
    }

    /**
     * Changes only this local copy; nothing here sends the new status to the server.
     */
    public void setStatus(ContactStatus status) {
        this.status = status;
    }
}
