/*
 * Keeps one invoice field in step with its edit box: each finished text change is copied into the
 * field's value and signals the activity that verification may be enabled.
 */
package lib.receipt.core.feature.verify;

import android.text.Editable;
import android.text.TextWatcher;

import com.test.generatedAPI.API.model.InvoiceFieldFormat;

import cn.zaldanor.receipt.view.verify.CheckActivity;

/**
 * Writes what the user types into an invoice field, and lets the invoice be verified again.
 */
public class DetailTextWatcher implements TextWatcher {

    private final CheckActivity activity;
    private final InvoiceFieldFormat detail;

    public DetailTextWatcher(CheckActivity activity, InvoiceFieldFormat detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit, so each keystroke pushes true to the enabled subject; the other two
     * callbacks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        detail.setValue(s.toString());
        CheckActivity.getEnabledSubject(activity).onNext(true);
    }
}
