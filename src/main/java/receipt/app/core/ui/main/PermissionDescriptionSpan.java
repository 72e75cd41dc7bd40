package receipt.app.core.ui.main;

import android.text.style.ClickableSpan;
import android.view.View;

import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.main.AuthActivity;

/**
 * Link to the page that describes the permissions the app asks for and their use.
 */
public class PermissionDescriptionSpan extends ClickableSpan {
    private final AuthActivity activity;

    public PermissionDescriptionSpan(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        ContainerActivity.startWebPage(activity, ServerConfig.create().getBaseUrl() + "clientH5/permission_desc.html",
                AuthActivity.getPermissionTitle(activity));
    }
}
