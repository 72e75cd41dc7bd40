/*
 * Builder for an UpdateInvoiceInfoMessage. Unlike InvoiceUpdateItemBuilder, it also carries an
 * image file and a verify state. Each setter stores one value and returns the builder. build
 * passes nine fields to the message constructor and then sets the verify state separately.
 */
package cn.zaldanor.receipt.model.invoice;

import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.InvoiceFieldFormat;

import java.io.File;
import java.util.Date;
import java.util.List;

import lib.receipt.api.model.type.VerifyState;

public class UpdateInvoiceInfoBuilder {
    private Long id;
    private File imageFile;
    private Double amount;
    private Date date;
    private Long itemEntryId;
    private String type;
    private Integer consumeType;
    private List<InvoiceFieldFormat> invoiceDetail;
    private Long projectId;
    private VerifyState verifyStatus;

    public UpdateInvoiceInfoBuilder setId(Long id) {
        this.id = id;
        return this;
    }

    public UpdateInvoiceInfoBuilder setAmount(Double amount) {
        this.amount = amount;
        return this;
    }

    public UpdateInvoiceInfoBuilder setDate(Date date) {
        this.date = date;
        return this;
    }

    public UpdateInvoiceInfoBuilder setItemEntryId(Long itemEntryId) {
        this.itemEntryId = itemEntryId;
        return this;
    }

    public UpdateInvoiceInfoBuilder setImageFile(File imageFile) {
        this.imageFile = imageFile;
        return this;
    }

    public UpdateInvoiceInfoBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public UpdateInvoiceInfoBuilder setConsumeType(Integer consumeType) {
        this.consumeType = consumeType;
        return this;
    }

    public UpdateInvoiceInfoBuilder setInvoiceDetail(List<InvoiceFieldFormat> invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
        return this;
    }

    public UpdateInvoiceInfoBuilder setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public UpdateInvoiceInfoBuilder setVerifyStatus(VerifyState verifyStatus) {
        this.verifyStatus = verifyStatus;
        return this;
    }

    public UpdateInvoiceInfoMessage build() {
        // The argument order follows the constructor, not the field order here: the image file
        // comes after the item entry id and before the type. id, itemEntryId and projectId are all
        // Long, so the compiler would not catch two of them swapped.
        UpdateInvoiceInfoMessage message = new UpdateInvoiceInfoMessage(this.id,
                this.amount,
                this.date,
                this.itemEntryId,
                this.imageFile,
                this.type,
                this.consumeType,
                this.invoiceDetail,
                this.projectId);
        // The verify state is not a constructor argument, so it is set on the built message; if it
        // was never set, it stays null.
        message.setVerifyStatus(this.verifyStatus);
        return message;
    }
}
