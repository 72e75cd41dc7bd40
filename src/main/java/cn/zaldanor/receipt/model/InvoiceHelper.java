/*
 * Turns an invoice's verification state and detail fields into what screens display and what gets
 * sent. Labels, visibilities, colours and drawables are chosen by VerifyState. A
 * VerifyInvoiceMessage is built from named detail fields, and a per-item eligibility check
 * supports batch verification. Field lookups match the constant names case-insensitively. The
 * required-field list is a JSON string array read with Gson, and an empty string is treated as
 * "[]". Strings and colours come through PalmUtils and drawables through the ReceiptApp resources;
 * the methods keep no state of their own.
 */
package cn.zaldanor.receipt.model;

import android.text.TextUtils;
import android.view.View;

import app.receipt.core.ui.list.adapter.InvoiceListAdapter;

import com.google.gson.Gson;
import com.test.generatedAPI.API.ErrorCodes;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.InvoiceFieldFormat;
import com.test.generatedAPI.API.model.SimpleInvoice;
import com.zaldanor.commons.exception.RequestFailException;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.async.VerifyTask;
import cn.zaldanor.receipt.common.util.ErrorHandler;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.StringUtils;
import cn.zaldanor.receipt.common.util.TimeUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import lib.receipt.api.model.entity.VerifyRecord;
import lib.receipt.api.model.invoice.VerifyInvoiceMessage;
import lib.receipt.api.model.type.VerifyState;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class InvoiceHelper {

    /**
     * Detail-field names are matched with equalsIgnoreCase, so a field named "CODE" also counts as
     * the code field.
     */
    public static final String INVOICE_FIELD_CHECK_CODE_NAME = "check_code";

    public static final String INVOICE_FIELD_PRETAX_AMOUNT_NAME = "pretax_amount";

    /**
     * A required "date" is satisfied by the invoice's own date, not by a detail field.
     */
    public static final String INVOICE_FIELD_CODE_DATE = "date";

    public static final String INVOICE_FIELD_CODE_NAME = "code";

    public static final String INVOICE_FIELD_NUMBER_NAME = "number";

    public static final String INVOICE_VERIFY_RESULT_FIELD_VALIDATION_TIME = "validation_time";

    /**
     * Returns true only when every entry of the required-field array is satisfied. "date" needs a
     * non-null invoice date, and any other name needs a detail field of that name with a non-empty
     * value. For ["code","date"] with a date set but code "", the count is 1 of 2, so the result
     * is false. An empty or missing list has zero entries and gives true. A name listed twice must
     * be satisfied twice, and the inner break stops one entry from being counted more than once.
     */
    public static boolean canVerify(Invoice invoice) {
        String requiredFieldsJson = invoice.getRequiredFieldsJson();
        if (TextUtils.isEmpty(requiredFieldsJson)) {
            requiredFieldsJson = "[]";
        }
        String[] requiredFields = new Gson().fromJson(requiredFieldsJson, String[].class);
        // A null detail list is replaced by an empty one, so the inner loop simply finds nothing.
        List<InvoiceFieldFormat> fields = invoice.getInvoiceDetail() != null
                ? invoice.getInvoiceDetail() : Collections.emptyList();
        int okCount = 0;
        for (String requiredField : requiredFields) {
            if (INVOICE_FIELD_CODE_DATE.equalsIgnoreCase(requiredField) && invoice.getDate() != null) {
                okCount++;
                continue;
            }

            for (InvoiceFieldFormat field : fields) {
                if (field.getName().equalsIgnoreCase(requiredField) && !TextUtils.isEmpty(field.getValue())) {
                    okCount++;
                    break;
                }
            }
        }
        return okCount == requiredFields.length;
    }

    /**
     * VISIBLE only for Exceeded; a null invoice or null status stays GONE.
     */
    public static int getExceedTextVisibility(Invoice invoice) {
        int visibility = View.GONE;
        if (invoice != null) {
            VerifyState status = invoice.getVerifyStatus();
            if (status != null && status == VerifyState.Exceeded) {
                visibility = View.VISIBLE;
            }
        }
        return visibility;
    }

    /**
     * Returns null rather than an empty string for every state except Wait and the two retry
     * states, so those states hand the caller no label at all.
     */
    public static String getVerifyButtonText(Invoice invoice) {
        String text = null;
        if (invoice != null) {
            VerifyState status = invoice.getVerifyStatus();
            if (status != null) {
                switch (status) {
                    case Wait: {
                        text = PalmUtils.getString(R.string.invoice_verify);
                        break;
                    }
                    case Inconsistent:
                    case Nonexistent: {
                        text = PalmUtils.getString(R.string.invoice_verify_again);
                        break;
                    }
                    case None:
                    case Success: {
                        break;
                    }
                    case Exceeded: {
                        break;
                    }
                    case InconsistentConfirm:
                    case NonexistentConfirm: {
                        break;
                    }
                }
            }
        }
        return text;
    }

    /**
     * Wait, Inconsistent and Nonexistent show the button. Any VerifyState not named in the switch
     * reaches default and shows it too, while a null invoice or null status keeps it GONE.
     */
    public static int getVerifyButtonVisibility(Invoice invoice) {
        int visibility = View.GONE;

        if (invoice != null) {
            VerifyState status = invoice.getVerifyStatus();
            if (status != null) {
                switch (status) {
                    case None: {
                        break;
                    }
                    case Wait: {
                        visibility = View.VISIBLE;
                        break;
                    }
                    case Success: {
                        break;
                    }
                    case Exceeded: {
                        break;
                    }
                    case Inconsistent: {
                        visibility = View.VISIBLE;
                        break;
                    }
                    case Nonexistent: {
                        visibility = View.VISIBLE;
                        break;
                    }
                    case InconsistentConfirm: {
                        break;
                    }
                    case NonexistentConfirm: {
                        break;
                    }
                    default: {
                        visibility = View.VISIBLE;
                        break;
                    }
                }
            }
        }

        return visibility;
    }

    public static VerifyInvoiceMessage getVerifyMessage(Invoice invoice, int verifyTimes) {
        String invoiceCode = null;
        String invoiceNumber = null;
        String invoiceCheckCode = null;
        Double invoicePriceTaxExcluded = null;
        if (invoice.getInvoiceDetail() != null) {
            for (InvoiceFieldFormat field : invoice.getInvoiceDetail()) {
                if (field.getName().equalsIgnoreCase(INVOICE_FIELD_CODE_NAME)) {
                    invoiceCode = field.getValue();
                } else if (field.getName().equalsIgnoreCase(INVOICE_FIELD_NUMBER_NAME)) {
                    invoiceNumber = field.getValue();
                } else if (field.getName().equalsIgnoreCase(INVOICE_FIELD_CHECK_CODE_NAME)) {
                    invoiceCheckCode = field.getValue();
                } else if (field.getName().equalsIgnoreCase(INVOICE_FIELD_PRETAX_AMOUNT_NAME)) {
                    invoicePriceTaxExcluded = StringUtils.toDoubleOrDefault(field.getValue(), 0d);
                }
            }
        }
        return new VerifyInvoiceMessage(
                invoice.getId(),
                verifyTimes,
                invoiceCode,
                invoiceNumber,
                invoice.getDate(),
                invoiceCheckCode,
                invoicePriceTaxExcluded
        );
    }

    /**
     * One record gives the single-check text. Two or more pass the record count into the plural
     * format; for example, 3 records format verify_recheck_tips_times with 3. A null or empty list
     * gives null.
     */
    public static String getVerifyRecheckTips(Invoice invoice) {
        String tips = null;
        if (invoice != null && invoice.getVerifyRecords() != null) {
            List<VerifyRecord> verifyRecords = invoice.getVerifyRecords();
            if (verifyRecords != null && !verifyRecords.isEmpty()) {
                int size = verifyRecords.size();
                if (size == 1) {
                    tips = PalmUtils.getString(R.string.verify_recheck_tips_once);
                } else {
                    tips = PalmUtils.getFormattedString(R.string.verify_recheck_tips_times, size);
                }
            }
        }
        return tips;
    }

    /**
     * Green for Success, and red for Exceeded and the four inconsistent or nonexistent states.
     * None, Wait, a null invoice or status, and unlisted states return 0 as the colour int.
     */
    public static int getVerifyResultColor(Invoice invoice) {
        int color = 0;
        if (invoice != null) {
            VerifyState status = invoice.getVerifyStatus();
            if (status != null) {
                switch (status) {
                    case None: {
                        break;
                    }
                    case Wait: {
                        break;
                    }
                    case Success: {
                        color = PalmUtils.getColor(android.R.color.holo_green_light);
                        break;
                    }
                    case Exceeded: {
                        color = PalmUtils.getColor(android.R.color.holo_red_light);
                        break;
                    }
                    case Inconsistent: {
                        color = PalmUtils.getColor(android.R.color.holo_red_light);
                        break;
                    }
                    case Nonexistent: {
                        color = PalmUtils.getColor(android.R.color.holo_red_light);
                        break;
                    }
                    case InconsistentConfirm: {
                        color = PalmUtils.getColor(android.R.color.holo_red_light);
                        break;
                    }
                    case NonexistentConfirm: {
                        color = PalmUtils.getColor(android.R.color.holo_red_light);
                        break;
                    }
                }
            }
        }
        return color;
    }

    /**
     * The Confirm states reuse the drawables of their plain counterparts. None, Wait and a null
     * invoice or status give null.
     */
    public static android.graphics.drawable.Drawable getVerifyResultDrawable(Invoice invoice) {
        android.graphics.drawable.Drawable drawable = null;
        if (invoice != null) {
            VerifyState status = invoice.getVerifyStatus();
            if (status != null) {
                switch (status) {
                    case None: {
                        break;
                    }
                    case Wait: {
                        break;
                    }
                    case Success: {
                        drawable = getDrawable(R.drawable.pic_verify_success);
                        break;
                    }
                    case Exceeded: {
                        drawable = getDrawable(R.drawable.pic_verify_exceeded);
                        break;
                    }
                    case Inconsistent: {
                        drawable = getDrawable(R.drawable.pic_verify_inconsistent);
                        break;
                    }
                    case Nonexistent: {
                        drawable = getDrawable(R.drawable.pic_verify_nonexistent);
                        break;
                    }
                    case InconsistentConfirm: {
                        drawable = getDrawable(R.drawable.pic_verify_inconsistent);
                        break;
                    }
                    case NonexistentConfirm: {
                        drawable = getDrawable(R.drawable.pic_verify_nonexistent);
                        break;
                    }
                }
            }
        }
        return drawable;
    }

    /**
     * Same state-to-image mapping as getVerifyResultDrawable, but it takes a SimpleInvoice and
     * uses the list icon set.
     */
    public static android.graphics.drawable.Drawable getVerifyResultListDrawable(SimpleInvoice invoice) {
        android.graphics.drawable.Drawable drawable = null;
        if (invoice != null) {
            VerifyState status = invoice.getVerifyStatus();
            if (status != null) {
                switch (status) {
                    case None: {
                        break;
                    }
                    case Wait: {
                        break;
                    }
                    case Success: {
                        drawable = getDrawable(R.drawable.ic_list_verify_success);
                        break;
                    }
                    case Exceeded: {
                        drawable = getDrawable(R.drawable.ic_list_verify_exceeded);
                        break;
                    }
                    case Inconsistent: {
                        drawable = getDrawable(R.drawable.ic_list_verify_inconsistent);
                        break;
                    }
                    case Nonexistent: {
                        drawable = getDrawable(R.drawable.ic_list_verify_nonexistent);
                        break;
                    }
                    case InconsistentConfirm: {
                        drawable = getDrawable(R.drawable.ic_list_verify_inconsistent);
                        break;
                    }
                    case NonexistentConfirm: {
                        drawable = getDrawable(R.drawable.ic_list_verify_nonexistent);
                        break;
                    }
                }
            }
        }
        return drawable;
    }

    /**
     * Marks a list item valid or invalid through three checks, stopping at the first failure. A
     * failure sets a message, deselects the item and sets valid to false. The checks reject an
     * invoice dated today, then one more than 365 days from now in either direction, then one
     * failing the same required-field count as canVerify. Only when all three pass is the caller's
     * selection applied and valid set to true; the item's existing message is left as it was.
     */
    public static void checkVerify(InvoiceListAdapter.InvoiceItem item, SimpleInvoice invoice, boolean isSelected) {
        // Both dates are reduced to local dates in the default zone, so any time on the same
        // calendar day matches. Joda reads a null invoice date as the current instant, so a null
        // date is rejected here as well.
        if (new DateTime().toLocalDate().equals(new DateTime(invoice.getDate()).toLocalDate())) {
            item.setMessage(PalmUtils.getString(R.string.verify_same_day));
            item.setSelected(false);
            item.valid = false;
            return;
        }
        DateTime dateTime = new DateTime();
        DateTime fromTime = new DateTime(invoice.getDate());
        // Days.daysBetween can be negative for a past date, hence Math.abs. A gap of exactly 365
        // days still passes.
        if (Math.abs(Days.daysBetween(dateTime, fromTime).getDays()) > 365) {
            item.setMessage(PalmUtils.getString(R.string.verify_over_one_year));
            item.setSelected(false);
            item.valid = false;
            return;
        }
        // Repeats canVerify's counting for a SimpleInvoice; a required "date" is again met by the
        // invoice date.
        String requiredFieldsJson = invoice.getRequiredFieldsJson();
        if (TextUtils.isEmpty(requiredFieldsJson)) {
            requiredFieldsJson = "[]";
        }
        String[] requiredFields = new Gson().fromJson(requiredFieldsJson, String[].class);
        List<InvoiceFieldFormat> fields = invoice.getInvoiceDetail() != null
                ? invoice.getInvoiceDetail() : Collections.emptyList();
        int okCount = 0;
        for (String requiredField : requiredFields) {
            if (INVOICE_FIELD_CODE_DATE.equalsIgnoreCase(requiredField) && invoice.getDate() != null) {
                okCount++;
                continue;
            }

            for (InvoiceFieldFormat field : fields) {
                if (field.getName().equalsIgnoreCase(requiredField) && !TextUtils.isEmpty(field.getValue())) {
                    okCount++;
                    break;
                }
            }
        }
        // A shortfall reports the invalid-parameters error text from ErrorHandler.
        if (okCount != requiredFields.length) {
            item.setMessage(ErrorHandler.getMessage(ErrorCodes.ERROR_VERIFY_INVALID_PARAMETERS));
            item.setSelected(false);
            item.valid = false;
            return;
        }

        item.setSelected(isSelected);
        item.valid = true;
    }

    /**
     * Tallies a batch of verify results into a multi-line summary. A failed result counts only
     * when it is a RequestFailException matching ERROR_VERIFY_COUNT_LIMIT. Such a result adds to
     * both the warning and ok counts and has succeed set to true on the passed-in wrapper, which
     * changes the caller's list. All other failures are skipped.
     */
    public static String getVerifyResultMessage(List<VerifyTask.VerifyResultWrapper> results) {
        int okCount = 0;
        int warningCount = 0;
        int nonexistentCount = 0;
        int inconsistentCount = 0;
        for (VerifyTask.VerifyResultWrapper result : results) {
            if (!result.succeed) {
                if (result.throwable instanceof RequestFailException) {
                    RequestFailException apiException = (RequestFailException) result.throwable;
                    if (apiException.toErrorCode().matchesErrorCodes(ErrorCodes.ERROR_VERIFY_COUNT_LIMIT)) {
                        warningCount++;
                        okCount++;
                        result.succeed = true;
                    }
                }
                continue;
            }

            // Successful results are grouped by status; the Confirm states and any other unlisted
            // status add to no count.
            VerifyState verifyStatus = result.verifyMessage.getVerifyStatus();
            switch (verifyStatus) {
                case Success: {
                    okCount++;
                    break;
                }
                case Exceeded: {
                    warningCount++;
                    break;
                }
                case Nonexistent: {
                    nonexistentCount++;
                    break;
                }
                case Inconsistent: {
                    inconsistentCount++;
                    break;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        // The ok line appears when something passed, or when there is nothing else to report. With
        // 0 ok, 0 warnings and 0 mismatches, the result is just the ok line with 0. With 2 ok and
        // 1 nonexistent, it is the ok line, a newline, then the suspected line.
        if (((inconsistentCount == 0) && (nonexistentCount == 0) && (warningCount == 0)) || (okCount != 0)) {
            sb.append(PalmUtils.getFormattedString(R.string.verify_result_ok, okCount));
        }
        if (inconsistentCount != 0) {
            sb.append("\n");
            sb.append(PalmUtils.getFormattedString(R.string.verify_result_unpass, inconsistentCount));
        }
        if (nonexistentCount != 0) {
            sb.append("\n");
            sb.append(PalmUtils.getFormattedString(R.string.verify_result_suspected, nonexistentCount));
        }
        if (warningCount != 0) {
            sb.append("\n");
            sb.append(PalmUtils.getFormattedString(R.string.verify_result_warning, warningCount));
        }
        return sb.toString();
    }

    /**
     * Formats the time of the last entry in the record list using pattern YYYYMMdd_hh_mm_a. A null
     * or empty record list gives null.
     */
    public static String getVerifyTime(Invoice invoice) {
        String time = null;
        if (invoice != null && invoice.getVerifyRecords() != null) {
            List<VerifyRecord> verifyRecords = invoice.getVerifyRecords();
            if (verifyRecords != null && !verifyRecords.isEmpty()) {
                VerifyRecord verifyRecord = verifyRecords.get(verifyRecords.size() - 1);
                time = TimeUtils.formatDate(verifyRecord.getTime(), TimeUtils.DateFormat.YYYYMMdd_hh_mm_a);
            }
        }
        return time;
    }

    /**
     * Overload for SimpleInvoice, with the same field matching, last-wins rule and null results as
     * the Invoice version.
     */
    public static VerifyInvoiceMessage getVerifyMessage(SimpleInvoice invoice, int verifyTimes) {
        String invoiceCode = null;
        String invoiceNumber = null;
        String invoiceCheckCode = null;
        Double invoicePriceTaxExcluded = null;
        if (invoice.getInvoiceDetail() != null) {
            for (InvoiceFieldFormat field : invoice.getInvoiceDetail()) {
                if (field.getName().equalsIgnoreCase(INVOICE_FIELD_CODE_NAME)) {
                    invoiceCode = field.getValue();
                } else if (field.getName().equalsIgnoreCase(INVOICE_FIELD_NUMBER_NAME)) {
                    invoiceNumber = field.getValue();
                } else if (field.getName().equalsIgnoreCase(INVOICE_FIELD_CHECK_CODE_NAME)) {
                    invoiceCheckCode = field.getValue();
                } else if (field.getName().equalsIgnoreCase(INVOICE_FIELD_PRETAX_AMOUNT_NAME)) {
                    invoicePriceTaxExcluded = StringUtils.toDoubleOrDefault(field.getValue(), 0d);
                }
            }
        }
        return new VerifyInvoiceMessage(
                invoice.getId(),
                verifyTimes,
                invoiceCode,
                invoiceNumber,
                invoice.getDate(),
                invoiceCheckCode,
                invoicePriceTaxExcluded
        );
    }

    /**
     * Loads the drawable through ReceiptApp.getInstance(), so it depends on that instance being
     * available when called.
     */
    private static android.graphics.drawable.Drawable getDrawable(int resId) {
        return ReceiptApp.getInstance().getResources().getDrawable(resId);
    }
}
