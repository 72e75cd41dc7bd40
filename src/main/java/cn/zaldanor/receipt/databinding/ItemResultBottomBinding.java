/*
 * Wraps the root of item_result_bottom without exposing any child view, so callers use the root
 * that ViewDataBinding provides.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of item_result_bottom.xml: the root only.
 */
public abstract class ItemResultBottomBinding extends ViewDataBinding {
  public ItemResultBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
