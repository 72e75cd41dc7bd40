/*
 * Describes the invoice-detail call. The constructor takes one invoice id, getParams requires it
 * and sends it as invoice_id, and parseJson builds an Invoice from the reply's data object.
 * getInvoice returns that Invoice, or null before parsing. The request is posted as multipart with
 * no files to a fixed path.
 */
package com.test.generatedAPI.API.item;

import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 获取发票的详细信息
 */
public class GetInvoiceDetailMessage extends APIBase implements APIDefinition, Serializable {


    /**
     * data holds the parsed Invoice and is read through getInvoice.
     */
    protected Invoice data; // 发票的详细信息
    protected Long invoiceId; // 发票 id

    @Override
    public void parseJson(JSONObject resp) throws Exception {


        if (!resp.has("data")) {
            throw new ParameterCheckFailException("data is missing in api GetInvoiceDetail");
        }
        // An empty array under data becomes an empty JSONObject, so the Invoice is built from {}.
        // A value that is neither an object nor an empty array fails the cast.
        Object temp_dataJSONObject = resp.get("data");
        if (temp_dataJSONObject instanceof JSONArray && ((JSONArray) temp_dataJSONObject).length() == 0) {
            temp_dataJSONObject = new JSONObject();
        }
        this.data = new Invoice((JSONObject) temp_dataJSONObject);

        this.receivedAt = new Date();

    }


    /**
     * @param invoiceId 发票 id
     */
    public GetInvoiceDetailMessage(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();



        // A null id throws here when the parameters are built; the constructor accepts it.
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
        return "v2/item/get_invoice_detail";
    }

    /**
     * @return 发票的详细信息
     */
    public Invoice getInvoice() {
        return this.data;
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
        if(objTest == null || !(objTest instanceof GetInvoiceDetailMessage)) return false;
        GetInvoiceDetailMessage objBeTested = (GetInvoiceDetailMessage) objTest;

        // Two messages are equal when both the ids and the parsed invoices match, with nulls
        // matching nulls.
        return ((this.invoiceId == null && objBeTested.invoiceId == null) || (this.invoiceId != null && this.invoiceId.equals(objBeTested.invoiceId))) && ((this.data == null && objBeTested.data == null) || (this.data != null && this.data.equals(objBeTested.data)));
    }
}
