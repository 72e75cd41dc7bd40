package lib.receipt.api.model.type;

/**
 * 导出方式: the way the user last exported a bill, kept with the user.
 */
public enum ExportSetting {

    Email(1),
    Preview(2),
    Share(3);

    public final int value;

    ExportSetting(int value) {
        this.value = value;
    }
}
