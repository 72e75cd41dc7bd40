/*
 * Share callback for the invitation. Success closes the screen that hosts ContactAddFragment,
 * failure shows the message it receives as a toast, and cancel leaves everything as it is.
 */
package app.receipt.core.view.account;

import cn.zaldanor.receipt.view.account.ContactAddFragment;

import com.zaldanor.android.social.core.callback.SocialShareCallback;
import com.zaldanor.commons.utils.ToastUtils;

/**
 * Once the invitation is shared the add-contact screen closes; a failure is shown.
 */
public class ContactAddShareListener extends SocialShareCallback {

    private final ContactAddFragment fragment;

    public ContactAddShareListener(ContactAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success() {
        fragment.finishHostActivity();
    }

    /**
     * A cancelled share neither closes the screen nor shows a message.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void fail(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
