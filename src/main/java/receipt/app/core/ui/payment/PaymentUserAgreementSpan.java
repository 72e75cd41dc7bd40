package receipt.app.core.ui.payment;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.zaldanor.receipt.view.common.ContainerActivity;

/**
 * The user agreement in the payment screen's agreement text: opens the terms of service.
 */
public class PaymentUserAgreementSpan extends ClickableSpan {
    private final Activity activity;

    public PaymentUserAgreementSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        ContainerActivity.startTermService(activity);
    }
}
