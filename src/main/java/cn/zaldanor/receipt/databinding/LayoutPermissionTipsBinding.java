/*
 * Holds the three text views of the permission tips layout, tvAgree, tvDetail and tvDisagree. The
 * subclass constructor sets them once, in that order, after ViewDataBinding receives the
 * component, root and local field count.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Views of layout_permission_tips.xml that the screens use.
 */
public abstract class LayoutPermissionTipsBinding extends ViewDataBinding {
  public final TextView tvAgree;

  public final TextView tvDetail;

  public final TextView tvDisagree;

  public LayoutPermissionTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAgree, TextView tvDetail, TextView tvDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvDetail = tvDetail;
    this.tvDisagree = tvDisagree;
  }
}
