/*
 * Describes the POST call to v2/item/update_all_invoice_info, which sends a batch of invoice
 * updates and reads back a server message. The constructor takes the required update list, and
 * getParams converts it into maps under invoice_list. No files are attached. parseJson keeps only
 * the message text and stamps receivedAt.
 */
package com.test.generatedAPI.API.item;

import com.test.generatedAPI.API.model.InvoiceUpdateItem;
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

public class UpdateAllInvoiceInfoMessage extends APIBase implements APIDefinition, Serializable {


    //发票列表
    protected List<InvoiceUpdateItem> invoiceList;
    //后台message返回的提示信息
    protected String message;

    @Override
    public void parseJson(JSONObject object) throws Exception {
        //是否有message字段
        if (!object.has("message")) {
            throw new ParameterCheckFailException("message is missing in api UpdateAllInvoiceInfo");
        }
        // message is overwritten only when the key exists, so a failed parse leaves the earlier
        // text in place.
        this.message = object.getString("message");

        receivedAt = new Date();
    }


    public UpdateAllInvoiceInfoMessage(List<InvoiceUpdateItem> invoiceList) {
        this.invoiceList = invoiceList;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> ret = new HashMap<>();
        if (this.invoiceList != null) {
            // Each InvoiceUpdateItem is turned into map form through toMapList before sending. An
            // empty list is still sent, and only null is rejected.
            ret.put("invoice_list", InvoiceUpdateItem.toMapList(this.invoiceList));
        } else {
            throw new ParameterCheckFailException("invoiceList is null in " + getApiPath());
        }
        return ret;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> ret = new HashMap<>();
        // This call has no file parts, so the map stays empty.
        return ret;
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/item/update_all_invoice_info";
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof UpdateAllInvoiceInfoMessage)) {
            return false;
        }
        UpdateAllInvoiceInfoMessage other = (UpdateAllInvoiceInfoMessage) obj;

        // The update list and message are compared null-safely, each matching when both are null
        // or equal.
        return !((this.invoiceList == null) && !(other.invoiceList == null)) && !((this.invoiceList != null) && !this.invoiceList.equals(other.invoiceList))
                && !((this.message == null) && !(other.message == null)) && !((this.message != null) && !this.message.equals(other.message));

    }
}
