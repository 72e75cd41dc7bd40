/*
 * Requests a new unpaid order for one charge type and payment method, and holds the parsed order.
 * getParams checks both arguments and sends the charge type id and the method's int value.
 * parseJson reads the pay_order object into a PayOrder, whose order id can then be passed to
 * QueryOrderMessage to learn whether it was paid.
 */
package lib.receipt.api.model.payment;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import lib.receipt.api.model.entity.PayOrder;
import lib.receipt.api.model.type.PaymentMethod;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 创建支付订单: an unpaid order for the charge type, with the order string for the payment method.
 */
public class CreatePaymentBillMessage extends APIBase implements APIDefinition, Serializable {
    protected Long chargeTypeId; // 充值类型 id
    protected PaymentMethod paymentMethod; // 支付方式
    protected PayOrder payOrder; // 订单

    public CreatePaymentBillMessage(Long chargeTypeId, PaymentMethod paymentMethod) {
        this.chargeTypeId = chargeTypeId;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // A missing pay_order object, or a missing field inside it, makes parsing throw and leaves
        // payOrder null.
        this.payOrder = new PayOrder(resp.getJSONObject("pay_order"));
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // chargeTypeId is checked before paymentMethod, so when both are null the message names
        // chargeTypeId.
        if (this.chargeTypeId == null) {
            throw new ParameterCheckFailException("chargeTypeId is null in " + getApiPath());
        }
        params.put("charge_type_id", this.chargeTypeId);
        if (this.paymentMethod == null) {
            throw new ParameterCheckFailException("paymentMethod is null in " + getApiPath());
        }
        // The int value is sent, so AliPay goes out as 1.
        params.put("payment_method", this.paymentMethod.value);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/payment/create_pay_order";
    }

    public PayOrder getPayOrder() {
        return payOrder;
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[]{"post"};
    }
}
