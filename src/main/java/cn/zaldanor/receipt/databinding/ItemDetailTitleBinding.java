/*
 * Exposes the TextView of item_detail_title as the field tv. The subclass finds that view in the
 * inflated tree and passes it to this constructor.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Views of item_detail_title.xml that the screens use.
 */
public abstract class ItemDetailTitleBinding extends ViewDataBinding {
  public final TextView tv;

  public ItemDetailTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }
}
