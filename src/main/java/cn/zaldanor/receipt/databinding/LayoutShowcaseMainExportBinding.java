/*
 * Holds the single ImageView ivLight of the main export showcase layout. It is assigned once from
 * the subclass constructor, after the component, root and local field count go to ViewDataBinding.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

/**
 * Views of layout_showcase_main_export.xml that the screens use.
 */
public abstract class LayoutShowcaseMainExportBinding extends ViewDataBinding {
  public final ImageView ivLight;

  public LayoutShowcaseMainExportBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLight = ivLight;
  }
}
