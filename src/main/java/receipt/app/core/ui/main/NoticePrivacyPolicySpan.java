/*
 * A ClickableSpan whose tap opens the privacy policy page through
 * ContainerActivity.startPrivacyPolicy, started from the activity passed to the constructor; the
 * clicked view is not used.
 */
package receipt.app.core.ui.main;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.zaldanor.receipt.view.common.ContainerActivity;

/**
 * Link to the privacy policy page.
 */
public class NoticePrivacyPolicySpan extends ClickableSpan {
    private final Activity activity;

    public NoticePrivacyPolicySpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        ContainerActivity.startPrivacyPolicy(activity);
    }
}
