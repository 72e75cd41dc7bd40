/*
 * Asks the server to mail bills to a recipient. The constructor stores the invoice ids and
 * addresses, and getParams checks them and maps them for a multipart POST to the path from
 * apiPath. parseJson stores the server's reply text in message and sets receivedAt, so message
 * stays null until a successful parse. equals compares the three request fields and the reply.
 */
package com.test.generatedAPI.API.bill;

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
 * 发送账单邮件
 */
public class SendBillByMailMessage extends APIBase implements APIDefinition, Serializable {

    // 基础属性

    protected String message; // 返回消息

    /**
     * Required: getParams throws ParameterCheckFailException when it is null. An empty list passes
     * the check, and the list object itself goes into the map.
     */
    protected List<Long> invoiceIdList; // 账单 id 列表

    protected String toMail; // 收件邮箱

    /**
     * Optional: when it is null, the cc_mail key is left out rather than sent empty.
     */
    protected String ccMail; // 抄送邮箱

    @Override
    public void parseJson(JSONObject response) throws Exception {
        // A reply without a message key throws and leaves both message and receivedAt unchanged.
        if (!response.has("message"))
            throw new ParameterCheckFailException("message is missing in api SendBillByMail");
        message = response.getString("message");
        receivedAt = new Date();
    }

    public SendBillByMailMessage(List<Long> invoiceIdList, String toMail, String ccMail) {
        super();
        this.invoiceIdList = invoiceIdList;
        this.toMail = toMail;
        this.ccMail = ccMail;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String,Object> params = new HashMap<>();
        // Checks run in field order, so when both invoiceIdList and toMail are null the error
        // names invoiceIdList.
        if (invoiceIdList != null)
            params.put("invoice_id_list", invoiceIdList);
        else
            throw new ParameterCheckFailException("invoiceIdList is null in " + apiPath());
        if (toMail != null)
            params.put("to_mail", toMail);
        else
            throw new ParameterCheckFailException("toMail is null in " + apiPath());
        if (ccMail != null)
            params.put("cc_mail", ccMail);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return apiPath();
    }

    public static String apiPath() {
        return "v2/bill/send_bill_by_mail";
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[] { "post" };
    }

    @Override
    public boolean equals(Object o) {
        boolean equal;
        if (o == null || !(o instanceof SendBillByMailMessage))
            equal = false;
        else {
            equal = true;
            // The local variable shadows the message field. this.message is this object's reply,
            // while message.message is the other object's.
            SendBillByMailMessage message = (SendBillByMailMessage)o;
            if (((this.invoiceIdList == null) && (message.invoiceIdList != null))
                    || ((this.invoiceIdList != null) && !this.invoiceIdList.equals(message.invoiceIdList)))
                equal = false;
            if (((this.toMail == null) && (message.toMail != null))
                    || ((this.toMail != null) && !this.toMail.equals(message.toMail)))
                equal = false;
            if (((this.ccMail == null) && (message.ccMail != null))
                    || ((this.ccMail != null) && !this.ccMail.equals(message.ccMail)))
                equal = false;
            // Reply text is part of equality, so two identical requests differ once only one of
            // them has parsed a reply.
            if (((this.message == null) && (message.message != null))
                    || ((this.message != null) && !this.message.equals(message.message)))
                equal = false;
        }
        return equal;
    }

}
