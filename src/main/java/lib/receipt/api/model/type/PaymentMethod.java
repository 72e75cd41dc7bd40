/*
 * Lists the payment methods; value is the int sent to the server.
 */
package lib.receipt.api.model.type;

/**
 * 支付方式
 */
public enum PaymentMethod {

    AliPay(1);

    public final int value;

    PaymentMethod(int value) {
        this.value = value;
    }
}
