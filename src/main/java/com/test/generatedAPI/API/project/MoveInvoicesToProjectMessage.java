/*
 * Builds the request that moves a set of items, given by their ids, into one project, and reads
 * back the server's message. Both constructor arguments are required. getParams checks each in
 * turn and throws on the first null, so no partial map is returned. parseJson stores only the
 * reply text and receipt time, and equals compares request and reply fields together.
 */
package com.test.generatedAPI.API.project;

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
 * 将分类移动到项目
 */
public class MoveInvoicesToProjectMessage extends APIBase implements APIDefinition, Serializable{
    //要移动的分类id列表
    protected List<Long> invoiceIdList;
    //要移动到的项目的id
    protected Long projectId;
    //移动分类信息响应信息
    protected String message;

   
    
    /**
     * The list is kept by reference, so changing it after construction changes what getParams
     * sends.
     */
    public MoveInvoicesToProjectMessage(List<Long> invoiceIdList, Long projectId) {
        this.invoiceIdList = invoiceIdList;
        this.projectId = projectId;
    }

    /**
     * 将JSONObject解析成MoveInvoicesToProjectMessage
     */
    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        // A reply without message throws before the message field or the timestamp changes.
        if (!jsonObject.has("message"))
            throw new ParameterCheckFailException("message is missing in api MoveInvoicesToProject");
        this.message = jsonObject.getString("message");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // The list may be empty, since only null is rejected; because of the check order, a null
        // list is reported even when projectId is also null.
        if (this.invoiceIdList == null)
            throw new ParameterCheckFailException("invoiceIdList is null in " + getApiPath());
        // The list goes into the map as one value, neither copied nor split. Example: ids [3, 5]
        // and project 7 give {invoice_id_list=[3, 5], project_id=7}.
        params.put("invoice_id_list", this.invoiceIdList);
        if (this.projectId == null)
            throw new ParameterCheckFailException("projectId is null in " + getApiPath());
        params.put("project_id", this.projectId);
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
        return "v2/project/move_invoices_to_project";
    }

    @Override
    public boolean isMultipart(){
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MoveInvoicesToProjectMessage))
            return false;

        MoveInvoicesToProjectMessage other = (MoveInvoicesToProjectMessage) o;
        // Equal only when the id list, the project id and the reply message all match, each
        // compared null-safely.
        return  ((this.invoiceIdList == null && other.invoiceIdList == null) || (this.invoiceIdList != null && this.invoiceIdList.equals(other.invoiceIdList)))
            && ((this.projectId == null && other.projectId == null) || (this.projectId != null && this.projectId.equals(other.projectId)))
            && ((this.message == null && other.message == null) || (this.message != null && this.message.equals(other.message)));
    }
    
}
