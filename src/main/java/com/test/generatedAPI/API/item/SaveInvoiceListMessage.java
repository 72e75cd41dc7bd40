/*
 * Describes the POST call to v2/item/save_invoice_list, which sends a list of invoice ids and
 * reads back a server message. The id list passed to the constructor is the only parameter and is
 * required, and no file parts are sent. parseJson stores the message string and stamps receivedAt.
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

public class SaveInvoiceListMessage extends APIBase implements APIDefinition, Serializable {


    //保存的发票列表
    protected List<Long> invoiceIdList;
    /**
     * Holds the server's prompt text and stays null until parseJson succeeds.
     */
    protected String message;

    public SaveInvoiceListMessage(List<Long> invoiceIdList) {
        this.invoiceIdList = invoiceIdList;
    }

    @Override
    public void parseJson(JSONObject object) throws Exception {
        //是否有message字段
        if (!object.has("message")) {
            throw new ParameterCheckFailException("message is missing in api SaveInvoiceList");
        }
        // If parsing fails at the key check, message and receivedAt both keep their earlier
        // values.
        this.message = object.getString("message");

        receivedAt = new Date();
    }


    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> ret = new HashMap<>();
        if (this.invoiceIdList != null) {
            // The caller's list is put in the map by reference, so later changes to it show in the
            // parameters. An empty list passes the null check and is sent as it is.
            ret.put("invoice_id_list", this.invoiceIdList);
        } else {
            throw new ParameterCheckFailException("invoiceIdList is null in " + getApiPath());
        }
        return ret;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> ret = new HashMap<>();
        // A fresh empty map, because this call carries no file parts.
        return ret;
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/item/save_invoice_list";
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
        if (obj == null || !(obj instanceof SaveInvoiceListMessage)) {
            return false;
        }
        SaveInvoiceListMessage other = (SaveInvoiceListMessage) obj;

        // ids and message are compared null-safely, each matching when both are null or equal.
        return !((this.invoiceIdList == null) && !(other.invoiceIdList == null)) && !((this.invoiceIdList != null) && !this.invoiceIdList.equals(other.invoiceIdList))
                && !((this.message == null) && !(other.message == null)) && !((this.message != null) && !this.message.equals(other.message));

    }
}
