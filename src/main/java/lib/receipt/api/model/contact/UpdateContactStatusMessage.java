/*
 * Request model that sends a contact id and a ContactStatus, both required, and reads nothing back
 * beyond the arrival time.
 */
package lib.receipt.api.model.contact;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import lib.receipt.api.model.type.ContactStatus;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改联系人状态: blocks or unblocks a contact, the user's own or a passive one.
 */
public class UpdateContactStatusMessage extends APIBase implements APIDefinition, Serializable {
    protected Long contactId; // 联系人 id
    protected ContactStatus status; // 新状态

    public UpdateContactStatusMessage(Long contactId, ContactStatus status) {
        this.contactId = contactId;
        this.status = status;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // The reply body is not read, so any JSON object counts as success.
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // Each missing argument throws the unchecked ParameterCheckFailException, naming the API
        // path, before any request can be built; contactId is checked first.
        if (this.contactId == null) {
            throw new ParameterCheckFailException("contactId is null in " + getApiPath());
        }
        params.put("contact_id", this.contactId);
        if (this.status == null) {
            throw new ParameterCheckFailException("status is null in " + getApiPath());
        }
        // The status goes into the map as its value field, not as the enum constant.
        params.put("status", this.status.value);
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
        return "v2/contact/update_contact_status";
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
