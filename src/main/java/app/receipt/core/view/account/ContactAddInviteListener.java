/*
 * Connects the invite dialog's two share buttons to ContactAddFragment.shareImage, and each button
 * passes its own fixed code. Dismissing the dialog does nothing.
 */
package app.receipt.core.view.account;

import cn.zaldanor.receipt.view.account.ContactAddFragment;
import cn.zaldanor.receipt.view.account.InviteContactDialog;

/**
 * Shares the invitation picture to the platform chosen in the invite dialog.
 */
public class ContactAddInviteListener implements InviteContactDialog.Listener {

    private final ContactAddFragment fragment;

    public ContactAddInviteListener(ContactAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWechatClick() {
        fragment.shareImage(4);
    }

    /**
     * Closing the dialog without a choice shares nothing.
     */
    @Override
    public void onDismissed() {
    }

    @Override
    public void onQqClick() {
        fragment.shareImage(16);
    }
}
