/*
 * Collects a recipient and an optional cc address and asks BillViewModel to mail the invoices
 * whose ids were passed to newInstance. The recipient field is prefilled from the stored user
 * email, and both fields share the same domain autocomplete. The send button validates the input,
 * shows a progress dialog and observes the view model's result. On success it records the
 * addresses, persists the incremented shared export count, goes back and posts an exported
 * message; on failure it shows an error toast.
 */
package cn.zaldanor.receipt.view.export;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.Constants;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.ErrorHandler;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.StringUtils;
import cn.zaldanor.receipt.common.widget.MailBoxAssociateTokenizer;
import cn.zaldanor.receipt.databinding.FragmentExportByMailBinding;
import cn.zaldanor.receipt.viewmodel.BillViewModel;

import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.ErrorCodes;
import com.test.generatedAPI.API.model.User;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

public class ExportByMailFragment extends CommonDaggerFragment<FragmentExportByMailBinding> {
    @Inject
    BillViewModel billViewModel;
    
    /**
     * Set in parseArguments from the bundle written by newInstance and read only when sending.
     */
    private long[] invoiceIds;

    public static ExportByMailFragment newInstance(long[] invoiceIds) {
        Bundle args = new Bundle();
        // This key must match the one parseArguments reads.
        args.putLongArray("__invoices_ids", invoiceIds);
        ExportByMailFragment fragment = new ExportByMailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_export_by_mail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        parseArguments();
        setupBackButton();
        setupViews();
    }

    private void parseArguments() {
        Bundle arguments = getArguments();
        assert arguments != null;
        invoiceIds = arguments.getLongArray("__invoices_ids");
    }

    private void setupBackButton() {
        // The title-bar back button goes through the activity, so ExportActivity's back handling
        // applies just as it does for the hardware key.
        getBinding().ntb.setOnBackClickListener(view -> Objects.requireNonNull(getActivity()).onBackPressed());
    }

    private void setupViews() {
        // 读取用户邮件地址
        User user = PersistData.getUser();
        // The field is prefilled only when a stored user has a non-empty email.
        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
            getBinding().etEmail.setText(user.getEmail());
        }

        // One tokenizer and one adapter serve both fields, so both offer the same suggestions from
        // Constants.EMAIL_DOMAINS.
        MailBoxAssociateTokenizer tokenizer = new MailBoxAssociateTokenizer();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                Objects.requireNonNull(getContext()),
                R.layout.item_drop_list,
                Constants.EMAIL_DOMAINS);
        getBinding().etEmail.setAdapter(adapter);
        getBinding().etEmail.setTokenizer(tokenizer);
        getBinding().etCcEmail.setAdapter(adapter);
        getBinding().etCcEmail.setTokenizer(tokenizer);
        getBinding().btnSend.setOnClickListener(v -> {
            SensorEvent.create("exportemail_send").send();
            EventUtils.logEvent(getActivity(), EventUtils.ExportEvent.Send);
            sendEmail();
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: an empty
     * recipient, a recipient that is not an email, then a non-empty cc that is not an email. An
     * empty cc is accepted without any format check.
     */
    private boolean validateInputs() {
        String email = getBinding().etEmail.getText().toString();
        String ccEmail = getBinding().etCcEmail.getText().toString();
        boolean valid;
        if (TextUtils.isEmpty(email)) {
            valid = false;
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.input_required, R.string.export_email_receiver));
        } else if (!StringUtils.isEmail(email)) {
            valid = false;
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.invalid_input, R.string.export_email_receiver));
        } else if (!TextUtils.isEmpty(ccEmail) && !StringUtils.isEmail(ccEmail)) {
            valid = false;
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.invalid_input, R.string.export_email_cc));
        } else {
            valid = true;
        }
        return valid;
    }

    private void sendEmail() {
        // When validation fails nothing is sent and no dialog appears; the toast from
        // validateInputs is the only feedback.
        if (validateInputs()) {
            String email = getBinding().etEmail.getText().toString();
            String ccEmail = getBinding().etCcEmail.getText().toString();
            ProgressDialog dlg = ToastUtils.createProgressDialog(getContext(),
                    R.string.export_sending_email, false);
            dlg.show();
            billViewModel.sendBillByMail(getInvoiceIds(), email, ccEmail).observe(this,
                    r -> {
                        // The dialog is closed before the null and status checks, so any emission
                        // dismisses it.
                        ToastUtils.safeCloseDialog(dlg);
                        if (r == null) {
                            return;
                        }
                        switch (r.status) {
                            case SUCCESS:
                                // Adds both addresses to the stored set of entered addresses;
                                // empty strings are skipped, and the set keeps only one copy of a
                                // repeated address.
                                Set<String> emails = PersistData.getStringSet("__key_input_email_addresses", new HashSet<>());
                                if (!TextUtils.isEmpty(email)) {
                                    emails.add(email);
                                }
                                if (!TextUtils.isEmpty(ccEmail)) {
                                    emails.add(ccEmail);
                                }
                                PersistData.putStringSet("__key_input_email_addresses", emails);
                                // ExportEditFragment reads this address to fill in its bind-email
                                // prompt.
                                PersistData.putString("__key_last_sent_email_address", email);
                                ToastUtils.showToast(R.string.success_send_email);
                                // Raising the static count and persisting it is what lets
                                // ExportEditFragment.onResume see a changed count and show its
                                // share or email prompt.
                                ExportActivity.exportCount++;
                                PersistData.putInt("__key_export_excel_count", ExportActivity.exportCount);
                                // The screen is left before the exported message is posted.
                                Objects.requireNonNull(getActivity()).onBackPressed();
                                postEvent(new RxMessage.ExportedSuccessMessage());
                                break;
                            case FAILED:
                                // When errorCode holds an error code, it is mapped through
                                // ErrorHandler. Otherwise the result's own message is shown.
                                Long err = r.getErrorCode();
                                if (err != null) {
                                    ToastUtils.showToast(ErrorHandler.getMessage(ErrorCodes.fromValue(err.intValue())));
                                } else {
                                    ToastUtils.showToast(r.message);
                                }
                                break;
                        }
                    });
        }
    }

    private List<Long> getInvoiceIds() {
        // Boxes the primitive ids for the view model call and keeps their order.
        List<Long> ids = new LinkedList<>();
        for (long id : this.invoiceIds) {
            ids.add(id);
        }
        return ids;
    }
}
