/*
 * Exposes four views of the account menu row as final fields, two ImageViews and two TextViews.
 * The constructor fills them once from whatever WidgetAccountMenuItemBindingImpl takes out of its
 * view array.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of widget_account_menu_item.xml that the screens use.
 */
public abstract class WidgetAccountMenuItemBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final ImageView ivMore;

  public final TextView tvFoot;

  public final TextView tvTitle;

  public WidgetAccountMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, ImageView ivMore, TextView tvFoot, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvFoot = tvFoot;
    this.tvTitle = tvTitle;
  }
}
