/*
 * Request model that sends a project id, a list of contact ids and an optional remark, and reads
 * no fields back. getParams checks the required fields in order and throws the unchecked
 * ParameterCheckFailException on the first null one.
 */
package lib.receipt.api.model.contact;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 把项目发送给联系人: each contact receives a copy of the project with its invoices; remark is
 * optional.
 */
public class SendProjectMessage extends APIBase implements APIDefinition, Serializable {
    protected Long projectId; // 项目 id
    protected List<Long> contactIds; // 联系人 id 列表
    protected String remark; // 备注

    public SendProjectMessage(Long projectId, List<Long> contactIds, String remark) {
        this.projectId = projectId;
        this.contactIds = contactIds;
        this.remark = remark;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // Only the arrival time is kept; the reply body is not read.
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // projectId is checked before contactIds, so if both are null the exception names
        // projectId. An empty contactIds list passes the check and is sent as is.
        if (this.projectId == null) {
            throw new ParameterCheckFailException("projectId is null in " + getApiPath());
        }
        params.put("project_id", this.projectId);
        if (this.contactIds == null) {
            throw new ParameterCheckFailException("contactIds is null in " + getApiPath());
        }
        params.put("contact_ids", this.contactIds);
        // remark is left out when null. Any non-null string, including an empty one, is sent.
        if (this.remark != null) {
            params.put("remark", this.remark);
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
        return "v2/contact/send_project";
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
