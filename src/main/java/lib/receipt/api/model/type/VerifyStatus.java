package lib.receipt.api.model.type;

/**
 * 查验列表: Wait lists the invoices not verified yet, Finish those with a verification result.
 */
public enum VerifyStatus {

    Wait(0),
    Finish(1);

    public final int value;

    VerifyStatus(int value) {
        this.value = value;
    }
}
