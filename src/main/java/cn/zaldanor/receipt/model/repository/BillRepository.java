package cn.zaldanor.receipt.model.repository;

import com.server.api.rpc.bill.SendBillByEmail;
import com.server.api.rpc.enums.BillSendMode;

import java.util.List;

public class BillRepository extends BaseRepository {

    public static BillRepository repository = new BillRepository();

    public static BillRepository getInstance() {
        return repository;
    }

    /**
     * withPdf and withPic are boxed, so a null reaches the request unchanged.
     */
    public void sendBillByEmail(
            List<Long> billIds,
            String email,
            String title,
            BillSendMode billSendMode,
            Boolean withPdf,
            Boolean withPic,
            ConnectorListener<SendBillByEmail> connectorListener) {
        super.getMessage(new SendBillByEmail(billIds, email, title, billSendMode, withPdf, withPic), connectorListener);
    }

}
