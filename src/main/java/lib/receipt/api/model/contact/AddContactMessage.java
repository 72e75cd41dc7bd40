/*
 * Request model for adding a contact. name and phone are required, and getParams checks them in
 * that order. bindingName is sent only when set. parseJson wraps the reply's contact object in a
 * Contact, which getContact returns.
 */
package lib.receipt.api.model.contact;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import lib.receipt.api.model.entity.Contact;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加联系人: the user with this phone number becomes a contact under name; bindingName is the
 * name the contact sees the adding user under. No user with the phone is ERROR_NO_USER_BIND_PHONE.
 */
public class AddContactMessage extends APIBase implements APIDefinition, Serializable {
    protected String name; // 联系人名字
    protected String phone; // 联系人手机号
    protected String bindingName; // 我的名字
    /**
     * Null until parseJson has succeeded.
     */
    protected Contact contact; // 新的联系人

    public AddContactMessage(String name, String phone, String bindingName) {
        this.name = name;
        this.phone = phone;
        this.bindingName = bindingName;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // A reply without a contact object makes getJSONObject throw, so contact and receivedAt
        // keep their earlier values.
        this.contact = new Contact(resp.getJSONObject("contact"));
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // With name and phone both null, the exception names only name, because the first throw
        // ends the method.
        if (this.name == null) {
            throw new ParameterCheckFailException("name is null in " + getApiPath());
        }
        params.put("name", this.name);
        if (this.phone == null) {
            throw new ParameterCheckFailException("phone is null in " + getApiPath());
        }
        params.put("phone", this.phone);
        // A null bindingName leaves the binding_name key out entirely. An empty string is not
        // null, so it is still sent.
        if (this.bindingName != null) {
            params.put("binding_name", this.bindingName);
        }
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
        return "v2/contact/add_contact";
    }

    public Contact getContact() {
        return contact;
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
