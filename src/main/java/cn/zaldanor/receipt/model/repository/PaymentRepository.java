/*
 * Payment requests: listing the available charge types, and creating a payment bill for one charge
 * type with a chosen payment method. Both go through the shared getMessage path.
 */
package cn.zaldanor.receipt.model.repository;

import lib.receipt.api.model.payment.ChargeTypeListMessage;
import lib.receipt.api.model.payment.CreatePaymentBillMessage;
import lib.receipt.api.model.type.PaymentMethod;

public class PaymentRepository extends BaseRepository {

    public static PaymentRepository instance = new PaymentRepository();

    public static PaymentRepository getInstance() {
        return instance;
    }

    /**
     * chargeTypeId picks the charge type; results come only through connectorListener.
     */
    public void createPaymentBill(Long chargeTypeId,
                                  PaymentMethod paymentMethod,
                                  ConnectorListener<CreatePaymentBillMessage> connectorListener) {
        super.getMessage(new CreatePaymentBillMessage(chargeTypeId, paymentMethod), connectorListener);
    }

    public void getChargeTypeList(ConnectorListener<ChargeTypeListMessage> connectorListener) {
        super.getMessage(new ChargeTypeListMessage(), connectorListener);
    }

}
