/*
 * Wraps the root of item_project_pick without exposing any child views or variables, leaving only
 * what ViewDataBinding itself provides.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of item_project_pick.xml: the root only.
 */
public abstract class ItemProjectPickBinding extends ViewDataBinding {
  public ItemProjectPickBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
