/*
 * Request model with no parameters. It reads two arrays from the reply, contacts and then
 * passive_contacts, each into Contact objects in the order sent.
 */
package lib.receipt.api.model.contact;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;

import lib.receipt.api.model.JsonLists;
import lib.receipt.api.model.entity.Contact;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取联系人列表: the contacts the user added, and as passive contacts the users who added the
 * user, each under the name they gave themselves.
 */
public class ContactListMessage extends APIBase implements APIDefinition, Serializable {
    protected List<Contact> contacts; // 添加的联系人
    protected List<Contact> passiveContacts; // 添加了我的用户

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // The two arrays are read one after the other. If passive_contacts is missing or
        // malformed, contacts has already been replaced, but passiveContacts and receivedAt have
        // not.
        this.contacts = JsonLists.read(resp.getJSONArray("contacts"), Contact::new);
        this.passiveContacts = JsonLists.read(resp.getJSONArray("passive_contacts"), Contact::new);
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/contact/get_contact_list";
    }

    /**
     * Both getters return null until a reply has been parsed.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    public List<Contact> getPassiveContacts() {
        return passiveContacts;
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[]{"post"};
    }
}
