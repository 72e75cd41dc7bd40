/*
 * Describes a batch delete. The constructor takes a list of invoice ids, getParams puts that list
 * under invoice_id_list, and parseJson keeps the reply's message. The request is posted as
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
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description 删除发票
 */
public class DeleteInvoicesMessage extends APIBase implements APIDefinition, Serializable {


    protected String message; // 状态信息
    /**
     * The list reference is stored as given, so later changes by the caller show up in the
     * parameters.
     */
    protected List<Long> invoiceIdList; // 发票 id 列表

    @Override
    public void parseJson(JSONObject resp) throws Exception {


        if (!resp.has("message")) {
            throw new ParameterCheckFailException("message is missing in api DeleteInvoices");
        }
        this.message = resp.getString("message");

        this.receivedAt = new Date();

    }


    /**
     * @param invoiceIdList 发票 id 列表
     */
    public DeleteInvoicesMessage(List<Long> invoiceIdList) {
        this.invoiceIdList = invoiceIdList;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();



        // Only a null list is refused. An empty list, or one holding null elements, goes into the
        // map unchanged.
        if (invoiceIdList == null) {
            throw new ParameterCheckFailException("invoiceIdList is null in " + getApiPath());
        }
        params.put("invoice_id_list", this.invoiceIdList);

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
        return "v2/item/delete_invoices";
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
        if(objTest == null || !(objTest instanceof DeleteInvoicesMessage)) return false;
        DeleteInvoicesMessage objBeTested = (DeleteInvoicesMessage) objTest;

        // Uses List.equals, so the same ids must appear in the same order: [1, 2] and [2, 1] are
        // not equal.
        return ((this.invoiceIdList == null && objBeTested.invoiceIdList == null) || (this.invoiceIdList != null && this.invoiceIdList.equals(objBeTested.invoiceIdList))) && ((this.message == null && objBeTested.message == null) || (this.message != null && this.message.equals(objBeTested.message)));
    }
}
