package cn.zaldanor.receipt.common.config;

/**
 * Build-wide switches and fixed values of the app.
 */
public class Constants {

    /** Turns on ARouter's log and debug mode. */
    public static final boolean IS_DEBUG = false;

    /** Debug build: test analytics project and the device id row on the account page. */
    public static final boolean DEBUG = false;

    public static final boolean LOG_ENABLED = true;

    /** Invoice type shown for an invoice written by hand. */
    public static final String DEFAULT_INVOICE_TYPE = "General invoice";

    /** Domains offered after "@" in e-mail fields. */
    public static final String[] EMAIL_DOMAINS = {
            "gmail.com", "outlook.com", "hotmail.com", "yahoo.com", "icloud.com",
            "qq.com", "163.com", "126.com", "sina.com", "foxmail.com"
    };
}
