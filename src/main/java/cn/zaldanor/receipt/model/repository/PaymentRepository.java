package cn.zaldanor.receipt.model.repository;

import com.server.api.rpc.enums.PaymentBillInfo;
import com.server.api.rpc.payment.ChargeTypeList;
import com.server.api.rpc.payment.CreatePaymentBill;

public class PaymentRepository extends BaseRepository {

    /**
     * Eager singleton for payment requests.
     */
    public static PaymentRepository instance = new PaymentRepository();

    public static PaymentRepository getInstance() {
        return instance;
    }

    /**
     * The created bill, or a mapped error, goes to the listener.
     */
    public void createPaymentBill(Long userId,
                                  PaymentBillInfo paymentBillInfo,
                                  ConnectorListener<CreatePaymentBill> connectorListener) {
        super.getMessage(new CreatePaymentBill(userId, paymentBillInfo), connectorListener);
    }

    public void getChargeTypeList(ConnectorListener<ChargeTypeList> connectorListener) {
        super.getMessage(new ChargeTypeList(), connectorListener);
    }

}
