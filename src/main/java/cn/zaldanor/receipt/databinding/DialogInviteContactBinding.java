/*
 * Holds the close icon and the two share rows of dialog_invite_contact, storing each view after
 * the component, root and observable-field count are passed to ViewDataBinding. The subclass
 * supplies them from slots 1 to 3.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of dialog_invite_contact.xml that the screens use.
 */
public abstract class DialogInviteContactBinding extends ViewDataBinding {
  public final AppCompatImageView ivClose;

  public final LinearLayout llQq;

  public final LinearLayout llWechat;

  public DialogInviteContactBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose, LinearLayout llQq, LinearLayout llWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llQq = llQq;
    this.llWechat = llWechat;
  }
}
