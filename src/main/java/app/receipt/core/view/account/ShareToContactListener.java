/*
 * Serves as the send callback of the share dialog on the contact screen. onSend walks the project
 * ids held by the fragment's view model and makes one send call per project, each addressed to the
 * single contact given at construction.
 */
package app.receipt.core.view.account;

import cn.zaldanor.receipt.view.account.ContactFragment;
import cn.zaldanor.receipt.view.export.ShareToContactDialog;

import lib.receipt.api.model.entity.Contact;

import java.util.Collections;

/**
 * Sends each project the contact screen was opened with to the contact, with the memo as remark.
 */
public class ShareToContactListener implements ShareToContactDialog.ContactShareListener {

    private final ContactFragment fragment;
    private final Contact contact;

    public ShareToContactListener(ContactFragment fragment, Contact contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onSend(String memo) {
        // An empty id list sends nothing, and the memo goes unchanged into every call.
        for (Long projectId : fragment.viewModel.getProjectIds()) {
            fragment.viewModel.sendProjectToContact(projectId, Collections.singletonList(contact.getContactId()), memo);
        }
    }

    /**
     * Dismissing the dialog sends nothing.
     */
    @Override
    public void onDismiss() {
    }
}
