/*
 * Request model for sending bills by email. The constructor stores the arguments. getParams checks
 * the two required ones and builds the parameter map under snake_case keys. parseJson reads the
 * reply's message and stamps receivedAt. getParams checks fields in order, so the first missing
 * required field is the one named. No files are attached, and the request is a multipart POST.
 */
package lib.receipt.api.model.bill;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import lib.receipt.api.model.type.BillFormat;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发送账单邮件: mails a bill of the invoices under a title, in a bill format, with the invoices'
 * PDF files and pictures attached when asked. The optional fields are left out when null.
 */
public class SendBillMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Set only by parseJson; it stays null until a reply has been parsed.
     */
    protected String message; // 返回消息
    protected List<Long> invoiceIdList; // 账单 id 列表
    protected String email; // 收件邮箱
    protected String title; // 标题
    /**
     * Sent as its value field, not as the enum constant itself.
     */
    protected BillFormat sendMode; // 账单格式
    protected Boolean withPdf; // 附带 PDF
    protected Boolean withPic; // 附带图片

    public SendBillMessage(List<Long> invoiceIdList, String email, String title, BillFormat sendMode,
                           Boolean withPdf, Boolean withPic) {
        this.invoiceIdList = invoiceIdList;
        this.email = email;
        this.title = title;
        this.sendMode = sendMode;
        this.withPdf = withPdf;
        this.withPic = withPic;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // A reply without message throws here, before any field is assigned, so message and
        // receivedAt keep their earlier values.
        if (!resp.has("message")) {
            throw new ParameterCheckFailException("message is missing in api SendBill");
        }
        this.message = resp.getString("message");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // ParameterCheckFailException is unchecked, since getParams declares no throws. A null
        // list fails before a request can be built, while an empty list passes the check and is
        // sent as is.
        if (this.invoiceIdList == null) {
            throw new ParameterCheckFailException("invoiceIdList is null in " + getApiPath());
        }
        params.put("invoice_id_list", this.invoiceIdList);
        if (this.email == null) {
            throw new ParameterCheckFailException("email is null in " + getApiPath());
        }
        params.put("email", this.email);
        // Each optional field is omitted rather than sent as null. For example, withPdf FALSE is
        // sent as with_pdf=false, while a null withPdf leaves the key out.
        if (this.title != null) {
            params.put("title", this.title);
        }
        if (this.sendMode != null) {
            params.put("send_mode", this.sendMode.value);
        }
        if (this.withPdf != null) {
            params.put("with_pdf", this.withPdf);
        }
        if (this.withPic != null) {
            params.put("with_pic", this.withPic);
        }
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // A fresh empty map on each call: no file parts go with the request.
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/bill/send_bill_by_email";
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
