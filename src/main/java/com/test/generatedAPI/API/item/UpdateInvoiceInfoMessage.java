/*
 * Describes the multipart POST call to v2/item/update_invoice_info, which edits one invoice and
 * may attach a new photo. The constructor holds the invoice fields, and setVerifyStatus optionally
 * adds a verification state afterwards. getParams turns these fields into form values, checking
 * the required ones and leaving out the optional ones when they are null. getFiles adds the photo.
 * parseJson stores the returned message and stamps receivedAt.
 */
package com.test.generatedAPI.API.item;

import com.test.generatedAPI.API.model.InvoiceFieldFormat;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.receipt.api.model.type.VerifyState;

import org.json.JSONObject;

public class UpdateInvoiceInfoMessage extends APIBase implements APIDefinition, Serializable {


    //发票id
    protected Long id;
    //发票金额
    protected Double amount;
    //消费日期
    protected Date date;
    //相关条目id
    protected Long itemEntryId;
    //发票照片
    protected File imageFile;
    //发票类型
    protected String type;
    //消费类型
    protected Integer consumeType;
    //发票详情
    protected List<InvoiceFieldFormat> invoiceDetail;
    //项目ID
    protected Long projectId;
    //查验状态
    protected VerifyState verifyStatus;
    /**
     * Holds the server reply from parseJson and is null before then.
     */
    protected String message;

    public UpdateInvoiceInfoMessage(Long id, Double amount, Date date, Long itemEntryId, File imageFile, String type, Integer consumeType, List<InvoiceFieldFormat> invoiceDetail, Long projectId) {
        this.id = id;
        this.amount = amount;
        this.date = date;
        this.itemEntryId = itemEntryId;
        this.imageFile = imageFile;
        this.type = type;
        this.consumeType = consumeType;
        this.invoiceDetail = invoiceDetail;
        this.projectId = projectId;
    }

    /**
     * The constructor never sets this field. When it is left null, verify_status is left out of
     * the parameters, and equals does not compare it either way.
     */
    public void setVerifyStatus(VerifyState verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    @Override
    public void parseJson(JSONObject object) throws Exception {
        //是否有message字段
        if (!object.has("message")) {
            throw new ParameterCheckFailException("message is missing in api UpdateInvoiceInfo");
        }
        this.message = object.getString("message");

        receivedAt = new Date();
    }


    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> ret = new HashMap<>();
        // id is optional and is omitted when null. amount, date, itemEntryId, type and consumeType
        // are required and checked in that order, so the first null one among them names the
        // exception.
        if (this.id != null) {
            ret.put("id", this.id);
        }
        if (this.amount != null) {
            ret.put("amount", this.amount);
        } else {
            throw new ParameterCheckFailException("amount is null in " + getApiPath());
        }
        if (this.date != null) {
            // Epoch milliseconds are divided by 1000 to send whole seconds, with integer division
            // dropping the remainder; for example, 1700000000999 ms becomes 1700000000.
            ret.put("date", this.date.getTime() / 1000);
        } else {
            throw new ParameterCheckFailException("date is null in " + getApiPath());
        }
        if (this.itemEntryId != null) {
            ret.put("item_entry_id", this.itemEntryId);
        } else {
            throw new ParameterCheckFailException("itemEntryId is null in " + getApiPath());
        }
        if (this.type != null) {
            ret.put("type", this.type);
        } else {
            throw new ParameterCheckFailException("type is null in " + getApiPath());
        }
        if (this.consumeType != null) {
            ret.put("consume_type", this.consumeType);
        } else {
            throw new ParameterCheckFailException("consumeType is null in " + getApiPath());
        }
        if (this.invoiceDetail != null) {
            // Each InvoiceFieldFormat is converted by toMapList into map form. When the list is
            // null the key is simply absent.
            ret.put("invoice_detail", InvoiceFieldFormat.toMapList(this.invoiceDetail));
        }
        if (this.projectId != null) {
            ret.put("project_id", this.projectId);
        }
        if (this.verifyStatus != null) {
            // The enum's value is sent rather than the enum itself.
            ret.put("verify_status", this.verifyStatus.value);
        }
        return ret;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> ret = new HashMap<>();
        // image_file is put in the map even when no photo was given.
        ret.put("image_file", this.imageFile);
        return ret;
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/item/update_invoice_info";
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
        if (obj == null || !(obj instanceof UpdateInvoiceInfoMessage)) {
            return false;
        }
        UpdateInvoiceInfoMessage other = (UpdateInvoiceInfoMessage) obj;

        // Every constructor field plus message is compared null-safely, with two values matching
        // when both are null or equal.
        return !((this.id == null) && !(other.id == null)) && !((this.id != null) && !this.id.equals(other.id))
                && !((this.amount == null) && !(other.amount == null)) && !((this.amount != null) && !this.amount.equals(other.amount))
                && !((this.date == null) && !(other.date == null)) && !((this.date != null) && !this.date.equals(other.date))
                && !((this.itemEntryId == null) && !(other.itemEntryId == null)) && !((this.itemEntryId != null) && !this.itemEntryId.equals(other.itemEntryId))
                && !((this.imageFile == null) && !(other.imageFile == null)) && !((this.imageFile != null) && !this.imageFile.equals(other.imageFile))
                && !((this.type == null) && !(other.type == null)) && !((this.type != null) && !this.type.equals(other.type))
                && !((this.consumeType == null) && !(other.consumeType == null)) && !((this.consumeType != null) && !this.consumeType.equals(other.consumeType))
                && !((this.invoiceDetail == null) && !(other.invoiceDetail == null)) && !((this.invoiceDetail != null) && !this.invoiceDetail.equals(other.invoiceDetail))
                && !((this.projectId == null) && !(other.projectId == null)) && !((this.projectId != null) && !this.projectId.equals(other.projectId))
                && !((this.message == null) && !(other.message == null)) && !((this.message != null) && !this.message.equals(other.message));

    }
}
