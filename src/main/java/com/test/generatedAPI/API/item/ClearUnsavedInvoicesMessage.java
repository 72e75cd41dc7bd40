/*
 * Describes the clear-unsaved-invoices call, which takes no inputs. getParams returns an empty
 * map, getFiles returns no files, and the request is posted as multipart to a fixed path.
 * parseJson keeps the reply's message text and stamps receivedAt.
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
 * @description 清除未保存的发票
 */
public class ClearUnsavedInvoicesMessage extends APIBase implements APIDefinition, Serializable {


    protected String message; // 状态信息

    @Override
    public void parseJson(JSONObject resp) throws Exception {


        // The message key must be present. Without it, ParameterCheckFailException is thrown
        // before receivedAt is touched.
        if (!resp.has("message")) {
            throw new ParameterCheckFailException("message is missing in api ClearUnsavedInvoices");
        }
        this.message = resp.getString("message");

        this.receivedAt = new Date();

    }


    /**
     * No constructor is declared, so the default one builds the request, and this parameter map is
     * always empty.
     */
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
        return "v2/item/clear_unsaved_invoices";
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
        if(objTest == null || !(objTest instanceof ClearUnsavedInvoicesMessage)) return false;
        ClearUnsavedInvoicesMessage objBeTested = (ClearUnsavedInvoicesMessage) objTest;

        // Only the parsed message is compared. Any two instances are equal before parsing, since
        // both hold null.
        return (this.message == null && objBeTested.message == null) || (this.message != null && this.message.equals(objBeTested.message));
    }
}
