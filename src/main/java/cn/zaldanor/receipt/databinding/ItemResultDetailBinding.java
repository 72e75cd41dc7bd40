/*
 * Wraps the root of item_result_detail with no child views or variables exposed beyond what
 * ViewDataBinding provides.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of item_result_detail.xml: the root only.
 */
public abstract class ItemResultDetailBinding extends ViewDataBinding {
  public ItemResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
