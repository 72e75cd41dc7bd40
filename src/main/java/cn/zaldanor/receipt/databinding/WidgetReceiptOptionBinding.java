/*
 * Exposes four views of the receipt option widget as final fields, set once by the constructor:
 * the LinearLayout ll, the TextViews tvTitle and tvMoneyHint, and tvSubTitle.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NoCacheEditText;

/**
 * Views of widget_receipt_option.xml, in the parameter order that WidgetReceiptOptionBindingImpl
 * passes them.
 */
public abstract class WidgetReceiptOptionBinding extends ViewDataBinding {
  public final LinearLayout ll;

  public final TextView tvMoneyHint;

  /**
   * Typed as NoCacheEditText from common.widget, not TextView like the fields beside it, so code
   * reading it gets that type directly.
   */
  public final NoCacheEditText tvSubTitle;

  public final TextView tvTitle;

  public WidgetReceiptOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ll, TextView tvMoneyHint, NoCacheEditText tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.tvMoneyHint = tvMoneyHint;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }
}
