/*
 * Holds the close icon and the four LinearLayout share targets of dialog_export_detail. Each is
 * stored as given after the component, root and observable-field count go up to ViewDataBinding.
 * The order of the parameters matches the slots the subclass reads, 1 to 5.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of dialog_export_detail.xml that the screens use.
 */
public abstract class DialogExportDetailBinding extends ViewDataBinding {
  public final AppCompatImageView ivClose;

  public final LinearLayout llCircle;

  public final LinearLayout llDingding;

  public final LinearLayout llQq;

  public final LinearLayout llWechat;

  public DialogExportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose, LinearLayout llCircle, LinearLayout llDingding, LinearLayout llQq, LinearLayout llWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llCircle = llCircle;
    this.llDingding = llDingding;
    this.llQq = llQq;
    this.llWechat = llWechat;
  }
}
