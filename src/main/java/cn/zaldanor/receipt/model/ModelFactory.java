/*
 * Builds Invoice objects for new entries and turns an edited Invoice into an InvoiceUpdateItem for
 * update requests. The no-argument and Project overloads both start from prepareBasicModel, which
 * sets the current date, a zero amount, a category with id 0, one empty remarks field and an item
 * entry with id 0. The Project overload then attaches the given project. getInvoiceUpdateItem
 * copies the invoice's fields through InvoiceUpdateItemBuilder, and reads the saved current
 * project from PrefUtils only when the invoice has no project of its own.
 */
package cn.zaldanor.receipt.model;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.Constants;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.model.invoice.InvoiceUpdateItemBuilder;

import com.test.generatedAPI.API.enums.InvoiceFieldType;
import com.test.generatedAPI.API.model.ConsumptionCategory;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.InvoiceFieldFormat;
import com.test.generatedAPI.API.model.InvoiceUpdateItem;
import com.test.generatedAPI.API.model.ItemEntry;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.model.SimpleInvoice;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ModelFactory {
    public static Attachment getAttachment() {
        return new Attachment();
    }

    public static Invoice getInvoice() {
        return prepareBasicModel();
    }

    /**
     * The full invoice of a list entry, with the entry's own fields.
     */
    public static Invoice getInvoice(SimpleInvoice simpleInvoice) {
        return new Invoice(simpleInvoice);
    }

    public static Invoice getInvoice(Project project) {
        Invoice invoice = prepareBasicModel();
        invoice.setProject(project);
        return invoice;
    }

    private static Invoice prepareBasicModel() {
        Invoice invoice = new Invoice();

        invoice.setType("10900");
        invoice.setDate(new Date());
        invoice.setInvoiceType(Constants.DEFAULT_INVOICE_TYPE);
        invoice.setAmount(0.0);

        ConsumptionCategory consumptionCategory = new ConsumptionCategory();
        // The category object must be present with a non-null id, because getInvoiceUpdateItem
        // unboxes it with getId().intValue(); a new invoice therefore sends consume type 0.
        consumptionCategory.setIdAndNotify(0L);
        invoice.setConsumptionCategory(consumptionCategory);

        invoice.setInvoiceDetail(getDefaultInvoiceFieldFormats());

        invoice.setItemEntry(getDefaultItemEntity());

        return invoice;
    }

    /**
     * The list starts with a single text field named remarks, with a label from a string resource
     * and an empty value. This gives a new invoice a comment field to fill in.
     */
    private static List<InvoiceFieldFormat> getDefaultInvoiceFieldFormats() {
        List<InvoiceFieldFormat> result = new LinkedList<>();
        InvoiceFieldFormat comment = new InvoiceFieldFormat();
        comment.setType(InvoiceFieldType.Text);
        comment.setName("remarks");
        comment.setAliasName(PalmUtils.getString(R.string.text_comment));
        comment.setValue("");
        result.add(comment);
        return result;
    }

    private static ItemEntry getDefaultItemEntity() {
        ItemEntry result = new ItemEntry();
        result.setId(0L);
        return result;
    }


    /**
     * The project id falls back in order: the invoice's own project, then the project saved in
     * PrefUtils, then null. For example, an invoice with no project, while the saved project has
     * id 7, is sent with projectId 7. An invoice with no item entry is sent with item entry id 0.
     */
    public static InvoiceUpdateItem getInvoiceUpdateItem(Invoice invoice) {
        Project currentProject = PrefUtils.getProject();
        return new InvoiceUpdateItemBuilder()
                .setId(invoice.getId())
                .setAmount(invoice.getAmount())
                .setDate(invoice.getDate())
                .setItemEntryId(invoice.getItemEntry() == null ? 0L : invoice.getItemEntry().getId().longValue())
                .setType(invoice.getType())
                .setConsumeType(invoice.getConsumptionCategory().getId().intValue())
                .setProjectId(invoice.getProject() == null ? (
                        currentProject == null ? null : currentProject.getId()
                ) : invoice.getProject().getId())
                .setInvoiceDetail(invoice.getInvoiceDetail())
                .build();
    }

}
