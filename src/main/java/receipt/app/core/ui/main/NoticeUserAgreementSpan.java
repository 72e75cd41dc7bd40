/*
 * A ClickableSpan whose tap opens the terms of service page through
 * ContainerActivity.startTermService, started from the activity it was built with rather than from
 * the clicked view.
 */
package receipt.app.core.ui.main;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.zaldanor.receipt.view.common.ContainerActivity;

/**
 * Link to the user agreement (terms of service page).
 */
public class NoticeUserAgreementSpan extends ClickableSpan {
    private final Activity activity;

    public NoticeUserAgreementSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        ContainerActivity.startTermService(activity);
    }
}
