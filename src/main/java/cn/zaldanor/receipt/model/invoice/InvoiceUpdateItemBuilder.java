/*
 * Collects the fields of an invoice update through chained setters, each of which stores one value
 * and returns the builder. build copies every field into a new InvoiceUpdateItem.
 * ModelFactory.getInvoiceUpdateItem fills it from an Invoice.
 */
package cn.zaldanor.receipt.model.invoice;

import com.test.generatedAPI.API.model.InvoiceFieldFormat;
import com.test.generatedAPI.API.model.InvoiceUpdateItem;

import java.util.Date;
import java.util.List;

public class InvoiceUpdateItemBuilder {
    /**
     * The fields use boxed types, so a field that is never set stays null in the built item
     * instead of taking a primitive default of 0.
     */
    private Long id;
    private Double amount;
    private Date date;
    private Long itemEntryId;
    private String type;
    private Integer consumeType;
    private List<InvoiceFieldFormat> invoiceDetail;
    private Long projectId;

    public InvoiceUpdateItemBuilder setId(Long id) {
        this.id = id;
        return this;
    }

    public InvoiceUpdateItemBuilder setAmount(Double amount) {
        this.amount = amount;
        return this;
    }

    public InvoiceUpdateItemBuilder setDate(Date date) {
        this.date = date;
        return this;
    }

    public InvoiceUpdateItemBuilder setItemEntryId(Long itemEntryId) {
        this.itemEntryId = itemEntryId;
        return this;
    }

    public InvoiceUpdateItemBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public InvoiceUpdateItemBuilder setConsumeType(Integer consumeType) {
        this.consumeType = consumeType;
        return this;
    }

    public InvoiceUpdateItemBuilder setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public InvoiceUpdateItemBuilder setInvoiceDetail(List<InvoiceFieldFormat> invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
        return this;
    }

    /**
     * Each call creates a new item from the current field values, so one builder can produce
     * several items.
     */
    public InvoiceUpdateItem build() {
        InvoiceUpdateItem item = new InvoiceUpdateItem();
        item.setId(id);
        item.setAmount(amount);
        item.setDate(date);
        item.setItemEntryId(itemEntryId);
        item.setType(type);
        item.setConsumeType(consumeType);
        item.setInvoiceDetail(invoiceDetail);
        item.setProjectId(projectId);
        return item;
    }
}
