/*
 * Parses a created payment order: its id, which QueryOrderMessage takes to ask about payment, and
 * the nested alipay_order object handed to AlipayOrder.
 */
package lib.receipt.api.model.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 支付订单: created unpaid; alipay_order carries the order string handed to Alipay.
 */
public class PayOrder implements Serializable {

    protected Long orderId;
    protected AlipayOrder alipayOrder;

    public PayOrder(JSONObject object) throws Exception {
        this.orderId = object.getLong("order_id");
        // A missing alipay_order object makes getJSONObject throw, so the order fails to build.
        this.alipayOrder = new AlipayOrder(object.getJSONObject("alipay_order"));
    }

    public Long getOrderId() {
        return orderId;
    }

    public AlipayOrder getAlipayOrder() {
        return alipayOrder;
    }
}
