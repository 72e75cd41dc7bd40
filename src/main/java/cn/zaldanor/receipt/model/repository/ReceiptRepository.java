package cn.zaldanor.receipt.model.repository;

import com.server.api.rpc.entity.InvoiceInfo;
import com.server.api.rpc.enums.InvoiceFilter;
import com.server.api.rpc.enums.InvoiceSortField;
import com.server.api.rpc.enums.VerifyStatus;
import com.server.api.rpc.invoice.Invoice;
import com.server.api.rpc.invoice.InvoiceIndexList;
import com.server.api.rpc.invoice.InvoiceListResponse;
import com.server.api.rpc.invoice.UpdateAllInvoiceInfo;
import com.server.api.rpc.invoice.VerifyCheckResult;
import com.server.api.rpc.invoice.VerifyInvoice;

import java.util.Date;
import java.util.List;

public class ReceiptRepository extends BaseRepository {

    /**
     * volatile is required by the double-checked locking below. Without it, another thread could
     * see a non-null reference to a partly constructed instance.
     */
    public static volatile ReceiptRepository repository;

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both passed the first check from each creating one.
     */
    public static ReceiptRepository getInstance() {
        if (repository == null) {
            synchronized (ReceiptRepository.class) {
                if (repository == null) {
                    repository = new ReceiptRepository();
                }
            }
        }
        return repository;
    }

    public void deleteInvoice(Long invoiceId, ConnectorListener<VerifyCheckResult> connectorListener) {
        super.getMessage(new VerifyCheckResult(invoiceId), connectorListener);
    }

    public void getIndexList(Date activeDate, InvoiceSortField sortField, InvoiceFilter invoiceFilter, Long categoryId, Long projectId, Long contactId,
                             ConnectorListener<InvoiceIndexList> connectorListener) {
        super.getMessage(new InvoiceIndexList(activeDate, sortField, invoiceFilter, categoryId, projectId, contactId), connectorListener);
    }

    /**
     * offset and limit are sent unchanged for paging.
     */
    public void getVerifyList(VerifyStatus verifyStatus,
                              InvoiceSortField sortField,
                              Long offset,
                              Long limit,
                              ConnectorListener<InvoiceListResponse> connectorListener) {
        super.getMessage(new InvoiceListResponse(verifyStatus, sortField, offset, limit), connectorListener);
    }

    /**
     * The Invoice entity itself is the request and response type, so it is sent without wrapping.
     */
    public void update(Invoice invoice,
                       ConnectorListener<Invoice> connectorListener) {
        super.getMessage(invoice, connectorListener);
    }

    public void updateAllInvoiceInfo(List<InvoiceInfo> invoiceInfoList,
                                     ConnectorListener<UpdateAllInvoiceInfo> connectorListener) {
        super.getMessage(new UpdateAllInvoiceInfo(invoiceInfoList), connectorListener);
    }

    public void verify(Long invoiceId,
                       Integer invoiceStatus,
                       String sellerName,
                       String buyerName,
                       Date billingTime,
                       String invoiceNo,
                       Double amount,
                       ConnectorListener<VerifyInvoice> connectorListener) {
        super.getMessage(new VerifyInvoice(invoiceId, invoiceStatus, sellerName, buyerName, billingTime, invoiceNo, amount), connectorListener);
    }

}
