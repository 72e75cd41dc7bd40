/*
 * Describes the delete-invoice call for a single invoice. The constructor stores its id, getParams
 * sends it as invoice_id, and parseJson keeps the reply's message text. The request is posted as
 * multipart to a fixed path with no files.
 */
package com.test.generatedAPI.API.item;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description 删除发票
 */
public class DeleteInvoiceMessage extends APIBase implements APIDefinition, Serializable {


    /**
     * message comes from the reply, and invoiceId is the only request input.
     */
    protected String message; // 状态信息
    protected Long invoiceId; // 发票 id

    @Override
    public void parseJson(JSONObject resp) throws Exception {


        // A missing message throws ParameterCheckFailException, so receivedAt is set only for a
        // reply that contains it.
        if (!resp.has("message")) {
            throw new ParameterCheckFailException("message is missing in api DeleteInvoice");
        }
        this.message = resp.getString("message");

        this.receivedAt = new Date();

    }


    /**
     * @param invoiceId 发票 id
     */
    public DeleteInvoiceMessage(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();



        // A null id is refused here, not in the constructor, so an instance holding a null id
        // exists until getParams runs. The Long is put as it is with no range check, so 0 or a
        // negative id passes.
        if (invoiceId == null) {
            throw new ParameterCheckFailException("invoiceId is null in " + getApiPath());
        }
        params.put("invoice_id", this.invoiceId);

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
        return "v2/item/delete_invoice";
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        String[] ans = {"post"};
        return ans;
    }

    @Override
    public boolean equals(Object objTest) {
        if(objTest == null || !(objTest instanceof DeleteInvoiceMessage)) return false;
        DeleteInvoiceMessage objBeTested = (DeleteInvoiceMessage) objTest;

        // Equal when both invoice ids and both messages match, with two nulls treated as equal.
        return ((this.invoiceId == null && objBeTested.invoiceId == null) || (this.invoiceId != null && this.invoiceId.equals(objBeTested.invoiceId))) && ((this.message == null && objBeTested.message == null) || (this.message != null && this.message.equals(objBeTested.message)));
    }
}
