/*
 * Formats dates for display and builds Date values with Joda-Time. formatDate applies one of the
 * patterns in the DateFormat enum with the default locale, while formatDateTime relies on the
 * platform's DateUtils with the application context. Both return an empty string for a null date.
 */
package cn.zaldanor.receipt.common.util;

import android.text.format.DateUtils;

import cn.zaldanor.receipt.ReceiptApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class TimeUtils {

    public static String formatDate(Date date, DateFormat format) {
        LogUtils.logDebug(date);
        String result = "";
        if (date != null) {
            // A new SimpleDateFormat per call avoids sharing that non-thread-safe class; the
            // default locale decides how MMM and E are spelled.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format.pattern, Locale.getDefault());
            result = dateFormat.format(date);
        }
        return result;
    }

    public static String formatDateTime(Date date) {
        LogUtils.logDebug(date);
        String result = "";
        if (date != null) {
            result = DateUtils.formatDateTime(ReceiptApp.getInstance(), date.getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
        }
        return result;
    }

    public enum DateFormat {
        HH_mm("HH:mm"),
        MMM_dd_E("MMM dd E"),
        YYYY_MMM("yyyy年MM月"),
        YYYYMMM("yyyyMMM"),
        YYYY_MMM_dd("yyyy-MM-dd"),
        YYYY_MMM_dd_E_hh_mm_a("yyyy MMM dd E hh:mm a"),
        YYYYMMdd_hh_mm_a("yyyy/MM/dd hh:mm a"),
        YYYYMMdd("yyyy/MM/dd");

        final String pattern;

        DateFormat(String pattern) {
            this.pattern = pattern;
        }
    }

    public static Date createDate(int year, int month, int dayOfMonth) {
        // month is zero-based, as in Calendar, so 0 becomes Joda month 1; the result is midnight
        // of that day in the default time zone.
        DateTime dateTime = new DateTime(year, month + 1, dayOfMonth, 0, 0);
        return dateTime.toLocalDate().toDate();
    }

    public static long getMonthStartMillis(Date date) {
        DateTime dateTime = new DateTime(date);
        // Takes the first day of the date's month at 12:00, not midnight, in the default time
        // zone.
        return new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 12, 0, 0, 0).getMillis();
    }
}
