package receipt.app.core.ui.main;

import android.view.View;

import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.view.main.AuthActivity;

/**
 * The consent screen's agree button: agreeing needs the box ticked; it stores the policy as
 * agreed and enters the app.
 */
public class AgreeClickListener implements View.OnClickListener {
    private final AuthActivity activity;

    public AgreeClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.binding.cb.isChecked()) {
            return;
        }
        PrefUtils.setPolicyAgreed(true);
        AuthActivity.openMain(activity);
    }
}
