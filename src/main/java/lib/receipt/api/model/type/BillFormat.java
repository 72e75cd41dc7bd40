package lib.receipt.api.model.type;

/**
 * 账单格式: how a mailed bill lists the invoices, one row each or summed by category.
 */
public enum BillFormat {

    Detail(1),
    Summary(2);

    public final int value;

    BillFormat(int value) {
        this.value = value;
    }
}
