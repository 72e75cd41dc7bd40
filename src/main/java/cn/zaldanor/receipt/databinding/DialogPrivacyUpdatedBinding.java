/*
 * Holds the agree, detail and disagree TextViews of dialog_privacy_updated, storing each after
 * handing the component, root and observable-field count to ViewDataBinding. The subclass passes
 * them from slots 1 to 3.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Views of dialog_privacy_updated.xml that the screens use.
 */
public abstract class DialogPrivacyUpdatedBinding extends ViewDataBinding {
  public final TextView tvAgree;

  public final TextView tvDetail;

  public final TextView tvDisagree;

  public DialogPrivacyUpdatedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAgree, TextView tvDetail, TextView tvDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvDetail = tvDetail;
    this.tvDisagree = tvDisagree;
  }
}
