/*
 * Pairs a Contact with a passive flag. Both are set through setters after construction and start
 * as null and false.
 */
package cn.zaldanor.receipt.model.data;

import lib.receipt.api.model.entity.Contact;

public class ContactModel {

    public Contact contact;
    public boolean passive;

    public Contact getContact() {
        return contact;
    }

    public boolean isPassive() {
        return passive;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }
}
