/*
 * A ClickableSpan for styled text: a tap on it opens the account cancellation agreement through
 * ContainerActivity.startUserClearPolicy, started from the activity given at construction rather
 * than from the clicked view.
 */
package receipt.app.core.ui.main;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.zaldanor.receipt.view.common.ContainerActivity;

/**
 * Link to the account cancellation agreement (user clear policy page).
 */
public class CancellationAgreementSpan extends ClickableSpan {
    private final Activity activity;

    public CancellationAgreementSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        ContainerActivity.startUserClearPolicy(activity);
    }
}
