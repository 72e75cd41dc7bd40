/*
 * Sends chosen bills to an email address through the shared request path. The request carries the
 * format and whether PDF and picture attachments are included.
 */
package cn.zaldanor.receipt.model.repository;

import lib.receipt.api.model.bill.SendBillMessage;
import lib.receipt.api.model.type.BillFormat;

import java.util.List;

public class BillRepository extends BaseRepository {

    /**
     * One eager instance, created when the class loads and shared by all callers.
     */
    public static BillRepository repository = new BillRepository();

    public static BillRepository getInstance() {
        return repository;
    }

    /**
     * Returns nothing; results arrive only through connectorListener.
     */
    public void sendBillByEmail(
            List<Long> billIds,
            String email,
            String title,
            BillFormat billSendMode,
            Boolean withPdf,
            Boolean withPic,
            ConnectorListener<SendBillMessage> connectorListener) {
        super.getMessage(new SendBillMessage(billIds, email, title, billSendMode, withPdf, withPic), connectorListener);
    }

}
