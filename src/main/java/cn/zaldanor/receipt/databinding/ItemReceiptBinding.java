/*
 * Exposes five views of item_receipt, two ImageViews and three TextViews, as final fields. The
 * subclass takes these views from the inflated row and passes them to this constructor.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of item_receipt.xml that the screens use.
 */
public abstract class ItemReceiptBinding extends ViewDataBinding {
  public final ImageView cb;

  public final ImageView ivImage;

  public final TextView tvMoney;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  public ItemReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cb, ImageView ivImage, TextView tvMoney, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivImage = ivImage;
    this.tvMoney = tvMoney;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }
}
