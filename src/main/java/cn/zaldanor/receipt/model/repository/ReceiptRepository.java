/*
 * Invoice requests: deleting one invoice, paging the index list, paging invoices by verify status,
 * updating one or many invoices, and verifying an invoice from its printed fields. Each method
 * wraps its arguments in a message and hands it to getMessage, so success and failure reach the
 * caller only through the listener. The instance is created lazily on first use.
 */
package cn.zaldanor.receipt.model.repository;

import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.item.DeleteInvoiceMessage;
import com.test.generatedAPI.API.item.GetIndexListMessage;
import com.test.generatedAPI.API.item.UpdateAllInvoiceInfoMessage;
import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.InvoiceUpdateItem;

import lib.receipt.api.model.invoice.InvoiceListResponse;
import lib.receipt.api.model.invoice.VerifyInvoiceMessage;
import lib.receipt.api.model.type.VerifyStatus;

import java.util.Date;
import java.util.List;

public class ReceiptRepository extends BaseRepository {

    /**
     * volatile lets the double-checked getInstance skip the lock once the instance is published,
     * while other threads still see a fully built object.
     */
    public static volatile ReceiptRepository repository;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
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

    public void deleteInvoice(Long invoiceId, ConnectorListener<DeleteInvoiceMessage> connectorListener) {
        super.getMessage(new DeleteInvoiceMessage(invoiceId), connectorListener);
    }

    /**
     * All arguments, including pageIndex, pageCount and projectId, go into GetIndexListMessage
     * unchanged.
     */
    public void getIndexList(Date activeDate, SortField sortField, QueryType queryType, Long pageIndex, Long pageCount, Long projectId,
                             ConnectorListener<GetIndexListMessage> connectorListener) {
        super.getMessage(new GetIndexListMessage(activeDate, sortField, queryType, pageIndex, pageCount, projectId), connectorListener);
    }

    /**
     * The request object here is InvoiceListResponse, built from verifyStatus, sortField, and an
     * offset with a limit for paging.
     */
    public void getVerifyList(VerifyStatus verifyStatus,
                              SortField sortField,
                              Long offset,
                              Long limit,
                              ConnectorListener<InvoiceListResponse> connectorListener) {
        super.getMessage(new InvoiceListResponse(verifyStatus, sortField, offset, limit), connectorListener);
    }

    /**
     * The prepared update message is sent as it is.
     */
    public void update(UpdateInvoiceInfoMessage invoice,
                       ConnectorListener<UpdateInvoiceInfoMessage> connectorListener) {
        super.getMessage(invoice, connectorListener);
    }

    public void updateAllInvoiceInfo(List<InvoiceUpdateItem> invoiceInfoList,
                                     ConnectorListener<UpdateAllInvoiceInfoMessage> connectorListener) {
        super.getMessage(new UpdateAllInvoiceInfoMessage(invoiceInfoList), connectorListener);
    }

    /**
     * verifyTimes, code, number, date, checkCode and pretaxAmount are passed unchanged alongside
     * invoiceId.
     */
    public void verify(Long invoiceId,
                       Integer verifyTimes,
                       String code,
                       String number,
                       Date date,
                       String checkCode,
                       Double pretaxAmount,
                       ConnectorListener<VerifyInvoiceMessage> connectorListener) {
        super.getMessage(new VerifyInvoiceMessage(invoiceId, verifyTimes, code, number, date, checkCode, pretaxAmount), connectorListener);
    }

}
