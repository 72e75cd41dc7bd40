package receipt.app.core.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.zaldanor.receipt.common.config.ServerConfig;

/**
 * The privacy policy in the payment screen's agreement text: opens the policy page of the server.
 */
public class PaymentPrivacyPolicySpan extends ClickableSpan {
    private final Activity activity;

    public PaymentPrivacyPolicySpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse(ServerConfig.create().getBaseUrl() + "clientH5/data_policy.html");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
